/*
 * Handles incoming chat messages for the client. It logs each ImMessage and passes it, with its
 * Connect, to the OnReceiveMessageListener supplied at construction. It then returns null as the
 * response body.
 */
package com.ls.fw.cateye.im.client.cmd;

import com.ls.fw.cateye.im.cmd.AbstractChatHandler;
import com.ls.fw.cateye.im.listener.OnReceiveMessageListener;
import com.ls.fw.cateye.im.message.ImMessage;
import com.ls.fw.cateye.message.ImMessageBody;
import com.ls.fw.cateye.socket.protocol.Connect;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatHandler extends AbstractChatHandler {

  protected final Logger logger = LoggerFactory.getLogger(getClass());

  protected final OnReceiveMessageListener onReceiveMessageListener;

  public ChatHandler(OnReceiveMessageListener onReceiveMessageListener) {
    this.onReceiveMessageListener = onReceiveMessageListener;
  }

  @Override
  protected ImMessageBody handler(ImMessage imMessage, Connect connect) throws Exception {

    logger.info("收到：{}", imMessage);
    // The listener is called on the handler's thread, and any exception it throws leaves this
    // method through its throws clause.
    onReceiveMessageListener.onReceived(imMessage, connect);

    return null;
  }
}
