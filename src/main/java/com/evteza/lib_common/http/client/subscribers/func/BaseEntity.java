package com.evteza.lib_common.http.client.subscribers.func;

/**
 * The backend's reply: {statusCode, success, describe, message, result}. statusCode 200 and
 * success true mean the call worked; describe tells why it did not; message is the text to show
 * after an action; result is the payload.
 */
public class BaseEntity<T> {
    /**
     * 0 when the reply omits it.
     */
    private int statusCode;
    /**
     * false unless the reply sets it, so a reply without this field counts as refused in
     * NewHttpSubscriber.
     */
    private boolean success;
    private String describe;
    private String message;
    /**
     * null when the reply carries no payload, even on success.
     */
    private T result;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
