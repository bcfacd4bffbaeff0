package com.hyphenate.cloud;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * Result and progress (percent) of an upload or download.
 */
public interface EMCloudOperationCallback {

    void onSuccess(String result);

    void onError(String error);

    void onProgress(int progress);
}
