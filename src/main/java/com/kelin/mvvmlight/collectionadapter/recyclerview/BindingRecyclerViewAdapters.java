/*
 * Configures a RecyclerView from layout attributes. setAdapter builds the adapter only on its
 * first call; later calls just update the holder factory, command and items of the adapter already
 * present. The layout manager and decoration adapters build their objects from factories that are
 * given the RecyclerView.
 */
package com.kelin.mvvmlight.collectionadapter.recyclerview;

import android.databinding.BindingAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.kelin.mvvmlight.collectionadapter.ItemViewArg;
import com.kelin.mvvmlight.collectionadapter.recyclerview.factories.BindingRecyclerViewAdapterFactory;
import com.kelin.mvvmlight.command.ReplyItemCommand;

import java.util.List;

/**
 * Binding adapters that show a list of items in a RecyclerView, and set its layout manager and
 * item decoration.
 */
public class BindingRecyclerViewAdapters {

    /**
     * Puts a BindingRecyclerViewAdapter on the RecyclerView (once) and gives it the items.
     * Without an item view there is nothing to show.
     */
    @SuppressWarnings("unchecked")
    @BindingAdapter(value = {"itemView", "items", "adapter", "itemIds", "viewHolder", "onItemClickCommand"}, requireAll = false)
    public static <T> void setAdapter(RecyclerView recyclerView, ItemViewArg<T> arg, List<T> items,
                                      BindingRecyclerViewAdapterFactory factory,
                                      BindingRecyclerViewAdapter.ItemIds<T> itemIds,
                                      BindingRecyclerViewAdapter.ViewHolderFactory viewHolderFactory,
                                      ReplyItemCommand<Integer, View> itemClickCommand) {
        if (arg == null) {
            return;
        }
        // An adapter already on the view is reused as is, and a new one gets its ids before it is
        // attached, because setItemIds switches stable ids on only while no RecyclerView observes
        // the adapter.
        BindingRecyclerViewAdapter<T> adapter = (BindingRecyclerViewAdapter<T>) recyclerView.getAdapter();
        boolean created = adapter == null;
        if (created) {
            adapter = factory == null ? new BindingRecyclerViewAdapter<T>(arg) : factory.create(recyclerView, arg);
            adapter.setItemIds(itemIds);
        }
        adapter.setViewHolderFactory(viewHolderFactory);
        adapter.setItemClickCommand(itemClickCommand);
        // Items are set before attaching, so the first layout already sees them.
        adapter.setItems(items);
        if (created) {
            recyclerView.setAdapter(adapter);
        }
    }

    @BindingAdapter("layoutManager")
    public static void setLayoutManager(RecyclerView recyclerView, LayoutManagers.LayoutManagerFactory layoutManagerFactory) {
        recyclerView.setLayoutManager(layoutManagerFactory.create(recyclerView));
    }

    @BindingAdapter("itemDecoration")
    public static void setItemDecoration(RecyclerView recyclerView, ItemDecorations.ItemDecorationFactory itemDecorationFactory) {
        // addItemDecoration appends, so each call adds another decoration rather than replacing
        // the earlier one.
        recyclerView.addItemDecoration(itemDecorationFactory.create(recyclerView));
    }
}
