/*
 * Binds each message row to its name and to an avatar that Glide loads from the message URL. The
 * default avatar shows while loading, both original and transformed images are cached on disk, and
 * the image is center-cropped and faded in. No click handling is set up here.
 */
package com.evteza.module_main.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Msg;

public class MsgAdapter extends BaseQuickAdapter<Msg, BaseViewHolder> {

    public MsgAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Msg item) {
        helper.setText(R.id.name, item.getName());

        Glide.with(mContext)
                .load(item.getUrl())
                .placeholder(R.drawable.bg_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into((ImageView) helper.getView(R.id.avatar));
    }
}
