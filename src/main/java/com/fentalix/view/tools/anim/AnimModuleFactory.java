/*
 * Turns the parser's current start tag into a loaded module, or into null for a tag it does not
 * know, so callers can skip that tag.
 */
package com.fentalix.view.tools.anim;

import com.fentalix.screensaver.view.saver.modules.TaskModule;
import com.fentalix.view.tools.anim.modules.AnimModule;

import org.xmlpull.v1.XmlPullParser;

/**
 * Makes the module for a start tag of modules.xml: "image" is a plain image module, "task" shows
 * the current task's cover. Other tags give null.
 */
public final class AnimModuleFactory {

	private AnimModuleFactory() {
	}

	public static AnimModule create(AnimBase parent, AnimListener listener, XmlPullParser parser)
			throws Exception {
		String tag = parser.getName();
		AnimModule module;
		if ("task".equals(tag)) {
			module = new TaskModule();
		} else if ("image".equals(tag)) {
			module = new AnimModule();
		} else {
			return null;
		}
		// load reads the attributes of the same tag, so the parser must not have moved on.
		module.load(parent, listener, parser);
		return module;
	}
}
