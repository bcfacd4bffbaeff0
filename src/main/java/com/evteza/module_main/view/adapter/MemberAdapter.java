/*
 * Derives every position from memberCount(), so getItemViewType, getItemCount and the binding
 * agree: users fill positions 0 to size-1, and the add and remove cells follow at size and size+1.
 * onCreateViewHolder picks one of three layouts by type, while onBindViewHolder fills only member
 * cells and attaches every cell, of any type, to the same optional click listener. The listener
 * therefore gets only a position and must apply that same layout to know which cell was tapped.
 */
package com.evteza.module_main.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.R;

import java.util.List;

/**
 * Member grid of a visibility list: one cell per user (type 0), then an add cell (type 1) and,
 * when there are members, a remove cell (type 2). The list is read directly, so the owner only
 * has to call notifyDataSetChanged after changing it.
 */
public class MemberAdapter extends RecyclerView.Adapter<MemberAdapter.ViewHolder> {
    private static final int TYPE_MEMBER = 0;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_DELETE = 2;

    private final Context mContext;
    private final LayoutInflater mInflater;
    private final List<User> mData;
    private onItemClickListener mOnItemClickListener;

    public MemberAdapter(Context context, List<User> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    /**
     * A null list counts as empty, so the grid then holds only the add cell.
     */
    private int memberCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < memberCount()) {
            return TYPE_MEMBER;
        }
        // With 3 members, positions 0 to 2 are members, 3 is add and 4 is remove; with none,
        // position 0 is add and no remove position exists.
        return position == memberCount() ? TYPE_ADD : TYPE_DELETE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case TYPE_ADD:
                layout = R.layout.main_item_group_member_add;
                break;
            case TYPE_DELETE:
                layout = R.layout.main_item_group_member_delete;
                break;
            default:
                layout = R.layout.main_item_group_member;
                break;
        }
        View view = mInflater.inflate(layout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The same ids are looked up in whichever layout was inflated; only member cells use them
        // while binding.
        holder.icon = view.findViewById(R.id.icon);
        holder.name = view.findViewById(R.id.name);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_MEMBER) {
            // Only member positions index mData, because the add and remove positions lie at or
            // past its end.
            User user = mData.get(position);
            holder.name.setText(user.getName());
            Glide.with(mContext)
                    .load(user.getHeadUrl())
                    .placeholder(R.drawable.bg_default_avatar)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .centerCrop()
                    .crossFade()
                    .into(holder.icon);
        }
        // Every cell type gets this listener, and the position is read at tap time: a value equal
        // to the member count means the add cell, one past it the remove cell.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(holder.itemView, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // Adds two trailing cells when there are members and one otherwise, so 3 members give 5
        // items and none gives 1.
        return memberCount() + (memberCount() > 0 ? 2 : 1);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public interface onItemClickListener {
        void onClick(View itemView, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
