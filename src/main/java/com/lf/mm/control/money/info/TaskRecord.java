/*
 * Holds one earnings record built from a server JSON object. The constructor reads the task id,
 * time, type code, entrance id and value, and splits the time into a display date, a display time
 * and a millisecond timestamp. It maps the type code to a display name, then parses the nested
 * task JSON through TaskInfo to pick the sub task whose entrance id matches the record's, falling
 * back to a placeholder TaskItem. getLabel and getCategory later build display text from these
 * fields.
 */
package com.lf.mm.control.money.info;

import android.content.Context;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import com.lf.mm.control.task.info.TaskInfo;
import com.lf.mm.control.task.info.TaskItem;

public final class TaskRecord {

	private String taskId;
	private String date;
	private String time;
	private String typeStatus;
	private String typeName;
	private double value;
	private String taskTitle;
	private TaskItem task;
	private Boolean checked;
	private String entranceId;
	/**
	 * Milliseconds since the epoch of the parsed time. It stays 0 when parsing fails or the no-arg
	 * constructor is used, and getCategory checks for that.
	 */
	private long timestamp;
	
	public TaskRecord() {
	}

	/**
	 * A null json leaves every field at its default. Each getString/getDouble call throws
	 * JSONException when its key is missing, so task_id, time, type_status, entrance_id, value and
	 * task are all required.
	 */
	public TaskRecord(Context context,JSONObject json) throws JSONException {
		if (json != null) {
			taskId = json.getString("task_id");

			date = json.getString("time");
			// On a ParseException, date keeps the raw server string, time stays null and timestamp
			// stays 0.
			try {
				Date d = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
						.parse(date);
				timestamp = d.getTime();
				// Input in the pattern yyyy-MM-dd HH:mm:ss gives date as MM/dd and time as HH:mm.
				// The year is recovered later from timestamp in getCategory.
				date = new SimpleDateFormat("MM/dd").format(d);
				time = new SimpleDateFormat("HH:mm").format(d);
			} catch (ParseException e) {
				e.printStackTrace();
			}

			typeStatus = json.getString("type_status");
			
			entranceId=json.getString("entrance_id");

			// An unlisted code leaves typeName null. The same code table appears in setTypeStatus.
			if ("10".equals(typeStatus)) {
				typeName = "体验";
			} else if ("20".equals(typeStatus)) {
				typeName = "签到";
			} else if ("5".equals(typeStatus)) {
				typeName = "体\t验";
			} else if ("30".equals(typeStatus)) {
				typeName = "新手";
			} else if ("6".equals(typeStatus)) {
				typeName = "收徒";
			}else if ("40".equals(typeStatus)) {
				typeName = "分享";
			}else if ("8".equals(typeStatus)) {
				typeName = "收徒提成";
			}else if ("60".equals(typeStatus)) {
				typeName = "浏览网页";
			}else if ("70".equals(typeStatus)) {
				typeName = "解锁";
			}else if ("501".equals(typeStatus)) {
				typeName = "多盟体验";
			}else if ("502".equals(typeStatus)) {
				typeName = "万普体验";
			}else if ("503".equals(typeStatus)) {
				typeName = "点入体验";
			}else if ("110".equals(typeStatus)) {
				typeName = "活动";
			}else if ("90".equals(typeStatus)) {
				typeName = "好评";
			}

			value = json.getDouble("value");

			{
				String content = json.getString("task");
				// The literal text null, or a blank value, means the record has no task, so the
				// placeholder below is used.
				if (content != null && !"null".equals(content)
						&& !"".equals(content.trim())) {
					JSONObject j = new JSONObject(content);
					TaskInfo ti = new TaskInfo(context,j);
					
					String id=json.getString("entrance_id");
					if (id != null && !"null".equals(id)
							&& !"".equals(id)) {
						// There is no break, so if several sub tasks share the entrance id, the
						// last one wins.
						for (TaskItem ti2 : ti.getSubTasks()) {
							if(ti2.getEntranceId().equals(id)){
								task=ti2;
							}
						}
					}
					// taskTitle is taken from the parent TaskInfo's icon even when no sub task
					// matched, but the placeholder branch below then overwrites it with an empty
					// string.
					taskTitle = ti.getIcon();
				}
			}

			// Placeholder task when the record has no matching sub task
			if(task==null){
				// After a non-null json, task is therefore never null. The -404 ids mark the
				// placeholder on both the item and its info.
				task = new TaskItem();
				task.setTitle("软件");
				task.setEntranceId("-404");
				TaskInfo ti = new TaskInfo();
				ti.setTaskId("-404");
				task.setInfo(ti);
				taskTitle = "";
			}
		}
	}

	public final String getEntranceId() {
		return entranceId;
	}

