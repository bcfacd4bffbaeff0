/*
 * Checked exception for decode failures. Each constructor passes its arguments straight to the
 * matching Exception constructor, so callers must catch it or declare it.
 */
package com.ls.fw.cateye.im.client.core.exception;

public class AioDecodeException extends Exception {

  /** serialVersionUID */
  private static final long serialVersionUID = -8207465969738755041L;

  public AioDecodeException() {
    super();
  }

  public AioDecodeException(String message) {
    super(message);
  }

  public AioDecodeException(String message, Throwable cause) {
    super(message, cause);
  }

  /**
   * Lets the caller turn off suppressed-exception recording and stack-trace capture.
   */
  public AioDecodeException(String message, Throwable cause,
      boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

  public AioDecodeException(Throwable cause) {
    super(cause);
  }

}
