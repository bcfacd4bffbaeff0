/*
 * Assigns each bindable property name a distinct int id, numbered one after another from zero,
 * with the names after _all in ASCII order, so that enableRefresh (capital R) comes before
 * enabled.
 */
package com.kelin.mvvmlight;

public class BR {

    /**
     * Id zero is kept apart from the named properties; in Android data binding it stands for every
     * property of an object at once.
     */
    public static final int _all = 0x0;

    public static final int announcement = 0x1;

    public static final int checked = 0x2;

    public static final int command = 0x3;

    public static final int content = 0x4;

    public static final int debounce = 0x5;

    public static final int describe = 0x6;

    public static final int enableInput = 0x7;

    public static final int enableLoadMore = 0x8;

    public static final int enableRefresh = 0x9;

    public static final int enabled = 0xa;

    public static final int errorMsg = 0xb;

    public static final int hintStr = 0xc;

    public static final int icon = 0xd;

    public static final int isHideRight = 0xe;

    public static final int isShowIcon = 0xf;

    public static final int item = 0x10;

    public static final int label = 0x11;

    public static final int loadingMore = 0x12;

    public static final int model = 0x13;

    public static final int name = 0x14;

    public static final int onLoadMore = 0x15;

    public static final int onRefresh = 0x16;

    public static final int onReload = 0x17;

    public static final int pageState = 0x18;

    public static final int refreshing = 0x19;

    public static final int rightContent = 0x1a;

    /**
     * Highest id, 0x1b or 27, so the table holds 28 ids counting _all.
     */
    public static final int viewModel = 0x1b;
}
