/*
 * All state lives only in memory, built from the seed JSON, so everything past the seed is gone
 * when the process ends, and each endpoint method holds this object's lock for its whole run.
 */
package server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The state and the rules of the stand-in backend (see StandInServer): users, SMS codes, incomes,
 * tasks, products, orders and addresses, all in memory, starting from the seed file. Every
 * method answers the "data" of one endpoint or throws Refusal with the code and the message the
 * app shows. The balance is the sum of a user's incomes less the sum of his orders.
 */
final class Backend {

	/** A request the backend refuses: {"code":code,"msg":msg}. */
	static final class Refusal extends Exception {
		private static final long serialVersionUID = 1L;
		final int code;

		Refusal(int code, String message) {
			super(message);
			this.code = code;
		}
	}

	private static final String AVATAR_HOST = "http://api.example";
	private static final long SMS_VALID_MS = 10 * 60 * 1000L;

	private final SecureRandom random = new SecureRandom();

	private final JSONObject config;
	private final JSONObject rules;
	private final JSONObject update;
	private final JSONObject help;
	private final JSONObject pages;
	private final JSONObject entryLists;
	/** Show-off posts ("晒单") of exchanged goods, picked by the operator, with the reward given. */
	private final JSONArray shaidan;
	private final JSONArray regions;
	private final List<JSONObject> tasks = new ArrayList<JSONObject>();
	private final Map<String, JSONObject> products = new LinkedHashMap<String, JSONObject>();

	private final Map<String, JSONObject> users = new LinkedHashMap<String, JSONObject>();
	private final Map<String, String[]> smsCodes = new HashMap<String, String[]>();
	private final Map<String, String> lastSms = new HashMap<String, String>();
	private final List<JSONObject> incomes = new ArrayList<JSONObject>();
	private final List<JSONObject> orders = new ArrayList<JSONObject>();
	private final List<JSONObject> addresses = new ArrayList<JSONObject>();
	private final List<JSONObject> installs = new ArrayList<JSONObject>();
	private final Map<String, Integer> views = new HashMap<String, Integer>();
	private final Map<String, byte[]> uploads = new HashMap<String, byte[]>();
	private int nextUserId = 10001;
	private int nextId = 1;

	Backend(JSONObject seed) throws JSONException {
		config = seed.getJSONObject("config");
		rules = seed.getJSONObject("rules");
		update = seed.getJSONObject("update");
		help = seed.getJSONObject("help");
		pages = seed.optJSONObject("pages") == null ? new JSONObject() : seed.getJSONObject("pages");
		entryLists = seed.optJSONObject("entry_lists") == null ? new JSONObject() : seed.getJSONObject("entry_lists");
		shaidan = seed.optJSONArray("shaidan") == null ? new JSONArray() : seed.getJSONArray("shaidan");
		regions = seed.getJSONArray("regions");
		JSONArray taskArray = seed.getJSONArray("tasks");
		for (int i = 0; i < taskArray.length(); i++)
			tasks.add(taskArray.getJSONObject(i));
		JSONArray productArray = seed.getJSONArray("products");
		for (int i = 0; i < productArray.length(); i++) {
			JSONObject product = productArray.getJSONObject(i);
			products.put(product.getString("id"), product);
		}
	}

	// ------------------------------------------------------------------ accounts

	/** userLogin: the account of user_id, else the device's (imei) account, else a new one. */
	synchronized JSONObject login(Map<String, String> p) throws JSONException, Refusal {
		JSONObject user = find(p.get("user_id"));
		if (user == null && p.get("imei") != null)
			user = byKey("imei", p.get("imei"));
		if (user == null) {
			if (p.get("imei") == null)
				throw new Refusal(-5, "参数错误");
			user = newUser(p.get("imei"));
		}
		return copy(user);
	}

	/** thirdLogin: the account holding the QQ uid / WeChat unionid, else binds it to user_id, else a new one. */
	synchronized JSONObject thirdLogin(Map<String, String> p) throws JSONException, Refusal {
		String key = p.get("qq_uid") != null ? "qq_uid" : "wechat_unionid";
		String id = p.get("qq_uid") != null ? p.get("qq_uid") : p.get("unionid");
		if (id == null)
			throw new Refusal(-5, "参数错误");
		JSONObject user = byKey(key, id);
		if (user == null) {
			user = find(p.get("user_id"));
			// an account already bound to another identity of the kind is not taken over
			if (user == null || user.has(key))
				user = newUser(p.get("imei"));
			user.put(key, id);
			takeProfile(user, p);
		}
		return copy(user);
	}

	/** checkPhone: "0" when the phone is bound to an account (phone) and that account has QQ/WeChat (qq_wechat). */
	synchronized JSONObject checkPhone(Map<String, String> p) throws JSONException, Refusal {
		String phone = phone(p);
		JSONObject user = byKey("phone", phone);
		boolean third = user != null && (user.has("qq_uid") || user.has("wechat_unionid"));
		return new JSONObject().put("phone", user != null ? "0" : "1").put("qq_wechat", third ? "0" : "1");
	}

