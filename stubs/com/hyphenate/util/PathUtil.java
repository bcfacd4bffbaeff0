package com.hyphenate.util;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * Where chat images are kept: "chat/image" under the app's files folder once EMClient.init has run,
 * else under the temporary folder.
 */
public class PathUtil {

    private static final PathUtil INSTANCE = new PathUtil();

    private volatile File imagePath;

    public static PathUtil getInstance() {
        return INSTANCE;
    }

    public void initDirs(Context context) {
        imagePath = new File(context.getFilesDir(), "chat/image");
    }

    public File getImagePath() {
        File path = imagePath != null ? imagePath : new File(System.getProperty("java.io.tmpdir"), "chat/image");
        if (!path.exists()) {
            path.mkdirs();
        }
        return path;
    }
}
