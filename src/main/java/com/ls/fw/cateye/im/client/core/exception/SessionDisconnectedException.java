/*
 * Checked exception for a disconnected session, with only the default and message constructors.
 */
package com.ls.fw.cateye.im.client.core.exception;

public class SessionDisconnectedException extends Exception {

  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  public SessionDisconnectedException() {
    super();
  }

  public SessionDisconnectedException(String message) {
    super(message);
  }

}
