/*
 * Supplies account name strings to a list view and marks at most one row as chosen.
 * itemOnclickCallBack stores the chosen position in index, asks the view to redraw and returns
 * that name. getView then shows the check image only on the row whose position equals index. index
 * starts at -1, so no row is marked until the first call.
 */
package com.bradara.sdk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradara.sdk.utils.res.ResourceUtil;

import java.util.ArrayList;

/**
 * 用于选择框列表显示
 *
 */
public class AccountChooseAdapter extends BaseAdapter
{
	private ArrayList<String> list = new ArrayList();
	private Context context = null;
	private TextView fy_account;
	private ImageView fy_choose_img;
	private int index = -1;

	/**
	 * Keeps the caller's list object itself, so changes made to it show up after
	 * notifyDataSetChanged.
	 */
	public AccountChooseAdapter(Context context,ArrayList<String> list) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount()
	{

		return list.size();
	}

	@Override
	public Object getItem(int position)
	{

		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{

		return position;
	}

	/**
	 * 回调
	 */
	public String itemOnclickCallBack(int position)
	{
		// index is set before notifyDataSetChanged so the redraw shows the new mark. A position
		// outside the list still changes index before list.get throws.
		index = position;
		notifyDataSetChanged();
		return list.get(position);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		String username = list.get(position);
		// Inflates a new row from the xy_ly_account_item layout on every call.
		View view = LayoutInflater.from(context).inflate(ResourceUtil.getLayoutId(context ,"xy_ly_account_item"), null);
		fy_account = (TextView) view.findViewById(ResourceUtil.getId(context, "fy_account"));
		fy_choose_img = (ImageView) view.findViewById(ResourceUtil.getId(context, "fy_choose_img"));
		fy_account.setText(username);
		if (index == position)
		{
			fy_choose_img.setVisibility(View.VISIBLE);
		}
		else
		{
			fy_choose_img.setVisibility(View.GONE);
		}

		return view;
	}
}
