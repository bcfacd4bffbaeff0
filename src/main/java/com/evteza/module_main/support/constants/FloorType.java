package com.evteza.module_main.support.constants;

/**
 * The kinds of floor of the home building, by the type string the backend gives each floor.
 */
public enum FloorType {
    /**
     * The latest conversations.
     */
    IM("im-msg"),
    /**
     * The VIP users chosen for the home page.
     */
    VIP("vip-user"),
    /**
     * Pages of the health centre.
     */
    HEALTH_CENTER("hea"),
    /**
     * Pages of the gym.
     */
    HEALTH_GYM("hea_tiyu"),
    /**
     * Pages of the clinic.
     */
    HOSPITAL("clinic");

    /**
     * These strings are matched against the type the backend sends, so they must stay exactly as
     * it spells them.
     */
    private final String type;

    FloorType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    /**
     * null when no floor kind has this type.
     */
    public static FloorType getByType(String type) {
        for (FloorType floorType : values()) {
            // The match is exact and case-sensitive. A null type matches nothing, so it returns
            // null rather than throwing.
            if (floorType.type.equals(type)) {
                return floorType;
            }
        }
        return null;
    }
}
