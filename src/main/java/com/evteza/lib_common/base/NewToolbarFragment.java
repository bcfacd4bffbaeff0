package com.evteza.lib_common.base;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

/**
 * A NewBaseFragment (binding and view model) with a toolbar above its view, described by
 * configToolbar() as in ToolbarFragment; the back button closes the screen.
 */
public abstract class NewToolbarFragment<V extends ViewDataBinding, VM extends BaseViewModel>
        extends NewBaseFragment<V, VM> {

    private Toolbar mToolBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding's view is made first; the toolbar is then wrapped around it.
        View content = super.onCreateView(inflater, container, savedInstanceState);
        // configToolbar may return null, which gives no title and no menu but still shows the back
        // button.
        final Builder builder = configToolbar();
        // Unlike ToolbarFragment, no centred title is passed and the back button always pops the
        // screen.
        mToolBar = ToolbarFragment.createToolbar(inflater.getContext(), builder == null ? null : builder.leftTitle,
                null, builder == null || builder.isShowLeftButton,
                builder == null ? 0 : builder.rightMenuRes,
                builder == null || builder.rightMenuClickListener == null ? null : new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Every menu click is reported as handled, whatever the listener does.
                        builder.rightMenuClickListener.onClick(item);
                        return true;
                    }
                },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop();
                    }
                });
        // The fragment's view is the toolbar wrapper, not the content itself.
        return ToolbarFragment.withToolbar(inflater.getContext(), mToolBar, content);
    }

    public abstract Builder configToolbar();

    /**
     * This is null until onCreateView has run.
     */
    public Toolbar getToolBar() {
        return mToolBar;
    }

    /**
     * How the toolbar looks; the back button shows unless isShowLeftButton(false).
     */
    public static class Builder {
        String leftTitle;
        boolean isShowLeftButton = true;
        int rightMenuRes;
        RightMenuClickListener rightMenuClickListener;

        public Builder leftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
            return this;
        }

        public Builder isShowLeftButton(boolean isShowLeftButton) {
            this.isShowLeftButton = isShowLeftButton;
            return this;
        }

        public Builder rightMenuRes(@MenuRes int rightMenuRes) {
            this.rightMenuRes = rightMenuRes;
            return this;
        }

        public Builder rightMenuClickListener(RightMenuClickListener rightMenuClickListener) {
            this.rightMenuClickListener = rightMenuClickListener;
            return this;
        }

        public interface RightMenuClickListener {
            void onClick(MenuItem item);
        }
    }
}
