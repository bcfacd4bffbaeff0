/*
 * A plain value holder with one getter and setter per field and no checks or logic. Any field the
 * reply leaves out stays null for a String and false for a boolean.
 */
package com.evteza.lib_common.model;

/**
 * The app's start-up settings from the backend (sys/init/1): the login logo, the newest version
 * and where to get it, and the IM server to connect to. Kept in Hawk under
 * HawkConstant.INIT_DATA.
 */
public class InitData {
    private String loginImageUrl;
    /**
     * The update flags are independent booleans. Nothing here keeps forceUpgrade false when
     * hasNewVersion is false, so a reader should test both.
     */
    private boolean hasNewVersion;
    private String newVersion;
    private String content;
    private String url;
    private boolean forceUpgrade;
    private boolean browerUpgrade;
    private String appKey;
    private String imServer;
    /**
     * The IM port is held as text, not as a number, so it has to be parsed before it can be used
     * as a port.
     */
    private String imPort;
    private String restServer;

    public String getLoginImageUrl() {
        return loginImageUrl;
    }

    public void setLoginImageUrl(String loginImageUrl) {
        this.loginImageUrl = loginImageUrl;
    }

    /**
     * A boolean's getter is is plus the field name, so hasNewVersion reads through isHasNewVersion
     * and forceUpgrade through isForceUpgrade.
     */
    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean hasNewVersion) {
        this.hasNewVersion = hasNewVersion;
    }

    public String getNewVersion() {
        return newVersion;
    }

    public void setNewVersion(String newVersion) {
        this.newVersion = newVersion;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isForceUpgrade() {
        return forceUpgrade;
    }

    public void setForceUpgrade(boolean forceUpgrade) {
        this.forceUpgrade = forceUpgrade;
    }

    public boolean isBrowerUpgrade() {
        return browerUpgrade;
    }

    public void setBrowerUpgrade(boolean browerUpgrade) {
        this.browerUpgrade = browerUpgrade;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public String getImServer() {
        return imServer;
    }

    public void setImServer(String imServer) {
        this.imServer = imServer;
    }

    public String getImPort() {
        return imPort;
    }

    public void setImPort(String imPort) {
        this.imPort = imPort;
    }

    public String getRestServer() {
        return restServer;
    }

    public void setRestServer(String restServer) {
        this.restServer = restServer;
    }
}
