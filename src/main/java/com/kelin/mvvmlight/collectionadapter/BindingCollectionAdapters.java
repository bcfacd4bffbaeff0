package com.kelin.mvvmlight.collectionadapter;

import android.databinding.BindingAdapter;
import android.support.v4.view.ViewPager;

import com.kelin.mvvmlight.collectionadapter.factories.BindingViewPagerAdapterFactory;

import java.util.List;

/**
 * Binding adapters that show a list of items in a ViewPager, one bound item layout per page.
 */
public class BindingCollectionAdapters {

    /**
     * Puts a BindingViewPagerAdapter on the pager (once) and gives it the items. Without an
     * item view there is nothing to show.
     */
    @SuppressWarnings("unchecked")
    @BindingAdapter(value = {"itemView", "items", "adapter", "pageTitles", "pageWidth"}, requireAll = false)
    public static <T> void setAdapter(ViewPager viewPager, ItemViewArg<T> arg, List<T> items,
                                      BindingViewPagerAdapterFactory factory,
                                      BindingViewPagerAdapter.PageTitles<T> pageTitles, Float pageWidth) {
        if (arg == null) {
            return;
        }
        // An adapter already on the pager is taken to be a BindingViewPagerAdapter, and any other
        // kind fails this cast. Later calls reuse it, so factory and arg only count on the first
        // call.
        BindingViewPagerAdapter<T> adapter = (BindingViewPagerAdapter<T>) viewPager.getAdapter();
        boolean created = adapter == null;
        if (created) {
            adapter = factory == null ? new BindingViewPagerAdapter<T>(arg) : factory.create(viewPager, arg);
        }
        adapter.setPageTitles(pageTitles);
        adapter.setPageWidth(pageWidth);
        adapter.setItems(items);
        // The items are set before setAdapter, so the pager's first layout already has its pages.
        if (created) {
            viewPager.setAdapter(adapter);
        }
    }

    public static <T> ItemViewArg<T> toItemViewArg(ItemView itemView) {
        // A null item view gives a null argument, which setAdapter ignores.
        return itemView == null ? null : new ItemViewArg<T>(itemView);
    }
}
