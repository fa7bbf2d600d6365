/*
 * A HashMap of request fields that serializes itself to JSON. toString walks the entries into a
 * JSONObject, and getBytes encodes that text. getPath combines the directory and file name given
 * by setPath, so setPath has to be called before getPath. Subclasses supply initMap.
 */
package com.bradara.sdk.model;

import android.text.TextUtils;

import com.bradara.sdk.utils.MD5Util;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseModel extends HashMap<String, Object> {
	private static final long serialVersionUID = -4829792410212552384L;
	public static final String VERSION = "version";
	public static final String DEBUG = "debug";
	/**
	 * These are set only through setPath.
	 */
	private String mPath, mFileName;
	private String debug;
	

	public BaseModel(String json) {
	}
	
	protected abstract void initMap();

	protected void setPath(String mPath, String fileName) {
		this.mPath = mPath;
		this.mFileName = fileName;
	}

	@Override
	public String toString() {
		String json = null;
		// An empty map gives "{}" without building a JSONObject.
		if (this.isEmpty()) {
			json = "{}";
		} else {
			JSONObject Json = new JSONObject();
			Set<Entry<String, Object>> set = this.entrySet();
			Iterator<Entry<String, Object>> iterator = set.iterator();
			while (iterator.hasNext()) {
				Map.Entry<String, Object> entry = iterator.next();
				String key = entry.getKey();
				Object object = entry.getValue();
				// A value that JSONObject rejects, such as a NaN Double, is printed and skipped,
				// and the remaining entries are still written.
				try {
					Json.put(key, object);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			json = Json.toString();
		}
		return json;
	}

	public byte[] getBytes() {
		String json = toString();
		byte[] bytes = null;
		// Uses the platform default charset.
		if (!TextUtils.isEmpty(json))
			bytes = json.getBytes();
		return bytes;
	}

	public String getPath() {
		// This gives the directory plus the lowercase MD5 text of the file name, lowercased with
		// the default locale; with mPath "/cache/" it gives "/cache/" followed by that hash.
		return mPath + MD5Util.getMd5(mFileName).toLowerCase(Locale.getDefault());
	}
}
