/*
 * Stand-in for com.hyphenate.easeui.ui.EaseBaseActivity (Easemob's EaseUI kit, not served): the
 * base of the EaseUI screens; back(View) is the click handler of their title bars' back button.
 * Only the members the project calls.
 */
package com.hyphenate.easeui.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

public class EaseBaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Closes the screen.
     */
    public void back(View view) {
        finish();
    }
}
