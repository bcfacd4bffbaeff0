/*
 * Inflates one data-binding page per item and tags each page's root with its item, and
 * getItemPosition later looks that tag up in the current list to keep, move or drop the page.
 * setItems swaps the list and moves the change callback from the old ObservableList to the new
 * one. Every callback event, whatever its range, calls notifyDataSetChanged, so the pager asks
 * getItemPosition about each page again. Titles and page width are optional and are read when the
 * pager asks for them.
 */
package com.kelin.mvvmlight.collectionadapter;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A ViewPager adapter whose pages are bindings of the item layout, one per item. An
 * ObservableList of items keeps the pages up to date.
 */
public class BindingViewPagerAdapter<T> extends PagerAdapter {

    /** Title of the page of an item. */
    public interface PageTitles<T> {
        CharSequence getPageTitle(int position, T item);
    }

    private final ItemViewArg<T> itemViewArg;
    private List<T> items;
    private PageTitles<T> pageTitles;
    private Float pageWidth;
    private LayoutInflater inflater;

    /**
     * Every event triggers a full refresh because a PagerAdapter has no range notifications.
     */
    @SuppressWarnings("rawtypes")
    private final ObservableList.OnListChangedCallback listCallback = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            notifyDataSetChanged();
        }
    };

    public BindingViewPagerAdapter(ItemViewArg<T> itemViewArg) {
        this.itemViewArg = itemViewArg;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<T> items) {
        // Passing the same list again does nothing, so the callback is not registered twice and no
        // refresh happens.
        if (this.items == items) {
            return;
        }
        // Unhooking the old list first means its later changes no longer reach this adapter.
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(listCallback);
        }
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(listCallback);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    public void setPageTitles(PageTitles<T> pageTitles) {
        this.pageTitles = pageTitles;
    }

    public void setPageWidth(Float pageWidth) {
        this.pageWidth = pageWidth;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is made once, from the first container's context, and reused for later
        // pages.
        if (inflater == null) {
            inflater = LayoutInflater.from(container.getContext());
        }
        T item = items.get(position);
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, itemViewArg.layoutRes(), container, false);
        binding.setVariable(itemViewArg.bindingVariable(), item);
        binding.executePendingBindings();
        View root = binding.getRoot();
        // the page remembers its item, so getItemPosition can tell whether it is still there
        root.setTag(item);
        container.addView(root);
        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        Object item = ((View) object).getTag();
        // Example: if the tagged item is now at index 2, the page moves to position 2; if the item
        // is gone, indexOf gives -1 and POSITION_NONE makes the pager destroy that page. indexOf
        // uses equals, so among equal items the first index wins.
        int index = items == null ? -1 : items.indexOf(item);
        return index < 0 ? POSITION_NONE : index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Without a title source the pager gets null titles; otherwise the source sees the
        // position and its item.
        return pageTitles == null ? null : pageTitles.getPageTitle(position, items.get(position));
    }

    @Override
    public float getPageWidth(int position) {
        // A null width means full-width pages; 0.5 would make each page take half of the pager's
        // width.
        return pageWidth == null ? 1f : pageWidth;
    }
}
