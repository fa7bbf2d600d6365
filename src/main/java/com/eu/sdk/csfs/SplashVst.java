/*
 * Places a center-cropped splash image and then a loading view over the game's root layout,
 * storing both on the activity so the Initialize callback can remove them; the loading view is
 * added second and therefore draws on top.
 */
package com.eu.sdk.csfs;

import android.widget.FrameLayout;
import android.widget.ImageView;

import com.giant.customloadingview.UniversalLoadingView;

public class SplashVst {

    public static final String TAG = "SplashVst";
    private MainActivity _target;

    public SplashVst(MainActivity target){
        this._target = target;
    }

    public void showSplashView(){
        FrameLayout rootFramLayout = _target.nativeAndroid.getRootFrameLayout();
        _target.splashImg =  new ImageView(_target);
        _target.splashImg.setImageResource(R.drawable.splash);
        _target.splashImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        rootFramLayout.addView(_target.splashImg);

        _target.loadingView = new UniversalLoadingView(_target);
        rootFramLayout.addView(_target.loadingView);

    }
}
