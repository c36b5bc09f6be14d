package com.fentalix.view.tools.anim;

/**
 * What a module may call back into the view that holds it.
 */
public interface AnimListener {

	/** 发送消息到所有模块 */
	void dispatchEvent(String message, int x, int y);

	/** 发送消息到所有模块，坐标固定为0 */
	void sendEvent(String message, int x, int y);

	/** 通知所有模块执行动作 */
	void onAction(String action);

	/** 触发所有模块的动作，如"shake_x" */
	void triggerAction(String action);
}
