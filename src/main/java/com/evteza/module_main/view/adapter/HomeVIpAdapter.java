/*
 * Shows VIP entries in a list that can be reordered by dragging and dismissed by swiping. convert
 * binds the name and avatar. The ItemTouchHelperAdapter callbacks change the base adapter's
 * backing list mData and then notify RecyclerView, so the list and the screen stay in step. While
 * a row is being dragged, the inner ItemViewHolder tints it light gray, and it paints the row
 * white when the drag is cleared.
 */
package com.evteza.module_main.view.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Vip;
import com.evteza.module_main.view.widget.ItemTouchHelperAdapter;
import com.evteza.module_main.view.widget.ItemTouchHelperViewHolder;

public class HomeVIpAdapter extends BaseQuickAdapter<Vip, HomeVIpAdapter.ItemViewHolder> implements ItemTouchHelperAdapter {


    public HomeVIpAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(ItemViewHolder helper, Vip item) {
        helper.setText(R.id.name, item.getName());

        // The icon URL is preferred, and the plain URL is used only when the icon URL is null;
        // VipListAdapter uses the opposite order. A placeholder shows until the load ends, and
        // DiskCacheStrategy.ALL caches both the source and the resized image.
        Glide.with(mContext)
                .load(item.getIconUrl() == null ? item.getUrl() : item.getIconUrl())
                .placeholder(R.drawable.bg_default_avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .crossFade()
                .into((ImageView) helper.getView(R.id.avatar));
    }

    @Override
    public void onItemMove(int startPosition, int targetPosition) {
        // The item is removed before it is inserted at targetPosition, so it ends up exactly
        // at targetPosition. For example, moving 1 to 4 removes index 1 and then inserts at 4.
        Vip sir = mData.remove(startPosition);
        mData.add(targetPosition, sir);
        // The notification reports the same positions that the list move used.
        notifyItemMoved(startPosition, targetPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        // Removing the item and notifying the same index lets RecyclerView animate the row out. An
        // index outside the list throws IndexOutOfBoundsException.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    class ItemViewHolder extends BaseViewHolder implements ItemTouchHelperViewHolder {

        public ItemViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onItemSelected() {
            // Light gray marks the row that is being dragged; onItemClear must undo it.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            // The earlier background is not saved, so white is treated as the row's normal color.
            itemView.setBackgroundColor(Color.WHITE);
        }

    }

}
