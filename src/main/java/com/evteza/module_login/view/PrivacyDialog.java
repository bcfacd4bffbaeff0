/*
 * Shows a modal consent dialog built entirely in code: a centred title, body text whose clickable
 * spans react to taps, a full-width confirm button and a centred cancel text below it. The four
 * texts are fixed by the constructor and read only in onCreate. The ClickInterface given to
 * setClickListener receives doCofirm or doCancel. Neither tap dismisses the dialog, so the
 * listener decides what happens next.
 */
package com.evteza.module_login.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The consent dialog: a title, the text (its links can be tapped), the agree button and below it
 * the refuse link.
 */
public class PrivacyDialog extends Dialog {

    /**
     * Set once by the constructor and read when onCreate builds the views, so an already built
     * dialog keeps what it shows.
     */
    private final String mTitle;
    private final CharSequence mContent;
    private final String mConfirmText;
    private final CharSequence mCancelText;
    /**
     * May stay null; both click handlers check it, so taps before setClickListener do nothing.
     */
    private ClickInterface mClickListener;

    public PrivacyDialog(Context context, String title, CharSequence content, String confirmText, CharSequence cancelText) {
        super(context);
        mTitle = title;
        mContent = content;
        mConfirmText = confirmText;
        mCancelText = cancelText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        // 20 dp in pixels; at a density of 3 this is 60 px of padding on every side of the white
        // panel.
        int padding = dp(20);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(mTitle);
        title.setTextColor(Color.BLACK);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        title.setGravity(Gravity.CENTER);
        root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView content = new TextView(context);
        content.setText(mContent);
        content.setTextColor(Color.DKGRAY);
        content.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Without LinkMovementMethod, clickable spans in the content would be drawn but would not
        // react to taps. The transparent highlight hides the colour flash on a tapped span.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setHighlightColor(Color.TRANSPARENT);
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = dp(12);
        root.addView(content, contentParams);

        Button confirm = new Button(context);
        confirm.setText(mConfirmText);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.doCofirm();
                }
            }
        });
        LinearLayout.LayoutParams confirmParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        confirmParams.topMargin = dp(16);
        root.addView(confirm, confirmParams);

        TextView cancel = new TextView(context);
        cancel.setText(mCancelText);
        cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(0, dp(10), 0, 0);
        // The whole cancel text is one click target. It has no movement method, so spans inside
        // the cancel text do not fire on their own.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.doCancel();
                }
            }
        });
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        setContentView(root);
        if (getWindow() != null) {
            // A transparent window background leaves only the white root visible. The width is 85%
            // of the screen, e.g. 1080 px gives (int) 918.0 = 918 px, and the height fits the
            // content.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            getWindow().setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setClickListener(ClickInterface clickListener) {
        mClickListener = clickListener;
    }

    /**
     * Converts density-independent pixels to pixels, truncating toward zero, e.g. 12 dp at density
     * 2.75 is 33.0, giving 33.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /**
     * The dialog calls one of these per tap, and its own buttons never dismiss it.
     */
    public interface ClickInterface {
        void doCofirm();

        void doCancel();
    }
}
