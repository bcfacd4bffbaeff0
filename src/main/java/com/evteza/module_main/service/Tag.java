/*
 * Makes a tag with a nullable id and a name passable through Android parcels: writeToParcel writes
 * the fields, and CREATOR rebuilds a tag through the protected constructor, which must read them
 * back in the same order.
 */
package com.evteza.module_main.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A tag the user gives to friends: its id and name. Passed in bundles under "tagId".
 */
public class Tag implements Parcelable {
    private Long id;
    private String name;

    protected Tag(Parcel in) {
        // A 0 byte marks a null id, since a parcel has no null long; a 1 byte is followed by the
        // id itself.
        id = in.readByte() == 0 ? null : in.readLong();
        name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
