package com.hyphenate.chat.adapter.message;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK adapter class of the same name; written from its
 * callers in this project (ImClient and the app), the chat core being com.ls.fw.cateye.im.client.ImClient.
 * An image file with its thumbnail.
 */
public class EMAImageMessageBody extends EMAFileMessageBody {

    private String thumbnailLocalPath;
    private String thumbnailRemotePath;
    private String thumbnailDisplayName;
    private EMADownloadStatus thumbnailDownloadStatus;

    EMAImageMessageBody() {
        this(null, null);
    }

    public EMAImageMessageBody(String localPath, String thumbnailLocalPath) {
        super(localPath, 1);
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public String thumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public String getThumbnailLocalPath() {
        return thumbnailLocalPath;
    }

    public void setThumbnailLocalPath(String thumbnailLocalPath) {
        this.thumbnailLocalPath = thumbnailLocalPath;
    }

    public String thumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    public String getThumbnailRemotePath() {
        return thumbnailRemotePath;
    }

    public void setThumbnailRemotePath(String thumbnailRemotePath) {
        this.thumbnailRemotePath = thumbnailRemotePath;
    }

    public String getThumbnailDisplayName() {
        return thumbnailDisplayName;
    }

    public void setThumbnailDisplayName(String thumbnailDisplayName) {
        this.thumbnailDisplayName = thumbnailDisplayName;
    }

    public EMADownloadStatus getThumbnailDownloadStatus() {
        return thumbnailDownloadStatus;
    }

    public void setThumbnailDownloadStatus(EMADownloadStatus thumbnailDownloadStatus) {
        this.thumbnailDownloadStatus = thumbnailDownloadStatus;
    }
}
