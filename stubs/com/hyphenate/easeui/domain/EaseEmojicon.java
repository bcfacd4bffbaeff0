/*
 * Stand-in for com.hyphenate.easeui.domain.EaseEmojicon (Easemob's EaseUI kit, not served): one
 * emoji or big expression of an emoji group. Only the members the project calls; nothing reads
 * an emoji back, so it keeps nothing.
 */
package com.hyphenate.easeui.domain;

public class EaseEmojicon {

    /**
     * This stub keeps none of the values passed to it, unlike EaseUI's EaseEmojicon, which stores
     * each for its getters.
     */
    public EaseEmojicon(int icon, String emojiText, Type type) {
    }

    public void setBigIcon(int bigIcon) {
    }

    public void setName(String name) {
    }

    public void setIdentityCode(String identityCode) {
    }

    public enum Type {
        /** a picture sent as a message of its own */
        BIG_EXPRESSION
    }
}
