/*
 * Wraps android.util.Log so that every message goes under the single tag "ImLog", with the
 * caller's tag placed inside the text in brackets. Each method returns what the matching Log call
 * returns.
 */
package com.ls.fw.cateye.im.client;

import android.util.Log;

public class RLog {

  private static final String TAG = "ImLog";

  public static int v(String tag, String msg) {
    // For example, v("Conn", "up") logs "[ Conn ] up" under the tag ImLog.
    return Log.v(TAG, "[ " + tag + " ] " + msg);
  }

  public static int d(String tag, String msg) {
    return Log.d(TAG, "[ " + tag + " ] " + msg);
  }

  public static int i(String tag, String msg) {
    return Log.i(TAG, "[ " + tag + " ] " + msg);
  }

  public static int w(String tag, String msg) {
    return Log.w(TAG, "[ " + tag + " ] " + msg);
  }

  public static int e(String tag, String msg) {
    return Log.e(TAG, "[ " + tag + " ] " + msg);
  }

  public static int e(String tag, String msg, Throwable tr) {
    return Log.e(TAG, "[ " + tag + " ] " + msg, tr);
  }
}