	public final void setValue(double value) {
		this.value = value;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final void setTask(TaskItem task) {
		this.task = task;
	}

	public final void setChecked(Boolean checked) {
		this.checked = checked;
	}

	public final void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public final String getTaskId() {
		return taskId;
	}

	public final void setDate(String date) {
		this.date = date;
	}

	public final String getDate() {
		return date;
	}

	public final void setTime(String time) {
		this.time = time;
	}

	public final String getTime() {
		return time;
	}

	/**
	 * typeName is updated before the code is stored. An unknown code leaves the previous typeName
	 * unchanged rather than clearing it.
	 */
	public final void setTypeStatus(String typeStatus) {
		if ("10".equals(typeStatus)) {
			typeName = "体验";
		} else if ("20".equals(typeStatus)) {
			typeName = "签到";
		} else if ("5".equals(typeStatus)) {
			typeName = "体\t验";
		} else if ("30".equals(typeStatus)) {
			typeName = "新手";
		} else if ("6".equals(typeStatus)) {
			typeName = "收徒";
		} else if ("40".equals(typeStatus)) {
			typeName = "分享";
		} else if ("8".equals(typeStatus)) {
			typeName = "收徒提成";
		} else if ("60".equals(typeStatus)) {
			typeName = "浏览网页";
		} else if ("70".equals(typeStatus)) {
			typeName = "解锁";
		}else if ("501".equals(typeStatus)) {
			typeName = "多盟体验";
		}else if ("502".equals(typeStatus)) {
			typeName = "万普体验";
		}else if ("503".equals(typeStatus)) {
			typeName = "点入体验";
		} else if ("110".equals(typeStatus)) {
			typeName = "活动";
		} else if ("90".equals(typeStatus)) {
			typeName = "好评";
		}
		this.typeStatus = typeStatus;
	}

	public final String getTypeStatus() {
		return typeStatus;
	}

	public final void setTypeName(String typeName) {
		this.typeName = typeName;
	}

	public final Boolean getChecked() {
		return checked;
	}

	public final void setTaskTitle(String taskTitle) {
		this.taskTitle = taskTitle;
	}

	public final double getValue() {
		return value;
	}
	/**
	 * Returns the same field as getValue.
	 */
	public final double getMoney() {
		return value;
	}
	/**
	 * The day of the record, "yyyy/MM/dd"; records are grouped by it.
	 */
	public final String getCategory() {
		// Records without a parsed time (timestamp 0) fall back to the stored date string, which
		// may be MM/dd, raw server text, or whatever setDate stored.
		return timestamp == 0 ? date : new SimpleDateFormat("yyyy/MM/dd").format(new Date(timestamp));
	}

	public final String getTypeName() {
		return typeName;
	}

	public final String getTaskTitle() {
		return taskTitle;
	}

	public final TaskItem getTask() {
		return task;
	}

	public final long getTimestamp() {
		return timestamp;
	}

	/**
	 * Builds display text from typeStatus. Most branches put a fixed prefix before the task's own
	 * label in quotes, and fall back to a generic text when task is null.
	 */
	public final String getLabel(){
		if("10".equals(typeStatus)){
			return null==task?"体验"+"任务":"体验"+"“"+task.getLabel()+"”";
		}else if("20".equals(typeStatus)){
			return null==task?"签到"+"任务":"签到"+"“"+task.getLabel()+"”";
		}else if("5".equals(typeStatus)){
			return null==task?"体验"+"任务":"体验"+"“"+task.getLabel()+"”";
		}else if("30".equals(typeStatus)){
			// For code 30, entranceId alone picks the label: 3 and 2 get specific texts, and any
			// other id gets the generic newcomer text.
			return entranceId.equals("3")?"绑定手机号":entranceId.equals("2")?"填写邀请码":"新手任务";
		}else if("6".equals(typeStatus)){
			return "收徒收益";
		}else if("40".equals(typeStatus)){
			return "分享任务";
		}else if("8".equals(typeStatus)){
			return "收徒提成";
		}else if("60".equals(typeStatus)){
			return "浏览网页";
		}else if("70".equals(typeStatus)){
			return "每日解锁";
		}else if("501".equals(typeStatus)){
			// For codes 501 to 503, a task labelled with the sign-in or make-up text collapses to
			// a fixed sign-in label instead of being quoted.
			return null==task?"多盟体验"+"任务":("签到任务".equals(task.getLabel())||"补收益".equals(task.getLabel()))?"多盟签到体验":"多盟体验"+"“"+task.getLabel()+"”";
		}else if("502".equals(typeStatus)){
			return null==task?"万普体验"+"任务":("签到任务".equals(task.getLabel())||"补收益".equals(task.getLabel()))?"万普签到体验":"万普体验"+"“"+task.getLabel()+"”";
		}else if("503".equals(typeStatus)){
			return null==task?"点入体验"+"任务":("签到任务".equals(task.getLabel())||"补收益".equals(task.getLabel()))?"点入签到体验":"点入体验"+"“"+task.getLabel()+"”";
		}else if("110".equals(typeStatus)){
			return null==task?"活动"+"体验":"活动"+"“"+task.getLabel()+"”";
		}else if("90".equals(typeStatus)){
			return null==task?"好评"+"任务":"好评"+"“"+task.getLabel()+"”";
		}else{
			// Unlisted codes join typeName and the task label with two spaces. typeName is null
			// for such codes when set by the constructor, so the result then starts with the text
			// null.
			return typeName+"  "+task.getLabel();
		}
	}
	
}