	/** sendCode: a new random 6-digit code for the phone, valid 10 minutes. */
	synchronized JSONObject sendCode(Map<String, String> p) throws JSONException, Refusal {
		String phone = phone(p);
		String code = String.valueOf(100000 + random.nextInt(900000));
		smsCodes.put(phone, new String[] { code, String.valueOf(System.currentTimeMillis()) });
		lastSms.put(phone, code);
		return new JSONObject().put("phone", phone);
	}

	synchronized String lastSmsCode(String phone) {
		return lastSms.get(phone);
	}

	/** phoneLogin: with the SMS code, the account bound to the phone (a new one when none is). */
	synchronized JSONObject phoneLogin(Map<String, String> p) throws JSONException, Refusal {
		String phone = phone(p);
		checkCode(phone, p.get("obtain"));
		JSONObject user = byKey("phone", phone);
		if (user == null) {
			user = newUser(p.get("imei"));
			user.put("phone", phone);
		}
		return copy(user);
	}

	/** userBind: binds the phone to user_id with the SMS code. */
	synchronized JSONObject bindPhone(Map<String, String> p) throws JSONException, Refusal {
		JSONObject user = user(p);
		String phone = phone(p);
		JSONObject owner = byKey("phone", phone);
		if (owner != null && owner != user)
			throw new Refusal(-9, "该手机号已被绑定");
		checkCode(phone, p.get("obtain"));
		user.put("phone", phone);
		return copy(user);
	}

	/** bindWechatAndQQ: adds a QQ (qq_app_id) or WeChat (unionid / wechat_app_id) identity to user_id. */
	synchronized JSONObject bindThird(Map<String, String> p) throws JSONException, Refusal {
		JSONObject user = user(p);
		String key = p.get("qq_app_id") != null ? "qq_uid" : "wechat_unionid";
		String id = p.get("qq_app_id") != null ? p.get("qq_app_id")
				: p.get("unionid") != null ? p.get("unionid") : p.get("wechat_app_id");
		if (id == null)
			throw new Refusal(-5, "参数错误");
		JSONObject owner = byKey(key, id);
		if (owner != null && owner != user)
			throw new Refusal(-9, "该账号已被绑定");
		user.put(key, id);
		takeProfile(user, p);
		return copy(user);
	}

	/** friendAdd: the user becomes the apprentice of the code's owner, who earns the apprentice bonus. */
	synchronized JSONObject addInviter(Map<String, String> p) throws JSONException, Refusal {
		JSONObject user = user(p);
		String code = p.get("code");
		if (code == null)
			throw new Refusal(-5, "请输入邀请码");
		if (user.has("friend_user_id"))
			throw new Refusal(-9, "请勿重复添加邀请码");
		JSONObject master = byKey("invite_code", code);
		if (master == null)
			throw new Refusal(-9, "邀请码不存在");
		if (master == user)
			throw new Refusal(-9, "不能填写自己的邀请码");
		// a master of one's own master would make a circle
		if (user.getString("user_id").equals(master.optString("friend_user_id")))
			throw new Refusal(-9, "不能拜自己的徒弟为师");
		user.put("friend_user_id", master.getString("user_id"));
		user.put("friend_invite_code", code);
		user.put("teacher", master.optString("nick"));
		user.put("friend_time", System.currentTimeMillis());
		JSONObject bonus = income(master.getString("user_id"), "friend", "6", rules.getDouble("friend_price"));
		bonus.put("friend_user_id", user.getString("user_id"));
		return copy(user);
	}

	/** userUpdate: nick, sex, birthday and icon_url of user_id. */
	synchronized JSONObject updateUser(Map<String, String> p) throws JSONException, Refusal {
		JSONObject user = user(p);
		if (p.get("nick") != null)
			user.put("nick", p.get("nick"));
		if (p.get("sex") != null) {
			try {
				user.put("sex", Integer.parseInt(p.get("sex")) == 1 ? 1 : 0);
			} catch (NumberFormatException e) {
				throw new Refusal(-5, "参数错误");
			}
		}
		if (p.get("birthday") != null)
			user.put("birthday", p.get("birthday"));
		if (p.get("icon_url") != null)
			user.put("icon_url", p.get("icon_url"));
		return copy(user);
	}

	/** moneyUserPicture: keeps the picture, served at the returned icon_url. */
	synchronized JSONObject uploadPortrait(Map<String, String> p, byte[] file) throws JSONException, Refusal {
		JSONObject user = user(p);
		if (file == null || file.length == 0)
			throw new Refusal(-9, "请上传正确的头像");
		String path = "/static/avatar/" + user.getString("user_id") + "_" + System.currentTimeMillis() + ".png";
		uploads.put(path, file);
		user.put("icon_url", AVATAR_HOST + path);
		return new JSONObject().put("icon_url", AVATAR_HOST + path);
	}

	synchronized byte[] upload(String path) {
		return uploads.get(path);
	}

	/** friendIncom: bonus per apprentice, apprentice count, what the apprentices brought in, balance. */
	synchronized JSONObject friendsIncome(Map<String, String> p) throws JSONException, Refusal {
		JSONObject user = user(p);
		String uid = user.getString("user_id");
		return new JSONObject().put("price", rules.getDouble("friend_price"))
				.put("count", apprentices(uid).size())
				.put("value", round(sum(uid, "friend") + sum(uid, "commission")))
				.put("balance", balance(uid));
	}

