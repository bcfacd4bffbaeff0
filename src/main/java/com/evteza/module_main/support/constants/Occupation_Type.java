package com.evteza.module_main.support.constants;

/**
 * Occupations a profile can show (the major groups of GB/T 6565), with the code sent to the
 * backend.
 */
public enum Occupation_Type {
    /**
     * Codes run 1 to 8 in constant order. Reordering the constants changes the order of getNames,
     * so an index into that array would then point to another occupation.
     */
    MANAGER("1", "单位负责人"),
    PROFESSIONAL("2", "专业技术人员"),
    CLERK("3", "办事人员"),
    SERVICE("4", "服务人员"),
    FARMING("5", "农林牧渔人员"),
    PRODUCTION("6", "生产制造人员"),
    SOLDIER("7", "军人"),
    OTHER("8", "其他");

    private final String code;
    private final String name;

    Occupation_Type(String code, String name) {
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
     * null when no occupation has this name.
     */
    public static Occupation_Type getByName(String name) {
        for (Occupation_Type type : values()) {
            // The match is exact on the shown text; a null or unknown name gives null.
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
        Occupation_Type[] types = values();
        String[] names = new String[types.length];
        for (int i = 0; i < types.length; i++) {
            names[i] = types[i].name;
        }
        return names;
    }
}
