package com.evteza.lib_common.base;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

/**
 * An activity with a toolbar above its view. initBinding() makes the view (it may set it as the
 * content itself); configToolbar() describes the toolbar, or returns null for a plain one.
 */
public abstract class ToolbarActivity extends EventActivity {

    private Toolbar mToolBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View content = initBinding();
        Builder builder = configToolbar();
        mToolBar = ToolbarFragment.createToolbar(this, builder == null ? null : builder.leftTitle, null, true, 0, null,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        if (content != null && content.getParent() instanceof ViewGroup) {
            // the subclass has set its view as the content already: the toolbar goes above it
            ViewGroup parent = (ViewGroup) content.getParent();
            parent.removeView(content);
            parent.addView(ToolbarFragment.withToolbar(this, mToolBar, content));
        } else {
            setContentView(ToolbarFragment.withToolbar(this, mToolBar, content));
        }
    }

    protected abstract View initBinding();

    public abstract Builder configToolbar();

    public Toolbar getmToolBar() {
        return mToolBar;
    }

    public void setLeftTitle(String title) {
        mToolBar.setTitle(title);
    }

    /**
     * How the toolbar looks.
     */
    public static class Builder {
        String leftTitle;

        public Builder leftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
            return this;
        }
    }
}