	/** friendGetByUserId: my_id's apprentices, from the offset start_page. */
	synchronized JSONObject friends(Map<String, String> p) throws JSONException, Refusal {
		JSONObject user = find(p.get("my_id"));
		if (user == null)
			user = user(p);
		String uid = user.getString("user_id");
		List<JSONObject> all = apprentices(uid);
		JSONArray list = new JSONArray();
		for (JSONObject friend : page(all, p)) {
			String fid = friend.getString("user_id");
			list.put(new JSONObject().put("id", fid).put("icon", friend.optString("icon_url"))
					.put("name", friend.optString("nick")).put("income", round(sum(fid, null))));
		}
		return new JSONObject().put("code", all.isEmpty() ? 0 : 1).put("count", all.size()).put("list", list);
	}

	// ------------------------------------------------------------------ incomes

	/**
	 * addIncome: credits a finished sub-task. One-time steps (10, 30, 90) are paid once per user,
	 * daily ones (20, 40, 60, 70) once per day; a repeat is refused with -9. A third-party step
	 * (task_type 3) pays the value it reports, at most the rule's third_value_max. The master of the
	 * user earns the commission.
	 */
	synchronized JSONObject addIncome(Map<String, String> p) throws JSONException, Refusal {
		JSONObject user = user(p);
		String uid = user.getString("user_id");
		String taskId = p.get("task_id");
		String entranceId = p.get("entrance_id");
		String type = p.get("type_status");
		if (taskId == null || entranceId == null || type == null)
			throw new Refusal(-5, "参数错误");
		boolean other = "3".equals(p.get("task_type"));
		double value;
		JSONObject entry = null;
		if (other) {
			try {
				value = Double.parseDouble(p.get("value"));
			} catch (Exception e) {
				throw new Refusal(-5, "参数错误");
			}
			if (value <= 0)
				throw new Refusal(-5, "参数错误");
			value = Math.min(value, rules.getDouble("third_value_max"));
		} else {
			JSONObject task = task(taskId);
			if (task == null)
				throw new Refusal(-9, "任务不存在");
			entry = entry(task, entranceId);
			if (entry == null)
				throw new Refusal(-9, "任务不存在");
			if (entry.has("type"))
				type = entry.getString("type");
			value = entry.has("money") ? entry.getDouble("money") : task.getDouble("money");
			String requires = entry.optString("requires");
			if ("phone".equals(requires) && !user.has("phone"))
				throw new Refusal(-9, "请先绑定手机号");
			if ("invite".equals(requires) && !user.has("friend_user_id"))
				throw new Refusal(-9, "请先填写邀请码");
		}
		String packageName = other ? p.get("app_tackage_name") : null;
		int done = 0;
		int today = 0;
		String day = day(System.currentTimeMillis());
		for (JSONObject income : incomes) {
			if (uid.equals(income.getString("user_id")) && taskId.equals(income.optString("task_id"))
					&& entranceId.equals(income.optString("entrance_id"))
					&& type.equals(income.getString("type_status"))
					&& (packageName == null || packageName.equals(income.optString("app_tackage_name")))) {
				done++;
				if (day.equals(day(income.getLong("time"))))
					today++;
			}
		}
		if (done > 0 && ("10".equals(type) || "30".equals(type) || "90".equals(type)))
			throw new Refusal(-9, "该任务已完成");
		if (today > 0 && ("20".equals(type) || "40".equals(type) || "60".equals(type) || "70".equals(type)))
			throw new Refusal(-9, "今天已经完成过了，明天再来吧");
		if (entry != null && entry.optInt("limit", -1) > 0 && done >= entry.getInt("limit"))
			throw new Refusal(-9, "该任务已完成");
		JSONObject income = income(uid, other ? "other" : "task", type, value);
		income.put("task_id", taskId).put("entrance_id", entranceId);
		if (other) {
			income.put("app_source", p.get("app_source") == null ? "" : p.get("app_source"));
			income.put("app_tackage_name", packageName == null ? "" : packageName);
			income.put("app_name", p.get("app_name") == null ? "" : p.get("app_name"));
		}
		String masterId = user.optString("friend_user_id", null);
		if (masterId != null && users.containsKey(masterId)) {
			double commission = round(value * rules.getDouble("commission_rate"));
			if (commission > 0)
				income(masterId, "commission", "8", commission).put("friend_user_id", uid);
		}
		return new JSONObject().put("value", value).put("money", round(balance(uid)));
	}

	/** addInstallCount: counts an install of the task's APK on the device (once per device). */
	synchronized JSONObject addInstall(Map<String, String> p) throws JSONException, Refusal {
		String taskId = p.get("task_id");
		if (taskId == null)
			throw new Refusal(-5, "参数错误");
		String imei = p.get("imei");
		for (JSONObject install : installs)
			if (taskId.equals(install.getString("task_id")) && imei != null && imei.equals(install.optString("imei")))
				return new JSONObject().put("task_id", taskId).put("install_num", installCount(taskId));
		installs.add(new JSONObject().put("task_id", taskId).put("imei", imei)
				.put("entrance_id", p.get("entrance_id")).put("time", System.currentTimeMillis()));
		return new JSONObject().put("task_id", taskId).put("install_num", installCount(taskId));
	}

