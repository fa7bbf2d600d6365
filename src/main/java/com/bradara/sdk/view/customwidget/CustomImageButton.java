package com.bradara.sdk.view.customwidget;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class CustomImageButton extends Button {
	/**
	 * Static, so one listener is shared by every instance; the last setClickListener call wins for
	 * all buttons.
	 */
	public static CustomImageListener cil;

	public CustomImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnTouchListener(VIEW_TOUCH_DARK);
	}

	/**
	 * Darkens the background on press by subtracting 50 from each RGB channel while leaving alpha
	 * unchanged, then clears it on release.
	 */
	public static final View.OnTouchListener VIEW_TOUCH_DARK = new View.OnTouchListener() {
		final float[] BT_SELECTED_DARK = new float[] { 1, 0, 0, 0, -50, 0, 1, 0, 0, -50, 0, 0, 1, 0, -50, 0, 0, 0, 1,
				0 };

		public boolean onTouch(View v, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				((Button) v).getBackground().setColorFilter(new ColorMatrixColorFilter(BT_SELECTED_DARK));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				((Button) v).getBackground().clearColorFilter();
				if(cil != null) {
					cil.setListener(v); 
				}
			}
			// Consumes every event, so normal onClick handling never runs; ACTION_CANCEL leaves
			// the dark filter in place.
			return true;
		}
	};

	public void setClickListener(CustomImageListener cil) {
		CustomImageButton.cil = cil;
	}
	
	public static interface CustomImageListener {

		void setListener(View v);
	}
}
