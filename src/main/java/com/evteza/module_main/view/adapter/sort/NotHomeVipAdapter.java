/*
 * Shows SortVip entries, each wrapping a Vip, as rows with an avatar and a name. The list is
 * supplied and replaced whole through setNewData, and until then it is null and no rows show. A
 * tap on a row passes the position at tap time to one optional listener; that position indexes the
 * list last given to setNewData.
 */
package com.evteza.module_main.view.adapter.sort;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Vip;

import java.util.List;

/**
 * The VIPs that are not on the home floor, sorted into letter sections: avatar and name; a tap
 * reports the row's position.
 */
public class NotHomeVipAdapter extends RecyclerView.Adapter<NotHomeVipAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<SortVip> mData;
    private OnItemClickListener mOnItemClickListener;

    public NotHomeVipAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The list is kept by reference, so later edits to it need another notify; null empties the
     * view.
     */
    public void setNewData(List<SortVip> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.main_item_contact_list_content, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.icon = view.findViewById(R.id.icon);
        holder.name = view.findViewById(R.id.name);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The SortVip wrapper yields the Vip through getUser.
        Vip vip = mData.get(position).getUser();
        holder.name.setText(vip.getName());
        // The icon URL first and the plain URL as fallback, as on the home floor.
        Glide.with(mContext)
                .load(vip.getIconUrl() == null ? vip.getUrl() : vip.getIconUrl())
                .placeholder(R.drawable.bg_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into(holder.icon);
        // Each bind installs a new listener that captures only the holder and reads the position
        // when tapped, so a reused row reports its current place, or RecyclerView.NO_POSITION (-1)
        // during a pending update.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null before setNewData gives 0 rows, so binding never reads a missing list.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int pos);
    }

    /**
     * The views are found once in onCreateViewHolder and reused on every later bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