	/**
	 * getIncome: the user's incomes between start_time and end_time (optional type), newest first,
	 * each list from the offset start_page, at most size.
	 */
	synchronized JSONObject incomeList(Map<String, String> p) throws JSONException, Refusal {
		JSONObject user = user(p);
		String uid = user.getString("user_id");
		long from = parseTime(p.get("start_time"), Long.MIN_VALUE);
		long to = parseTime(p.get("end_time"), Long.MAX_VALUE);
		String type = p.get("type");
		List<JSONObject> taskList = new ArrayList<JSONObject>();
		List<JSONObject> otherList = new ArrayList<JSONObject>();
		List<JSONObject> friendList = new ArrayList<JSONObject>();
		List<JSONObject> commissionList = new ArrayList<JSONObject>();
		for (int i = incomes.size() - 1; i >= 0; i--) {
			JSONObject income = incomes.get(i);
			long time = income.getLong("time");
			if (!uid.equals(income.getString("user_id")) || time < from || time > to)
				continue;
			if (type != null && !type.equals(income.getString("type_status")))
				continue;
			String source = income.getString("source");
			if ("task".equals(source)) {
				JSONObject task = task(income.getString("task_id"));
				taskList.add(new JSONObject().put("task_id", income.getString("task_id"))
						.put("entrance_id", income.getString("entrance_id")).put("time", time(time))
						.put("type_status", income.getString("type_status")).put("value", income.getDouble("value"))
						.put("task", task == null ? "null" : taskJson(task, null).toString()));
			} else if ("other".equals(source)) {
				otherList.add(new JSONObject().put("id", income.getString("id"))
						.put("app_tackage_name", income.getString("app_tackage_name"))
						.put("app_source", income.getString("app_source")).put("task_id", income.getString("task_id"))
						.put("time", time(time)).put("type_status", income.getString("type_status"))
						.put("value", income.getDouble("value")).put("app_name", income.getString("app_name")));
			} else if ("friend".equals(source)) {
				friendList.add(new JSONObject().put("id", income.getString("id")).put("time", time(time))
						.put("friend_price", income.getDouble("value")));
			} else {
				commissionList.add(new JSONObject().put("id", income.getString("id")).put("time", time(time))
						.put("value", income.getDouble("value")));
			}
		}
		return new JSONObject().put("incomeList", new JSONArray(page(taskList, p)))
				.put("incomeListOther", new JSONArray(page(otherList, p)))
				.put("incomeFriendList", new JSONArray(page(friendList, p)))
				.put("listFriendIncomeForMe", new JSONArray(page(commissionList, p)));
	}

	/** getHistoryMoneyByUserId: the income summary (all amounts as text). */
	synchronized JSONObject incomeInfo(Map<String, String> p) throws JSONException, Refusal {
		String uid = user(p).getString("user_id");
		long now = System.currentTimeMillis();
		long dayStart = dayStart(now, 0);
		long yesterday = dayStart(now, -1);
		Calendar week = Calendar.getInstance();
		week.setTimeInMillis(dayStart);
		week.set(Calendar.DAY_OF_WEEK, week.getFirstDayOfWeek());
		Calendar month = Calendar.getInstance();
		month.setTimeInMillis(dayStart);
		month.set(Calendar.DAY_OF_MONTH, 1);
		double total = 0, friend = 0, day = 0, last = 0, weekSum = 0, monthSum = 0;
		for (JSONObject income : incomes) {
			if (!uid.equals(income.getString("user_id")))
				continue;
			double value = income.getDouble("value");
			long time = income.getLong("time");
			total += value;
			String source = income.getString("source");
			if ("friend".equals(source) || "commission".equals(source))
				friend += value;
			if (time >= dayStart)
				day += value;
			else if (time >= yesterday)
				last += value;
			if (time >= week.getTimeInMillis())
				weekSum += value;
			if (time >= month.getTimeInMillis())
				monthSum += value;
		}
		return new JSONObject().put("money", text(balance(uid))).put("history_money", text(total))
				.put("friend_money", text(friend)).put("day_money", text(day)).put("last_money", text(last))
				.put("week_money", text(weekSum)).put("month_money", text(monthSum)).put("date", day(now));
	}

	synchronized double balance(String uid) throws JSONException {
		double spent = 0;
		for (JSONObject order : orders)
			if (uid.equals(order.getString("user_id")))
				spent += order.getDouble("total");
		return round(sum(uid, null) - spent);
	}

	// ------------------------------------------------------------------ tasks

	/** getTaskList: the catalogue, each task with the user's completions ("entrance_id"). */
	synchronized JSONArray taskList(Map<String, String> p) throws JSONException {
		JSONObject user = find(p.get("user_id"));
		if (user == null && p.get("imei") != null)
			user = byKey("imei", p.get("imei"));
		JSONArray list = new JSONArray();
		for (JSONObject task : tasks)
			list.put(taskJson(task, user == null ? null : user.getString("user_id")));
		return list;
	}

