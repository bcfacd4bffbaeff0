package com.hyphenate.chat;

import com.hyphenate.chat.adapter.EMAGroup;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * A group, over the chat core's EMAGroup.
 */
public class EMGroup {

    private final EMAGroup group;

    EMGroup(EMAGroup group) {
        this.group = group;
    }

    public String getGroupId() {
        return group.getGroupId();
    }

    public String getGroupName() {
        return group.getGroupName();
    }
}
