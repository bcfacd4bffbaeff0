/*
 * Turns connection lifecycle callbacks from the socket layer into calls on EMAConnectionListener
 * objects. The constructor keeps the caller's set by reference, so listeners later added to or
 * removed from that set change who is notified. Connect and disconnect events reach every
 * listener; exceptions are only logged.
 */
package com.ls.fw.cateye.im.client;

import com.hyphenate.chat.adapter.EMAConnectionListener;
import com.ls.fw.cateye.im.handler.ImConnectHandlerImpl;
import com.ls.fw.cateye.socket.protocol.Connect;

import java.util.HashSet;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ConnectHandlerImpl extends ImConnectHandlerImpl {

  protected final String TAG = getClass().getSimpleName();

  protected final Logger logger = LoggerFactory.getLogger(getClass());

  private Set<EMAConnectionListener> connectionListeners = new HashSet<>();

  public ConnectHandlerImpl(Set<EMAConnectionListener> connectionListeners) {
    this.connectionListeners = connectionListeners;
  }

  @Override
  public void connected(Connect connect) {
    // Listeners are called one after another on the calling thread, in the set's iteration order.
    for (EMAConnectionListener connectionListener : connectionListeners) {
      connectionListener.onConnected();
    }
  }

  @Override
  public void disconnected(Connect connect) {
    for (EMAConnectionListener connectionListener : connectionListeners) {
      // A fixed error code of -1 is reported whatever the cause of the disconnect.
      connectionListener.onDisconnected(-1);
    }
  }

  @Override
  public void exceptionCaught(Connect connect, Throwable throwable) {
    // Only logged through RLog; no listener hears about the exception.
    RLog.e(TAG, throwable.getMessage(), throwable);
  }

  @Override
  public void authSuccess(Connect connect) {
    super.authSuccess(connect);
  }

  @Override
  public void authFail(Connect connect) {

  }

  @Override
  public void userEventTriggered(Connect connect, Object event) {

  }
}
