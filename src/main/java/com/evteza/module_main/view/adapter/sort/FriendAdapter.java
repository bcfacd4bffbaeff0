package com.evteza.module_main.view.adapter.sort;

import android.content.Context;
import android.databinding.ObservableList;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.RecyclerView;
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

import java.util.List;

/**
 * Friend picker rows: avatar, name and a check box that writes the choice to the user itself
 * (User.isCheck, which the confirm step reads). A user whose enable flag is off (already a group
 * member, or oneself when removing members) shows its state but can't be changed.
 */
public class FriendAdapter extends RecyclerView.Adapter<FriendAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private final int mLayout;
    private List<SortModel> mData;

    public FriendAdapter(Context context, List<SortModel> data) {
        this(context, data, R.layout.main_item_friend);
    }

    /**
     * A subclass passes its own row layout here. That layout must hold views with the ids name,
     * icon and checkbox, because onCreateViewHolder looks them up.
     */
    FriendAdapter(Context context, List<SortModel> data, int layout) {
        mContext = context;
        mLayout = layout;
        mInflater = LayoutInflater.from(context);
        mData = data;
        // The view model fills its observable list after the adapter exists, so the rows follow
        // every change of that list.
        if (data instanceof ObservableList) {
            ((ObservableList<SortModel>) data).addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<SortModel>>() {
                @Override
                public void onChanged(ObservableList<SortModel> sender) {
                    // Every kind of change redraws all rows. The range arguments are never used,
                    // so no row is patched on its own.
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeChanged(ObservableList<SortModel> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeInserted(ObservableList<SortModel> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeMoved(ObservableList<SortModel> sender, int fromPosition, int toPosition, int itemCount) {
                    notifyDataSetChanged();
                }

                @Override
                public void onItemRangeRemoved(ObservableList<SortModel> sender, int positionStart, int itemCount) {
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(mLayout, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.name = view.findViewById(R.id.name);
        holder.icon = view.findViewById(R.id.icon);
        holder.checkBox = view.findViewById(R.id.checkbox);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The listeners below hold on to this model and user, not to the position. A later move in
        // the list therefore can't point a box at another user.
        final SortModel model = mData.get(position);
        final User user = model.getUser();
        holder.name.setText(user.getName());
        Glide.with(mContext)
                .load(user.getHeadUrl())
                .placeholder(R.drawable.bg_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into(holder.icon);
        // The old listener is taken off first, so setting the state of a recycled row does not
        // write it to the previous user.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(user.isCheck());
        // A disabled box still shows the stored choice; only changing it is blocked.
        holder.checkBox.setEnabled(isEnabled(user));
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                user.setCheck(isChecked);
                onChecked(model, isChecked);
            }
        });
        // A tap anywhere on the row toggles the box.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the row obeys the same enable flag as the box itself.
                if (holder.checkBox.isEnabled()) {
                    holder.checkBox.toggle();
                }
            }
        });
    }

    /**
     * Whether the user's box can be changed.
     */
    boolean isEnabled(User user) {
        // Subclasses override this; PermissionAdapter enables every box.
        return user.isEnable();
    }

    /**
     * Told of each change of a row's box, after the user got it.
     */
    void onChecked(SortModel model, boolean isChecked) {
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return mData == null ? 0 : mData.size();
    }

    /**
     * Shows another list (e.g. the search result); the list is kept by reference.
     */
    public void updateList(List<SortModel> list) {
        // Only the list given to the constructor gets the change callback. Changes to a list set
        // here show only after another updateList or notify call.
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * The position of the first row whose upper-cased letters start with the section char, or -1
     * when none does.
     */
    public int getPositionForSection(int section) {
        // Every entry's letters must be non-empty, because charAt(0) is read. For section 'B'
        // (66), the first entry with letters "bx" matches, since it is upper-cased to "BX". The
        // scan is linear.
        for (int i = 0; i < getItemCount(); i++) {
            String sortStr = mData.get(i).getLetters().toUpperCase();
            if (sortStr.charAt(0) == section) {
                return i;
            }
        }
        return -1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;
        AppCompatCheckBox checkBox;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
