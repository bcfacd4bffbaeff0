/*
 * Lets a CompoundButton's single checked-change listener serve both a caller's listener and
 * two-way binding of android:checked. The nested class declares checked as inverse-bindable, and
 * its adapter installs one listener that covers both roles.
 */
package com.kelin.mvvmlight.bindingadapter.checkbox;

import android.databinding.BindingAdapter;
import android.databinding.InverseBindingListener;
import android.databinding.InverseBindingMethod;
import android.databinding.InverseBindingMethods;
import android.widget.CompoundButton;

/**
 * <p>
 * 多选框的DataBinding扩展类。
 * <p>
 */

public final class ViewBindingAdapter {

    /**
     * CompoundButton的双向支持。
     */
    @InverseBindingMethods(
            @InverseBindingMethod(type = CompoundButton.class, attribute = "android:checked")
    )
    public static class CompoundButtonBindingAdapter {

        /**
         * 给多选框添加选中状态改变监听，无论是通过Command还是InverseBinding绑定监听器，都在此进行处理。
         *
         * @param view           进行选中状态监听的View。
         * @param listener       进行选中状态监听的OnCheckedChangeListener实现类。
         * @param attrChange     inherse BindingListener。
         */
        @BindingAdapter(value = {"android:onCheckedChanged", "android:checkedAttrChanged"}, requireAll = false)
        public static void setListeners(CompoundButton view, final CompoundButton.OnCheckedChangeListener listener,
                                        final InverseBindingListener attrChange) {
            // With requireAll false, either attribute may be missing and then arrives null; with
            // no inverse listener, the caller's listener, even if null, is set directly.
            if (attrChange == null) {
                view.setOnCheckedChangeListener(listener);
            } else {
                // A button holds only one such listener, so one wrapper serves both needs and
                // replaces any listener set before.
                view.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                        // The caller's listener runs first, then the binding is told to read the
                        // new checked value back into the model.
                        if (listener != null) {
                            listener.onCheckedChanged(compoundButton, b);
                        }
                        attrChange.onChange();
                    }
                });
            }
        }
    }
}
