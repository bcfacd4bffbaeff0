package com.evteza.module_main.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.evteza.lib_common.model.User;

/**
 * A cell of the group member grid: itemType 0 is a member, 1 the add button, 2 the delete button
 * (the buttons carry an empty user).
 */
public class GroupMemberEntity implements MultiItemEntity {
    private final int itemType;
    private final User user;

    public GroupMemberEntity(int itemType, User user) {
        this.itemType = itemType;
        this.user = user;
    }

    public User getUser() {
        return user;
    }

    /**
     * Fixed at construction, so a cell never turns from member into button; the adapter picks its
     * layout by this value.
     */
    @Override
    public int getItemType() {
        return itemType;
    }
}
