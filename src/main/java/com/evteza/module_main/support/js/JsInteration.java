/*
 * Minimal script bridge whose only call, back, pops the given SupportFragment with no back-stack
 * count check.
 */
package com.evteza.module_main.support.js;

import android.webkit.JavascriptInterface;

import me.yokeyword.fragmentation.SupportFragment;

public class JsInteration {
    private final SupportFragment supportFragment;

    public JsInteration(SupportFragment supportFragment) {
        this.supportFragment = supportFragment;
    }

    @JavascriptInterface
    public void back() {
        supportFragment.pop();
    }
}
