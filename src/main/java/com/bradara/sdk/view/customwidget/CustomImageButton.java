package com.bradara.sdk.view.customwidget;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class CustomImageButton extends Button {
	/**
	 * This button's own listener, set through setClickListener.
	 */
	public CustomImageListener cil;

	public CustomImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(VIEW_TOUCH_DARK);
	}

	/**
	 * Darkens the background on press by subtracting 50 from each RGB channel while leaving alpha
	 * unchanged, then clears it on release or cancel; a release inside the button clicks it.
	 */
	public static final View.OnTouchListener VIEW_TOUCH_DARK = new View.OnTouchListener() {
		final float[] BT_SELECTED_DARK = new float[] { 1, 0, 0, 0, -50, 0, 1, 0, 0, -50, 0, 0, 1, 0, -50, 0, 0, 0, 1,
				0 };

		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				v.getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED_DARK));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				v.getBackground().clearColorFilter();
				CustomImageListener cil = v instanceof CustomImageButton ? ((CustomImageButton) v).cil : null;
				boolean inside = event.getX() >= 0 && event.getX() <= v.getWidth() && event.getY() >= 0 && event.getY() <= v.getHeight();
				if(cil != null && inside) {
					cil.setListener(v); 
				}
			} else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				v.getBackground().clearColorFilter();
			}
			// Consumes every event, so normal onClick handling never runs.
			return true;
		}
	};

	public void setClickListener(CustomImageListener cil) {
		this.cil = cil;
	}
	
	public static interface CustomImageListener {

		void setListener(View v);
	}
}
