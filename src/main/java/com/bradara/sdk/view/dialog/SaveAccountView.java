/*
 * Builds a credential card view off-screen from a map holding the username and password, renders
 * it to a bitmap, and stores it in the device image library. The map constructor drives the whole
 * chain: it inflates and fills the layout, converts it to a bitmap, inserts it through MediaStore,
 * turns the returned content URI into a file path, and then asks the media scanner to index that
 * file. The context-only constructor sets the context and produces nothing.
 */
package com.bradara.sdk.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradara.sdk.utils.res.ResourceUtil;

import java.util.Map;

public class SaveAccountView {

	private View view;
	private Context mContext;

	private TextView fy_tv_account,fy_tv_pwd;
	private ImageView fy_logo;
	private String mUserName,mPassword;
	private Map<String, String> map;
	public SaveAccountView(Context context){
		mContext = context;
	}

	public SaveAccountView(Context context,Map<String, String> map){
		this.mContext = context;
		this.map = map;
		initScreenView();
	}

	private void initScreenView() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// 引入布局
		view = inflater.inflate(
				ResourceUtil.getLayoutId(mContext, "xy_ly_view_save_account_picture"), null);
		
		// 初始化控件
		fy_tv_account = (TextView) view.findViewById(ResourceUtil.getId(mContext,"fy_tv_account"));
		fy_tv_pwd = (TextView) view.findViewById(ResourceUtil.getId(mContext,"fy_tv_pwd"));
		fy_logo = (ImageView) view.findViewById(ResourceUtil.getId(mContext,"fy_logo"));
		
		//设置文字颜色
		fy_tv_account.setTextColor(Color.BLACK);
		fy_tv_pwd.setTextColor(Color.BLACK);
		
		Drawable accountIcon = mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext,"xy_user"));
		// setCompoundDrawables uses the bounds exactly as set, so they are given here: 75 by 75
		// for the account icon and 78 by 78 for the password icon.
		accountIcon.setBounds(5, 5, 80, 80);
		fy_tv_account.setCompoundDrawables(accountIcon,null,null,null);
		Drawable pwdIcon = mContext.getResources().getDrawable(ResourceUtil.getDrawableId(mContext,"xy_pwd"));
		pwdIcon.setBounds(2, 2, 80, 80);
		fy_tv_pwd.setCompoundDrawables(pwdIcon,null,null,null);
		
		// The keys are read as the literal strings "mUserName" and "mPassword". A missing key
		// gives null, which the concatenation below shows as the text "  null".
		mUserName = map.get("mUserName");
		mPassword = map.get("mPassword");
		fy_tv_account.setText("  "+mUserName);
		fy_tv_pwd.setText("  "+mPassword);
		// This runs last so the bitmap captures the filled-in text and icons.
		screenshot();
	}

	/** 生成截图 **/
	private void screenshot() {
		// 将布局转换成图片并保存到相册
		Bitmap bitmap = convertViewToBitmap(view);
		String picPath = null;
		try {
			// The image title is the username plus .jpg. The call returns a content URI string,
			// which the next line turns into a file path for the scanner.
			picPath = MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
					bitmap, mUserName + ".jpg", null);
			picPath = uripathToAbsPath(picPath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// 通知媒体库扫描图片文件
		if (picPath != null) {
			new SingleMediaScanner(mContext, picPath);
		}
	}

	//根据uri路径获取绝对路径
    public String uripathToAbsPath(String uriPath){
    	Uri uri = Uri.parse(uriPath);
	    String[] proj = { MediaStore.Images.Media.DATA };
	    // mContext must be an Activity for managedQuery, or the cast fails. Only the DATA column
	    // of the first row is read.
	    Cursor actualimagecursor = ((Activity) mContext).managedQuery(uri,proj,null,null,null);
	    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
	    actualimagecursor.moveToFirst();
	    return actualimagecursor.getString(actual_image_column_index);
     }
		 
	/**
	 * connect leads to onMediaScannerConnected, which scans the one stored path. The completion
	 * callback then disconnects, so each instance handles a single file.
	 */
	public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

		private MediaScannerConnection mMs;
		private String mPath;

		public SingleMediaScanner(Context context, String path) {
			mPath = path;
			mMs = new MediaScannerConnection(context, this);
			mMs.connect();
		}

		@Override
		public void onMediaScannerConnected() {
			mMs.scanFile(mPath, null);
		}

		@Override
		public void onScanCompleted(String path, Uri uri) {
			mMs.disconnect();
		}
	}

	/***
	 * 将指定的View转换成Bitmap
	 */
	public static Bitmap convertViewToBitmap(View view) {
		// 按内容大小测量并布局
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		// 生成绘图缓存
		view.buildDrawingCache();
		// 获取DrawingCache的Bitmap
		return view.getDrawingCache();
	}
}
