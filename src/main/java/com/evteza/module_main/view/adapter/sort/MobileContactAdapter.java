/*
 * Binds SortModel entries, each wrapping a User, to phone-book rows, and derives the action
 * button's text, enabled state and click handler from two user flags: getRegister, then
 * getMyFriend. The list is null until setNewData supplies one and is kept by reference. The add
 * and invite buttons report to two separate optional listeners, each getting the row's position at
 * tap time, which indexes the list last given to setNewData.
 */
package com.evteza.module_main.view.adapter.sort;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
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
 * Phone book rows: avatar, name, number and one action. A contact who has an account and is not
 * yet a friend can be added (OnICONListener); one without an account can be invited to register
 * (OnRegisterListener); a friend shows a disabled "已添加".
 */
public class MobileContactAdapter extends RecyclerView.Adapter<MobileContactAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    /**
     * Stays null until setNewData runs; getItemCount treats null as no rows.
     */
    private List<SortModel> mData;
    private OnICONListener mOnICONListener;
    private OnRegisterListener mOnRegisterListener;

    public MobileContactAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list by reference and redraws every row; later edits to the same list need
     * another notify, and passing null empties the view.
     */
    public void setNewData(List<SortModel> data) {
        mData = data;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.main_item_mobile_contact, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.icon = view.findViewById(R.id.icon);
        holder.name = view.findViewById(R.id.name);
        holder.phone = view.findViewById(R.id.phone);
        holder.actionButton = view.findViewById(R.id.action_button);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        User user = mData.get(position).getUser();
        holder.name.setText(user.getName());
        holder.phone.setText(user.getPhone());
        Glide.with(mContext)
                .load(user.getHeadUrl())
                .placeholder(R.drawable.bg_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into(holder.icon);
        // Every branch sets text, enabled state and listener, because a recycled button keeps
        // whatever the previous contact left on it; a holder that showed a friend's disabled "已添加"
        // and is reused for an unregistered contact must become an enabled "邀请" with a new
        // listener.
        if (user.getRegister()) {
            if (user.getMyFriend()) {
                holder.actionButton.setText("已添加");
                holder.actionButton.setEnabled(false);
                // Clearing the listener stops a reused friend row from still firing the add or
                // invite handler of the contact it showed before.
                holder.actionButton.setOnClickListener(null);
            } else {
                holder.actionButton.setText("添加");
                holder.actionButton.setEnabled(true);
                holder.actionButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnICONListener != null) {
                            // The position is read at click time, so it indexes the list shown now.
                            mOnICONListener.onItemClick(v, holder.getAdapterPosition());
                        }
                    }
                });
            }
        } else {
            holder.actionButton.setText("邀请");
            holder.actionButton.setEnabled(true);
            holder.actionButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRegisterListener != null) {
                        // As with the add button, the position is read at tap time and can be
                        // RecyclerView.NO_POSITION (-1) while an update is not yet laid out.
                        mOnRegisterListener.onItemClick(v, holder.getAdapterPosition());
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Null before setNewData gives 0 rows, so onBindViewHolder is not called on the missing
        // list.
        return mData == null ? 0 : mData.size();
    }

    public void setOnICONListener(OnICONListener onICONListener) {
        mOnICONListener = onICONListener;
    }

    public void setOnRegisterListener(OnRegisterListener onRegisterListener) {
        mOnRegisterListener = onRegisterListener;
    }

    /**
     * "添加": send a friend request to a contact who has an account.
     */
    public interface OnICONListener {
        void onItemClick(View view, int position);
    }

    /**
     * "邀请": invite a contact without an account to register.
     */
    public interface OnRegisterListener {
        void onItemClick(View view, int position);
    }

    /**
     * The views are found once in onCreateViewHolder and reused on every later bind of this
     * holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;
        TextView phone;
        AppCompatButton actionButton;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
