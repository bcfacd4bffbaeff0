/*
 * Shows one image cell per URL string in an ObservableList and keeps the RecyclerView in step by
 * turning each change callback of that list into the matching notify call. The callback is
 * registered once, in the constructor, on the list passed in, and nothing here removes it. Binding
 * loads the URL with Glide straight into the cell's root view and wires that view's taps to an
 * optional listener, which receives the position at tap time.
 */
package com.evteza.module_main.view.adapter;

import android.content.Context;
import android.databinding.ObservableList;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evteza.module_main.R;

/**
 * A row of a user's photos, loaded from their URLs; it follows the changes of the given list,
 * which the profile fills after loading.
 */
public class PhotoAdapter extends RecyclerView.Adapter<PhotoAdapter.ViewHolder> {
    private final Context mContext;
    private final ObservableList<String> mPhotos;
    private onItemClickListener mOnItemClickListener;

    public PhotoAdapter(Context context, ObservableList<String> photos) {
        mContext = context;
        mPhotos = photos;
        // Ranges pass through unchanged because list indices equal adapter positions; there is no
        // header or footer. A null list throws here.
        mPhotos.addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<String>>() {
            @Override
            public void onChanged(ObservableList<String> sender) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(ObservableList<String> sender, int positionStart, int itemCount) {
                notifyItemRangeChanged(positionStart, itemCount);
            }

            @Override
            public void onItemRangeInserted(ObservableList<String> sender, int positionStart, int itemCount) {
                notifyItemRangeInserted(positionStart, itemCount);
            }

            @Override
            public void onItemRangeMoved(ObservableList<String> sender, int fromPosition, int toPosition, int itemCount) {
                // A move is turned into a full refresh, since notifyItemMoved moves one item and
                // the callback may cover itemCount of them.
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(ObservableList<String> sender, int positionStart, int itemCount) {
                notifyItemRangeRemoved(positionStart, itemCount);
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.main_item_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The root view is cast to ImageView, so the root of main_item_photo must be an ImageView,
        // or binding throws ClassCastException.
        Glide.with(mContext)
                .load(mPhotos.get(position))
                .placeholder(R.drawable.bg_default_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into((ImageView) holder.itemView);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at tap time, so it follows inserts and removals made
                    // after binding; while an update is not yet laid out it can be
                    // RecyclerView.NO_POSITION (-1).
                    mOnItemClickListener.onClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mPhotos.size();
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onClick(View view, int pos);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
