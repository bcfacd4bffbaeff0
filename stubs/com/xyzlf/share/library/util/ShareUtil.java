// Stand-in for com.xyzlf.share.library.util.ShareUtil of the xyzlf share library: in place of its
// channel dialog, the system chooser for a plain-text Intent.ACTION_SEND (title as subject; text
// and link as the body), started for result with the caller's request code.
package com.xyzlf.share.library.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.xyzlf.share.library.bean.ShareEntity;

public class ShareUtil {

    private ShareUtil() {
    }

    public static void showShareDialog(Activity context, ShareEntity data, int requestCode) {
        if (context == null || data == null) {
            return;
        }
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(data.getContent())) {
            text.append(data.getContent());
        }
        if (!TextUtils.isEmpty(data.getUrl())) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(data.getUrl());
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        if (!TextUtils.isEmpty(data.getTitle())) {
            send.putExtra(Intent.EXTRA_SUBJECT, data.getTitle());
        }
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        context.startActivityForResult(Intent.createChooser(send, data.getTitle()), requestCode);
    }
}
