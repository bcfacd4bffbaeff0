package com.evteza.lib_common.http.client.subscribers.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import retrofit2.HttpException;

/**
 * Turns a failed request into a ResponseThrowable with a code and a message a person can read.
 */
public class ExceptionHandle {

    public static ResponseThrowable handleException(Throwable e) {
        // Returned as is, so a failure handled once keeps its code and message when passed through
        // again.
        if (e instanceof ResponseThrowable) {
            return (ResponseThrowable) e;
        }
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // code is the HTTP status here. For example, 404 gives code 404, and the message ends
            // with "(404)".
            ex = new ResponseThrowable(e, httpException.code());
            ex.message = "网络错误(" + httpException.code() + ")";
        } else if (e instanceof JsonParseException || e instanceof JSONException
                || e instanceof ParseException || e instanceof com.alibaba.fastjson.JSONException) {
            // Parse failures from Gson, org.json, java.text and fastjson all map to PARSE_ERROR.
            ex = new ResponseThrowable(e, ERROR.PARSE_ERROR);
            ex.message = "解析错误";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e, ERROR.NETWORK_ERROR);
            ex.message = "连接失败，请检查网络";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e, ERROR.TIMEOUT_ERROR);
            ex.message = "连接超时";
        } else {
            ex = new ResponseThrowable(e, ERROR.UNKNOWN);
            // Falls back to a fixed text when the exception has no message, so none of these
            // branches returns a null message.
            ex.message = e.getMessage() != null ? e.getMessage() : "未知错误";
        }
        return ex;
    }

    /**
     * Codes of failures that did not come from the server's reply.
     */
    public static class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORK_ERROR = 1002;
        public static final int TIMEOUT_ERROR = 1006;
    }

    /**
     * A failed call: code is the server's statusCode or one of ERROR, message the text to show.
     */
    public static class ResponseThrowable extends Exception {
        public int code;
        /**
         * getMessage returns this field, not Throwable's own message. The first constructor
         * therefore leaves getMessage null until message is assigned.
         */
        public String message;

        public ResponseThrowable(Throwable throwable, int code) {
            super(throwable);
            this.code = code;
        }

        /**
         * A refusal by the server: its describe and statusCode.
         */
        public ResponseThrowable(String message, int code) {
            super(message);
            this.message = message;
            this.code = code;
        }

        @Override
        public String getMessage() {
            return message;
        }
    }
}
