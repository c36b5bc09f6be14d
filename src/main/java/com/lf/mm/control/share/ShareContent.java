/*
 * A mutable holder for what ShareManager sends: the title, text, link and an optional image. Every
 * field starts as null, and a null image means the share goes out without any media attached.
 */
package com.lf.mm.control.share;

/**
 * 描述：分享的内容：标题、正文、链接和图片
 */
public class ShareContent {

	private String url;
	private String title;
	private String content;
	private ShareImage image;

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getContent() {
		return content;
	}

	public void setImage(ShareImage image) {
		this.image = image;
	}

	public ShareImage getImage() {
		return image;
	}
}
