/*
 * Base of all theme components: each instance holds string fields describing one piece of a theme.
 * Subclasses mark their kind by setting classId in their constructor, for example
 * CustomTextAssembly sets "7".
 */
package com.fentalix.screensaver.controler.content.editor;

/**
 * 主题的一个组件。classId：1 静态背景，2 头像背景，3 壁纸，4 密码皮肤，5 解锁音，6 按键外框，7 自定义文字，13 字体。
 */
public abstract class ScreenAssembly {

	/**
	 * The kind code is a string, so compare it with equals rather than as a number.
	 */
	private String classId;
	private String id;
	private String resourceName;
	private String type;
	private String user;
	private String zipSize;

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getResourceName() {
		return resourceName;
	}

	public String getType() {
		return type;
	}

	public String getUser() {
		return user;
	}

	public String getZipSize() {
		return zipSize;
	}
}
