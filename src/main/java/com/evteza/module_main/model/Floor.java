/*
 * Restores a floor from a Parcel and writes it back in the same order. There is no public
 * constructor, and the getters expose the fields without setters.
 */
package com.evteza.module_main.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A floor of the home building. Its type (see FloorType) decides what the floor shows: the
 * messages, the VIP users of list, or the web pages of list and url.
 */
public class Floor implements Parcelable {
    private Long id;
    private String name;
    private String type;
    private String url;
    private List<Vip> list;

    protected Floor(Parcel in) {
        // A presence byte comes first, then the long id if that byte is not 0.
        id = in.readByte() == 0 ? null : in.readLong();
        name = in.readString();
        type = in.readString();
        url = in.readString();
        // Each Vip is rebuilt with its own CREATOR. A list written as null comes back as null, and
        // an empty one as an empty list.
        list = in.createTypedArrayList(Vip.CREATOR);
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
        dest.writeString(type);
        dest.writeString(url);
        // Must stay the last write, since the constructor reads the list last.
        dest.writeTypedList(list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Floor> CREATOR = new Creator<Floor>() {
        @Override
        public Floor createFromParcel(Parcel in) {
            return new Floor(in);
        }

        @Override
        public Floor[] newArray(int size) {
            return new Floor[size];
        }
    };

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public List<Vip> getList() {
        return list;
    }
}
