/*
 * Stand-in for com.hyphenate.easeui.domain.EaseEmojiconGroupEntity (Easemob's EaseUI kit, not
 * served): a group of emojis with its tab icon and type. Only the members the project calls;
 * nothing reads a group back, so it keeps nothing.
 */
package com.hyphenate.easeui.domain;

import java.util.List;

public class EaseEmojiconGroupEntity {

    /**
     * This stub keeps none of the values set on it, unlike EaseUI's class, which stores the icon,
     * list and type for its getters.
     */
    public EaseEmojiconGroupEntity() {
    }

    public void setEmojiconList(List<EaseEmojicon> emojiconList) {
    }

    public void setIcon(int icon) {
    }

    public void setType(EaseEmojicon.Type type) {
    }
}
