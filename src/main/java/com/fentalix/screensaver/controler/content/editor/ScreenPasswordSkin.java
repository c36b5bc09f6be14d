/*
 * Password-skin theme component; its constructor fixes the kind code to "4".
 */
package com.fentalix.screensaver.controler.content.editor;

/**
 * 密码皮肤组件，classId 为 "4"。
 */
public class ScreenPasswordSkin extends ScreenAssembly {

	public ScreenPasswordSkin() {
		setClassId("4");
	}
}