	/** getOtherTaskList: the user's third-party steps already paid. */
	synchronized JSONArray otherTasks(Map<String, String> p) throws JSONException, Refusal {
		String uid = user(p).getString("user_id");
		JSONArray list = new JSONArray();
		for (JSONObject income : incomes) {
			if (uid.equals(income.getString("user_id")) && "other".equals(income.getString("source"))) {
				String time = time(income.getLong("time"));
				list.put(new JSONObject().put("key", income.getString("app_tackage_name"))
						.put("type", income.getString("type_status"))
						.put("package_name", income.getString("app_tackage_name"))
						.put("stage_id", income.getString("entrance_id")).put("time", time).put("create_time", time));
			}
		}
		return list;
	}

	/** getTaskInstallNum: the install count of each of task_ids. */
	synchronized JSONArray installNums(Map<String, String> p) throws JSONException {
		JSONArray list = new JSONArray();
		String ids = p.get("task_ids");
		if (ids == null)
			return list;
		for (String id : ids.split(",")) {
			id = id.trim();
			if (id.length() > 0)
				list.put(new JSONObject().put("task_id", id).put("install_num", installCount(id)));
		}
		return list;
	}

	/** clientTaskGetNumAdd: one more view of the task card. */
	synchronized JSONObject addView(Map<String, String> p) throws JSONException, Refusal {
		String taskId = p.get("task_id");
		if (taskId == null)
			throw new Refusal(-5, "参数错误");
		Integer count = views.get(taskId);
		int num = count == null ? 1 : count + 1;
		views.put(taskId, num);
		return new JSONObject().put("task_id", taskId).put("num", num);
	}

	/** getConfig: the online config; "money" is the balance of user_id when one is given. */
	synchronized JSONObject config(Map<String, String> p) throws JSONException {
		JSONObject result = new JSONObject(config.toString());
		JSONObject user = find(p.get("user_id"));
		result.put("money", user == null ? 0 : balance(user.getString("user_id")));
		return result;
	}

	/** getEntryList: the entries of list_id (none for an unknown list). */
	synchronized JSONArray entryList(Map<String, String> p) throws JSONException {
		String id = p.get("list_id");
		JSONArray list = id == null ? null : entryLists.optJSONArray(id);
		return list == null ? new JSONArray() : new JSONArray(list.toString());
	}

	// ------------------------------------------------------------------ shop

	/** getAllShop: the products from the offset startPage, at most size. */
	synchronized JSONArray products(Map<String, String> p) throws JSONException {
		List<JSONObject> all = new ArrayList<JSONObject>();
		for (JSONObject product : products.values())
			all.add(productJson(product));
		int start = number(p.get("startPage"), 0);
		int size = number(p.get("size"), all.size());
		return new JSONArray(slice(all, start, size));
	}

	/** getProductById: the product with its formats. */
	synchronized JSONObject product(Map<String, String> p) throws JSONException, Refusal {
		JSONObject product = p.get("productId") == null ? null : products.get(p.get("productId"));
		if (product == null)
			throw new Refusal(-9, "商品不存在");
		return productJson(product);
	}

	/** addOrderForm: orders num of a goods format to one of the user's addresses. */
	synchronized JSONObject addOrder(Map<String, String> p) throws JSONException, Refusal {
		JSONObject user = user(p);
		JSONObject product = p.get("product_id") == null ? null : products.get(p.get("product_id"));
		if (product == null || product.getInt("type") != 3)
			throw new Refusal(-9, "商品不存在");
		JSONObject address = null;
		for (JSONObject a : addresses)
			if (a.getString("id").equals(p.get("address_id")) && a.getString("user_id").equals(user.getString("user_id")))
				address = a;
		if (address == null)
			throw new Refusal(-9, "请选择收货地址");
		JSONObject order = order(user, product, p);
		order.put("address_id", address.getString("id")).put("info", address.optString("info"));
		return new JSONObject().put("order_id", order.getString("id"))
				.put("money", balance(user.getString("user_id")));
	}

	/**
	 * addFictitiousOrderForm: phone credit (5) to the phone in number, Alipay (6) to the account in
	 * number for the name in pay_name, Q coins (7) to the QQ number in number.
	 */
	synchronized JSONObject addVirtualOrder(Map<String, String> p) throws JSONException, Refusal {
		JSONObject user = user(p);
		JSONObject product = p.get("product_id") == null ? null : products.get(p.get("product_id"));
		if (product == null || product.getInt("type") == 3)
			throw new Refusal(-9, "商品不存在");
		String number = p.get("number");
		int type = product.getInt("type");
		if (number == null
				|| (type == 5 && !number.matches("1\\d{10}"))
				|| (type == 7 && !number.matches("[1-9]\\d{4,11}")))
			throw new Refusal(-5, type == 5 ? "请输入正确的手机号" : type == 7 ? "请输入正确的QQ号" : "请输入正确的账号");
		if (type == 6 && p.get("pay_name") == null)
			throw new Refusal(-5, "请输入真实姓名");
		JSONObject order = order(user, product, p);
		order.put("number", number).put("pay_name", p.get("pay_name") == null ? "" : p.get("pay_name"));
		return new JSONObject().put("order_id", order.getString("id"))
				.put("money", balance(user.getString("user_id")));
	}

	/** getOrderForm: the user's orders, newest first, from the offset startPage. */
	synchronized JSONArray orderList(Map<String, String> p) throws JSONException, Refusal {
		String uid = user(p).getString("user_id");
		List<JSONObject> mine = new ArrayList<JSONObject>();
		for (int i = orders.size() - 1; i >= 0; i--)
			if (uid.equals(orders.get(i).getString("user_id")))
				mine.add(orderJson(orders.get(i)));
		return new JSONArray(slice(mine, number(p.get("startPage"), 0), number(p.get("size"), mine.size())));
	}

