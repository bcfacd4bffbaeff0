package com.ls.fw.cateye.message.content.base;

import com.ls.fw.cateye.message.MessageContent;

/**
 * 推送通知消息
 */
public abstract class NotificationContent extends MessageContent {
}
