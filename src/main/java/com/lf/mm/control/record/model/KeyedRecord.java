/*
 * Wraps a single key that is set once in the constructor and never changes.
 */
package com.lf.mm.control.record.model;

/**
 * 描述：带键的记录
 */
public class KeyedRecord {

	private final String key;

	public KeyedRecord(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}
}
