/*
 * Declares the ten lifecycle and input hooks that a registered callback receives; an implementer
 * must provide all of them, even the ones it ignores.
 */
package com.bradara.sdk.interfaces;

import android.content.Intent;

/**
 * Activity lifecycle events GameSDK forwards to registered callbacks.
 */
public interface IActivityCallback {

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onCreate();

    void onStart();

    void onRestart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent newIntent);

    void onBackPressed();
}
