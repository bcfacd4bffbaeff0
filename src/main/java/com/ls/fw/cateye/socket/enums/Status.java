/*
 * Common contract for status values that expose a numeric code and a message.
 */
package com.ls.fw.cateye.socket.enums;

public interface Status {
	public int getCode();
	public String getMsg();
}
