/*
 * Holds a contact's display name and mobile number plus an add flag, and can be passed between
 * Android components as a Parcelable. writeToParcel writes the name and then the number, and the
 * Parcel constructor reads them back in that same order. The add flag is not written, so a copy
 * rebuilt through CREATOR always starts with add set to false.
 */
package com.evteza.lib_common.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PhoneBookEntity implements Parcelable {
    /**
     * Set only through setAdd and lost when the object is parceled.
     */
    private boolean add;
    private String displayName;
    private  String mobileNo;

    public PhoneBookEntity(String displayName, String mobileNo) {
        this.displayName = displayName;
        this.mobileNo = mobileNo;
    }

    public boolean isAdd() {
        return add;
    }

    public void setAdd(boolean add) {
        this.add = add;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.mobileNo = mobileNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.displayName);
        dest.writeString(this.mobileNo);
    }

    /**
     * Reads must keep the write order of writeToParcel; swapping them would put the number into
     * displayName.
     */
    protected PhoneBookEntity(Parcel in) {
        this.displayName = in.readString();
        this.mobileNo = in.readString();
    }

    public static final Parcelable.Creator<PhoneBookEntity> CREATOR = new Parcelable.Creator<PhoneBookEntity>() {
        @Override
        public PhoneBookEntity createFromParcel(Parcel source) {
            return new PhoneBookEntity(source);
        }

        @Override
        public PhoneBookEntity[] newArray(int size) {
            return new PhoneBookEntity[size];
        }
    };
}
