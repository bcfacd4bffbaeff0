/*
 * Marker event object signalling that a handshake has completed.
 */
package com.ls.fw.cateye.socket.event;

/**
 * 握手完成事件
 *
 */
public class HandshakeComplete {

	public HandshakeComplete() {
	}
}
