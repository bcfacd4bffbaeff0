/*
 * Stand-in for com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
 * (SmartRefreshLayout): the header movement callbacks the project uses. offset is the pull
 * distance in pixels, percent is offset / headerHeight.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

public interface OnMultiPurposeListener {

    /** The finger pulls the header. */
    void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);

    /** The header moves back after the finger was lifted (or during an automatic refresh). */
    void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight);
}
