/*
 * Data binding adapters that let layout XML drive a LoadingLayout: one sets its displayed status
 * and ties its reload action to a ReplyCommand, the other sets its error text.
 */
package com.kelin.mvvmlight.bindingadapter.loadinglayout;

import android.databinding.BindingAdapter;

import com.kelin.mvvmlight.command.ReplyCommand;
import com.weavey.loading.lib.LoadingLayout;

public class ViewBindingAdapter {

    /**
     * With requireAll false, either attribute may be omitted; data binding then passes 0 for state
     * and null for reloadCommand, so the status is still set but no reload listener is attached.
     */
    @BindingAdapter(value = {"pageState", "reloadCommand"}, requireAll = false)
    public static void setPageState(final LoadingLayout targetView, int state, final ReplyCommand reloadCommand) {
        if (targetView != null) {
            targetView.setStatus(state);
        }
        if (targetView != null && reloadCommand != null) {
            targetView.setOnReloadListener(v -> reloadCommand.execute());
        }
    }

    @BindingAdapter("errorStr")
    public static void setErrorText(LoadingLayout targetView, String text) {
        if (targetView != null) {
            targetView.setErrorText(text);
        }
    }
}
