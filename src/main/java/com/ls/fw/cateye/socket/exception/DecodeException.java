/*
 * Checked exception for decode failures. Each constructor passes its arguments unchanged to the
 * matching Exception constructor.
 */
package com.ls.fw.cateye.socket.exception;

/**
 * 解码异常
 *
 */
public class DecodeException extends Exception {
	private static final long serialVersionUID = -8207465969738755041L;

	public DecodeException() {
        super();
    }

    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public DecodeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
