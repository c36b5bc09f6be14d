/*
 * Custom-text theme component whose kind code is fixed at construction.
 */
package com.fentalix.screensaver.controler.content.editor;

/**
 * 自定义文字组件，classId 为 "7"。
 */
public class CustomTextAssembly extends ScreenAssembly {

	public CustomTextAssembly() {
		setClassId("7");
	}
}
