package com.evteza.module_main.model;

/**
 * A tool offered above the conversation list: its name, icon and the web page it opens.
 */
public class Tool {
    /**
     * No setters, so nothing in this class changes a Tool once its fields are set.
     */
    private String name;
    private String iconUrl;
    private String url;

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }
}
