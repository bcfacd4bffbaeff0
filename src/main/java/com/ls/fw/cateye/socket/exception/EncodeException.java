/*
 * Checked exception for encode failures. Each constructor passes its arguments unchanged to the
 * matching Exception constructor.
 */
package com.ls.fw.cateye.socket.exception;

/**
 * 编码异常
 *
 */
public class EncodeException extends Exception {
	private static final long serialVersionUID = -8207465969738755041L;

	public EncodeException() {
        super();
    }

    public EncodeException(String message) {
        super(message);
    }

    public EncodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public EncodeException(String message, Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

    public EncodeException(Throwable cause) {
        super(cause);
    }
}