	// ------------------------------------------------------------------ addresses

	synchronized JSONArray addressList(Map<String, String> p) throws JSONException, Refusal {
		String uid = user(p).getString("user_id");
		JSONArray list = new JSONArray();
		for (JSONObject address : addresses)
			if (uid.equals(address.getString("user_id")))
				list.put(address);
		return list;
	}

	/** updateAddress: every save is a new address with its own id (the client sends none). */
	synchronized JSONObject addAddress(Map<String, String> p) throws JSONException, Refusal {
		String uid = user(p).getString("user_id");
		String name = p.get("user_name");
		String detail = p.get("home_number");
		String phone = p.get("phone");
		String code = p.get("address_code");
		if (name == null || detail == null || code == null)
			throw new Refusal(-5, "请填写完整的收货地址");
		if (phone == null || !phone.matches("1\\d{10}"))
			throw new Refusal(-5, "请输入正确的手机号");
		String[] region = code.trim().split("\\s+");
		JSONObject address = new JSONObject().put("id", String.valueOf(nextId++)).put("user_id", uid)
				.put("province", region.length > 0 ? region[0] : "").put("city", region.length > 1 ? region[1] : "")
				.put("area", region.length > 2 ? region[2] : "").put("home_number", detail).put("user_name", name)
				.put("phone", phone).put("zip_code", p.get("zip_code") == null ? "" : p.get("zip_code"))
				.put("address_code", code).put("info", p.get("info") == null ? "" : p.get("info"));
		addresses.add(address);
		return address;
	}

	synchronized JSONArray regions() {
		return regions;
	}

	// ------------------------------------------------------------------ rankings, update, pages

	/** getRankingList: recent orders, most apprentices, most income. */
	synchronized JSONObject rankings() throws JSONException {
		JSONArray orderList = new JSONArray();
		for (int i = orders.size() - 1; i >= 0 && orderList.length() < 20; i--) {
			JSONObject order = orders.get(i);
			JSONObject row = person(users.get(order.getString("user_id")));
			row.put("id", order.getString("id")).put("time", order.getLong("time"))
					.put("image_url", order.getString("image")).put("title", order.getString("title"))
					.put("type", 1).put("awarded", "0");
			orderList.put(row);
		}
		for (int i = 0; i < shaidan.length(); i++) {
			JSONObject post = shaidan.getJSONObject(i);
			orderList.put(new JSONObject().put("id", post.getString("id")).put("user_id", "")
					.put("nick", post.getString("nick")).put("name", post.getString("nick"))
					.put("icon_url", post.getString("icon_url")).put("image_url", post.getString("image_url"))
					.put("title", post.getString("title")).put("awarded", post.getString("awarded")).put("type", 2)
					.put("time", System.currentTimeMillis() - post.getLong("hours_ago") * 3600000L));
		}
		List<Object[]> byFriends = new ArrayList<Object[]>();
		List<Object[]> byIncome = new ArrayList<Object[]>();
		for (JSONObject user : users.values()) {
			String uid = user.getString("user_id");
			int count = apprentices(uid).size();
			if (count > 0)
				byFriends.add(new Object[] { user, (double) count });
			double income = round(sum(uid, null));
			if (income > 0)
				byIncome.add(new Object[] { user, income });
		}
		JSONArray friendList = new JSONArray();
		for (Object[] row : top(byFriends))
			friendList.put(person((JSONObject) row[0]).put("people_count", ((Double) row[1]).intValue()));
		JSONArray incomeList = new JSONArray();
		for (Object[] row : top(byIncome))
			incomeList.put(person((JSONObject) row[0]).put("income", text((Double) row[1])));
		return new JSONObject().put("orderList", orderList).put("firendsList", friendList).put("incomeList", incomeList);
	}

	synchronized JSONObject update() throws JSONException {
		return new JSONObject(update.toString());
	}

	/** A help page (/help/<name>.html), null when there is none. */
	synchronized String helpPage(String name) throws JSONException {
		JSONObject page = help.optJSONObject(name);
		if (page == null)
			return null;
		return html(page.getString("title"), page.getString("content"));
	}

	/** The share page of the inviter num (/share/invite.html?num=). */
	synchronized String sharePage(String num) throws JSONException {
		JSONObject user = find(num);
		if (user == null)
			return html("天天赚", "<p>邀请码无效。</p>");
		return html("天天赚", "<p>" + escape(user.optString("nick")) + " 邀请你一起做任务赚钱。</p>"
				+ "<p>安装后填写邀请码 <b>" + escape(user.getString("invite_code")) + "</b>，双方都有奖励。</p>"
				+ "<p><a href=\"/download/full.apk\">下载天天赚</a></p>");
	}

	/** Another static page of the seed, null when there is none. */
	synchronized String page(String path) throws JSONException {
		JSONObject page = pages.optJSONObject(path);
		return page == null ? null : html(page.getString("title"), page.getString("content"));
	}

	// ------------------------------------------------------------------ helpers

