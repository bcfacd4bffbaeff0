package com.evteza.lib_common.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evteza.lib_common.R;

/**
 * A screen whose subclass makes its view in initBinding (usually by inflating its binding); the
 * view gets the screen's background colour.
 */
public abstract class BaseFragment extends EventFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // initBinding may return null for a screen without a view; only a non-null view gets the
        // background.
        View view = initBinding(inflater, container, savedInstanceState);
        if (view != null) {
            // getColor takes the colour resource id from getWindowBackgroundColor, not a colour
            // value.
            view.setBackgroundColor(getResources().getColor(getWindowBackgroundColor()));
        }
        return view;
    }

    /**
     * Makes the screen's view; it is not attached to container.
     */
    protected abstract View initBinding(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /**
     * The colour resource of the screen's background.
     */
    public int getWindowBackgroundColor() {
        // Override this to give a screen another background.
        return R.color.windowBackground;
    }
}
