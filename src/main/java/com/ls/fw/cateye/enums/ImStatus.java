/*
 * Fixed IM failure statuses behind the Status interface, each with a numeric code, an English
 * description and a Chinese text; valueOf(int) finds one by its code.
 */
package com.ls.fw.cateye.enums;

import com.ls.fw.cateye.socket.enums.Status;

/**
 * Outcomes reported to IM callbacks.
 */
public enum ImStatus implements Status {
	C10002(10002, "send failed", "消息发送失败"),
	C10008(10008, "login failed", "登录失败");

	private final int code;
	private final String description;
	private final String text;

	ImStatus(int code, String description, String text) {
		this.code = code;
		this.description = description;
		this.text = text;
	}

	@Override
	public int getCode() {
		return code;
	}

	@Override
	public String getMsg() {
		// Joins both texts with a space, giving "send failed 消息发送失败" for 10002.
		return description + " " + text;
	}

	/**
	 * The status with this code, or null.
	 */
	public static ImStatus valueOf(int code) {
		for (ImStatus status : values()) {
			if (status.code == code) {
				return status;
			}
		}
		return null;
	}
}
