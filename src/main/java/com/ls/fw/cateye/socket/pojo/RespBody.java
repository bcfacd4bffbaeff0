/*
 * Plain bean for a reply: a success flag, a numeric code and a message text, all filled through
 * setters.
 */
package com.ls.fw.cateye.socket.pojo;

import java.io.Serializable;

/**
 * Reply to a request, e.g. the CONNECT reply {"success":true,"code":10000,"msg":"ok"}.
 */
public class RespBody implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Defaults to false, so a reply whose success is never set reads as a failure.
     */
    private boolean success;

    /**
     * Boxed, so an absent code stays null rather than 0.
     */
    private Integer code;

    private String msg;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Integer getCode() {
        return code;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "RespBody [success=" + success + ", code=" + code + ", msg=" + msg + "]";
    }
}
