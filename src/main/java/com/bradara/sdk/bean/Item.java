/*
 * Carries one config entry's ten string fields through an Android Parcel. writeToParcel writes the
 * fields in a fixed order, and the Parcel constructor, reached through CREATOR, reads them back in
 * that same order. The two sequences must stay aligned because a Parcel stores values by position,
 * not by name. Unlike ConfigData, it has no hide field.
 */
package com.bradara.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Item implements Parcelable {
    public String id;
    public String pid;
    public String name;
    public String action;
    public String src;
    public String type;
    public String auth;
    public String url;
    public String pos;
    public String toolbar;

    public Item() {

    }

    public Item(String id, String pid, String name,
                String action, String src, String type, String auth,
                String url, String pos, String toolbar) {
        super();
        this.id = id;
        this.pid = pid;
        this.name = name;
        this.action = action;
        this.src = src;
        this.type = type;
        this.auth = auth;
        this.url = url;
        this.pos = pos;
        this.toolbar =toolbar;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it at the matching point in Item(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.pid);
        dest.writeString(this.name);
        dest.writeString(this.action);
        dest.writeString(this.src);
        dest.writeString(this.type);
        dest.writeString(this.auth);
        dest.writeString(this.url);
        dest.writeString(this.pos);
        dest.writeString(this.toolbar);
    }

    /**
     * Parcelable requires this exact name. The framework calls createFromParcel to rebuild an Item
     * and newArray to make typed arrays.
     */
    public static final Parcelable.Creator<Item> CREATOR = new Parcelable.Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel source) {
            return new Item(source);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    /**
     * Reads in exactly the order writeToParcel writes: id first, toolbar last.
     */
    public Item(Parcel parcel){
        this.id = parcel.readString();
        this.pid = parcel.readString();
        this.name = parcel.readString();
        this.action = parcel.readString();
        this.src = parcel.readString();
        this.type = parcel.readString();
        this.auth = parcel.readString();
        this.url = parcel.readString();
        this.pos = parcel.readString();
        this.toolbar = parcel.readString();
    }
}
