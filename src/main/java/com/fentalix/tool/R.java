package com.fentalix.tool;

import java.util.HashMap;
import java.util.Map;

import android.content.Context;

/**
 * Looks a resource id up by its type and name in the context's package, so that code shared by
 * several apps needs no generated R class.
 */
public final class R {

	private static final Map<String, Integer> CACHE = new HashMap<String, Integer>();

	private R() {
	}

	private static int get(Context context, String type, String name) {
		String pkg = context.getPackageName();
		String key = pkg + ':' + type + '/' + name;
		synchronized (CACHE) {
			Integer id = CACHE.get(key);
			if (id == null) {
				id = context.getResources().getIdentifier(name, type, pkg);
				CACHE.put(key, id);
			}
			return id;
		}
	}

	public static int id(Context context, String name) {
		return get(context, "id", name);
	}

	public static int layout(Context context, String name) {
		return get(context, "layout", name);
	}

	public static int string(Context context, String name) {
		return get(context, "string", name);
	}

	public static int drawable(Context context, String name) {
		return get(context, "drawable", name);
	}

	public static int color(Context context, String name) {
		return get(context, "color", name);
	}

	public static int style(Context context, String name) {
		return get(context, "style", name);
	}

	public static int xml(Context context, String name) {
		return get(context, "xml", name);
	}

	public static int anim(Context context, String name) {
		return get(context, "anim", name);
	}
}
