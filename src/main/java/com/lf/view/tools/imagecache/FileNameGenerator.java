/*
 * Turns an address into the 32-character lowercase hex MD5 of its UTF-8 bytes. The name stays the
 * same across runs and contains only 0-9 and a-f.
 */
package com.lf.view.tools.imagecache;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 由地址生成固定的文件名（地址的 MD5 十六进制串），同一地址总得到同一名字
 */
public final class FileNameGenerator {

	private FileNameGenerator() {
	}

	public static String generator(String url) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			// String.valueOf turns a null address into the text "null", which is hashed instead of
			// throwing.
			byte[] hash = digest.digest(String.valueOf(url).getBytes("UTF-8"));
			StringBuilder name = new StringBuilder(hash.length * 2);
			for (byte b : hash) {
				name.append(Character.forDigit((b >> 4) & 0xf, 16));
				name.append(Character.forDigit(b & 0xf, 16));
			}
			return name.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
