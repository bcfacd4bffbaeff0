/*
 * Length-overflow error that extends Throwable directly rather than Exception. A catch (Exception)
 * block therefore does not catch it, and code must catch Throwable or this type itself. Each
 * constructor forwards its arguments to Throwable.
 */
package com.ls.fw.cateye.im.client.core.exception;

public class LengthOverflowException extends Throwable {

  /** serialVersionUID */
  private static final long serialVersionUID = 5231789012657669073L;

  public LengthOverflowException() {
    super();
  }

  public LengthOverflowException(String message, Throwable cause,
      boolean enableSuppression, boolean writableStackTrace) {
    super(message, cause, enableSuppression, writableStackTrace);
  }

  public LengthOverflowException(String message, Throwable cause) {
    super(message, cause);
  }

  public LengthOverflowException(String message) {
    super(message);
  }

  public LengthOverflowException(Throwable cause) {
    super(cause);
  }

}
