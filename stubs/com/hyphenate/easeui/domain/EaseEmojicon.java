/*
 * Stand-in for com.hyphenate.easeui.domain.EaseEmojicon (Easemob's EaseUI kit, not served): one
 * emoji or big expression of an emoji group. Only the members the project calls.
 */
package com.hyphenate.easeui.domain;

public class EaseEmojicon {

    private final int icon;
    private final String emojiText;
    private final Type type;
    private int bigIcon;
    private String name;
    private String identityCode;

    public EaseEmojicon(int icon, String emojiText, Type type) {
        this.icon = icon;
        this.emojiText = emojiText;
        this.type = type;
    }

    public void setBigIcon(int bigIcon) {
        this.bigIcon = bigIcon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIdentityCode(String identityCode) {
        this.identityCode = identityCode;
    }

    public enum Type {
        /** a small emoji put into the text */
        NORMAL,
        /** a picture sent as a message of its own */
        BIG_EXPRESSION
    }
}
