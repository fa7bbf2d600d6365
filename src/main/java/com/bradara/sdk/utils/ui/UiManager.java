/*
 * Swaps whole screens inside one container ViewGroup, so several screens can share one Activity. A
 * lazily created singleton holds the container, a cache of screen instances keyed by simple class
 * name, and a history list with the newest key first. setShowContiner has to be called before any
 * switch, because every switch and getContext use the container. The changeView variants record
 * history and notify Observable observers, the NoHistroy variants do neither, and goBack pops
 * history and shows the cached screen under the new top key.
 */
package com.bradara.sdk.utils.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bradara.sdk.view.BaseView;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Observable;

/**
 * 主要考虑UI之间的跳转问题。通过当前Veiw去寻找下一指定的View。 这样每个界面就不用放在同一个Activity中
 */
public class UiManager extends Observable{

    /**
     * Holds one instance per simple class name, so two classes with the same simple name in
     * different packages would share one entry.
     */
    private Map<String, BaseView> VIEWCACHE = new HashMap<String, BaseView>();

    /**
     * Newest key first. goBack depends on this order and on every key still being present in the
     * cache.
     */
    private LinkedList<String> HISTROY = new LinkedList<String>();

    private ViewGroup showContiner;

    public BaseView currentView;

    // 单例
    private static UiManager instance;
    // 加入裸执行返回Key
    String currentName;
    String currentName2;

    public static UiManager getInstance() {
        if (instance == null) {
            instance = new UiManager();
        }
        return instance;
    }

    /**
     * Only drops the static reference. The next getInstance builds a new manager with an empty
     * cache and history, and that manager needs setShowContiner again.
     */
    public void clearManager() {
        instance = null;
    }

    public void setShowContiner(ViewGroup middleContiner) {
        this.showContiner = middleContiner;
    }

    @SuppressWarnings("unchecked")
    public void changeView(Class<? extends BaseView> targetClazz) {

        // Switching to the class already shown does nothing: no rebuild, no history entry and no
        // notification.
        if (currentView == null || currentView.getClass() != targetClazz) {

            BaseView targetView = null;
            String key = targetClazz.getSimpleName();
            if (VIEWCACHE.containsKey(key)) {
                targetView = VIEWCACHE.get(key);
            } else {
                try {
                    Constructor constructor;
                    // getConstructor finds only public constructors, so the target class needs a
                    // public constructor taking just a Context.
                    constructor = targetClazz.getConstructor(Context.class);
                    targetView = (BaseView) constructor.newInstance(getContext());
                    VIEWCACHE.put(key, targetView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.showContiner.removeAllViews();
            View contentView = targetView.getView();
            this.showContiner.addView(contentView);
            this.currentView = targetView;

            HISTROY.addFirst(key);
            this.changViewListener();
        }
    }

    @SuppressWarnings("unchecked")
    public void changeView(Class<? extends BaseView> targetClazz,String url) {

        if (currentView == null || currentView.getClass() != targetClazz) {

            BaseView targetView = null;
            String key = targetClazz.getSimpleName();
            if (VIEWCACHE.containsKey(key)) {
                targetView = VIEWCACHE.get(key);
            } else {
                try {
                    Constructor constructor;
                    // The url is used only when the instance is first built. Once the class is
                    // cached, later calls show the old instance and their url is not applied.
                    constructor = targetClazz.getConstructor(Context.class, String.class);
                    targetView = (BaseView) constructor.newInstance(getContext(),url);
                    VIEWCACHE.put(key, targetView);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            this.showContiner.removeAllViews();
            View contentView = targetView.getView();
            this.showContiner.addView(contentView);
            this.currentView = targetView;

            HISTROY.addFirst(key);
            this.changViewListener();
        }
    }

    /**
     * The passed instance is shown and replaces any cached one, so goBack returns to it.
     */
    public void changeView(BaseView view) {
        // The guard compares classes, so passing a new instance of the class already shown is
        // ignored, and the cache keeps the old instance.
        if (currentView == null || currentView.getClass() != view.getClass()) {

            String key = view.getClass().getSimpleName();
            VIEWCACHE.put(key, view);

            this.showContiner.removeAllViews();
            View contentView = view.getView();
            this.showContiner.addView(contentView);
            this.currentView = view;
            HISTROY.addFirst(key);
            this.changViewListener();
        }
    }

    @SuppressWarnings("unchecked")
    public void changeViewNoHistroy(Class<? extends BaseView> targetClazz) {

        if (currentView == null || currentView.getClass() != targetClazz) {

            // Builds a fresh instance on every call and never caches it, so state from an earlier
            // visit is lost and goBack cannot return here.
            BaseView targetView = null;
            try {
                Constructor constructor;
                constructor = targetClazz.getConstructor(Context.class);
                targetView = (BaseView) constructor.newInstance(getContext());
            } catch (Exception e) {
                e.printStackTrace();
            }

            this.showContiner.removeAllViews();
            View contentView = targetView.getView();
            this.showContiner.addView(contentView);
            this.currentView = targetView;
        }
    }

    public void changeViewNoHistroy(String key, BaseView baseView) {

        // Tracks only currentName, not currentView, so a later changeView to the class held in
        // currentView is skipped even though this view is the one on screen.
        if (currentView == null || !key.equals(currentName)) {

            this.showContiner.removeAllViews();
            View contentView = baseView.getView();
            this.showContiner.addView(contentView);
            currentName = key;
        }
    }
    public BaseView changeViewNoHistroy2(String key, BaseView baseView) {

        if (currentView == null || !key.equals(currentName2)) {

            BaseView targetView = null;

            if (!VIEWCACHE.containsKey(key)){
                VIEWCACHE.put(key, targetView);
            }

            targetView = baseView;

            this.showContiner.removeAllViews();
            View contentView = targetView.getView();
            this.showContiner.addView(contentView);
            this.currentView = targetView;
        }
        return currentView;
    }

    public Context getContext() {

        return this.showContiner.getContext();
    }
    private void changViewListener() {
        super.setChanged();
        // setChanged above has to come first, or notifyObservers sends nothing; observers receive
        // whatever currentView.getId() returns.
        super.notifyObservers(currentView.getId());
    }


    /**
     * Example: with history [B, A] and B shown, goBack drops B, shows the cached A and returns
     * true without notifying. Called again with [A], it empties the container, clears history,
     * sets currentView to null and returns false.
     */
    public boolean goBack() {

        if (HISTROY.size() > 0) {

            if (HISTROY.size() == 1){
                this.showContiner.removeAllViews();
                HISTROY.clear();
                this.currentView = null;
                return false;
            }
            HISTROY.removeFirst();

            if (HISTROY.size() > 0) {
                String key = HISTROY.getFirst();

                BaseView targetView = VIEWCACHE.get(key);
                this.showContiner.removeAllViews();
                this.showContiner.addView(targetView.getView());
                this.currentView = targetView;

                return true;
            }
        }
        if (currentView != null) {
            this.changViewListener();
        }

        return false;
    }
}
