/*
 * Holds the user's income figures as decimal strings, built empty or from a JSON object. Each
 * absent key keeps its default ("0" for amounts, "" for date), and a numeric JSON value is kept in
 * string form, so 12.5 becomes "12.5". Getters and setters with different names can share one
 * field, so a write through one name is seen by every other name for that field. The two double
 * getters parse through a helper that falls back to 0.
 */
package com.lf.mm.control.money.info;

import org.json.JSONObject;

/**
 * 描述：收益快照（金额都是十进制字符串）。本地保存的键是 money（余额）、history_money（累计收益）、
 * friend_money（收徒收益）、day_money（当天收益）和 last_money（最近一笔收益）；
 * 界面用的其它名字读写的是同一项：余额 = money，累计收益 = history_money，当天收益 = day_money。
 */
public class IncomeInfo {

	private String money = "0";
	private String historyMoney = "0";
	private String friendMoney = "0";
	private String dayMoney = "0";
	private String lastMoney = "0";
	private String weekMoney = "0";
	private String monthMoney = "0";
	private String date = "";

	public IncomeInfo() {
	}

	/**
	 * Each field's current value is the fallback, so a key missing from the JSON leaves that field
	 * at its default.
	 */
	public IncomeInfo(JSONObject json) {
		money = json.optString("money", money);
		historyMoney = json.optString("history_money", historyMoney);
		friendMoney = json.optString("friend_money", friendMoney);
		dayMoney = json.optString("day_money", dayMoney);
		lastMoney = json.optString("last_money", lastMoney);
		weekMoney = json.optString("week_money", weekMoney);
		monthMoney = json.optString("month_money", monthMoney);
		date = json.optString("date", date);
	}

	/** 余额 */
	public String getMoney() {
		return money;
	}

	public String getBalance() {
		return money;
	}

	public String getAvailableMoney() {
		return money;
	}

	public String getPendingIncome() {
		return money;
	}

	public String getTotalMoney() {
		return money;
	}

	public String getCurrentIncome() {
		return money;
	}

	/**
	 * Parses the balance: "12.50" gives 12.5, and "" or any non-number gives 0.
	 */
	public double getIncomeAmount() {
		return parse(money);
	}

	public void setAvailableMoney(String value) {
		money = value;
	}

	public void setPendingIncome(String value) {
		money = value;
	}

	public void setTotalMoney(String value) {
		money = value;
	}

	/** 累计收益 */
	public String getHistoryMoney() {
		return historyMoney;
	}

	public String getTotalIncome() {
		return historyMoney;
	}

	public void setTotalIncome(String value) {
		historyMoney = value;
	}

	public String getFriendMoney() {
		return friendMoney;
	}

	/** 当天收益，跨天清零 */
	public String getDayMoney() {
		return dayMoney;
	}

	/**
	 * Stores the int as its decimal string, so 3 becomes "3" with no fraction part.
	 */
	public void setDayMoney(int value) {
		dayMoney = String.valueOf(value);
	}

	public String getYesterdayMoney() {
		return dayMoney;
	}

	public void setYesterdayMoney(String value) {
		dayMoney = value;
	}

	/** 最近一笔收益 */
	public String getLastMoney() {
		return lastMoney;
	}

	public double getNewIncome() {
		return parse(lastMoney);
	}

	/**
	 * String.valueOf gives "2.0" for 2, not "2.00", and scientific form such as "1.0E7" for large
	 * values.
	 */
	public void setIncome(double value) {
		lastMoney = String.valueOf(value);
	}

	public void setWeekMoney(String value) {
		weekMoney = value;
	}

	public String getMonthMoney() {
		return monthMoney;
	}

	public void setMonthMoney(String value) {
		monthMoney = value;
	}

	/** 服务器数据的日期 */
	public String getDate() {
		return date;
	}

	/**
	 * Catches every exception, so a null string (NullPointerException) or text such as ""
	 * (NumberFormatException) both give 0.
	 */
	private static double parse(String value) {
		try {
			return Double.parseDouble(value);
		} catch (Exception e) {
			return 0;
		}
	}
}
