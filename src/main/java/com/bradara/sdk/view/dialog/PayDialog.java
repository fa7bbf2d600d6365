/*
 * Hosts a payment page in a web view inside a dialog. On create, the layout is set and the close
 * view is wired to dismiss. When a URL was given, a background request probes it: a 200 or 302
 * reply loads the page, and anything else loads a bundled error page. Links inside the page are
 * intercepted. Links with the alipays and weixin pay prefixes go to an external app through an
 * Intent, and all other links stay in the web view. A JavaScript bridge named WebViewJs is
 * registered on the same web view.
 */
package com.bradara.sdk.view.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.bradara.sdk.GameSDK;
import com.bradara.sdk.utils.phone.Phoneuitl;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.JSplugin;
import com.bradara.sdk.view.web.CircleWebView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class PayDialog extends BaseDialog {

    private Activity mContext;
    private CircleWebView wv;
    private ProgressBar pb;
    private String url;
    private Handler jsHandler;
    private String payOrderId;//支付的成功订单号
    private LoadingDialog mLoadingDialog;
    /**
     * 支付的提示信息Dialog
     * @param context
     */
    public PayDialog(Activity context, String url, String payOrderId, int width, int height) {
        // Width and height go to BaseDialog. Because touches outside the window do not cancel it,
        // tapping outside leaves the payment page open.
        super(context, width, height);
        mContext = context;
        this.url = url;
        this.payOrderId=payOrderId;
        setCanceledOnTouchOutside(false);
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "xy_pay_dialog"));
        this.init();
    }
    private void init() {
        wv = (CircleWebView) findViewById(ResourceUtil.getId(mContext, "wv"));
        pb = (ProgressBar) findViewById(ResourceUtil.getId(mContext, "pb"));
        View vClose = findViewById(ResourceUtil.getId(mContext, "close_webview"));
        vClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // With a null or empty URL nothing is loaded, and no web client or bridge is set, so the
        // dialog shows only its layout.
        if (!TextUtils.isEmpty(url)) {
            // checkURL returns at once and loads the page later on the main thread. That means the
            // bridge and client set below are already in place before the first page load.
            checkURL(wv, url);
            // Exposes a JSplugin built from this dialog to page scripts under the name WebViewJs.
            wv.addJavascriptInterface(new JSplugin(this,jsHandler),"WebViewJs");
            wv.requestFocus();
            wv.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    System.out.println("onPageStarted = " + url);
                }
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    System.out.println("shouldOverrideUrlLoading = " + url);
                    if (parseScheme(url)) {            //判断是否是可以跳转的第三方Schame
                        try {
                            Uri uri = Uri.parse(url);
                            // URI_INTENT_SCHEME parses intent-style URIs. Adding the browsable
                            // category and clearing the component and selector make the system
                            // resolve the link as it would a browser link, not as a named
                            // component.
                            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                            intent.setComponent(null);
                            intent.setSelector(null);
                            mContext.startActivity(intent);   //调用第三方应用
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showToast(mContext, "无法打开支付应用");
                        }
                    } else if (url.startsWith("weixin://wap/pay")) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    } else {
                        // Ordinary links are loaded back into the same web view, so payment pages
                        // that redirect stay inside the dialog.
                        view.loadUrl(url);
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                }
            });
        }
    }
    private void initScreenSize(){
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        int flag = Phoneuitl.getScreenFlag(mContext);
        boolean orientation = GameSDK.getInstance().getOrientation();
        if (!orientation){
            if (flag==3){
                lp.height=620;
                lp.width=660;
            }else {
                lp.height=1000;
                lp.width=795;
            }
        }else {
            if (flag==3) {
                lp.height = 620;
                lp.width = 720;
            }else {
                lp.height=785;
                lp.width=900;
            }
        }
        getWindow().setAttributes(lp);
    }
    /**
     * Matches only URLs that begin with this exact, case-sensitive prefix. Any other alipays link
     * falls through to the weixin check and then to loadUrl.
     */
    public boolean parseScheme(String url) {
        return url.startsWith("alipays://platformapi/startApp");
    }



    /**
     * 检查URL是否可用
     *
     * @param url
     */
    private void checkURL(final WebView webView, final String url) {
        if (url == null || url.equals("")) {
            return;
        }
        // The probe runs on a background thread because network calls may not run on the main
        // thread. onPostExecute then runs on the main thread, where views can be changed.
        new AsyncTask<String, Void, Integer>() {

            @Override
            protected Integer doInBackground(String... params) {
                URL url;
                // Stays -1 when the URL is malformed or the connection fails, which sends the web
                // view to the error page.
                int resultCode = -1;
                try {
                    url = new URL(params[0]);
                    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                    connection.setReadTimeout(8 * 1000);
                    resultCode = connection.getResponseCode();
                    connection.disconnect();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return resultCode;
            }

            @Override
            protected void onPostExecute(Integer integer) {
                super.onPostExecute(integer);
                // The progress bar is hidden whatever the probe result.
                if (pb.getVisibility() == View.VISIBLE)
                    pb.setVisibility(View.INVISIBLE);
                // A 302 counts as reachable. A redirecting pay URL that returns 302 loads the
                // original URL and lets the web view follow the redirect, while a 404 or -1 loads
                // the asset error page.
                if (integer == HttpURLConnection.HTTP_OK || integer == HttpURLConnection.HTTP_MOVED_TEMP) {
                    webView.loadUrl(url);
                } else {
                    webView.loadUrl("file:///android_asset/error.html");
                }

            }
        }.execute(url);
    }


}
