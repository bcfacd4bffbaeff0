package com.evteza.module_main.view.adapter.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;

import com.evteza.module_main.view.widget.SectionItemDecoration;

import java.util.List;

/**
 * Letter titles for the contact list of SortAdapter: a bar with the letters (or "机器人" for the
 * system accounts) above the first contact of each section, drawn as SectionItemDecoration draws
 * them but with no bar pinned at the top. That list has its header row at adapter position 0, so
 * contact i is at position i + 1. The list is read at draw time.
 */
public class TitleItemDecoration extends SectionItemDecoration {

    /**
     * The same list reference is read at draw time, so later changes to it are picked up.
     */
    public TitleItemDecoration(Context context, List<SortModel> data) {
        super(context, data);
    }

    /**
     * The letters of the contact shown at an adapter position, or null for the header row.
     */
    @Override
    protected String letterAt(int position) {
        // Position 0 maps to -1, for which the base returns null, so the header row gets no bar.
        // For example, adapter position 3 shows contact 2.
        return super.letterAt(position - 1);
    }

    /**
     * Left empty, so no bar is pinned at the top.
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
    }
}
