/*
 * Builds the shared frame in onCreate, keeps its bars and content container in protected fields,
 * and wires the top bar's buttons. It then calls the subclass hooks in a fixed order:
 * loadViewLayout, findViewById, setListener, processLogic. Every frame field is set before any
 * hook runs.
 */
package com.bradara.sdk.view.web;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.RadioGroup;

import com.bradara.sdk.utils.res.ResourceUtil;

/**
 * The frame of the SDK's web screens (xy_ly_activity_base): a top bar, the content and a bottom
 * bar of tabs that the subclass fills.
 */
public abstract class BaseActivity extends Activity {

    protected View rl_base_topBar;
    protected View btn_nav_top_left;
    protected View btn_nav_top_right;
    protected ViewGroup ll_top_middle;
    protected ViewGroup ll_content;
    protected RadioGroup rg_base_bottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window feature requests after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(ResourceUtil.getLayoutId(this, "xy_ly_activity_base"));
        rl_base_topBar = findViewById(ResourceUtil.getId(this, "rl_base_topBar"));
        btn_nav_top_left = findViewById(ResourceUtil.getId(this, "btn_nav_top_left"));
        btn_nav_top_right = findViewById(ResourceUtil.getId(this, "btn_nav_top_right"));
        ll_top_middle = (ViewGroup) findViewById(ResourceUtil.getId(this, "ll_top_middle"));
        ll_content = (ViewGroup) findViewById(ResourceUtil.getId(this, "ll_content"));
        rg_base_bottom = (RadioGroup) findViewById(ResourceUtil.getId(this, "rg_base_bottom"));
        btn_nav_top_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftClick();
            }
        });
        // The right button always closes the screen, while the left one is left to the subclass
        // through leftClick.
        btn_nav_top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The hooks run only after the frame's views and click listeners exist, so each can use
        // those fields and the work of the hook before it.
        loadViewLayout();
        findViewById();
        setListener();
        processLogic();
    }

    /** Builds the content. */
    protected abstract void loadViewLayout();

    /** Finds the subclass's own views. */
    protected abstract void findViewById();

    protected abstract void setListener();

    /** Loads the data. */
    protected abstract void processLogic();

    /** The top bar's left (back) button. */
    protected abstract void leftClick();

    /**
     * These only toggle visibility, so they work any time after onCreate has set the fields.
     */
    public void hideTopBar() {
        rl_base_topBar.setVisibility(View.GONE);
    }

    public void hideBottom() {
        rg_base_bottom.setVisibility(View.GONE);
    }

    public void showBottom() {
        rg_base_bottom.setVisibility(View.VISIBLE);
    }
}
