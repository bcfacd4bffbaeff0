package com.evteza.lib_common.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.MenuRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.Toolbar;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A screen with a toolbar above its view. The subclass describes the toolbar in configToolbar():
 * the title at the left (beside the back button) or in the middle, whether the back button shows
 * (it closes the screen unless a listener is given), and a menu on the right.
 */
public abstract class ToolbarFragment extends BaseFragment {

    private Toolbar mToolBar;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View content = super.onCreateView(inflater, container, savedInstanceState);
        // configToolbar may return null; then there is no title and no menu, and the back button
        // pops the screen.
        Builder builder = configToolbar();
        mToolBar = createToolbar(inflater.getContext(), builder == null ? null : builder.leftTitle,
                builder == null ? null : builder.title, builder == null || builder.isShowLeftButton,
                builder == null ? 0 : builder.rightMenuRes,
                builder == null || builder.rightMenuClickListener == null ? null : new Toolbar.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        // Every menu click is reported as handled, whatever the listener does.
                        builder.rightMenuClickListener.onClick(item);
                        return true;
                    }
                },
                builder == null || builder.leftButtonClickListener == null ? new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop();
                    }
                } : new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.leftButtonClickListener.onClick(v);
                    }
                });
        // The wrapper, not the content, is returned, so the background BaseFragment set covers
        // only the content, not the toolbar.
        return withToolbar(inflater.getContext(), mToolBar, content);
    }

    public abstract Builder configToolbar();

    /**
     * This is null until onCreateView has run.
     */
    public Toolbar getmToolBar() {
        return mToolBar;
    }

    /**
     * A toolbar in the theme's primary colour with white text.
     */
    static Toolbar createToolbar(Context context, String leftTitle, String title, boolean showLeftButton,
                                 int menuRes, Toolbar.OnMenuItemClickListener rightMenu, View.OnClickListener leftButton) {
        Toolbar toolbar = new Toolbar(context);
        TypedValue primary = new TypedValue();
        // The theme's colorPrimary is used when the theme defines it; with references resolved,
        // data holds the colour value itself. Otherwise the toolbar is dark grey.
        if (context.getTheme().resolveAttribute(android.support.v7.appcompat.R.attr.colorPrimary, primary, true)) {
            toolbar.setBackgroundColor(primary.data);
        } else {
            toolbar.setBackgroundColor(Color.DKGRAY);
        }
        toolbar.setTitleTextColor(Color.WHITE);
        // leftTitle is the toolbar's own title, drawn beside the back button.
        if (leftTitle != null) {
            toolbar.setTitle(leftTitle);
        }
        // title is a separate text view centred in the toolbar, so it can show together with
        // leftTitle.
        if (title != null) {
            TextView center = new TextView(context);
            center.setText(title);
            center.setTextColor(Color.WHITE);
            center.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            toolbar.addView(center, new Toolbar.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        if (showLeftButton) {
            // The icon is mutated before tinting, so other users of the same back drawable keep
            // their colour.
            Drawable back = ContextCompat.getDrawable(context, android.support.v7.appcompat.R.drawable.abc_ic_ab_back_material);
            // Without the drawable no icon shows, but the description and listener are still set.
            if (back != null) {
                back = DrawableCompat.wrap(back.mutate());
                DrawableCompat.setTint(back, Color.WHITE);
                toolbar.setNavigationIcon(back);
            }
            // Accessibility services read this text for the back button.
            toolbar.setNavigationContentDescription("返回");
            toolbar.setNavigationOnClickListener(leftButton);
        }
        // 0 means no menu.
        if (menuRes != 0) {
            toolbar.inflateMenu(menuRes);
        }
        // This is set even when null, which clears any menu listener.
        toolbar.setOnMenuItemClickListener(rightMenu);
        return toolbar;
    }

    /**
     * The toolbar above the content (the toolbar alone when there is no content).
     */
    static View withToolbar(Context context, Toolbar toolbar, View content) {
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // The toolbar keeps its own height; the content gets height 0 with weight 1, so it fills
        // the rest.
        root.addView(toolbar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (content != null) {
            root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        }
        return root;
    }

    /**
     * How the toolbar looks; the back button shows unless isShowLeftButton(false).
     */
    public static class Builder {
        String leftTitle;
        String title;
        /**
         * The back button shows unless isShowLeftButton(false) is called.
         */
        boolean isShowLeftButton = true;
        int rightMenuRes;
        RightMenuClickListener rightMenuClickListener;
        LeftButtonClickListener leftButtonClickListener;

        public Builder leftTitle(String leftTitle) {
            this.leftTitle = leftTitle;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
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

        public Builder leftButtonClickListener(LeftButtonClickListener leftButtonClickListener) {
            this.leftButtonClickListener = leftButtonClickListener;
            return this;
        }

        public interface RightMenuClickListener {
            void onClick(MenuItem item);
        }

        public interface LeftButtonClickListener {
            void onClick(View view);
        }
    }
}
