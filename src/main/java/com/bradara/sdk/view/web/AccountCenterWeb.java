/*
 * Hosts the SDK's H5 pages in one Activity, built from a Main object that must arrive in the
 * launch Intent under ConstantValue.TOOLBARFLAG. loadViewLayout picks between a single
 * FYToolBarWebView and a bottom tab bar built from ConfigMessage toolbar data. Each tab click in
 * onClick swaps in the web view cached for that tab's action through the UiManager. The back key
 * and the left-click hook both go to goBack, which lets the shown web view step back and finishes
 * the Activity once that view reports no history. It also dials the number held in
 * JSplugin.mPhoneNumber when the call permission is granted.
 */
package com.bradara.sdk.view.web;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.bradara.sdk.ConstantValue;
import com.bradara.sdk.GameSDK;
import com.bradara.sdk.bean.ConfigMessage;
import com.bradara.sdk.bean.Main;
import com.bradara.sdk.bean.Toolbar;
import com.bradara.sdk.utils.ui.UiManager;
import com.bradara.sdk.view.BottomItem;
import com.bradara.sdk.view.JSplugin;

import java.util.ArrayList;
import java.util.HashMap;

/******************************************************
 * 类描述：带工具条的H5交互界面
 * 备注：在启动该Activity时,必须传值,且传值的样式为Main类
 *******************************************************/
public class AccountCenterWeb extends BaseActivity implements View.OnClickListener {

    /**
     * One web view per toolbar action, so returning to a tab reuses its page instead of building
     * and loading a new one.
     */
    private HashMap<String, FYToolBarWebView> VIEWCACHE = new HashMap<String, FYToolBarWebView>();

    private ArrayList<Toolbar> toolbars;

    private FYToolBarWebView curredView;

    private UiManager manager;

    private Toolbar currentToolbar;

    /**
     * Starts empty, so the first tab click always passes the check in onClick.
     */
    String lastKey = "";

    @Override
    public void onClick(View v) {
        // The top middle area is cleared on every tab click, including a click on the tab already
        // shown.
        ll_top_middle.removeAllViews();
        currentToolbar = (Toolbar) v.getTag();
        String key = currentToolbar.action;
        // Clicking the tab already shown swaps nothing; with lastKey "a" and key "a" the block is
        // skipped.
        if (!key.equals(lastKey)) {
            if (VIEWCACHE.containsKey(key)) {
                curredView = VIEWCACHE.get(key);
            } else {
                FYToolBarWebView view = new FYToolBarWebView(this, currentToolbar);
                VIEWCACHE.put(key, view);
                curredView = view;
            }
            manager.changeViewNoHistroy(key, curredView);
            lastKey = key;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        switch (keyCode) {
            // Back is always consumed by returning true, so goBack alone decides whether the
            // Activity closes.
            case KeyEvent.KEYCODE_BACK:// 捕捉返回键
                this.goBack();
                flag = true;
                break;

            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }

        return flag;
    }

    // 返回键
    public void goBack() {
        // With no toolbar chosen, as in single-page mode, the lone curredView's history decides.
        if (currentToolbar == null) {
            if (curredView != null) {
                boolean flag = curredView.goBack();
                if (!flag) {
                    finish();
                }
            } else {
                finish();
            }
        } else {
            // A type "1" tab finishes at once, without consulting any page history.
            if (currentToolbar.type.equals("1")) {// 转本地Activity
                finish();
            } else {
                // Looked up by action, the key onClick stored it under; if no view is cached, back
                // does nothing.
                FYToolBarWebView fyToolBarWebView = VIEWCACHE.get(currentToolbar.action);
                if (fyToolBarWebView != null) {
                    boolean flag = fyToolBarWebView.goBack();
                    if (!flag) {
                        finish();
                    }
                }
            }
        }
    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void leftClick() {
        goBack();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * 渲染View
     */
    @Override
    protected void loadViewLayout() {
        // true requests landscape, false portrait.
        boolean screenDirection = GameSDK.getInstance().getOrientation();

        if (screenDirection) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Main main = getIntent().getParcelableExtra(ConstantValue.TOOLBARFLAG);

        if (main != null) {
            manager = new UiManager();
            manager.setShowContiner(ll_content);
            //隐藏关闭按钮
            btn_nav_top_right.setVisibility(View.GONE);
            //隐藏顶部条
            rl_base_topBar.setVisibility(View.GONE);
            hideTopBar();
            // A toolbar value of "0" means a single page with no tabs; any other value builds the
            // tab bar.
            if (main.toolbar.equals("0")) {
                hideBottom();
                curredView = new FYToolBarWebView(this, main);
                manager.changeView(curredView);
            } else {
                showBottom();
                toolbars = (ArrayList<Toolbar>) ConfigMessage.getInstance().getToolbarData();

                // Null toolbar data yields zero tabs, so no tab is clicked and curredView stays
                // null.
                int size = (toolbars == null) ? 0 : toolbars.size();

                for (int i = 0; i < size; i++) {
                    Toolbar each = toolbars.get(i);
                    BottomItem bottomItem = new BottomItem(this, each);
                    bottomItem.setOnClickListener(this);
                    bottomItem.setTag(each);
                    rg_base_bottom.addView(bottomItem);
                    // The tab named like main.name is clicked in code, which runs onClick and
                    // loads its view.
                    if (each.name.equals(main.name)) {
                        bottomItem.performClick();
                        currentToolbar = each;
                    }
                }
            }
            hideBottom();

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Request code 1 is the call request; only the first grant result is checked.
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhone(JSplugin.mPhoneNumber);
                } else {
                    Toast.makeText(this, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }

    /**
     * 拨号
     */
    private void CallPhone(String phoneNumber) {
        // ACTION_CALL dials straight away rather than opening the dialer, which is why it needs
        // the granted permission.
        Intent intent =
                new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
    }

}
