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
 * Rows of a "who may see" chooser: avatar, name and a check box. The choice is kept on the user
 * (User.isCheck, which the confirm step submits) and on the row's isChecked.
 */
public class PermissionAdapter extends RecyclerView.Adapter<PermissionAdapter.ViewHolder> {
    private final Context mContext;
    private final LayoutInflater mInflater;
    private List<SortModel> mData;

    public PermissionAdapter(Context context, List<SortModel> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
        // The list is filled by the view model after the adapter is set, so its changes redraw the
        // rows.
        if (data instanceof ObservableList) {
            ((ObservableList<SortModel>) data).addOnListChangedCallback(new ObservableList.OnListChangedCallback<ObservableList<SortModel>>() {
                @Override
                public void onChanged(ObservableList<SortModel> sender) {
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
        View view = mInflater.inflate(R.layout.main_item_permission_user, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.name = view.findViewById(R.id.name);
        holder.icon = view.findViewById(R.id.icon);
        holder.checkBox = view.findViewById(R.id.checkbox);
        return holder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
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
        // Taken off before the state is set, so a recycled row does not write to its former user.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(user.isCheck());
        holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                user.setCheck(isChecked);
                model.isChecked.set(isChecked);
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.checkBox.toggle();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    /**
     * The position of the first row whose upper-cased letters start with the section char, or -1.
     */
    public int getPositionForSection(int section) {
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