	private JSONObject newUser(String imei) throws JSONException {
		String id = String.valueOf(nextUserId++);
		JSONObject user = new JSONObject().put("user_id", id).put("nick", "用户" + id).put("sex", 0)
				.put("icon_url", AVATAR_HOST + "/static/avatar/default_" + id + ".png").put("invite_code", id)
				.put("token", token()).put("session_key", token()).put("register_time", time(System.currentTimeMillis()))
				.put("register_ms", System.currentTimeMillis());
		if (imei != null)
			user.put("imei", imei);
		users.put(id, user);
		return user;
	}

	/** Takes name, sex and icon_url of a QQ/WeChat profile where the account has none of its own. */
	private void takeProfile(JSONObject user, Map<String, String> p) throws JSONException {
		if (p.get("name") != null && user.optString("nick").equals("用户" + user.getString("user_id")))
			user.put("nick", p.get("name"));
		if (p.get("icon_url") != null && user.optString("icon_url").contains("/static/avatar/default_"))
			user.put("icon_url", p.get("icon_url"));
		String sex = p.get("sex");
		if (sex != null)
			user.put("sex", "F".equalsIgnoreCase(sex) || "女".equals(sex) || "2".equals(sex) ? 1 : 0);
	}

	private String token() {
		StringBuilder token = new StringBuilder();
		for (int i = 0; i < 16; i++)
			token.append(Integer.toHexString(random.nextInt(256) | 0x100).substring(1));
		return token.toString();
	}

	private static JSONObject copy(JSONObject user) throws JSONException {
		JSONObject copy = new JSONObject(user.toString());
		copy.remove("register_ms");
		copy.remove("friend_time");
		return copy;
	}

	private JSONObject find(String userId) {
		return userId == null ? null : users.get(userId);
	}

	/** The user of user_id, else of imei; refused when there is none. */
	private JSONObject user(Map<String, String> p) throws Refusal {
		JSONObject user = find(p.get("user_id"));
		if (user == null && p.get("user_id") == null && p.get("imei") != null)
			user = byKey("imei", p.get("imei"));
		if (user == null)
			throw new Refusal(-9, "请先登录");
		return user;
	}

	private JSONObject byKey(String key, String value) {
		for (JSONObject user : users.values())
			if (value.equals(user.optString(key, null)))
				return user;
		return null;
	}

	private static String phone(Map<String, String> p) throws Refusal {
		String phone = p.get("phone");
		if (phone == null || !phone.matches("1\\d{10}"))
			throw new Refusal(-5, "请输入正确的手机号");
		return phone;
	}

	private void checkCode(String phone, String code) throws Refusal {
		String[] sent = smsCodes.get(phone);
		if (sent == null || code == null || !sent[0].equals(code.trim())
				|| System.currentTimeMillis() - Long.parseLong(sent[1]) > SMS_VALID_MS)
			throw new Refusal(-9, "验证码错误或已过期");
		smsCodes.remove(phone);
	}

