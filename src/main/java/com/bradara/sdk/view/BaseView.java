/*
 * Wraps a view tree, which subclasses build in init, inside an Observable. The subclass can report
 * changes as integer codes to registered observers through changeListener, and can register itself
 * as click listener on its views.
 */
package com.bradara.sdk.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bradara.sdk.utils.res.ResourceUtil;

import java.util.Observable;

public abstract class BaseView extends Observable implements View.OnClickListener {

    protected ViewGroup showView;
    protected Context context;

    public BaseView(Context context) {
        this.context = context;
        // init runs inside this constructor, before subclass field initializers, so it must not
        // rely on them. It is expected to assign showView, which getView and the lookups
        // dereference.
        init();
    }

    /**
     * 初始化的内容
     */
    protected abstract void init();

    /**
     * 为view设定监听
     */
    protected void setListener(View[] views) {
        if (views != null && views.length != 0) {
            for (int i = 0; i < views.length; i++) {
                views[i].setOnClickListener(this);
            }
        }
    }

    /**
     * 返回显示内容的父类viewgroup
     */
    public View getView() {
        // The params are replaced with MATCH_PARENT RelativeLayout params only when some already
        // exist; a view with none keeps none.
        if (showView.getLayoutParams() != null) {
            RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            showView.setLayoutParams(lp1);
        }
        return showView;
    }

    /**
     * 获取showview中的view
     */
    public View findViewById(int id) {
        return showView.findViewById(id);
    }

    /**
     * 获取showview中的view
     */
    public View findViewByName(String name) {
        return showView.findViewById(ResourceUtil.getId(context, name));
    }

    /**
     * 获取本图层id
     */
    public abstract int getId();

    /**
     * 改变监听
     */
    public void changeListener(int changeCode) {
        // setChanged must come first, or notifyObservers does nothing; observers receive the code
        // boxed as an Integer.
        super.setChanged();
        super.notifyObservers(changeCode);
    }
}
