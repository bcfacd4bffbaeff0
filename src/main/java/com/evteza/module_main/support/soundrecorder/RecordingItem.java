package com.evteza.module_main.support.soundrecorder;

/**
 * A voice recording asked for by a web page: the file's name and path, its length in
 * milliseconds, where to upload it, and the kind (flag) the page gave.
 */
public class RecordingItem {
    private String name;
    private String filePath;
    /**
     * In milliseconds.
     */
    private long time;
    private String uploadUrl;
    /**
     * The page's marker (minid in RecordAudioDialogFragment.newInstance), as decimal text.
     */
    private String flag;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public String getFlag() {
        return flag;
    }

    public void setFlag(String flag) {
        this.flag = flag;
    }
}
