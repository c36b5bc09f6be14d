/*
 * Mutable name and value pair read by BarChart and PieChart when they draw; both charts accept a
 * null name.
 */
package com.lf.mm.control.charts;

/**
 * 描述：图表的一项：名称和数值
 */
public class ChartEntry {

	private String name;
	private float value;

	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void setValue(float value) {
		this.value = value;
	}

	public float getValue() {
		return value;
	}
}
