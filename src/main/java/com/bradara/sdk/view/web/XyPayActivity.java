package com.bradara.sdk.view.web;

import android.app.Activity;

/**
 * The pay activity that ExitDailog closes; no job of this app starts it.
 */
public class XyPayActivity extends Activity {
}
