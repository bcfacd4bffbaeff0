/*
 * Plain data holder for a message id and creation time, together with arrays of target ids and
 * user message ids.
 */
package com.ls.fw.cateye.message;

import java.util.Date;

public class MessageOutBo {

    /** 接受目标 **/
    private String[] targetId;

    /** 创建时间 **/
    private Date createDt;

    /** ID **/
    private String msgId;

    /** 消息ID **/
    private Long[] userMsgIds;

    /**
     * Returns the stored array itself, so a change made through it shows in this object too.
     */
    public String[] getTargetId() {
        return targetId;
    }

    public void setTargetId(String[] targetId) {
        this.targetId = targetId;
    }

    public Date getCreateDt() {
        return createDt;
    }

    public void setCreateDt(Date createDt) {
        this.createDt = createDt;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public Long[] getUserMsgIds() {
        return userMsgIds;
    }

    /**
     * Stores the caller's array without copying it.
     */
    public void setUserMsgIds(Long[] userMsgIds) {
        this.userMsgIds = userMsgIds;
    }
}
