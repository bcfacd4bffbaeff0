/*
 * Adapter for choosing users to tag, laid out as a letter-sorted list where each row shows a
 * SortModel's user name, avatar and checkbox. A position-keyed SparseBooleanArray and each User's
 * check flag both record selection: setNewData copies the flags into the array, and toggling a
 * checkbox updates both. The two section methods translate between a row and the first character
 * of its sort letters, so a caller can jump to a letter group. Data can arrive through
 * AddVipAdapter, setNewData or updateList, but only setNewData resets the check states.
 */
package com.evteza.module_main.view.adapter.sort;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evteza.lib_common.model.User;
import com.evteza.module_main.R;

import java.util.ArrayList;
import java.util.List;

public class AddTagUserAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts as null. getItemCount reads null as no rows, while getItem and the section methods
     * assume a list.
     */
    private List<SortModel> mData;
    private Context mContext;
    /**
     * Position-keyed selection. Only setNewData rebuilds it, so lists given to AddVipAdapter or
     * updateList inherit the earlier entries.
     */
    private SparseBooleanArray mCheckStates = new SparseBooleanArray();
    private LayoutInflater mInflater;
    private OnItemClickListener mOnItemClickListener;

    public AddTagUserAdapter(Context context) {

        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    /**
     * Turns a null argument into an empty list so there are zero rows; selection state is left
     * unchanged.
     */
    public void AddVipAdapter(List<SortModel> data) {
        mData = data == null ? new ArrayList<SortModel>() : data;
        notifyDataSetChanged();
    }

    /**
     * Stores null as given, which shows zero rows. Otherwise the array is rebuilt from each user's
     * flag by index; for example, flags [true, false, true] give {0: true, 1: false, 2: true}. A
     * null user in any model throws.
     */
    public void setNewData(List<SortModel> data) {
        mData = data;
        if (mData != null) {
            mCheckStates.clear();

            for (int i = 0; i < mData.size(); i++) {
                boolean check = mData.get(i).getUser().isCheck();
                mCheckStates.put(i, check);
            }

        }
        notifyDataSetChanged();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Every row inflates the friend-row layout; the view type parameter plays no part.
        View view = mInflater.inflate(R.layout.main_item_friend, parent, false);
        // Looking up the child views here caches them on the holder for every later bind.
        contentViewHolder holder = new contentViewHolder(view);
        holder.name = view.findViewById(R.id.name);
        holder.icon = view.findViewById(R.id.icon);
        holder.checkBox = view.findViewById(R.id.checkbox);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        //如果设置了回调，则设置点击事件
        if (mOnItemClickListener != null) {
            ((contentViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position passed out is the one captured when this row was bound, not a
                    // fresh adapter position.
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            });
        }


        // There is no null guard here, so a model with no user fails during binding.
        User user = mData.get(position).getUser();
        ((contentViewHolder) holder).name.setText(user.getName());
        Glide.with(mContext)
                .load(user.getHeadUrl())
                .placeholder(R.drawable.bg_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into(((contentViewHolder) holder).icon);
        // The checkbox is set up after the name and avatar, using the same captured position.
        onChecked(holder, position);
    }

    /**
     * Stores the position as the checkbox tag, swaps in a listener tied to this row, then applies
     * the stored state. A check adds a true entry and sets the user flag; an uncheck removes the
     * entry and clears the flag.
     */
    private void onChecked(final RecyclerView.ViewHolder holder, final int position) {

        ((contentViewHolder) holder).checkBox.setTag(position);

        ((contentViewHolder) holder).checkBox.setOnCheckedChangeListener(new
                                                                                 CompoundButton.OnCheckedChangeListener() {
                                                                                     @Override
                                                                                     public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                                                                                         // The tag and the captured position are the same
                                                                                         // value, so the array and the list agree on the row.
                                                                                         int id = (Integer) compoundButton.getTag();
                                                                                         if (b) {
                                                                                             mCheckStates.put(id, true);
                                                                                             if (mData != null) {
                                                                                                 SortModel sortModel = mData.get(position);
                                                                                                 if (sortModel != null && sortModel.getUser() != null) {
                                                                                                     sortModel.getUser().setCheck(true);
                                                                                                 }
                                                                                             }
                                                                                         } else {
                                                                                             mCheckStates.delete(id);
                                                                                             if (mData != null) {
                                                                                                 SortModel sortModel = mData.get(position);
                                                                                                 if (sortModel != null && sortModel.getUser() != null) {
                                                                                                     sortModel.getUser().setCheck(false);
                                                                                                 }
                                                                                             }
                                                                                         }
                                                                                     }
                                                                                 });

        ((contentViewHolder) holder).checkBox.setChecked(mCheckStates.get(position, false));
    }


    @Override
    public int getItemCount() {
        // With no list set, the count is 0 and RecyclerView requests no bindings.
        return mData == null ? 0 : mData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Stores the new list, null included, without touching check states; setNewData is the method
     * that realigns them.
     */
    public void updateList(List<SortModel> list) {
        mData = list;

        notifyDataSetChanged();
    }

    /**
     * Gives back the SortModel as an Object, so callers cast it.
     */
    public Object getItem(int position) {
        return mData.get(position);
    }

    /**
     * Returns the first character as its int code; for example, letters "M" give 77. Empty letters
     * throw StringIndexOutOfBoundsException.
     */
    public int getSectionForPosition(int position) {
        return mData.get(position).getLetters().charAt(0);
    }

    /**
     * Walks the rows from the top and returns the first index whose uppercased first letter equals
     * section, or -1 if none does. For example, with letters ["a", "D"], section 68 returns 1.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Receives row clicks as the item view and the position it was bound at.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Static holder filled once by onCreateViewHolder; checkBox is package-private.
     */
    public static class contentViewHolder extends RecyclerView.ViewHolder {
        public TextView name;
        public ImageView icon;
        AppCompatCheckBox checkBox;

        public contentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
