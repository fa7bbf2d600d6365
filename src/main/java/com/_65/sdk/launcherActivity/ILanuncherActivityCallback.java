/*
 * Four hooks for the launcher activity's create, new-intent, pause and resume events; each hook
 * receives that launcher activity.
 */
package com._65.sdk.launcherActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Hooks of the launcher activity.
 */
public interface ILanuncherActivityCallback {

    void onLanuncherCreate(Bundle savedInstanceState, Activity activity);

    void onLanuncherNewIntent(Intent newIntent, Activity activity);

    void onLanuncherPause(Activity activity);

    void onLanuncherResume(Activity activity);
}
