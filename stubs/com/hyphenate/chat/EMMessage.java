package com.hyphenate.chat;

import com.hyphenate.chat.adapter.message.EMAMessage;
import com.hyphenate.chat.adapter.message.EMAMessageBody;
import com.hyphenate.chat.adapter.message.EMATextMessageBody;
import com.ls.fw.cateye.im.client.ImClient;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * A message, over the chat core's EMAMessage.
 */
public class EMMessage {

    public enum ChatType {
        Chat, GroupChat, ChatRoom
    }

    /** Message kinds, by the chat core's body types (0 text, 1 image, 6 location, 10 command, 18 file). */
    public enum Type {
        TXT, IMAGE, LOCATION, CMD, FILE
    }

    public enum Direct {
        SEND, RECEIVE
    }

    final EMAMessage message;

    EMMessage(EMAMessage message) {
        this.message = message;
    }

    /** A one-to-one text message from the logged-in user to a user id (or a group id, see setChatType). */
    public static EMMessage createTxtSendMessage(String text, String to) {
        return new EMMessage(ImClient.nativeCreateSendMessage(EMClient.getInstance().getCurrentUser(), to,
                new EMATextMessageBody(text), EMAMessage.EMAChatType.SINGLE.ordinal()));
    }

    public void setChatType(ChatType type) {
        switch (type) {
            case GroupChat:
                message.setChatType(EMAMessage.EMAChatType.GROUP);
                break;
            case ChatRoom:
                message.setChatType(EMAMessage.EMAChatType.CHATROOM);
                break;
            default:
                message.setChatType(EMAMessage.EMAChatType.SINGLE);
        }
    }

    public Type getType() {
        EMAMessageBody body = message.body();
        // Other body types read as TXT; the SDK's Type also has VIDEO and VOICE.
        switch (body != null ? body.type() : 0) {
            case 1:
                return Type.IMAGE;
            case 6:
                return Type.LOCATION;
            case 10:
                return Type.CMD;
            case 18:
                return Type.FILE;
            default:
                return Type.TXT;
        }
    }

    /** The first body; a text body is an EMTextMessageBody. */
    public EMMessageBody getBody() {
        EMAMessageBody body = message.body();
        if (body instanceof EMATextMessageBody) {
            return new EMTextMessageBody((EMATextMessageBody) body);
        }
        // Image and file bodies come back as plain EMMessageBody; the SDK returns
        // EMImageMessageBody or EMNormalFileMessageBody.
        return body != null ? new EMMessageBody(body) : null;
    }

    public Direct direct() {
        return message.getDirection() == EMAMessage.EMADirection.RECEIVE.ordinal() ? Direct.RECEIVE : Direct.SEND;
    }

    public String getMsgId() {
        return message.msgId();
    }

    public String getFrom() {
        return message.from();
    }

    /**
     * The user, group or room the message belongs to: the sender of a received one-to-one message,
     * else the receiver.
     */
    public String conversationId() {
        if (message.chatType() == EMAMessage.EMAChatType.SINGLE && direct() == Direct.RECEIVE) {
            return message.from();
        }
        return message.to();
    }

    /** The message time, in milliseconds. */
    public long getMsgTime() {
        return message.timeStamp();
    }
}
