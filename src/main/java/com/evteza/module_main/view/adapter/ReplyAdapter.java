/*
 * Binds each picked picture Uri into the picture view of a row, leaving the list, inflation of the
 * given layout and holder creation to BaseQuickAdapter.
 */
package com.evteza.module_main.view.adapter;

import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.module_main.R;

import java.util.List;

/**
 * The picture grid of the feedback page: one cell per picked picture.
 */
public class ReplyAdapter extends BaseQuickAdapter<Uri, BaseViewHolder> {

    public ReplyAdapter(int layoutResId, List<Uri> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Uri item) {
        // The Uri is loaded with a loading placeholder and cropped to the cell, and
        // DiskCacheStrategy.ALL keeps both the source and the cropped result in the disk cache.
        Glide.with(mContext)
                .load(item)
                .placeholder(R.drawable.bg_default_loading)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into((ImageView) helper.getView(R.id.picture));
    }
}
