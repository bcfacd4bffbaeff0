package com.kelin.mvvmlight.collectionadapter.factories;

import android.support.v4.view.ViewPager;

import com.kelin.mvvmlight.collectionadapter.BindingViewPagerAdapter;
import com.kelin.mvvmlight.collectionadapter.ItemViewArg;

/**
 * Makes the adapter that BindingCollectionAdapters.setAdapter puts on a ViewPager.
 */
public interface BindingViewPagerAdapterFactory {
    <T> BindingViewPagerAdapter<T> create(ViewPager viewPager, ItemViewArg<T> arg);
}
