package com.hyphenate.chat.adapter.message;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * A file: local path, remote URL, display name and download state.
 */
public class EMAFileMessageBody extends EMAMessageBody {

    public enum EMADownloadStatus {
        DOWNLOADING, SUCCESSED, FAILED
    }

    private String localUrl;
    private String remoteUrl;
    private String displayName;
    private EMADownloadStatus downloadStatus;

    EMAFileMessageBody() {
        this.type = 18;
    }

    EMAFileMessageBody(String localPath, int type) {
        this.type = type;
        this.localUrl = localPath;
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }

    @JSONField(serialize = false)
    public String getLocalPath() {
        return localUrl;
    }

    public String getRemoteUrl() {
        return remoteUrl;
    }

    @JSONField(name = "remoteUrl")
    public void setRemotePath(String remoteUrl) {
        this.remoteUrl = remoteUrl;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public EMADownloadStatus getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(EMADownloadStatus downloadStatus) {
        this.downloadStatus = downloadStatus;
    }
}
