package com.evteza.module_main.model;

/**
 * A conversation shown on the message floor: the peer's (or group's) id and name, the avatar url,
 * the kind ("chat", "group", ...) and the number of unread messages.
 */
public class Msg {
    private String id;
    private String name;
    private String url;
    private String type;
    /**
     * An int, so a conversation whose count was never set reads as 0 unread rather than null.
     */
    private int count;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
