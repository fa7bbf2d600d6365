/*
 * A dialog step that verifies a phone number by SMS during password recovery. It shows the number
 * and requests a code when the timer button is tapped. It checks the code as soon as the
 * SecurityCodeView reports full input. A successful check opens ResetPasswrod with the phone and
 * code and closes this dialog, while back returns to FindPassword. Server replies count as success
 * only when their code field equals "0"; any other reply shows the server's msg as a toast.
 */
package com.bradara.sdk.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.SecurityCodeView;
import com.bradara.sdk.view.customwidget.CustomTimerButton;

import org.json.JSONObject;

public class SmsVerification extends BaseDialog implements View.OnClickListener, SecurityCodeView.InputCompleteListener {

    private TextView account;
    private TextView close;
    private TextView back;
    private CustomTimerButton getSmsCode;
    private SecurityCodeView security_code;
    private View layout_top;
    private String mPhoneNum;
    private String mTag;
    private String mSmsCode;
    private Context mContext;
    public SmsVerification(Context context) {
        super(context);
        mContext = context;
    }


    /**
     * Only this constructor sets the phone number and tag. The one-argument form leaves both null.
     */
    public SmsVerification(Context context,String phone,String tag) {
        super(context);
        mContext = context;
        mPhoneNum = phone;
        mTag = tag;
    }


    @Override
    protected void subOnCreate() {
        // init must follow setContentView, because every view lookup runs against this layout.
        setContentView(ResourceUtil.getLayoutId(mContext, "xy_sms_verification"));
        init();
    }



    private void init() {
        account = findViewById(ResourceUtil.getId(mContext, "account"));
        account.setText(mPhoneNum);
        getSmsCode = findViewById(ResourceUtil.getId(mContext, "get_sms_code"));

        layout_top = findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "back"));
        close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
        // The close button is hidden, so the top bar offers only back.
        close.setVisibility(View.INVISIBLE);
        security_code = findViewById(ResourceUtil.getId(mContext, "security_code"));
        security_code.setInputCompleteListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back builds a new FindPassword dialog rather than returning to an earlier
                // instance.
                new FindPassword(mContext).show();
                SmsVerification.this.dismiss();
            }
        });
        getSmsCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == ResourceUtil.getId(mContext, "get_sms_code")){
            // The button timer starts before the request is sent, and neither callback stops it.
            getSmsCode.startTimer();
            HttpUtil.getVerifyCode(mContext,mPhoneNum,callBack);
        }

    }

    @Override
    public void deleteContent(boolean isDelete) {

    }

    @Override
    public void inputComplete(String code) {
        // The code is kept so the check callback can pass the same code to ResetPasswrod.
        mSmsCode = code;
        HttpUtil.checkSmsCode(mContext,mPhoneNum,code,checkCodeCallBack);
    }

    /**
     * This handles the send-code reply. It only shows toasts and changes no state.
     */
    NetHttpUtil.DataCallback<JSONObject> callBack = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject json) {
            String code  = json.optString("code");
            String msg  = json.optString("msg");
            // optString yields an empty string for a missing field, so a reply with no code goes
            // to the else branch and shows msg, which may also be empty.
            if(code.equals("0")){
                ToastUtil.showToast(mContext,"验证码发送成功，请注意查收！");
            }else{
                ToastUtil.showToast(mContext,msg);
            }
        }
        @Override
        public void callbackError(String error) {
            ToastUtil.showToast(mContext, "验证码发送失败，原因：" + error);
        }
    };


    /**
     * 校验短信验证码的回调类
     */
    NetHttpUtil.DataCallback<JSONObject> checkCodeCallBack = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject json) {
            String code  = json.optString("code");
            String msg  = json.optString("msg");
            if(code.equals("0")){
                // The password reset needs both the phone number and the verified code from
                // mSmsCode.
                new ResetPasswrod(mContext,mPhoneNum,mSmsCode).show();
                SmsVerification.this.dismiss();
            }else{
                ToastUtil.showToast(mContext,msg);
            }
        }
        @Override
        public void callbackError(String error) {
            // An error leaves this dialog open, so the user can retype the code or request a new
            // one.
            ToastUtil.showToast(mContext,"失败，原因："+error);
        }
    };

}
