/*
 * Collects named text fields and files for a multipart POST. Both add methods return this for
 * chaining, and repeated names stay as separate parts.
 */
package com.lf.controler.tools.download;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The parts of a multipart/form-data request, in the order they were added.
 */
public class RequestParams {

	/** One part: value is a String or a File. */
	static final class Part {
		final String name;
		final Object value;

		Part(String name, Object value) {
			this.name = name;
			this.value = value;
		}
	}

	/**
	 * Read directly by code in this package; nothing here checks the names or values.
	 */
	final List<Part> parts = new ArrayList<Part>();

	public RequestParams() {
	}

	public RequestParams addBodyParameter(String name, File file) {
		parts.add(new Part(name, file));
		return this;
	}

	public RequestParams addBodyParameter(String name, String value) {
		parts.add(new Part(name, value));
		return this;
	}
}
