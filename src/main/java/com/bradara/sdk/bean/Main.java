/*
 * Config entry for the main menu that can be sent through a Parcel. It parcels all eleven
 * inherited string fields, including hide, and the Parcel constructor reads them in the order
 * writeToParcel writes them. The navibuttons and submenus lists are not written, so a Main rebuilt
 * from a Parcel has both set to null.
 */
package com.bradara.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class Main extends ConfigData implements Parcelable {

	/**
	 * The eleven-argument constructor, the one ConfigMessage.parse uses, leaves both lists null.
	 */
	public ArrayList<Navibutton> navibuttons;
	public ArrayList<Submenu> submenus;

	public Main() {

	}


	public Main(String id, String pid, String name,
				String action, String src, String type, String auth,
				String url, String pos, String toolbar, String hide) {
		super(id, pid, name, action, src, type,auth,url,pos,toolbar,hide);
	}

	@Override
	public int describeContents() {
		return 0;
	}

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
		dest.writeString(this.hide);
	}

	public static final Parcelable.Creator<Main> CREATOR = new Parcelable.Creator<Main>() {
		@Override
		public Main createFromParcel(Parcel source) {
			return new Main(source);
		}

		@Override
		public Main[] newArray(int size) {
			return new Main[size];
		}
	};

	/**
	 * Field order must match writeToParcel, ending with hide.
	 */
	public Main(Parcel parcel){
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
		this.hide = parcel.readString();
	}
}
