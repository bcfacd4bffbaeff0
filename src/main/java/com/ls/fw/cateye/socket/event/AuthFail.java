/*
 * Marker event fired down the pipeline when login authentication is denied.
 */
package com.ls.fw.cateye.socket.event;

/**
 * 身份验证失败
 *
 */
public class AuthFail {

	public AuthFail() {
	}
}
