package com.evteza.module_main.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * A cell of a picture grid: type 1 is the add button, type 2 a picture, whose content is what
 * Glide loads (a Uri or a String) and whose path is the file to upload.
 */
public class MultipleEntity implements MultiItemEntity {
    /**
     * Public and read by getItemType on every call, so changing it changes the cell's layout at
     * its next bind.
     */
    public int type;
    private Object content;
    private String path;

    public MultipleEntity(int type, Object content) {
        this.type = type;
        this.content = content;
    }

    /**
     * path stays null for cells built with the two-argument constructor, such as the add button.
     */
    public MultipleEntity(int type, Object content, String path) {
        this(type, content);
        this.path = path;
    }

    public Object getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
