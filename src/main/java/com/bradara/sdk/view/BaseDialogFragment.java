/*
 * Shows a customer-service panel that greets the given account and offers a button for the
 * configured service phone. Tapping the button places a call through ACTION_CALL. When CALL_PHONE
 * is missing it asks for it first and calls from onRequestPermissionsResult once granted. The back
 * control opens the FindPassword dialog and closes this one. mContext feeds every resource lookup,
 * call and toast, and show() needs it to be an Activity.
 */
package com.bradara.sdk.view;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bradara.sdk.bean.ConfigMessage;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.view.customwidget.CustomImageButton;
import com.bradara.sdk.view.dialog.FindPassword;

public class BaseDialogFragment extends DialogFragment implements View.OnClickListener ,ActivityCompat.OnRequestPermissionsResultCallback {

    private  View layoutTop;
    private TextView back,close,account;
    /**
     * The dialable number cut from the configured phone text in onViewCreated; both the button
     * click and the permission callback use it.
     */
    private String mAccount;
    private String mPhoneNum;
    private CustomImageButton callCustomer;

    public BaseDialogFragment() {
    }

    private Context mContext;

    /**
     * Keeps the context and account in fields, not in arguments, so an instance built with the
     * empty constructor has neither; onCreate restores only the context.
     */
    @SuppressLint("ValidFragment")
    public BaseDialogFragment(Context context, String account) {
        mAccount=account;
        mContext = context;
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every resource lookup in this class depends on mContext; a fragment the system recreated
        // through the no-argument constructor takes its activity.
        if (mContext == null) mContext = getActivity();
        setStyle(STYLE_NORMAL, ResourceUtil.getStyleId(mContext, "xy_dialog_theme"));
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourceUtil.getLayoutId(mContext, "xy_customer_service"), container, false);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        layoutTop= view.findViewById(ResourceUtil.getId(mContext,"layout_top"));
        back=(TextView)view.findViewById(ResourceUtil.getId(mContext,"back"));
        close=(TextView)view.findViewById(ResourceUtil.getId(mContext,"close"));
        // INVISIBLE hides the close control but keeps its space in the layout.
        close.setVisibility(View.INVISIBLE);
        account=(TextView)view.findViewById(ResourceUtil.getId(mContext,"account"));
        account.setText("尊敬的玩家："+mAccount+"，您好");
        callCustomer= ((CustomImageButton)view.findViewById(ResourceUtil.getId(mContext,"call_customer")));
        // The button shows the full configured text, while calls use the trimmed number computed
        // below.
        callCustomer.setText(ConfigMessage.getInstance().phone);
        // Keeps the text after the first colon (ASCII or full-width), trimmed. For example,
        // "客服电话: 4001234567" gives "4001234567"; a bare number is kept as it is.
        mPhoneNum=ConfigMessage.getInstance().phone.toString().replaceFirst("^[^:：]*[:：]", "").trim();
        callCustomer.setClickListener(new CustomImageButton.CustomImageListener() {
            @Override
            public void setListener(View view) {
                // Calling directly needs CALL_PHONE. Otherwise the fragment requests the grant with
                // code 1, so its own onRequestPermissionsResult receives the answer.
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CALL_PHONE},1);
                }else{
                    CallPhone(mPhoneNum);
                }
            }
        });
       back.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               // FindPassword is shown first, then this fragment is dismissed.
               new FindPassword(mContext).show();
                BaseDialogFragment.this.dismiss();
           }
       });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These are set on the dialog once it exists, so neither the back key nor a touch outside
        // closes the panel.
        getDialog().setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
    }

    private void CallPhone(String phoneNumber) {
        // ACTION_CALL dials right away instead of opening the dialer, which is why the CALL_PHONE
        // grant is checked first.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        mContext.startActivity(intent);
    }

    /**
     * 回调函数，权限什么的回调函数
     *
     * @param requestCode  请求码int ，requestCode
     * @param permissions  String[]型，代表了权限，
     * @param grantResults int []型，代表了允许没有
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Checking the length of permissions before reading grantResults[0] avoids an
                // index error when the request returns empty arrays.
                if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CallPhone(mPhoneNum);
                } else {
                    // A refusal only shows a toast; no call is attempted.
                    Toast.makeText(mContext, "请允许拨号权限后再试", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }


    public void show(){
        // The cast throws ClassCastException when mContext is not an Activity. The tag is the
        // runtime class's simple name, so each subclass gets its own tag.
        this.show(((Activity) mContext).getFragmentManager(), getClass().getSimpleName());
    }

}
