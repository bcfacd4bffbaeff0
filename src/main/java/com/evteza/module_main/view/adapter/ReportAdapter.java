package com.evteza.module_main.view.adapter;

import android.net.Uri;

import java.util.List;

/**
 * The picture grid of the report page: one cell per picked picture, as on the feedback page.
 */
public class ReportAdapter extends ReplyAdapter {

    /**
     * Everything is inherited from ReplyAdapter; the layout id and picture list pass straight
     * through.
     */
    public ReportAdapter(int layoutResId, List<Uri> data) {
        super(layoutResId, data);
    }
}
