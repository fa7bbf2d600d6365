/*
 * Groups one list row's icon, delete image and text views in one object.
 */
package com.bradara.sdk.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder
{
	ImageView icon;
	ImageView deleteImage;
	TextView textView;
}
