package com.ls.fw.cateye.support;

/**
 * String helpers of the message layer: those of the socket layer, and isNotEmpty.
 */
public class StringUtils extends com.ls.fw.cateye.socket.utils.StringUtils {

	public static boolean isNotEmpty(String str) {
		// Unlike isNotBlank, a string of spaces counts as not empty here.
		return str != null && !str.isEmpty();
	}
}
