/*
 * Sets up the app process: onCreate runs the module library setup and then crash reporting, and
 * attachBaseContext installs MultiDex first. isDebugVersion supplies the manifest's debuggable
 * flag to the crash reporter. getProcessName reads a process name from the /proc file system.
 */
package com.evteza.health;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.support.multidex.MultiDex;

import com.evteza.lib_common.base.BaseApplication;
import com.evteza.lib_common.util.StringUtils;
import com.evteza.module_main.support.manager.LibManager;
import com.tencent.bugly.crashreport.CrashReport;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        LibManager.init(this);
        initBugly();
    }


    /**
     * 是否为调试版本。
     *
     * @param context 上下文
     * @return 是否为调试版本
     */
    private static boolean isDebugVersion(Context context) {
        try {
            ApplicationInfo info = context.getApplicationInfo();
            // Tests the FLAG_DEBUGGABLE bit of the application flags; any exception falls through
            // to false, so reporting is then set up as for a release build.
            return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
        return false;
    }

    private void initBugly() {
        Context context = getApplicationContext();
        // 初始化Bugly
        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", isDebugVersion(context));
    }

    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // Reads /proc/<pid>/cmdline; that file normally holds no newline, so readLine returns
            // its whole content.
            reader = new BufferedReader(new FileReader("/proc/" + pid
                    + "/cmdline"));
            String processName = reader.readLine();
            if (!StringUtils.isEmpty(processName)) {
                // trim removes every character up to the space, including NUL bytes at the ends of
                // cmdline; a null or empty line is returned as read, and any failure returns null.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }



    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs here, after super.attachBaseContext, so classes in secondary dex
        // files can load before onCreate.
        MultiDex.install(this);
    }
}
