package com.hyphenate.chat;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * What EMClient.init needs: the appkey, the IM server and port, and the REST server (base URL of
 * the IM HTTP calls and file uploads).
 */
public class EMOptions {

    private String appKey;
    private String imServer;
    private int imPort;
    private String restServer;

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getImServer() {
        return imServer;
    }

    public void setIMServer(String imServer) {
        this.imServer = imServer;
    }

    public int getImPort() {
        return imPort;
    }

    public void setImPort(int imPort) {
        this.imPort = imPort;
    }

    public String getRestServer() {
        return restServer;
    }

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }
}
