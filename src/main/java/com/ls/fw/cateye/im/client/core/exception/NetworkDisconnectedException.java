/*
 * Checked exception for a lost network connection, with only the default and message constructors.
 */
package com.ls.fw.cateye.im.client.core.exception;

public class NetworkDisconnectedException extends Exception {

  /** serialVersionUID */
  private static final long serialVersionUID = 1L;

  public NetworkDisconnectedException() {
    super();
  }

  public NetworkDisconnectedException(String message) {
    super(message);
  }

}
