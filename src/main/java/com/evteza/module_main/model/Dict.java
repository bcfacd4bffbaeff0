/*
 * Writes an entry into a Parcel and reads it back in the same field order, and makes field copies
 * of it with clone.
 */
package com.evteza.module_main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An entry of a backend dictionary, e.g. a security question: id, name (the question) and
 * content (the answer typed by the user). A new, unsaved entry has no id.
 */
public class Dict implements Parcelable, Cloneable {
    private Long id;
    private String name;
    private String content;

    public Dict() {
    }

    protected Dict(Parcel in) {
        // A leading 0 byte means no id. Any other byte is followed by the long id, matching
        // writeToParcel.
        id = in.readByte() == 0 ? null : in.readLong();
        name = in.readString();
        content = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here must match the Parcel constructor, because a Parcel is read back
        // strictly in the order it was written.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
        dest.writeString(content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Dict> CREATOR = new Creator<Dict>() {
        @Override
        public Dict createFromParcel(Parcel in) {
            return new Dict(in);
        }

        @Override
        public Dict[] newArray(int size) {
            return new Dict[size];
        }
    };

    @Override
    public Dict clone() {
        try {
            // Copies field by field. Long and String are immutable, so calling setContent on the
            // copy leaves the original unchanged.
            return (Dict) super.clone();
        } catch (CloneNotSupportedException e) {
            // Cannot be reached, because the class implements Cloneable; the checked exception is
            // wrapped instead of declared.
            throw new AssertionError(e);
        }
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
