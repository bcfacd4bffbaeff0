package com.hyphenate.chat;

import com.hyphenate.chat.adapter.EMAError;
import com.hyphenate.chat.adapter.EMAGroup;
import com.ls.fw.cateye.im.client.ImClient;

/**
 * Stand-in for the Hyphenate (Easemob) chat SDK class of the same name; written from its callers
 * in this project. Where the SDK runs its native core, this calls com.ls.fw.cateye.im.client.ImClient.
 * Groups of the logged-in user, as ImClient caches them from the app's backend.
 */
public class EMGroupManager {

    EMGroupManager() {
    }

    /** The cached group with this id, or null. */
    public EMGroup getGroup(String groupId) {
        for (EMAGroup group : ImClient.getInstance().allMyGroups(new EMAError(0, ""))) {
            if (group != null && groupId != null && groupId.equals(group.getGroupId())) {
                return new EMGroup(group);
            }
        }
        return null;
    }

    public void destroyGroup(String groupId) {
        // The error is never read; the SDK's call throws HyphenateException on failure.
        ImClient.getInstance().destroyGroup(groupId, new EMAError(0, ""));
    }

    public void leaveGroup(String groupId) {
        ImClient.getInstance().leaveGroup(groupId, new EMAError(0, ""));
    }

    public void blockGroupMessage(String groupId) {
        ImClient.getInstance().blockGroupMessage(groupId, new EMAError(0, ""));
    }

    public void unblockGroupMessage(String groupId) {
        ImClient.getInstance().unblockGroupMessage(groupId, new EMAError(0, ""));
    }
}
