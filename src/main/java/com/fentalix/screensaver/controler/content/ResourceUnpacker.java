/*
 * Re-extracts saved theme packages and extracts single ones on demand; the class has no state and
 * all methods are static. unpackResources walks every directory under the themes dir and reads its
 * description.xml into a CommonResource. It calls unpack when the extracted folder lacks
 * modules.xml or PushBean.verifySecretWord rejects it. ScreenSaverLoader also calls unpack
 * directly for bundled themes, and success there always means modules.xml exists after extraction.
 */
package com.fentalix.screensaver.controler.content;

import android.content.Context;

import com.lf.mm.control.money.PushBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/**
 * 解压主题包。每个主题包目录 <root>/themes/<id> 中有 <id>.zip 和 description.xml，解压到其下的 theme 目录。
 */
public final class ResourceUnpacker {

	private ResourceUnpacker() {
	}

	/**
	 * 启动时检查保存的主题包：解压目录缺少 modules.xml 或校验不过的重新解压。
	 */
	public static void unpackResources(Context context) {
		// listFiles returns null when the themes directory is missing or unreadable, and then
		// nothing is checked.
		File[] dirs = ResourcePathHelper.getThemesDir(context).listFiles();
		if (dirs == null) {
			return;
		}
		for (File dir : dirs) {
			String id = dir.getName();
			File description = new File(dir, "description.xml");
			// A directory named spring is checked only when it holds both description.xml and
			// spring.zip; anything else in the themes directory is ignored.
			if (!description.exists() || !new File(dir, id + ".zip").exists()) {
				continue;
			}
			CommonResource resource = readDescription(description, id);
			if (resource == null) {
				continue;
			}
			String unpackPath = ResourcePathHelper.getUnpackPath(resource, context);
			if (!new File(unpackPath, "modules.xml").exists()
					|| !PushBean.verifySecretWord(resource, unpackPath)) {
				unpack(context, resource);
			}
		}
	}

	/**
	 * 把主题包 zip 解压到它的 theme 目录；解压后有 modules.xml 才算成功。
	 */
	static synchronized boolean unpack(Context context, CommonResource resource) {
		// The method is synchronized on the class, so a startup check and the loader's worker
		// thread never extract at the same time. The zip result alone is not enough: modules.xml
		// must also be present afterwards.
		String unpackPath = ResourcePathHelper.getUnpackPath(resource, context);
		boolean ok = PushBean.unpackResource(context,
				ResourcePathHelper.getResourcePath(resource, context), unpackPath, resource);
		return ok && new File(unpackPath, "modules.xml").exists();
	}

	/**
	 * Parses description.xml with PushBean and then forces the resource id to the directory name,
	 * so the folder decides the id rather than the file. Any parse or I/O exception yields null,
	 * and the directory is skipped.
	 */
	private static CommonResource readDescription(File description, String id) {
		InputStream in = null;
		try {
			in = new FileInputStream(description);
			CommonResource resource = PushBean.parseCommonResource(in, id);
			if (resource != null) {
				resource.setResourceId(id);
			}
			return resource;
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			// The stream is closed even when parsing throws; a failure while closing is ignored.
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
