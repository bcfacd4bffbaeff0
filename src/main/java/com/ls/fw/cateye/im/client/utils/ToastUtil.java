/*
 * Enum singleton that shows short or long toasts from any thread. init must run first with a
 * context, since toast(int) resolves the string through it and every instance method reuses the
 * single Toast it creates; showShort needs no init and builds a new toast on each call.
 */
package com.ls.fw.cateye.im.client.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.Toast;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Toast工具类
 */
public enum  ToastUtil {
    INSTANCE;
    private Context context;
    private Toast toast;

    /**
     * 初始化方法，程序入口初始化
     *
     * @param context
     */
    @SuppressLint("ShowToast")
    public void init(Context context) {
        this.context = context;
        toast = Toast.makeText(context, "", Toast.LENGTH_SHORT);
    }

    /**
     * 显示短时间的Toast
     *
     * @param context
     */
    public static void showShort(Context context, CharSequence content) {
        Toast.makeText(context, content, Toast.LENGTH_SHORT).show();
    }

    /**
     * Empty text is ignored; otherwise the update is posted to the Android main thread, so the
     * reused toast replaces any text still showing.
     */
    private void show(CharSequence content, int duration) {
        if (0 != content.length()) {
            AndroidSchedulers.mainThread().createWorker().schedule(new Runnable() {
                @Override
                public void run() {
// 如果总是用同一个toast对象，这样不用等待前一个隐藏，直接显示下一个内容。
                    toast.setText(content);
                    toast.setDuration(duration);
                    toast.show();
                }
            });
        }
    }

    private void show(CharSequence content) {
        this.show(content, Toast.LENGTH_SHORT);
    }

    public void toast(String content) {
        show(content);
    }

    public void toast(int res) {
        String content = context.getString(res);
        show(content);
    }

    public void toastLong(String content) {
        show(content, Toast.LENGTH_LONG);
    }
}
