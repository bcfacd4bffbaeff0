/*
 * Binds each VIP row's name and avatar through Glide, with the default-avatar placeholder, full
 * disk caching, a center crop and a cross-fade.
 */
package com.evteza.module_main.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Vip;

public class VipListAdapter extends BaseQuickAdapter<Vip, BaseViewHolder> {


    public VipListAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, Vip item) {
        helper.setText(R.id.name, item.getName());

        // The plain URL is preferred here, and the icon URL is used only when it is null;
        // HomeVIpAdapter checks them in the reverse order.
        Glide.with(mContext)
                .load(item.getUrl()==null?item.getIconUrl():item.getUrl())
                .placeholder(R.drawable.bg_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into((ImageView) helper.getView(R.id.avatar));
    }


}
