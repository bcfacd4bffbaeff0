/*
 * Marker event fired down the pipeline after login authentication succeeds.
 */
package com.ls.fw.cateye.socket.event;

/**
 * 身份验证通过
 *
 */
public class AuthSuccess {

	public AuthSuccess() {
	}
}
