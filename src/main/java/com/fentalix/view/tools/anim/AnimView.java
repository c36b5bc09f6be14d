/*
 * Animated view built from an ordered list of modules that it loads from a modules.xml resource
 * and then drives. loadModules parses the XML: a "sub" tag sets the standard size and whether
 * accelerometer input is used, and every other tag becomes a module through AnimModuleFactory.
 * start posts frameTask on a handler and, when supported, registers for accelerometer readings;
 * stop and destroy undo this. Settings, events, updates, drawing and sensor data are fanned out to
 * the modules in list order. Touch hit-testing walks the list in reverse, so the last-added
 * module, drawn on top, wins.
 */
package com.fentalix.view.tools.anim;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.util.Xml;
import android.view.MotionEvent;

import com.lf.mm.control.TaskControlManager;
import com.lf.mm.control.money.PushBean;
import com.fentalix.screensaver.view.saver.modules.TaskModule;
import com.fentalix.view.tools.anim.AnimModuleFactory;
import com.fentalix.view.tools.anim.modules.AnimModule;
import com.fentalix.view.tools.anim.modules.AnimSettings;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.xmlpull.v1.XmlPullParser;

public abstract class AnimView extends AnimBase implements
		SensorEventListener, AnimListener {
	/**
	 * List order is draw order: index 0 is drawn first and later modules paint over it.
	 */
	private ArrayList modules;
	/**
	 * Created in start, and stop uses it without a null check, so start must run before stop.
	 */
	Handler handler;
	private Context context;
	private String name;
	AnimViewListener listener;
	/** 重力加速移动模块支持标志 */
	private boolean accSupport;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	/**
	 * Keeps the latest x accelerations, trimmed to three, for shake detection.
	 */
	private ArrayList shakeHistory;
	private AnimSettings settings;
	private AnimModule touchedModule;

	public AnimView(Context context) {
		super(context);
		this.modules = new ArrayList();
		name = "";
		shakeHistory = new ArrayList();
		frameTask = new FrameTask(this);
		new ArrayList();
		new ArrayList();
		this.context = context;
	}

	/** 销毁 */
	public final void release() {
		// After release the list is empty, so drawing, updates and events do nothing until modules
		// are added again.
		for (int i = 0; i < modules.size(); i++) {
			((AnimModule) modules.get(i)).release();
		}
		modules.clear();
	}

	public final void feedBitmap(Bitmap bitmap) {
		final Iterator iterator = modules.iterator();
		while (iterator.hasNext()) {
			final AnimModule animModule = (AnimModule) iterator.next();
			// Every module of type "task" gets the bitmap, and each such module must be a
			// TaskModule for the cast to hold.
			if (animModule.getType().equals("task")) {
				((TaskModule) animModule).setBitmap(bitmap);
			}
		}
	}

	public final void destroy() {
		release();
		if (accelerometer != null) {
			accelerometer = null;
		}
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
			sensorManager = null;
		}
		// The null checks let destroy run even if start never ran.
		if (handler != null && frameTask != null) {
			handler.removeCallbacks(frameTask);
		}
	}

	public final void setListener(AnimViewListener listener) {
		this.listener = listener;
	}

	/**
	 * 添加一个模块
	 * 
	 * @param animModule
	 *            模块
	 */
	public void addModule(AnimModule animModule) {
		// The module gets the current settings, which stay null until setSettings runs; a later
		// setSettings call reaches it as well.
		animModule.setSettings(settings);
		modules.add(animModule);
	}

	/**
	 * 设置并分发给所有模块
	 */
	public final void setSettings(AnimSettings settings0) {
		settings = settings0;
		for (int i = 0; i < modules.size(); i++) {
			((AnimModule) modules.get(i)).setSettings(settings);
		}
	}

	/**
	 * 发送消息到所有模块
	 * 
	 * @param MESSAGE
	 *            消息描述
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 */
	public final void dispatchEvent(String MESSAGE, int x, int y) {
		for (int i = 0; i < modules.size(); i++) {
			((AnimModule) modules.get(i)).handleEvent(MESSAGE, x, y);
		}
	}

	/**
	 * 发送消息到所有模块，坐标固定为0
	 * 
	 * @param MESSAGE
	 *            消息描述
	 * @param x
	 *            x坐标
	 * @param y
	 *            y坐标
	 */
	public final void sendEvent(String MESSAGE, int x, int y) {
		// Unlike dispatchEvent, this calls handleMessage, and the x and y arguments are not passed
		// on.
		for (int i = 0; i < modules.size(); i++) {
			((AnimModule) modules.get(i)).handleMessage(MESSAGE, 0, 0);
		}
	}

	public final void onAction(String ACTION) {
		for (int i = 0; i < modules.size(); i++) {
			((AnimModule) modules.get(i)).onAction(ACTION);
		}
	}

	/**
	 * 触屏处理
	 */
	public final boolean handleTouch(MotionEvent event) {
		// On down the previous capture is cleared and the first module hit from the top whose
		// touch action is not the string "null" captures the gesture; a module with "null" lets
		// the touch fall through to modules below.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			touchedModule = null;
			// intValue truncates toward zero, so 12.9 becomes 12.
			int x = Float.valueOf(event.getX()).intValue();
			int y = Float.valueOf(event.getY()).intValue();
			// 顶部存在的模块优先处理，向底部遍历模块
			for (int i = modules.size() - 1; i >= 0; i--) {
				AnimModule module = (AnimModule) modules.get(i);
				if (module.contains(x, y)) {
					if (!"null".equals(module.getTouchAction())) {
						// 响应了
						touchedModule = module;
						touchedModule.onTouchDown(x, y);
						return true;
					}
				}
			}
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			int x = Float.valueOf(event.getX()).intValue();
			int y = Float.valueOf(event.getY()).intValue();
			// touchedModule is not cleared here; the next down resets it.
			if (touchedModule != null) {
				touchedModule.onTouchUp(x, y);
				if (touchedModule.contains(x, y)) {
					touchedModule.onClick();
				}
				return true;
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			if (touchedModule != null) {
				int x = Float.valueOf(event.getX()).intValue();
				int y = Float.valueOf(event.getY()).intValue();
				touchedModule.onTouchMove(x, y);
				return true;
			}
		}
		return false;
	}

	/**
	 * 启动所有模块
	 */
	public final void startModules() {
		for (int i = 0; i < modules.size(); i++) {
			((AnimModule) modules.get(i)).start();
		}
	}

	public final void resize(int standard_height, int standard_width) {
		for (int i = 0; i < modules.size(); i++) {
			((AnimModule) modules.get(i)).resize(standard_height, standard_width);
		}
	}

	/**
	 * Any exception is printed and parsing stops, and modules added before the failure remain in
	 * the list.
	 */
	public final void loadModules(String string) {
		name = string;
		InputStream stream = openResource("modules.xml", "");
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(stream, "utf-8");
			for (int nodetype = parser.getEventType(); nodetype != XmlPullParser.END_DOCUMENT; nodetype = parser
					.next()) {
				if (nodetype == XmlPullParser.START_TAG) {
					if ("sub".equals(parser.getName())) {
						int standard_width = PushBean.getIntAttribute(parser,
								"standard_width", true, 0);
						int standard_height = PushBean.getIntAttribute(parser,
								"standard_height", true, 0);

						// Height is passed before width, the same order resize uses.
						setStandardSize(standard_height, standard_width);
						// Accelerometer input is enabled only when acc_support is exactly 1.
						accSupport = 1 == PushBean.getIntAttribute(parser,
								"acc_support", false, 0);
					} else {
						AnimModule animModule = AnimModuleFactory.create(this, this, parser);
						if (animModule != null) {
							addModule(animModule);
						}
						// 尝试为task模块关联bitmap
						if (animModule != null && animModule.getType().equals("task")) {
							TaskControlManager manager = TaskControlManager.getInstance();
							if (manager != null) {
								Bitmap bitmap = manager.getCoverBitmap();
								TaskModule taskModule = (TaskModule) animModule;
								if (bitmap != null) {
									taskModule.setBitmap(bitmap);
								}
							}
						}
					}
				}
			}
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 停止
	 */
	public final void stop() {
		// The sensor manager is fetched here too, so the listener is unregistered even if start
		// never got one.
		if (accSupport) {
			if (sensorManager == null) {
				sensorManager = ((SensorManager) context
						.getApplicationContext().getSystemService(
								Context.SENSOR_SERVICE));
				accelerometer = sensorManager
						.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			}
			sensorManager.unregisterListener(this);
		}
		handler.removeCallbacks(frameTask);
	}

	public final void removeModule(String type) {
		// Searching from the end removes only the last-added module of the given type, does
		// nothing if none matches, and does not call release on it.
		for (int i = modules.size() - 1; i >= 0; i--) {
			if (((AnimModule) modules.get(i)).getType().equals(type)) {
				modules.remove(i);
				break;
			}
		}
	}

	public final void start() {
		if (handler == null) {
			handler = new Handler();
		}
		if (accSupport) {
			if (sensorManager == null) {
				sensorManager = ((SensorManager) context
						.getApplicationContext().getSystemService(
								Context.SENSOR_SERVICE));
				accelerometer = sensorManager
						.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			}
			// Registration happens on every start call while acc_support is on; stop and destroy
			// unregister.
			sensorManager.registerListener(this, accelerometer,
					SensorManager.SENSOR_DELAY_GAME);
		}
		handler.post(frameTask);
	}

	private Runnable frameTask;

	@Override
	public final void update(float deltaTime) {
		super.update(deltaTime);
		// Modules receive only true, not deltaTime, which is handled by the superclass.
		for (int i = 0; i < modules.size(); i++) {
			((AnimModule) modules.get(i)).update(true);
		}
	}

	public final void setModuleState(String state) {
		for (int i = 0; i < modules.size(); i++) {
			((AnimModule) modules.get(i)).setState(state);
		}
	}

	public final void drawModules(Canvas canvas) {
		// Each module is prepared right before it is drawn, in list order.
		for (int i = 0; i < modules.size(); i++) {
			((AnimModule) modules.get(i)).prepare();
			((AnimModule) modules.get(i)).draw(canvas);
		}
	}

	public final void triggerAction(String action) {
		for (int i = 0; i < modules.size(); i++) {
			((AnimModule) modules.get(i)).trigger(action);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent s) {
		float accelerationX = s.values[SensorManager.DATA_X];
		float accelerationY = s.values[SensorManager.DATA_Y];

		for (int i = 0; i < modules.size(); i++) {
			((AnimModule) modules.get(i)).onAcceleration(accelerationX, accelerationY);
		}

		// 根据x方向加速度的突变判断是否摇晃
		boolean shake = false;
		// A shake is a rise of at least 5 in x acceleration after a smaller step. With readings 0,
		// 1, 7 the last jump is 6 and the one before is 1, so it fires. The next reading, 13,
		// leaves 1, 7, 13, where the earlier jump of 6 is not below 5, so a steady climb fires
		// once. Falls give negative differences and never fire.
		shakeHistory.add(accelerationX);

		// Four entries mean a reading was just added to a full history, so the oldest is dropped
		// and the same test runs on the latest three.
		if (shakeHistory.size() == 4) {
			shakeHistory.remove(0);

			if (((Float) shakeHistory.get(2) - (Float) shakeHistory.get(1)) >= 5
					&& ((Float) shakeHistory.get(1) - (Float) shakeHistory
							.get(0)) < 5) {
				shake = true;
			}
		} else if (shakeHistory.size() == 3) {
			if (((Float) shakeHistory.get(2) - (Float) shakeHistory.get(1)) >= 5
					&& ((Float) shakeHistory.get(1) - (Float) shakeHistory
							.get(0)) < 5) {
				shake = true;
			}
		} else if (shakeHistory.size() == 2) {
			// With only two readings a single jump of 5 or more is enough.
			if (((Float) shakeHistory.get(1) - (Float) shakeHistory.get(0)) >= 5) {
				shake = true;
			}

		}

		if (shake) {
			triggerAction("shake_x");
		}
	}

	public final String getName() {
		return name;
	}

	public final Context getContext() {
		return context;
	}

	/**
	 * This is the live list, so changes made through it affect drawing and event dispatch
	 * directly.
	 */
	public final ArrayList getModules() {
		return modules;
	}

	@Override
	public void onAccuracyChanged(Sensor s, int value) {

	}
}
