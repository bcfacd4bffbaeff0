/*
 * Stand-in for com.scwang.smartrefresh.layout.api.RefreshHeader (SmartRefreshLayout). The
 * stand-in layout draws its own pull state and has no header object, so listeners get null.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
