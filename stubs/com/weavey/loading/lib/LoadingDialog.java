/*
 * Stand-in for com.weavey.loading.lib.LoadingDialog: a small dialog with a spinner and a
 * "loading" label, shown and dismissed around requests. Only the members the project calls
 * (the constructor; show and dismiss come from Dialog).
 */
package com.weavey.loading.lib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.setBackgroundColor(Color.WHITE);
        content.addView(new ProgressBar(context));
        TextView label = new TextView(context);
        label.setText("加载中...");
        label.setTextColor(Color.DKGRAY);
        content.addView(label);
        setContentView(content);
        setCanceledOnTouchOutside(false);
    }
}
