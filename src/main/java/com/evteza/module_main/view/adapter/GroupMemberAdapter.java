/*
 * Renders the cells of a group member grid. Each entity's item type picks a layout: 0 is a member
 * cell, 1 a delete cell and 2 an add cell. Only member cells get bound here, with the user's name
 * and an avatar loaded through Glide; the add and delete layouts are shown as inflated. If
 * starting the image load throws, the error is logged and sent to the crash reporter, and binding
 * continues.
 */
package com.evteza.module_main.view.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evteza.module_main.R;
import com.evteza.module_main.model.Group;
import com.evteza.module_main.model.GroupMemberEntity;
import com.ls.fw.cateye.im.client.RLog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.List;

public class GroupMemberAdapter extends BaseMultiItemQuickAdapter<GroupMemberEntity, BaseViewHolder> {

    private final Context mContext;
    private final List mData;
    private final Group mGroup;

    public GroupMemberAdapter(Context context, List data, Group group) {
        super(data);
        mContext = context;
        mData = data;
        mGroup = group;
        // These numbers must match the item type that each GroupMemberEntity reports, because the
        // base class picks the layout by that value.
        addItemType(0, R.layout.main_item_group_member);
        addItemType(2, R.layout.main_item_group_member_add);
        addItemType(1, R.layout.main_item_group_member_delete);
    }

    @Override
    protected void convert(BaseViewHolder holder, final GroupMemberEntity item) {
        switch (holder.getItemViewType()) {
            case 0:
                // getUser() is used without a null check, so every member-type entity must carry a
                // user.
                holder.setText(R.id.name, item.getUser().getName());
                try {
                    Glide.with(mContext)
                            .load(item.getUser().getHeadUrl())
                            .into((ImageView) holder.getView(R.id.icon));
                } catch (Exception e) {
                    RLog.e(TAG, e.getMessage(), e);
                    try {
                        // The report call is wrapped separately so that an exception from the
                        // reporter cannot leave convert.
                        CrashReport.postCatchedException(e);
                    } catch (Exception e1) {
                        // crash reporting failures are ignored
                    }
                }
                break;

            // Add and delete cells (types 2 and 1) take no per-item data, so they fall through
            // unbound.
            default:
                break;
        }
    }


}
