/*
 * Builds an embedded web page view with a top bar, where every load first goes through a
 * background HTTP status check. Each URL-taking constructor passes its URL through initUrl to
 * checkURL. checkURL loads the page on 200 or 302 and a bundled error page otherwise. Navigation
 * to the same host, top tab clicks, back steps and reloads from reloadHandler all route through
 * checkURL again. lastUrl and ifClearHistory are shared between the check, the link filter, the
 * back methods and onPageFinished.
 */
package com.bradara.sdk.view.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.bradara.sdk.bean.Main;
import com.bradara.sdk.bean.Navibutton;
import com.bradara.sdk.bean.Toolbar;
import com.bradara.sdk.utils.Icons;
import com.bradara.sdk.utils.ImageSelector;
import com.bradara.sdk.utils.VerifyUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.BaseView;
import com.bradara.sdk.view.BottomItem;
import com.bradara.sdk.view.JSplugin;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

public class FYToolBarWebView extends BaseView {

    private MyWebView fy_toolbar_wb_refined;

    private ProgressBar fy_toolbar_pb_refined;

    /**
     * Sent to reloadHandler to hide the progress bar; onPageFinished posts it one second after
     * each page.
     */
    public static final int MSGWHAT_FINISH_PROGRESSBAR = 1001;

    /**
     * Asks reloadHandler to run reLoadWeb; the handler is also passed to JSplugin.
     */
    public static final int MSGWHAT_RELOAD_WEB = 1002;

    private RadioGroup ll_top_middle;

    private Button btn_nav_top_left;

    private Button btn_nav_top_right;

    boolean isError;

    /**
     * URL of the latest completed check, set whether it loaded or failed; the link filter compares
     * hosts against it and reLoadWeb retries it.
     */
    String lastUrl;

    /**
     * Set by the back methods so that the next finished page clears WebView history;
     * onPageFinished resets it.
     */
    boolean ifClearHistory = false;

    Handler reloadHandler;

    /**
     * Only stores the context; no URL is loaded.
     */
    public FYToolBarWebView(Context context) {
        super(context);
        this.context = context;
    }

    public FYToolBarWebView(Context context, Main main) {
        super(context);
        // Loading goes through checkURL, so the page appears only after the background status
        // check returns.
        checkURL(fy_toolbar_wb_refined, initUrl(main.url));//加载url
        initTopButtons4Main(main);// 初始化顶部按钮
    }

    public FYToolBarWebView(Context context, Toolbar toolbar) {
        super(context);
        checkURL(fy_toolbar_wb_refined, initUrl(toolbar.url));
        initTopButtons(toolbar);// 初始化顶部按钮
    }

    public FYToolBarWebView(Context context, String url) {
        super(context);
        checkURL(fy_toolbar_wb_refined, initUrl(url));
    }

    /**
     * Constructor URLs go through VerifyUtil.installUrl; clicked links, tab URLs and history URLs
     * are passed on as they are.
     */
    public String initUrl(String url) {
        return VerifyUtil.installUrl(context, url);
    }

    /**
     * 初始化顶部RadioButton按钮
     */
    @SuppressLint("NewApi")
    private void initTopButtons(Toolbar toolbar) {
    }

