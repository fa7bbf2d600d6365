/*
 * Uses the same parceling scheme as Navibutton: writeToParcel writes ten of the eleven ConfigData
 * fields, id through toolbar, and the Parcel constructor reads them back in the same order through
 * CREATOR. hide is left out, so a Submenu rebuilt from a Parcel has hide null even if the original
 * had a value. Keep the two field sequences in step when changing either one.
 */
package com.bradara.sdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Submenu extends ConfigData implements Parcelable {

	public Submenu() {

	}


	public Submenu(String id, String pid, String name,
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
	}

	public static final Parcelable.Creator<Submenu> CREATOR = new Parcelable.Creator<Submenu>() {
		@Override
		public Submenu createFromParcel(Parcel source) {
			return new Submenu(source);
		}

		@Override
		public Submenu[] newArray(int size) {
			return new Submenu[size];
		}
	};

	/**
	 * Must read in writeToParcel's order; swapping two lines here swaps those two field values.
	 */
	public Submenu(Parcel parcel){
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
