/*
 * Integer ids for the variables that layouts bind to; a screen's initVariableId returns one of
 * them, and the base screens pass it to binding.setVariable together with the ViewModel. Id 0 is
 * _all, which NewBaseActivity treats as no variable and does not bind.
 */
package com.evteza.lib_common;

public class BR {
  public static final int _all = 0;

  public static final int announcement = 1;

  public static final int checked = 2;

  public static final int command = 3;

  public static final int content = 4;

  public static final int debounce = 5;

  public static final int describe = 6;

  public static final int enableInput = 7;

  public static final int enableLoadMore = 8;

  public static final int enableRefresh = 9;

  public static final int enabled = 10;

  public static final int errorMsg = 11;

  public static final int hintStr = 12;

  public static final int icon = 13;

  public static final int isHideRight = 14;

  public static final int isShowIcon = 15;

  public static final int item = 16;

  public static final int label = 17;

  public static final int loadingMore = 18;

  public static final int model = 19;

  public static final int name = 20;

  public static final int onLoadMore = 21;

  public static final int onRefresh = 22;

  public static final int onReload = 23;

  public static final int pageState = 24;

  public static final int refreshing = 25;

  public static final int rightContent = 26;

  /**
   * Returning 27 from initVariableId binds the ViewModel to the layout variable named viewModel.
   */
  public static final int viewModel = 27;
}
