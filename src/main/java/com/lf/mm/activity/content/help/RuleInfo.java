/*
 * A plain holder of a title and a message. There is no getMessage, so the message is read back
 * only through getUrl.
 */
package com.lf.mm.activity.content.help;

/**
 * One help or rule entry, read from the help xml: a title and the address of the page that
 * explains it. The entry's message is that address, so getUrl gives the message.
 */
public class RuleInfo {
	private String title;
	private String message;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getUrl() {
		return message;
	}
}
