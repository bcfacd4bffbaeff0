/*
 * setItems attaches the callback to an ObservableList, which forwards each change as the matching
 * RecyclerView notification; a plain list is refreshed only when setItems gets a different list.
 * Every row's view type is the item layout id, so onCreateViewHolder receives the layout to
 * inflate. onBindViewHolder finds the binding again from the row's view, sets the item variable
 * and runs the bindings at once. Stable ids, a custom holder factory and the row command are all
 * optional.
 */
package com.kelin.mvvmlight.collectionadapter.recyclerview;

import android.databinding.DataBindingUtil;
import android.databinding.ObservableList;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kelin.mvvmlight.collectionadapter.ItemViewArg;
import com.kelin.mvvmlight.command.ReplyItemCommand;

import java.util.List;

/**
 * A RecyclerView adapter whose rows are bindings of the item layout: each row's layout variable
 * gets its item, and an ObservableList of items is followed range by range. The item command
 * gets each row's position and view when the row is bound.
 */
public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Stable id of an item. */
    public interface ItemIds<T> {
        long getItemId(int position, T item);
    }

    /** Makes the view holder of a row's binding. */
    public interface ViewHolderFactory {
        RecyclerView.ViewHolder createViewHolder(ViewDataBinding binding);
    }

    private static final class BindingViewHolder extends RecyclerView.ViewHolder {
        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
        }
    }

    private final ItemViewArg<T> itemViewArg;
    private List<T> items;
    private ItemIds<T> itemIds;
    private ViewHolderFactory viewHolderFactory;
    private ReplyItemCommand<Integer, View> itemClickCommand;
    private LayoutInflater inflater;

    @SuppressWarnings("rawtypes")
    private final ObservableList.OnListChangedCallback listCallback = new ObservableList.OnListChangedCallback() {
        @Override
        public void onChanged(ObservableList sender) {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart, itemCount);
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart, itemCount);
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            // A moved range is reported one row at a time: moving 2 rows from 0 to 5 notifies 0 to
            // 5, then 1 to 6.
            for (int i = 0; i < itemCount; i++) {
                notifyItemMoved(fromPosition + i, toPosition + i);
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart, itemCount);
        }
    };

    public BindingRecyclerViewAdapter(ItemViewArg<T> itemViewArg) {
        this.itemViewArg = itemViewArg;
    }

    @SuppressWarnings("unchecked")
    public void setItems(List<T> items) {
        // The same list again returns early, so the callback is not added twice and no full
        // refresh happens.
        if (this.items == items) {
            return;
        }
        if (this.items instanceof ObservableList) {
            ((ObservableList<T>) this.items).removeOnListChangedCallback(listCallback);
        }
        if (items instanceof ObservableList) {
            ((ObservableList<T>) items).addOnListChangedCallback(listCallback);
        }
        this.items = items;
        notifyDataSetChanged();
    }

    /** Stable ids can only be switched on before the adapter is on a RecyclerView. */
    public void setItemIds(ItemIds<T> itemIds) {
        this.itemIds = itemIds;
        // Once a RecyclerView observes the adapter, setHasStableIds would throw, so only the id
        // source is stored then.
        if (!hasObservers()) {
            setHasStableIds(itemIds != null);
        }
    }

    public void setViewHolderFactory(ViewHolderFactory viewHolderFactory) {
        this.viewHolderFactory = viewHolderFactory;
    }

    public void setItemClickCommand(ReplyItemCommand<Integer, View> itemClickCommand) {
        this.itemClickCommand = itemClickCommand;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // All rows share one type, the layout resource id, which onCreateViewHolder receives as
        // layoutRes.
        return itemViewArg.layoutRes();
    }

    @Override
    public long getItemId(int position) {
        // Without an id source the position is used as the id, so an item's id changes whenever
        // rows move.
        return itemIds == null ? position : itemIds.getItemId(position, items.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int layoutRes) {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // Not attached to the parent here, because RecyclerView adds the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, layoutRes, parent, false);
        return viewHolderFactory == null ? new BindingViewHolder(binding) : viewHolderFactory.createViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // bind returns the binding already on the root created in onCreateViewHolder, so the
        // holder's itemView must be that binding root.
        ViewDataBinding binding = DataBindingUtil.bind(holder.itemView);
        binding.setVariable(itemViewArg.bindingVariable(), items.get(position));
        // Applying the bindings now means a recycled row is not drawn with its previous item's
        // values.
        binding.executePendingBindings();
        if (itemClickCommand != null) {
            // The command runs on every bind, rebinds after scrolling included, not on a click.
            itemClickCommand.execute(position, holder.itemView);
        }
    }
}
