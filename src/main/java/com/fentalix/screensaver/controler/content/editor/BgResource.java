package com.fentalix.screensaver.controler.content.editor;

/**
 * 背景组件，classId 由创建者设置。
 */
public class BgResource extends ScreenAssembly {
}
