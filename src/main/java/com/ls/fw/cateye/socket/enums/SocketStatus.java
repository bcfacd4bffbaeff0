/*
 * Server status codes, each with a numeric code, an English description and a Chinese text. getMsg
 * joins description and text with a space, and getCode and getStatus return the same number. The
 * int valueOf scans the constants in declared order and returns the first with a matching code.
 * Unknown codes map to UNKNOWN instead of throwing.
 */
package com.ls.fw.cateye.socket.enums;

/**
 * 服务器状态
 *
 */
public enum SocketStatus implements Status {
	UNKNOWN(-1, "unknown", "unknown"),
	OK(10000, "ok", "成功"), 
	SEND_FAIL(10001, "send failed", "消息发送失败"), 
	LOGIN_FAIL(10002, "login failed !", "登录失败!"), 
	AUTH_FAIL(10003, "auth failed!", "鉴权失败!"),
	
	CLOSE_SUCCESS(10004, "close ok!", "关闭成功"),
	AUTH_NO_COMPLETE(10005, "no auth!", "未授权！"),
	
	FAIL(10100, "fail", "失败"),
	
	/**
	 * PROTOCOL_ERROR and PROTOCOL_VERSION_ERROR share code 10013, so valueOf(10013) always yields
	 * PROTOCOL_ERROR, the earlier constant.
	 */
	PROTOCOL_ERROR(10013, "protocol error", "协议不合法!"),
	PROTOCOL_VERSION_ERROR(10013, "protocol version number does not match", "协议版本号不匹配!"),
	UNSUPPORTED(10014, "unsupported cmd command", "不支持的cmd命令!"), 
	CMD_UNKNOWN(10017, "cmd failed!", "未知的cmd命令!"), 
	
	INVALID(10020, "invalid verification!", "不合法校验");
	
	private int status;
	private String description;
	private String text;
	
	private SocketStatus (int status, String description, String text) {
		this.status = status;
		this.description = description;
		this.text = text;
	}
	
	public int getStatus() {
		return status;
	}
	
	public String getDescription() {
		return description;
	}
	public String getText() {
		return text;
	}
	
	public int getCode () {
		return status;
	}
	public String getMsg () {
		return getDescription() +" " + getText();
	}
	public static SocketStatus valueOf(int code) {
		for (SocketStatus status : SocketStatus.values()) {
			if (code == status.getCode()) {
				return status;
			}
		}
		return UNKNOWN;
	}
}
