/*
 * Backs the picture grid of a post being written. Type 2 entities are chosen images and type 1 is
 * the add cell. Picture cells load their content through Glide and register the picture and its
 * delete button as child click targets; the base adapter forwards those clicks to the owner's
 * child-click listener. The add cell shrinks to zero size and hides when the list holds seven
 * entities, and goes back to full size otherwise.
 */
package com.evteza.module_main.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.lib_common.view.widget.SquareCardView;
import com.evteza.module_main.R;
import com.evteza.module_main.model.MultipleEntity;

import java.util.List;

public class PublishPictureAdapter extends BaseMultiItemQuickAdapter<MultipleEntity, BaseViewHolder> {

    private final Context mContext;
    private final List mData;

    public PublishPictureAdapter(Context context, List data) {
        super(data);
        mContext = context;
        mData = data;
        // These numbers must equal the item type that each MultipleEntity reports.
        addItemType(1, R.layout.main_item_publish_add);
        addItemType(2, R.layout.main_item_publish_picture);
    }

    @Override
    protected void convert(BaseViewHolder holder, final MultipleEntity item) {
        switch (holder.getItemViewType()) {
            case 2:
                Glide.with(mContext)
                        .load(item.getContent())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.bg_default_loading)
                        .centerCrop()
                        .crossFade()
                        .into((ImageView) holder.getView(R.id.picture));

                // Registering both child ids lets the owner's child-click callback tell a picture
                // tap from a delete tap by view id.
                holder.addOnClickListener(R.id.picture)
                        .addOnClickListener(R.id.delete);
                break;

            default:

                // hide the add button once the list is full
                SquareCardView root = holder.getView(R.id.root);
                RecyclerView.LayoutParams lparams = (RecyclerView.LayoutParams) root.getLayoutParams();
                // mData.size() counts every entity, this add entry included. Seven entries
                // collapse the cell; six or fewer keep it.
                if (mData.size() == 7) {
                    // Both size and visibility are set, so the cell takes no space in the grid and
                    // draws nothing.
                    lparams.width = 0;
                    lparams.height = 0;
                    root.setLayoutParams(lparams);
                    root.setVisibility(View.GONE);
                } else {
                    // A recycled holder may arrive collapsed, so this branch has to restore the
                    // size and the visibility.
                    lparams.width = RecyclerView.LayoutParams.MATCH_PARENT;
                    lparams.height = RecyclerView.LayoutParams.MATCH_PARENT;
                    root.setLayoutParams(lparams);
                    root.setVisibility(View.VISIBLE);
                }
                break;
        }
    }


}