    /**
     * 初始化顶部RadioButton按钮
     */
    @SuppressLint("NewApi")
    private void initTopButtons4Main(Main main) {
        // Counts decide, after the loop, whether the right button shows and whether a plain title
        // replaces the tabs.
        int midCount = 0;// 中间的按钮个数
        int rightCount = 0;// 右边的按钮个数
        ArrayList<Navibutton> navibuttons = main.navibuttons;
        BottomItem bottomItem;
        for (Navibutton navibutton : navibuttons) {
            if (navibutton != null) {
                // pos "1" labels the left button, "2" adds a middle tab, "3" sets up the right
                // button; other values and null entries are skipped.
                if (navibutton.pos.equals("1")) {
                    btn_nav_top_left.setText(navibutton.name);
                } else if (navibutton.pos.equals("2")) {
                    bottomItem = new BottomItem(context, navibutton);
                    bottomItem.setTag(navibutton);
                    bottomItem.setOnClickListener(this);
                    ll_top_middle.addView(bottomItem);
                    midCount++;
                } else if (navibutton.pos.equals("3")) {
                    btn_nav_top_right.setVisibility(View.VISIBLE);
                    btn_nav_top_right.setText(navibutton.name);

                    // Icon states 0 and 1 of navibutton.src become the two drawables of one
                    // selector background.
                    btn_nav_top_right.setBackgroundDrawable(ImageSelector.newSelector(context,
                            Icons.getInstance().getIcons(context, navibutton.src, 0),
                            Icons.getInstance().getIcons(context, navibutton.src, 1)));
                    rightCount++;
                }
            }
        }


        // Clicking the first middle tab runs onClick, which starts a check of that tab's URL.
        if (ll_top_middle.getChildAt(0) != null)
            ll_top_middle.getChildAt(0).performClick();


        // The right button stays visible only when at least one pos "3" entry exists.
        if (rightCount == 0) {
            btn_nav_top_right.setVisibility(View.GONE);
        } else {
            btn_nav_top_right.setVisibility(View.VISIBLE);
        }

        // With no middle tabs, main.name is shown as a white title in their place.
        if (midCount == 0) {
            TextView textView = new TextView(context);
            textView.setTextColor(Color.parseColor("#FFFFFF"));
            textView.setText(main.name);
            ll_top_middle.addView(textView);
        }

    }

    @Override
    public void onClick(View v) {
        // Middle tabs carry a Navibutton tag; a view without a tag acts only if it is the left
        // button.
        Navibutton navibutton = (Navibutton) v.getTag();

        if (navibutton == null) {
            if (v.getId() == ResourceUtil.getId(context, "btn_nav_top_left")) {
                goBack2();
            }
        } else {
            checkURL(fy_toolbar_wb_refined, navibutton.url);
        }

    }

