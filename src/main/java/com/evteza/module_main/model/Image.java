package com.evteza.module_main.model;

/**
 * An uploaded file as the backend keeps it: its id, the URL it is served at and its name. The
 * ids are sent with posts, feedback and reports; web pages get the whole list as JSON.
 */
public class Image {
    /**
     * Long, not long, so a record without an id leaves it null rather than 0.
     */
    private Long id;
    private String url;
    private String name;

    public Long getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }
}
