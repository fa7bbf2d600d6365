/*
 * Lifecycle hooks that a component registers through _65SDK.setActivityCallback. _65SDK calls each
 * registered hook in the order it was registered. The activity it passes is the one it stored at
 * init, not necessarily the one that raised the event.
 */
package com._65.sdk;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Receives the game activity's lifecycle, forwarded by _65SDK.
 */
public interface IActivityCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data, Activity activity);

    void onCreate(Bundle savedInstanceState, Activity activity);

    void onStart(Activity activity);

    void onPause(Activity activity);

    void onResume(Activity activity);

    void onNewIntent(Intent newIntent, Activity activity);

    void onStop(Activity activity);

    void onDestroy(Activity activity);

    void onRestart(Activity activity);

    void onBackPressed(Activity activity);

    void onConfigurationChanged(Configuration newConfig, Activity activity);
}
