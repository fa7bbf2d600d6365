package com._65.sdk.task;

import android.app.Activity;
import android.net.Uri;

import com._65.sdk._65SDK;
import com.bradara.sdk.view.dialog.PayDialog;

/**
 * The cashier that _65Pay opens (by reflection) when the login reply's ptype is "1": the order of
 * that app project and user in the web cashier, sized width x height like PayDialog.
 */
public class _65Commit extends PayDialog {

    public _65Commit(Activity context, String appProject, String uid, String payData, Integer width, Integer height) {
        // The parameters must hold "xypayloginurl". The query is encoded: app_project=p1, uid=42
        // and pay_data={} give ?app_project=p1&uid=42&pay_data=%7B%7D.
        super(context, Uri.parse(_65SDK.getInstance().getSDKParams().getString("xypayloginurl")).buildUpon()
                        .appendQueryParameter("app_project", appProject)
                        .appendQueryParameter("uid", uid)
                        .appendQueryParameter("pay_data", payData).build().toString(),
                payData, width, height);
    }
}