    @Override
    protected void init() {
        // Created in init, so messages from onPageFinished and from the JSplugin side land in this
        // one handler.
        reloadHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSGWHAT_FINISH_PROGRESSBAR:
                        fy_toolbar_pb_refined.setVisibility(View.GONE);
                        break;
                    case MSGWHAT_RELOAD_WEB:
                        reLoadWeb();
                        break;
                }
            }
        };

        showView = (ViewGroup) View.inflate(context,
                ResourceUtil.getLayoutId(context, "xy_view_toolbar_refined"), null);
        findView(showView);
        fy_toolbar_wb_refined = (MyWebView) this.findViewByName("fy_toolbar_wb_refined");
        fy_toolbar_pb_refined = (ProgressBar) this.findViewByName("fy_toolbar_pb_refined");
        // Page script reaches JSplugin as WebViewJs; the cast needs this view to be built with an
        // Activity context.
        fy_toolbar_wb_refined.addJavascriptInterface(new JSplugin((Activity) context, reloadHandler), "WebViewJs");
        fy_toolbar_wb_refined.setWebChromeClient(new WebChromeClient());
        fy_toolbar_wb_refined.getSettings().setSupportZoom(false);
        fy_toolbar_wb_refined.getSettings().setBuiltInZoomControls(false);
        fy_toolbar_wb_refined.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links to another host, and non-web links such as tel: or mailto:, open outside
                // this view, so only the pages of the shown site reach the WebViewJs bridge.
                Uri uri = Uri.parse(url);
                if (!TextUtils.equals(uri.getHost(), Uri.parse(lastUrl).getHost())) {
                    try {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                    return true;
                }
                // Same-host links are not loaded by the WebView itself; they pass through
                // checkURL, so an unreachable link shows the error page.
                checkURL(fy_toolbar_wb_refined, url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // 一秒后隐藏进度条
                reloadHandler.sendEmptyMessageDelayed(MSGWHAT_FINISH_PROGRESSBAR, 1000);

                // After a back step the history is wiped, so the page just loaded becomes the only
                // entry.
                if (ifClearHistory) {
                    fy_toolbar_wb_refined.clearHistory();
                }
                ifClearHistory = false;
            }
        });

    }

    private void findView(ViewGroup showView) {
        btn_nav_top_left = (Button) showView.findViewById(ResourceUtil
                .getId(context, "btn_nav_top_left"));
        btn_nav_top_right = (Button) showView.findViewById(ResourceUtil
                .getId(context, "btn_nav_top_right"));
        ll_top_middle = (RadioGroup) showView.findViewById(ResourceUtil
                .getId(context, "ll_top_middle"));

        setListener(new View[]{btn_nav_top_left, btn_nav_top_right});

    }

    // 返回键

    public boolean goBack() {
        // Returns true when there is back history, false otherwise, so AccountCenterWeb can finish
        // the Activity.
        boolean flag = true;
        if (fy_toolbar_wb_refined != null && fy_toolbar_wb_refined.canGoBack()) {

            // 获得历史列表
            WebBackForwardList copyBackForwardList = fy_toolbar_wb_refined.copyBackForwardList();
            // With history [A, B, C] of size 3, index 1 gives B, which is fetched again through
            // checkURL instead of WebView.goBack.
            if (copyBackForwardList.getSize() > 1) {
                // 获得前一页
                WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(copyBackForwardList.getSize() - 2);
                String upUrl = itemAtIndex.getUrl();
                checkURL(fy_toolbar_wb_refined, upUrl);
                ifClearHistory = true;

            }

        } else {
            flag = false;
        }
        return flag;
    }

    // 左上角返回按钮
    public void goBack2() {
        // Same back step as goBack, but with no history it finishes the host Activity itself;
        // onClick calls it for the left button.
        if (fy_toolbar_wb_refined != null && fy_toolbar_wb_refined.canGoBack()) {

            // 获得历史列表
            WebBackForwardList copyBackForwardList = fy_toolbar_wb_refined.copyBackForwardList();

            if (copyBackForwardList.getSize() > 1) {
                // 获得前一页
                WebHistoryItem itemAtIndex = copyBackForwardList.getItemAtIndex(copyBackForwardList.getSize() - 2);
                String upUrl = itemAtIndex.getUrl();
                checkURL(fy_toolbar_wb_refined, upUrl);
                ifClearHistory = true;

            }


        } else {
            ((Activity) context).finish();
        }
    }

    @Override
    public int getId() {
        return 0;
    }


    /**
     * 检验URL是否可用,若可用,加载,不可用直接加载异常界面
     */
    private void checkURL(final WebView webView, final String url) {
        // A null or empty URL loads nothing and leaves lastUrl unchanged.
        if (url == null || url.equals("")) {
            return;
        }
        new AsyncTask<String, Void, Integer>() {

            @Override
            protected Integer doInBackground(String... params) {
                String urlpath = params[0];
                // Stays -1 when the URL is malformed or the request fails, which leads to the
                // error page.
                int statusCode = -1;
                try {
                    URL url = new URL(urlpath);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    // Only a read timeout of 8000 ms is set; the connect timeout stays at its
                    // default.
                    connection.setReadTimeout(8000);
                    statusCode = connection.getResponseCode();
                    connection.disconnect();
                } catch (MalformedURLException e) {
                    isError = true;
                    e.printStackTrace();
                } catch (IOException e) {
                    isError = true;
                    e.printStackTrace();
                }

                return statusCode;
            }

            @Override
            protected void onPostExecute(Integer result) {
                super.onPostExecute(result);
                // Stored before the outcome is known, so a failed URL is what reLoadWeb retries.
                lastUrl = url;
                // Only 200 and 302 load the page; a 404 or -1 loads the bundled error.html
                // instead.
                if (result == 200 || result == 302) {
                    webView.loadUrl(url);
                    isError = false;
                } else {
                    isError = true;
                    //加载异常页面
                    webView.loadUrl("file:///android_asset/error.html");
                }
            }
        }.execute(url);
    }

    /**
     * Retries lastUrl through checkURL and shows the progress bar again; onPageFinished hides it
     * one second after the page finishes.
     */
    public void reLoadWeb() {
        checkURL(fy_toolbar_wb_refined, lastUrl);
        if (fy_toolbar_pb_refined.getVisibility() == View.GONE) {
            fy_toolbar_pb_refined.setVisibility(View.VISIBLE);
        }
    }
}
