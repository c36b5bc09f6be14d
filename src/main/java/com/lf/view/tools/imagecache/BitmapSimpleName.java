/*
 * Names a disk cache file by passing the address to FileNameGenerator.generator.
 */
package com.lf.view.tools.imagecache;

/**
 * 图片在磁盘缓存目录中的文件名
 */
public final class BitmapSimpleName {

	private BitmapSimpleName() {
	}

	public static String gen(String url) {
		return FileNameGenerator.generator(url);
	}
}
