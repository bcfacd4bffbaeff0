package com.ls.fw.cateye.socket;

/**
 * Transport of a connection, stored as its value in the CLIENT_TRANSPORT channel attribute.
 */
public enum Transport {
    /**
     * The attribute holds the lowercase value, not the constant name.
     */
    TCP("tcp");

    private final String value;

    Transport(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
