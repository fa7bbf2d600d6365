/*
 * Launcher-activity callbacks that do nothing by default, except that onLanuncherCreate logs a
 * fixed error-level message; subclasses override only the events they need.
 */
package com._65.sdk.launcherActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

public class LanuncherActivityCallbackBase implements ILanuncherActivityCallback{
	@Override
	public void onLanuncherCreate(Bundle savedInstanceState, Activity activity) {
		Log.e("devtag", "onLanuncherCreateLanuncherActivityCallbackBase");
	};
	
	@Override
	public void onLanuncherNewIntent(Intent newIntent, Activity activity) {
		
	}
	
	@Override
	public void onLanuncherPause(Activity activity) {
		
	}
	@Override
	public void onLanuncherResume(Activity activity) {
		
	}
}
