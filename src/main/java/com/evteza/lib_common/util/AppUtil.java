/*
 * Starts an upgrade from a download URL, and an empty URL only shows a toast. The browser route
 * hands the URL to an ACTION_VIEW intent. Otherwise DownloadManager fetches the file into the
 * app's external Downloads folder, and a receiver waits for that download's completion broadcast
 * and launches the installer with the downloaded file's URI. The force variant runs the same steps
 * and then finishes the activity.
 */
package com.evteza.lib_common.util;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;

/**
 * Upgrades the app: either opens the new version's page in the browser, or downloads the APK and
 * then offers it to the installer.
 */
public class AppUtil {

    /**
     * Set both on the download request and on the install intent, so the installer is offered the
     * file as a package.
     */
    private static final String APK_MIME = "application/vnd.android.package-archive";

    /**
     * @param browserUpgrade open apkUrl in the browser instead of downloading it here
     */
    public static void installApp(Activity activity, boolean browserUpgrade, String apkUrl) {
        if (StringUtils.isEmpty(apkUrl)) {
            ToastUtil.INSTANCE.toast("下载地址无效");
            return;
        }
        if (browserUpgrade) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
            return;
        }
        // The receiver is registered on the application context, not the activity, so it still
        // runs after installAppForce has finished the screen.
        final Context context = activity.getApplicationContext();
        final DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
        request.setMimeType(APK_MIME);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, "update.apk");
        final long downloadId = manager.enqueue(request);
        ToastUtil.INSTANCE.toast("正在下载新版本...");
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The completion broadcast can belong to another download; any other id, or a
                // missing one (-1), is ignored and the receiver stays registered.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregistered on the first matching broadcast, so each download is handled once,
                // whether it succeeded or failed.
                context.unregisterReceiver(this);
                // Null when the download did not complete successfully, which leads to the failure
                // toast.
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                if (apk == null) {
                    ToastUtil.INSTANCE.toast("下载失败");
                    return;
                }
                Intent install = new Intent(Intent.ACTION_VIEW);
                install.setDataAndType(apk, APK_MIME);
                // NEW_TASK is needed because this starts from an application context.
                // READ_URI_PERMISSION lets the installer open the download provider's content URI.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                context.startActivity(install);
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
    }

    /**
     * As installApp, then closes the screen: the old version is not to be used any more.
     */
    public static void installAppForce(Activity activity, boolean browserUpgrade, String apkUrl) {
        installApp(activity, browserUpgrade, apkUrl);
        // installApp returns as soon as the download is enqueued, so the screen closes while the
        // download continues. With an empty URL the screen closes right after the toast.
        activity.finish();
    }
}
