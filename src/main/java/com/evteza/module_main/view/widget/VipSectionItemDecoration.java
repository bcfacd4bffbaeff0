/*
 * Serves section letters from its own SortVip list by overriding letterAt, so the base class's
 * section starts, offsets and pinned bar all follow that list.
 */
package com.evteza.module_main.view.widget;

import android.content.Context;

import com.evteza.module_main.view.adapter.sort.SortVip;

import java.util.List;

/**
 * Letter sections for the sorted VIP list (SortVip), drawn as SectionItemDecoration draws them.
 */
public class VipSectionItemDecoration extends SectionItemDecoration {
    private final List<SortVip> mVips;

    public VipSectionItemDecoration(Context context, List<SortVip> data) {
        // The base list is null, so the base letterAt would find nothing; the base class's lookups
        // go through the override below.
        super(context, null);
        mVips = data;
    }

    @Override
    protected String letterAt(int position) {
        // Same range check as the base: a position outside the list, such as position + 1 past the
        // last row, gives null, which means no section.
        if (mVips == null || position < 0 || position >= mVips.size()) {
            return null;
        }
        return mVips.get(position).getLetters();
    }
}
