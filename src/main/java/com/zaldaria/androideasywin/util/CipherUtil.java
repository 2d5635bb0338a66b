/*
 * Converts between a string and Base64 text, passing the bytes through XxteaUtils with the key's
 * bytes. getBytes and new String use the platform default charset.
 */
package com.zaldaria.androideasywin.util;

/**
 * Cipher Util
 * 
 *
 */
public class CipherUtil {

	public static String decrypt(String str, String key) {
		byte[] keybuf = key.getBytes();

		byte[] source = Base64Util.decode(str);
		
		byte[] result = XxteaUtils.encrypt(source, keybuf);

		String ret = new String(result);
		return ret;
	}

	public static String encrypt(String str, String key) {
		byte[] keybuf = key.getBytes();
		byte[] source = str.getBytes();	
		byte[] result = XxteaUtils.decrypt(source, keybuf);
		String ret = Base64Util.encode(result);
		return ret;
	}
}
