/*
 * Stand-in for com.weavey.loading.lib.LoadingLayout: a frame around page content that shows the
 * content (status 0), an empty page (1), an error page (2), a no-network page (3) or a loading
 * page (4). The error and no-network pages have a retry button that calls the reload listener.
 * Only the members the project calls.
 */
package com.weavey.loading.lib;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LoadingLayout extends FrameLayout {

    private static final int SUCCESS = 0;
    private static final int EMPTY = 1;
    private static final int ERROR = 2;
    private static final int NO_NETWORK = 3;
    private static final int LOADING = 4;

    private final List<View> contentViews = new ArrayList<>();
    private LinearLayout emptyPage;
    private LinearLayout errorPage;
    private LinearLayout noNetworkPage;
    private LinearLayout loadingPage;
    private TextView errorText;
    private OnReloadListener onReloadListener;
    private int status = SUCCESS;

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensurePages();
    }

    /** Adds the status pages once, after the content children from the layout. */
    private void ensurePages() {
        if (loadingPage != null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        emptyPage = page();
        emptyPage.addView(label("暂无数据"));
        errorPage = page();
        errorText = label("加载失败，请稍后重试");
        errorPage.addView(errorText);
        errorPage.addView(retryButton());
        noNetworkPage = page();
        noNetworkPage.addView(label("无网络连接，请检查网络设置"));
        noNetworkPage.addView(retryButton());
        loadingPage = page();
        loadingPage.addView(new ProgressBar(getContext()));
        loadingPage.addView(label("加载中..."));
        showStatus();
    }

    private LinearLayout page() {
        LinearLayout page = new LinearLayout(getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.WHITE);
        page.setClickable(true);
        addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return page;
    }

    private TextView label(String text) {
        TextView label = new TextView(getContext());
        label.setText(text);
        label.setTextColor(Color.DKGRAY);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    private Button retryButton() {
        Button button = new Button(getContext());
        button.setText("重新加载");
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            }
        });
        return button;
    }

    /** 0 content, 1 empty, 2 error, 3 no network, 4 loading. */
    public void setStatus(int status) {
        this.status = status;
        ensurePages();
        showStatus();
    }

    private void showStatus() {
        for (View content : contentViews) {
            content.setVisibility(status == SUCCESS ? VISIBLE : GONE);
        }
        emptyPage.setVisibility(status == EMPTY ? VISIBLE : GONE);
        errorPage.setVisibility(status == ERROR ? VISIBLE : GONE);
        noNetworkPage.setVisibility(status == NO_NETWORK ? VISIBLE : GONE);
        loadingPage.setVisibility(status == LOADING ? VISIBLE : GONE);
    }

    /** The message on the error page. */
    public void setErrorText(String text) {
        ensurePages();
        errorText.setText(text);
    }

    public void setOnReloadListener(OnReloadListener listener) {
        this.onReloadListener = listener;
    }

    public interface OnReloadListener {
        void onReload(View v);
    }
}
