/*
 * Names the web transports a client can use, each with the exact string that byName matches.
 */
package com.ls.fw.cateye.socket.protocol.websocket;

public enum WebTransport {
	WEBSOCKET("websocket"),
	SOCKET_IO("socket.io"),
	SOCKJS("sockjs");
	
	private final String value;
	
	WebTransport(String value){
		this.value=value;
	}

	public String getValue() {
		return value;
	}
	
	/**
	 * Case-sensitive linear search over the values. An unknown value, including null, throws
	 * IllegalArgumentException rather than returning null.
	 */
	public static WebTransport byName(String value){
		for (WebTransport wt : values()) {
			if(wt.getValue().equals(value)){
				return wt;
			}
		}
		throw new IllegalArgumentException("Can't find "+value+" transport");
	}
	
}
