/*
 * Hosts the game: onCreate sets up a fullscreen window, creates the Egret player, registers the
 * script callbacks through InteractionJsVst, loads the game page, shows the splash through
 * SplashVst and starts the channel. The public fields are shared state that InteractionJsVst and
 * SplashVst read and write directly. Most lifecycle callbacks are passed on to the channel after
 * the superclass call.
 */
package com.eu.sdk.csfs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.eu.sdk.csfs.channel.ChannelBase;
import com.eu.sdk.csfs.channel.ChannelYouximao;
import com.giant.customloadingview.UniversalLoadingView;

import org.egret.egretnativeandroid.EgretNativeAndroid;
import org.json.JSONObject;

public class MainActivity extends Activity {

    private final String TAG = "MainActivity";
    /**
     * Created in a field initializer so that it already exists when attachBaseContext, which runs
     * before onCreate, forwards to it.
     */
    public ChannelBase channel = new ChannelYouximao(this);
    /**
     * Filled by the Initialize callback from the script's exitgameinfo, and null until that
     * succeeds.
     */
    public JSONObject exitGameJsonObj;
    public EgretNativeAndroid nativeAndroid;
    public InteractionJsVst interactionJsVst;
    public ImageView splashImg;
    public ImageView logoImg;
    public  UniversalLoadingView loadingView;
    /**
     * Set in onCreate and cleared when that activity is destroyed.
     */
    public static MainActivity mInstance;
    /**
     * Sent to the script as clientVersion in the Initialize reply.
     */
    public  final String clientVersion = "0.2.0";

    // 游戏地址
    private final String Game_Url = "https://game-native.example/anjianjufeng/1010.html";

    private SplashVst _splashVst;

    public static MainActivity getInstance() {
        return mInstance;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        channel.attachBaseContext(newBase);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the early returns below, so getInstance returns this activity even when setup
        // stops partway.
        mInstance = this;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.getString(R.string.channelType);


        nativeAndroid = new EgretNativeAndroid(this);

        // On either early return, no callbacks are registered or no splash is shown, channel.init
        // is not called and no content view is set.
        if (!nativeAndroid.checkGlEsVersion()) {
            Toast.makeText(this, "This device does not support OpenGL ES 2.0.", Toast.LENGTH_LONG).show();
            return;
        }
        // The config is written before initialize, which is the call that loads the game.
        nativeAndroid.config.showFPS = false;
        nativeAndroid.config.fpsLogTime = 30;
        nativeAndroid.config.disableNativeRender = false;
        nativeAndroid.config.clearCache = false;
        nativeAndroid.config.loadingTimeout = 0;

        // Registration comes before initialize so the script's first calls find their handlers.
        interactionJsVst = new InteractionJsVst(this);
        interactionJsVst.setExternalInterfaces();

        // 加载首页地址
        if (!nativeAndroid.initialize(Game_Url)) {
            Toast.makeText(this, "Initialize native failed.", Toast.LENGTH_LONG).show();
            return;
        }

        // The splash goes onto the same root layout that becomes the content view; the Initialize
        // callback removes it later.
        _splashVst = new SplashVst(this);
        _splashVst.showSplashView();
        channel.init();
        setContentView(nativeAndroid.getRootFrameLayout());
    }

    @Override
    protected void onResume() {
        super.onResume();
        nativeAndroid.resume();
        channel.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        nativeAndroid.pause();
        channel.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        channel.onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        channel.onConfigurationChanged(newConfig);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        channel.onDestroy();
        // The field is cleared only if it still points to this activity, so a newer instance that
        // was created before this one was destroyed stays reachable.
        if (mInstance == this) mInstance = null;
    }
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        channel.onNewIntent(intent);
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        channel.onRestart();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        channel.onSaveInstanceState(outState);
    }
    @Override
    protected void onStart() {
        super.onStart();
        channel.onStart();
    }
    @Override
    protected void onStop() {
        super.onStop();
        channel.onStop();
    }

    /**
     * 忽略 channelType，固定返回 ChannelYouximao
     */
    private ChannelBase getChannel(String channelType){
        return new ChannelYouximao(this);
    }
    /**
     * There is no superclass call, so Back does not close the activity by itself; the channel
     * decides what happens.
     */
    @Override
    public void onBackPressed() {
        channel.onBackPressed();
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        channel.onWindowFocusChanged(hasFocus);
    }
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        channel.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