	private List<JSONObject> apprentices(String uid) {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject user : users.values())
			if (uid.equals(user.optString("friend_user_id", null)))
				list.add(user);
		return list;
	}

	private JSONObject income(String uid, String source, String type, double value) throws JSONException {
		JSONObject income = new JSONObject().put("id", String.valueOf(nextId++)).put("user_id", uid)
				.put("source", source).put("type_status", type).put("value", round(value))
				.put("time", System.currentTimeMillis());
		incomes.add(income);
		return income;
	}

	/** The sum of the user's incomes of a source (all when source is null). */
	private double sum(String uid, String source) throws JSONException {
		double total = 0;
		for (JSONObject income : incomes)
			if (uid.equals(income.getString("user_id")) && (source == null || source.equals(income.getString("source"))))
				total += income.getDouble("value");
		return total;
	}

	private JSONObject task(String taskId) throws JSONException {
		for (JSONObject task : tasks)
			if (task.getString("task_id").equals(taskId))
				return task;
		return null;
	}

	private static JSONObject entry(JSONObject task, String entranceId) throws JSONException {
		JSONArray entries = task.getJSONArray("entries");
		for (int i = 0; i < entries.length(); i++)
			if (entries.getJSONObject(i).getString("id").equals(entranceId))
				return entries.getJSONObject(i);
		return null;
	}

	/**
	 * A task as the client reads it: "info" is the text of an array of entry texts; with a user,
	 * "entrance_id" lists his completions [{entrance_id, time yyyy-MM-dd}]; install_num and
	 * view_num are the counts of addInstallCount and clientTaskGetNumAdd.
	 */
	private JSONObject taskJson(JSONObject task, String uid) throws JSONException {
		JSONObject json = new JSONObject(task.toString());
		JSONArray entries = (JSONArray) json.remove("entries");
		JSONArray info = new JSONArray();
		for (int i = 0; i < entries.length(); i++)
			info.put(entries.getJSONObject(i).toString());
		json.put("info", info.toString());
		if (uid != null) {
			JSONArray done = new JSONArray();
			for (JSONObject income : incomes)
				if (uid.equals(income.getString("user_id")) && "task".equals(income.getString("source"))
						&& task.getString("task_id").equals(income.getString("task_id")))
					done.put(new JSONObject().put("entrance_id", income.getString("entrance_id"))
							.put("time", day(income.getLong("time"))));
			json.put("entrance_id", done);
		}
		Integer viewed = views.get(task.getString("task_id"));
		json.put("install_num", installCount(task.getString("task_id"))).put("view_num", viewed == null ? 0 : viewed);
		return json;
	}

	private int installCount(String taskId) throws JSONException {
		int count = 0;
		for (JSONObject install : installs)
			if (taskId.equals(install.getString("task_id")))
				count++;
		return count;
	}

	/** A product with its key, exchange id, first image and lowest price. */
	private static JSONObject productJson(JSONObject product) throws JSONException {
		JSONObject json = new JSONObject(product.toString());
		JSONArray formats = json.getJSONArray("formats");
		String price = null;
		for (int i = 0; i < formats.length(); i++) {
			String formatPrice = formats.getJSONObject(i).getString("price");
			if (price == null || Double.parseDouble(formatPrice) < Double.parseDouble(price))
				price = formatPrice;
		}
		JSONArray images = json.getJSONArray("images");
		json.put("key", json.getString("id")).put("exchange_id", json.getString("id"))
				.put("image", images.length() > 0 ? images.getString(0) : "")
				.put("price", price == null ? "0" : price);
		return json;
	}

	private JSONObject order(JSONObject user, JSONObject product, Map<String, String> p) throws JSONException, Refusal {
		JSONArray formats = product.getJSONArray("formats");
		JSONObject format = null;
		for (int i = 0; i < formats.length(); i++)
			if (formats.getJSONObject(i).getString("id").equals(p.get("product_formatId")))
				format = formats.getJSONObject(i);
		if (format == null)
			throw new Refusal(-9, "请选择兑换的规格");
		int num = number(p.get("num"), 1);
		if (num < 1)
			throw new Refusal(-5, "参数错误");
		if (format.optInt("stock", Integer.MAX_VALUE) < num)
			throw new Refusal(-9, "库存不足");
		String uid = user.getString("user_id");
		double total = round(format.getDouble("price") * num);
		if (balance(uid) < total)
			throw new Refusal(-9, "余额不足");
		if (format.has("stock"))
			format.put("stock", format.getInt("stock") - num);
		JSONArray images = product.getJSONArray("images");
		JSONObject order = new JSONObject().put("id", String.valueOf(nextId++)).put("user_id", uid)
				.put("product_id", product.getString("id")).put("format_id", format.getString("id"))
				.put("type", product.getInt("type")).put("num", num).put("total", total)
				.put("title", product.getString("title") + " " + format.getString("name"))
				.put("image", format.has("image_url") ? format.getString("image_url")
						: images.length() > 0 ? images.getString(0) : "")
				.put("status", "处理中").put("time", System.currentTimeMillis());
		orders.add(order);
		return order;
	}

	private static JSONObject orderJson(JSONObject order) throws JSONException {
		JSONObject json = new JSONObject(order.toString());
		json.put("order_id", order.getString("id")).put("price", text(order.getDouble("total")))
				.put("time", time(order.getLong("time")));
		return json;
	}

	/** Name, avatar, phone and join time of a user for the rankings. */
	private static JSONObject person(JSONObject user) throws JSONException {
		return new JSONObject().put("user_id", user.getString("user_id")).put("nick", user.optString("nick"))
				.put("name", user.optString("nick")).put("icon_url", user.optString("icon_url"))
				.put("phone", user.optString("phone")).put("join_time", user.getLong("register_ms"));
	}

	private static List<Object[]> top(List<Object[]> rows) {
		Collections.sort(rows, new Comparator<Object[]>() {
			@Override
			public int compare(Object[] a, Object[] b) {
				return Double.compare((Double) b[1], (Double) a[1]);
			}
		});
		return rows.size() > 20 ? rows.subList(0, 20) : rows;
	}

	private static List<JSONObject> page(List<JSONObject> all, Map<String, String> p) {
		return slice(all, number(p.get("start_page"), 0), number(p.get("size"), all.size()));
	}

	private static List<JSONObject> slice(List<JSONObject> all, int start, int size) {
		if (start < 0)
			start = 0;
		if (start >= all.size() || size <= 0)
			return new ArrayList<JSONObject>();
		return new ArrayList<JSONObject>(all.subList(start, Math.min(all.size(), start + size)));
	}

	private static int number(String text, int fallback) {
		try {
			return text == null ? fallback : Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static long parseTime(String text, long fallback) {
		if (text == null)
			return fallback;
		try {
			return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text).getTime();
		} catch (Exception e) {
			return fallback;
		}
	}

	private static long dayStart(long now, int days) {
		Calendar c = Calendar.getInstance();
		c.setTimeInMillis(now);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		c.add(Calendar.DAY_OF_MONTH, days);
		return c.getTimeInMillis();
	}

	static String time(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(ms));
	}

	static String day(long ms) {
		return new SimpleDateFormat("yyyy-MM-dd").format(new Date(ms));
	}

	static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}

	private static String text(double value) {
		return String.format(java.util.Locale.US, "%.2f", round(value));
	}

	private static String html(String title, String body) {
		return "<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + escape(title) + "</title></head>"
				+ "<body><h3>" + escape(title) + "</h3>" + body + "</body></html>";
	}

	private static String escape(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
