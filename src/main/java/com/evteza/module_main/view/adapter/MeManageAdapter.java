/*
 * Lists users for a management screen, each with a checkbox that is shown only when the user's
 * isShowCheck() is true. Check state is kept in two places: a SparseBooleanArray keyed by
 * position, and each User's check flag. convert binds the name, avatar and checkbox visibility,
 * then onChecked attaches a listener that updates both places. removeCheckedItem uses only the
 * User flags to decide which rows to drop, then clears the array and redraws everything.
 */
package com.evteza.module_main.view.adapter;

import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.R;

import java.util.Iterator;

public class MeManageAdapter extends BaseQuickAdapter<User, BaseViewHolder> {

    /**
     * Stores true for checked positions only; unchecking deletes the key, and a missing key reads
     * as false.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();

    public MeManageAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(final BaseViewHolder holder, final User item) {
        holder.setText(R.id.name, item.getName())
                .setVisible(R.id.checkbox, item.isShowCheck());

        Glide.with(mContext)
                .load(item.getHeadUrl())
                .placeholder(R.drawable.bg_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into((ImageView) holder.getView(R.id.icon));

        // The position read here is the one the listener captures for its list lookup.
        onChecked(holder, holder.getAdapterPosition());
    }

    private void onChecked(final RecyclerView.ViewHolder holder, final int position) {

        final AppCompatCheckBox checkBox = holder.itemView.findViewById(R.id.checkbox);

        // The tag carries the position so the listener can read it back as the sparse-array key.
        checkBox.setTag(position);

        // The listener is replaced on every bind so that a recycled checkbox updates the row it
        // now shows.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                int id = (Integer) compoundButton.getTag();
                if (b) {
                    mCheckStates.put(id, true);
                    if (mData != null) {
                        User sortModel = mData.get(position);
                        if (sortModel != null) {
                            sortModel.setCheck(true);
                        }
                    }
                } else {
                    mCheckStates.delete(id);
                    if (mData != null) {
                        User sortModel = mData.get(position);
                        if (sortModel != null) {
                            sortModel.setCheck(false);
                        }
                    }
                }

                // The state stored just above already matches b, so this setChecked call does not
                // change the box and does not fire the listener again.
                checkBox.setChecked(mCheckStates.get(position, false));
            }
        });

        // The listener is attached before this call, so if a recycled checkbox held the other
        // state, the call fires the listener, which then writes the same value back.
        checkBox.setChecked(mCheckStates.get(position, false));
    }

    public void removeCheckedItem() {
        if (mData != null) {
            // Iterator.remove avoids a ConcurrentModificationException while deleting during the
            // loop. For example, check flags [true, false, true] leave only the middle user.
            for (Iterator<User> iterator = mData.iterator(); iterator.hasNext(); ) {
                User idMap = iterator.next();
                if (idMap.isCheck()) {
                    iterator.remove();
                }
            }
            // Positions shift after removal, so the position-keyed states are cleared instead of
            // kept, and a full refresh rebinds every row.
            mCheckStates.clear();
            notifyDataSetChanged();
        }
    }
}
