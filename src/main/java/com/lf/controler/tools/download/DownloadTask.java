/*
 * Plain data holder for one HTTP request: its URL, GET or POST with a form or multipart body, and
 * whether session cookies are stored or sent. It has no logic of its own, and its public fields
 * are read by whichever code performs the request.
 */
package com.lf.controler.tools.download;

/**
 * One request for DownloadCenter, filled in by the caller field by field.
 */
public class DownloadTask {

	/** Names of the request, for logs: the caller's method name plus the time. */
	public String mId;
	public String mTag;

	/** The whole URL; a GET sends its parameters in it. */
	public String mUrl;

	/** A small text answer read whole into memory (every caller sets it). */
	public boolean mIsSimple;

	/** POST, with queryString as the form body (a leading '&' is dropped). */
	public boolean isPost;
	public String queryString;

	/** When set, a multipart/form-data POST of these parts. */
	public RequestParams requestParams;

	/** File of the session cookies; cookieStatus 1 stores the answer's cookies there, 2 sends them. */
	public String cookiePath;
	public int cookieStatus;

	public DownloadTask() {
	}
}
