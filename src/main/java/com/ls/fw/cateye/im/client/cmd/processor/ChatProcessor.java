/*
 * Chat processor that prints each received message to standard output. The line holds the
 * connection id, the message and its body, and name() gives the fixed identifier that the
 * processor reports.
 */
package com.ls.fw.cateye.im.client.cmd.processor;

import com.ls.fw.cateye.im.cmd.processor.AbstractImChatProcessor;
import com.ls.fw.cateye.im.message.ImMessage;
import com.ls.fw.cateye.socket.protocol.Connect;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ChatProcessor extends AbstractImChatProcessor {

  protected final Logger logger = LoggerFactory.getLogger(getClass());

  @Override
  public void handler(ImMessage message, Connect connect) {
    System.out.println(connect.getId() + "--receive:" + message + "," + message.getBody());
  }

  @Override
  public String name() {
    return "base_async_chat_message_processor";
  }

}
