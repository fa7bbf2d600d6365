/*
 * Binds each saved-account map to a row with an icon, the account name and a delete icon, and
 * reports taps to its owner through the given Handler. It shares the datas list with the delete
 * dialog, so the rows are always drawn from that one list.
 */
package com.bradara.sdk.adapter;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.dialog.DeleteNameDailog;

import java.util.ArrayList;
import java.util.Map;

/**
 * The saved accounts in QuickLogin's drop-down: a tap on a row sends what 1 with "selIndex", the
 * delete icon asks DeleteNameDailog, which sends what 2 with "delIndex".
 */
public class OptionsAdapter extends BaseAdapter {

    private final Activity activity;
    private final Handler handler;
    private final ArrayList<Map<String, String>> datas;

    public OptionsAdapter(Activity activity, Handler handler, ArrayList<Map<String, String>> datas) {
        this.activity = activity;
        this.handler = handler;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, so an id moves to a different account once an earlier row is
        // deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A row is inflated only when no recycled row is offered; a recycled row keeps its
        // looked-up views in its tag.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(
                    ResourceUtil.getLayoutId(activity, "xy_ly_item_option"), parent, false);
            holder = new ViewHolder();
            holder.icon = (ImageView) convertView.findViewById(ResourceUtil.getId(activity, "icon"));
            holder.textView = (TextView) convertView.findViewById(ResourceUtil.getId(activity, "item_text"));
            holder.deleteImage = (ImageView) convertView.findViewById(ResourceUtil.getId(activity, "delImage"));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Map<String, String> account = datas.get(position);
        String flag = account.get("accountFlag");
        // accountFlag "1" picks the phone icon and "2" the tourist icon; anything else, including
        // a missing flag, gets the general icon.
        String iconName = "1".equals(flag) ? "xy_phone_account"
                : "2".equals(flag) ? "xy_tourist_account" : "xy_general_account";
        holder.icon.setImageResource(ResourceUtil.getDrawableId(activity, iconName));
        holder.textView.setText(account.get("account"));
        // The listeners are set again on every bind, because a recycled row may now stand for a
        // different position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, tapping row 2 sends a message with what 1 and selIndex 2.
                Message msg = handler.obtainMessage(1);
                Bundle data = new Bundle();
                data.putInt("selIndex", position);
                msg.setData(data);
                handler.sendMessage(msg);
            }
        });
        holder.deleteImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog gets the shared list and this row's position, so it works on the same
                // data that the adapter shows.
                new DeleteNameDailog(activity, datas, handler, position).show();
            }
        });
        return convertView;
    }
}
