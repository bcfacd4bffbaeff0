/*
 * Stand-in for com.hyphenate.easeui.model.EaseAtMessageHelper (Easemob's EaseUI kit, not served):
 * the ids of the groups where a message mentioned the current user (@). Only the members the
 * project calls.
 */
package com.hyphenate.easeui.model;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class EaseAtMessageHelper {

    private static final EaseAtMessageHelper instance = new EaseAtMessageHelper();

    private final Set<String> atMeGroupList = Collections.synchronizedSet(new HashSet<String>());

    private EaseAtMessageHelper() {
    }

    public static EaseAtMessageHelper get() {
        return instance;
    }

    /**
     * Forgets the mention mark of a group.
     */
    public void removeAtMeGroup(String groupId) {
        atMeGroupList.remove(groupId);
    }
}
