/*
 * Generic message envelope that holds a nullable sync sequence number, a command and a typed body.
 * Subclasses only fix the body type and pass these three values through.
 */
package com.ls.fw.cateye.socket.message;

import com.ls.fw.cateye.socket.enums.PacketCmd;
import com.ls.fw.cateye.socket.message.body.Body;

import java.io.Serializable;

/**
 * <p>
 * 基本的传输消息
 * </p>
 *
 */
public abstract class BaseMessage<T> implements Serializable, Cloneable {

    /**
     * 同步序号
     */
    protected Integer synSeq;

    /**
     * 命令
     */
    protected PacketCmd cmd;

    /**
     * 消息体
     */
    protected Body<T> body;

    public BaseMessage(PacketCmd cmd, Body<T> body) {
        this(null, cmd, body);
    }

    /**
     * synSeq may be null; the two-argument constructor passes null for it.
     */
    public BaseMessage(Integer synSeq, PacketCmd cmd, Body<T> body) {
        this.synSeq = synSeq;
        this.cmd = cmd;
        this.body = body;
    }

    public Integer getSynSeq() {
        return synSeq;
    }

    public void setSynSeq(Integer synSeq) {
        this.synSeq = synSeq;
    }

    public PacketCmd getCmd() {
        return cmd;
    }

    @Override
    public Object clone() {
        BaseMessage message = null;
        try {
            // Object.clone copies fields one level deep, so the copy shares the same Body instance
            // with the original: changing the body's data through one is visible through the
            // other, while setBody on the copy replaces only the copy's reference.
            message = (BaseMessage) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return message;

    }

    public void setCmd(PacketCmd cmd) {
        this.cmd = cmd;
    }

    public Body<T> getBody() {
        return body;
    }

    public void setBody(Body<T> body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return this.getClass().getSimpleName() + "[synSeq=" + synSeq + ", cmd=" + cmd + ", body=" + body + "]";
    }

}
