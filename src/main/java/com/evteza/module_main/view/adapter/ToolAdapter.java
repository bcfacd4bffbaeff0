/*
 * Binds each tool's name and icon. Glide is given the owning ToolbarFragment instead of a Context,
 * so loads follow that fragment's lifecycle. Unlike the avatar adapters here, it shows the loading
 * placeholder and does no center crop, so scaling is left to the ImageView's own settings.
 */
package com.evteza.module_main.view.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.lib_common.base.ToolbarFragment;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Tool;

import java.util.List;

public class ToolAdapter extends BaseQuickAdapter<Tool, BaseViewHolder> {
    private final ToolbarFragment context;

    public ToolAdapter(ToolbarFragment context, int layoutResId, List<Tool> data) {
        // The data list is passed in at construction, unlike the adapters here that take only a
        // layout id.
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, Tool item) {
        helper.setText(R.id.name, item.getName());

        ImageView icon = helper.getView(R.id.icon);


        Glide.with(context)
                .load(item.getIconUrl())
                .placeholder(R.drawable.bg_default_loading)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)

                .into(icon);
    }
}
