package com.fentalix.screensaver.controler.content.editor;

/**
 * 壁纸组件，classId 由创建者设置。
 */
public class ScreenWallpaper extends ScreenAssembly {
}
