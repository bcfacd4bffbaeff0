package com.evteza.module_main.view.adapter.sort;

import android.content.Context;

import com.evteza.lib_common.model.User;
import com.evteza.module_main.R;

import java.util.List;

/**
 * Rows of a "who may see" chooser: avatar, name and a check box, as in FriendAdapter, but every
 * box can be changed. The choice is kept on the user (User.isCheck, which the confirm step
 * submits) and on the row's isChecked.
 */
public class PermissionAdapter extends FriendAdapter {

    public PermissionAdapter(Context context, List<SortModel> data) {
        super(context, data, R.layout.main_item_permission_user);
    }

    @Override
    boolean isEnabled(User user) {
        // Every box can be changed, whatever the user's enable flag says.
        return true;
    }

    @Override
    void onChecked(SortModel model, boolean isChecked) {
        // The base listener has already stored the choice on the user. This call mirrors it into
        // the row's observable flag.
        model.isChecked.set(isChecked);
    }
}
