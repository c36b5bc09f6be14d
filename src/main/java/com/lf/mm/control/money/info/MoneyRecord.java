/*
 * Groups one day's TaskRecord entries with a total, an optional label and a millisecond time.
 * Setting the category also overwrites the time, so a different instant needs setTime called after
 * setCategory. The title falls back from the label to the date, and then to "".
 */
package com.lf.mm.control.money.info;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 描述：一天（category 为 "yyyy/MM/dd"）的收益记录及其合计
 */
public class MoneyRecord {

	private String category;
	private String date;
	private String label;
	private long time;
	private double totalMoney;
	private List<TaskRecord> records = new ArrayList<TaskRecord>();

	public MoneyRecord() {
	}

	public void setCategory(String category) {
		this.category = category;
		try {
			// Parsed in the default time zone, so a valid category gives local midnight of that
			// day. Unparsable or null text leaves the previous time unchanged.
			time = new SimpleDateFormat("yyyy/MM/dd").parse(category).getTime();
		} catch (ParseException e) {
		} catch (NullPointerException e) {
		}
	}

	public String getCategory() {
		return category;
	}

	/**
	 * Records keep insertion order and duplicates are kept. The total is not recomputed here; it
	 * changes only through setTotalMoney.
	 */
	public void addRecord(TaskRecord record) {
		records.add(record);
	}

	/**
	 * Both getters hand out the same mutable list, so a change made through either one affects
	 * this record.
	 */
	public List<TaskRecord> getRecords() {
		return records;
	}

	public List<TaskRecord> getTaskRecords() {
		return records;
	}

	public void setDate(String date) {
		this.date = date;
	}

	/** 记录的日期 "MM/dd"，没有记录的日子为 "" */
	public String getDate() {
		return date == null ? "" : date;
	}

	public void setTotalMoney(double total) {
		this.totalMoney = total;
	}

	public double getAmount() {
		return totalMoney;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/** 菜单上显示的日期 */
	public String getTitle() {
		return label != null ? label : getDate();
	}

	public void setTime(long millis) {
		this.time = millis;
	}

	/** 这一天内的时刻（毫秒） */
	public long getTime() {
		return time;
	}
}
