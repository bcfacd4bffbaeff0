package com.evteza.module_main.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A VIP user shown on a floor of the home building: id, name, the page (url) and the icon.
 * Travels inside a Floor's bundle, so it is Parcelable.
 */
public class Vip implements Parcelable {
    private String id;
    private String name;
    private String url;
    private String iconUrl;

    protected Vip(Parcel in) {
        // Must read in exactly the order writeToParcel writes; swapping either side silently mixes
        // up the four strings.
        id = in.readString();
        name = in.readString();
        url = in.readString();
        iconUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(iconUrl);
    }

    /**
     * 0: the parcel holds only strings, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds a Vip from a parcel.
     */
    public static final Creator<Vip> CREATOR = new Creator<Vip>() {
        @Override
        public Vip createFromParcel(Parcel in) {
            return new Vip(in);
        }

        @Override
        public Vip[] newArray(int size) {
            return new Vip[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getIconUrl() {
        return iconUrl;
    }
}
