/*
 * Holds the appKey and token of a login; both fields are final and set once by the constructor.
 */
package com.ls.fw.cateye.socket.message;

import java.io.Serializable;

/**
 * Credentials sent with CONNECT.
 */
public class LoginMessage implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String appKey;

    private final String token;

    public LoginMessage(String appKey, String token) {
        this.appKey = appKey;
        this.token = token;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // Only the appKey is printed, so logging a LoginMessage never writes its token.
        return "LoginMessage [appKey=" + appKey + "]";
    }
}
