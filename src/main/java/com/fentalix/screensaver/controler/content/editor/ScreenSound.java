package com.fentalix.screensaver.controler.content.editor;

/**
 * 解锁音组件，classId 由创建者设置。
 */
public class ScreenSound extends ScreenAssembly {
}
