/*
 * Shows a list of SortModel entries in a RecyclerView, with one fixed header row at position 0 and
 * one row per entry after it, so adapter position p shows mData.get(p - 1). The header row holds
 * six cards, and their clicks go to OnHeadItemClickListener. Content rows show a name and an
 * avatar loaded with Glide, and their clicks go to OnItemClickListener with the data index.
 * updateList swaps the list and redraws every row. getSectionForPosition and getPositionForSection
 * map between data indices and first letters.
 */
package com.evteza.module_main.view.adapter.sort;

import android.content.Context;
import android.support.v7.widget.CardView;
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

public class SortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes; getItemViewType gives HEAD only to position 0, so there is exactly one
     * header row.
     */
    private final int HEAD = 0;
    private final int CONTENT = 1;
    private LayoutInflater mInflater;
    /**
     * Held by reference and may be null; getItemCount then reports only the header row.
     */
    private List<SortModel> mData;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;
    private OnHeadItemClickListener mOnHeadItemClickListener;

    public SortAdapter(Context context, List<SortModel> sortModelList) {
        mInflater = LayoutInflater.from(context);
        mData = sortModelList;
        mContext = context;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD;
        }
        return CONTENT;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CONTENT) {
            View holderView = mInflater.inflate(R.layout.main_item_contact_list_content, parent, false);
            final contentViewHolder holder = new contentViewHolder(holderView);
            holder.name = (TextView) holderView.findViewById(R.id.name);
            holder.icon = (ImageView) holderView.findViewById(R.id.icon);
            return holder;
        }
        View holderView = mInflater.inflate(R.layout.main_item_contact_list_header, parent, false);
        final headViewHolder holder = new headViewHolder(holderView);
        holder.friendForm = (CardView) holderView.findViewById(R.id.friend_form);
        holder.groupForm = (CardView) holderView.findViewById(R.id.group_form);
        holder.helpForm = (CardView) holderView.findViewById(R.id.help_form);
        holder.labelForm = (CardView) holderView.findViewById(R.id.label_form);
        holder.doctorForm = (CardView) holderView.findViewById(R.id.doctor_form);
        holder.tagForm = (CardView) holderView.findViewById(R.id.tag_form);
        return holder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof contentViewHolder) {
            // The item listener is checked at bind time, so rows bound before
            // setOnItemClickListener get no click handler until they are bound again; the click
            // reports the position captured at bind time.
            if (mOnItemClickListener != null) {
                ((contentViewHolder) holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnItemClickListener.onItemClick(holder.itemView, position - 1);
                    }
                });
            }
            // With a null or empty list getItemCount is 1, so no content row exists; this guard
            // only skips filling in that case.
            if (mData != null && !mData.isEmpty()) {
                SortModel item = mData.get(position - 1);
                User user = item.getUser();
                ((contentViewHolder) holder).name.setText(user.getName());
                // The placeholder avatar shows while loading, and the result is cached on disk,
                // center-cropped and faded in.
                Glide.with(mContext)
                        .load(user.getHeadUrl())
                        .placeholder(R.drawable.bg_default_avatar)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .crossFade()
                        .into(((contentViewHolder) holder).icon);
            }

        }
        // Unlike content rows, each of the six cards checks the listener at click time, so a
        // listener set after binding still gets clicks; it receives the clicked card and the
        // header position.
        if (holder instanceof headViewHolder) {
            ((headViewHolder) holder).friendForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadItemClickListener != null) {
                        mOnHeadItemClickListener.onHeadItemClick(v, position);
                    }
                }
            });
            ((headViewHolder) holder).groupForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadItemClickListener != null) {
                        mOnHeadItemClickListener.onHeadItemClick(v, position);
                    }
                }
            });
            ((headViewHolder) holder).helpForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadItemClickListener != null) {
                        mOnHeadItemClickListener.onHeadItemClick(v, position);
                    }
                }
            });
            ((headViewHolder) holder).labelForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadItemClickListener != null) {
                        mOnHeadItemClickListener.onHeadItemClick(v, position);
                    }
                }
            });
            ((headViewHolder) holder).doctorForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadItemClickListener != null) {
                        mOnHeadItemClickListener.onHeadItemClick(v, position);
                    }
                }
            });
            ((headViewHolder) holder).tagForm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnHeadItemClickListener != null) {
                        mOnHeadItemClickListener.onHeadItemClick(v, position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // One header row plus one row per entry, e.g. 5 entries give 6 rows and a null list gives
        // 1.
        return mData != null ? 1 + mData.size() : 1;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setOnHeadItemClickListener(OnHeadItemClickListener onHeadItemClickListener) {
        mOnHeadItemClickListener = onHeadItemClickListener;
    }

    /**
     * Replaces the list reference and rebinds every row, with no per-item diffing.
     */
    public void updateList(List<SortModel> list) {
        mData = list;
        notifyDataSetChanged();
    }

    /**
     * Indexes mData directly without the header offset, so the argument is a data index; returns
     * null when there is no list.
     */
    public Object getItem(int position) {
        if (mData != null) {
            return mData.get(position);
        } else {
            return null;
        }
    }

    /**
     * Returns the char code of the entry's first letter at data index position, e.g. letters "B"
     * gives 66.
     */
    public int getSectionForPosition(int position) {
        return mData.get(position).getLetters().charAt(0);
    }

    /**
     * Scans data indices 0 to mData.size() - 1 (the item count minus the header) and returns the
     * first one whose uppercased first letter equals section, or -1. E.g. letters A, C, C with
     * section 'C' give 1; the adapter position is one higher.
     */
    public int getPositionForSection(int section) {
        for (int i = 0; i < getItemCount() - 1; i++) {
            String sortStr = mData.get(i).getLetters().toUpperCase();
            char firstChar = sortStr.charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fields are filled by onCreateViewHolder for the content layout.
     */
    public static class contentViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView icon;

        public contentViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Each card is filled by onCreateViewHolder, and each gets its own click handler in
     * onBindViewHolder.
     */
    public static class headViewHolder extends RecyclerView.ViewHolder {
        CardView groupForm;
        CardView friendForm;
        CardView helpForm;
        CardView labelForm;
        CardView doctorForm;
        CardView tagForm;

        public headViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * position is the index into the data list, already shifted past the header.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * view is the clicked header card, so callers tell the six cards apart by the view.
     */
    public interface OnHeadItemClickListener {
        void onHeadItemClick(View view, int position);
    }
}
