package com.evteza.module_main.support.constants;

/**
 * Marital states a profile can show, with the code sent to the backend (GB/T 2261.2).
 */
public enum MaritalStatus_Type {
    /**
     * The codes are what the backend gets. The names are the shown text, and getByName matches
     * them.
     */
    UNMARRIED("10", "未婚"),
    MARRIED("20", "已婚"),
    WIDOWED("30", "丧偶"),
    DIVORCED("40", "离婚");

    private final String code;
    private final String name;

    MaritalStatus_Type(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    /**
     * null when no state has this name.
     */
    public static MaritalStatus_Type getByName(String name) {
        for (MaritalStatus_Type type : values()) {
            // The match is exact, so the shown text must come back unchanged; a null or unknown
            // name gives null.
            if (type.name.equals(name)) {
                return type;
            }
        }
        return null;
    }

    /**
     * The names in the order of values().
     */
    public static String[] getNames() {
        MaritalStatus_Type[] types = values();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].name;
        }
        return names;
    }
}
