/*
 * A custom view that draws the floating button in one of four looks, plus an optional red unread
 * dot. The click state wins over the drag state. When clicked, it draws the left or right expanded
 * image; otherwise it draws the active image while dragged and the silent image when idle. Each
 * setter updates flags and calls invalidate, so onDraw repaints with the new state.
 */
package com.bradara.sdk.view.floatbutton;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.bradara.sdk.GameSDK;
import com.bradara.sdk.utils.res.ResourceUtil;

public class FloatBall extends View{
	public int width;
	public int height;
	boolean isDrag = false;
	boolean isClick;
	boolean isLeft;
	Context mContext;
	private Paint fbPaint;
	private Bitmap fbActiveBitmap;
	private Bitmap fbSlientBitmap;
	private Bitmap fbClickBitmap_left,fbClickBitmap_right;
	private Rect mSrcRect;
	private Rect mDestRect;
	private Rect mClickRect,mClickRect2;
	/**
	 * Because this is static, the read flag is shared by every FloatBall instance in the process.
	 */
	static boolean ifRead = false;
	public FloatBall(Context context,boolean ifLeft) {
		super(context);
		mContext = context;
		isLeft = ifLeft;
		init();
	}

	private void init() {
		fbPaint = new Paint();
		fbActiveBitmap = BitmapFactory.decodeResource(getResources(), ResourceUtil.getDrawableId(mContext,"xy_floatball_view_active"));
		// The view's public size comes from the active image. The silent image is drawn into the
		// same rectangle, so it is scaled to that size.
		width = fbActiveBitmap.getWidth();
		height = fbActiveBitmap.getHeight();
		mSrcRect = new Rect(0, 0, width, height);
		mDestRect = new Rect(0, 0, width, height);
		fbSlientBitmap = BitmapFactory.decodeResource(getResources(), ResourceUtil.getDrawableId(mContext,"xy_floatball_view_slient"));
		fbClickBitmap_left = BitmapFactory.decodeResource(getResources(),ResourceUtil.getDrawableId(mContext,"xy_floatball_click_left"));
		fbClickBitmap_right = BitmapFactory.decodeResource(getResources(),ResourceUtil.getDrawableId(mContext,"xy_floatball_click_right"));
		int click_width = fbClickBitmap_right.getWidth();
		int click_height = fbClickBitmap_right.getHeight();
		// Both click images are drawn into this one rectangle, which is sized from the right
		// image, so the left image is scaled to match.
		mClickRect = new Rect(0, 0,click_width,click_height);
	}

	boolean ifDrawRedPoint = true;
	@Override
	@SuppressLint("DrawAllocation")
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (isClick) {
			if (isLeft){
				canvas.drawBitmap(fbClickBitmap_left, null, mClickRect, fbPaint);
			} else {
				canvas.drawBitmap(fbClickBitmap_right,null,mClickRect,fbPaint);
			}
		} else {
			if (isDrag) {
				canvas.drawBitmap(fbActiveBitmap, mSrcRect, mDestRect, fbPaint);
			} else
				canvas.drawBitmap(fbSlientBitmap, mSrcRect, mDestRect, fbPaint);
		}
		// The dot needs both the SDK-wide flag and this view's own switch, which starts true.
		if (GameSDK.getInstance().readMsgFlag && ifDrawRedPoint){// if there are some message not read, a red point shows
			Paint p = new Paint();
			p.setColor(Color.RED);
			if (isLeft){
				// The dot sits near the top edge at x 100 for the left-side look and at x 20 for
				// the right-side look, each with radius 10.
				canvas.drawCircle(100,10, 10, p);
			} else {
				canvas.drawCircle(20,15,10,p);
			}
		}

	}

	public void setDragState(boolean drag) {
		isDrag = drag;
		// Clearing click here lets the drag images show, since onDraw checks click first.
		isClick = false;
		invalidate();
	}

	public void setClickState(boolean click,boolean ifLeft) {
		isClick = click;
		isLeft = ifLeft;
		invalidate();
	}

	public void setMsgReadState(boolean read,boolean ifLeft){
		// The stored flag is read back through getIfRead, while the red dot itself follows the SDK
		// flag.
		ifRead = read;
		isLeft = ifLeft;
		invalidate();
	}

	public boolean getIfRead(){
		return ifRead;
	}

}
