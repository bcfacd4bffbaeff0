/*
 * Serves three uses at once. greenDAO fills and reads it through the nine-argument constructor and
 * the getters and setters, Parcelable copies it between components, and BaseObservable lets
 * bindings follow it. Only setName and setAnnouncement notify, so changing any other field leaves
 * bound views unchanged until they are rebound.
 */
package com.evteza.module_main.model;

import android.databinding.BaseObservable;
import android.databinding.Bindable;
import android.os.Parcel;
import android.os.Parcelable;

import com.evteza.module_main.BR;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A chat group as the backend describes it. Stored by greenDAO (GroupDao, table "GROUP"), passed
 * in bundles under "group", and observed by bindings: a new name is announced as BR.name and a
 * new announcement as BR.announcement.
 */
@Entity
public class Group extends BaseObservable implements Parcelable {
    /**
     * Null until assigned. GroupDao stores it in the INTEGER PRIMARY KEY column and writes the row
     * id back after an insert.
     */
    @Id
    private Integer id;
    private String name;
    private String subject;
    private String description;
    private String announcement;
    private String owner;
    private int memberCount;
    private boolean blocked;
    /**
     * Whether the current user created the group.
     */
    private boolean myEstablish;

    /**
     * The argument order matches GroupDao's columns 0 to 8, which readEntity passes in that order.
     */
    public Group(Integer id, String name, String subject, String description, String announcement,
                 String owner, int memberCount, boolean blocked, boolean myEstablish) {
        this.id = id;
        this.name = name;
        this.subject = subject;
        this.description = description;
        this.announcement = announcement;
        this.owner = owner;
        this.memberCount = memberCount;
        this.blocked = blocked;
        this.myEstablish = myEstablish;
    }

    /**
     * Leaves id null, the member count at 0 and both flags false.
     */
    public Group() {
    }

    protected Group(Parcel in) {
        // A 0 byte stands for a null id; otherwise the int follows. For example, id 42 is written
        // as byte 1 and then int 42.
        id = in.readByte() == 0 ? null : in.readInt();
        name = in.readString();
        subject = in.readString();
        description = in.readString();
        announcement = in.readString();
        owner = in.readString();
        memberCount = in.readInt();
        // Each boolean travels as one byte, 1 for true and 0 for false. Any non-zero byte reads as
        // true.
        blocked = in.readByte() != 0;
        myEstablish = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must write in exactly the order the Parcel constructor reads.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(id);
        }
        dest.writeString(name);
        dest.writeString(subject);
        dest.writeString(description);
        dest.writeString(announcement);
        dest.writeString(owner);
        dest.writeInt(memberCount);
        dest.writeByte((byte) (blocked ? 1 : 0));
        dest.writeByte((byte) (myEstablish ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Group> CREATOR = new Creator<Group>() {
        @Override
        public Group createFromParcel(Parcel in) {
            return new Group(in);
        }

        @Override
        public Group[] newArray(int size) {
            return new Group[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    @Bindable
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
        // Observers are notified even when the new name equals the old one.
        notifyPropertyChanged(BR.name);
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Bindable
    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
        notifyPropertyChanged(BR.announcement);
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public int getMemberCount() {
        return memberCount;
    }

    public void setMemberCount(int memberCount) {
        this.memberCount = memberCount;
    }

    public boolean isBlocked() {
        return blocked;
    }

    /**
     * Returns the same value as isBlocked. GroupDao reads the flag through this getter.
     */
    public boolean getBlocked() {
        return blocked;
    }

    public void setBlocked(boolean blocked) {
        this.blocked = blocked;
    }

    public boolean isMyEstablish() {
        return myEstablish;
    }

    /**
     * Same as isMyEstablish. GroupDao uses this getter when binding the column.
     */
    public boolean getMyEstablish() {
        return myEstablish;
    }

    public void setMyEstablish(boolean myEstablish) {
        this.myEstablish = myEstablish;
    }
}
