/*
 * Second step of phone registration. It shows the number, requests an SMS code when asked, and
 * once four characters are entered registers or logs in with the number and code. On success it
 * saves the token, uid and reply, then either finishes login at once or queries real-name
 * certification, depending on the SDK's setting. The certification reply decides between finishing
 * login and opening RealNameIdentity. The callback fields share mPasswork, mCuid, mRealInfoCode,
 * mJSONObject and mLoadingDialog, which the registration callback fills before the certification
 * callback reads them.
 */
package com.bradara.sdk.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bradara.sdk.ConstantValue;
import com.bradara.sdk.GameSDK;
import com.bradara.sdk.utils.EventUtil;
import com.bradara.sdk.utils.SharedPreferencesHelper;
import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.SecurityCodeView;
import com.bradara.sdk.view.customwidget.CustomTimerButton;

import org.json.JSONObject;

public class PhoneSmsVerification extends BaseDialog implements View.OnClickListener, SecurityCodeView.InputCompleteListener  {

    private Context mContext;
    private String mPhoneNum;
    private TextView account;
    private CustomTimerButton getSmsCode;
    private View layout_top;
    private TextView back;
    private TextView close;
    private TextView tvAgreement;

    /**
     * Holds the token returned at registration, not anything the user typed.
     */
    private String mPasswork;
    private String mCuid;
    private int mAgeLevel;
    private SecurityCodeView security_code;
    private LoadingDialog mLoadingDialog;
    private int mRealInfoCode;//实名认证的
    /**
     * Keeps the whole registration reply so the certification callback can pass it on to
     * loginResult or RealNameIdentity.
     */
    private JSONObject mJSONObject;//接口返回的登录信息：

    public PhoneSmsVerification(Context context) {
        super(context);
        mContext=context;
    }
    /**
     * from is not stored; only the context and the phone number are kept.
     */
    public PhoneSmsVerification(Context context, String phoneNum, String from) {
        super(context);
        mContext=context;
        mPhoneNum=phoneNum;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext,"xy_phone_sms_verification"));

        init();
    }

    private void init() {
        account = (TextView)findViewById(ResourceUtil.getId(mContext, "account"));
        account.setText(mPhoneNum);
        getSmsCode = (CustomTimerButton)findViewById(ResourceUtil.getId(mContext, "get_sms_code"));
        layout_top = findViewById(ResourceUtil.getId(mContext,"layout_top"));
        back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext,"back"));
        close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);
        security_code = (SecurityCodeView) findViewById(ResourceUtil.getId(mContext, "security_code"));
        security_code.setInputCompleteListener(this);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new PhoneRegister(mContext).show();
                dismiss();
            }
        });
        getSmsCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
         if (id == ResourceUtil.getId(mContext, "get_sms_code")) {
             // The button's own timer starts as soon as it is tapped, before and whatever the
             // request result.
             getSmsCode.startTimer();
             HttpUtil.baseEven(mContext, ConstantValue.Even.even_phone_regist_click_getCodeButton, null);
             HttpUtil.getVerifyCode(mContext, mPhoneNum, smsCodecallBack);
        }
    }

    @Override
    public void inputComplete(String codes) {
        // Anything but exactly four characters is ignored, so partial input sends no request:
        // "123" returns, while "1234" registers.
        if (TextUtils.isEmpty(codes)||codes.length()!=4){
            return;
        }else {
            // Every branch of the callbacks below dismisses this loading dialog, so it must be
            // created before the request that leads to them.
            mLoadingDialog=new LoadingDialog(mContext,"登陆中...", ResourceUtil.getDrawableId(mContext,"xy_ic_dialog_loading"));
            mLoadingDialog.show();
            HttpUtil.phoneNumberRregister(mContext,mPhoneNum,codes,phoneRegisterCallBack);
        }
    }

    @Override
    public void deleteContent(boolean isDelete) {
    }
    NetHttpUtil.DataCallback<JSONObject> smsCodecallBack = new NetHttpUtil.DataCallback<JSONObject>() {

        @Override
        public void callbackSuccess(JSONObject json) {
            String code = json.optString("code");
            String msg = json.optString("msg");

            // optString gives an empty string when code is missing, which takes the else branch
            // and shows msg.
            if (code.equals("0")) {
                ToastUtil.showToast(mContext, "验证码发送成功，请注意查收！");
                HttpUtil.baseEven(mContext, ConstantValue.Even.even_phone_regist_codeSendSussec, null);
            } else if("20".equals(code)){

            }else {
                ToastUtil.showToast(mContext,msg);
            }
        }

        @Override
        public void callbackError(String error) {
            ToastUtil.showToast(mContext, "验证码发送失败，原因：" + error);
        }
    };
    NetHttpUtil.DataCallback<JSONObject> phoneRegisterCallBack=new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject json) {
            String code = json.optString("code");
            String msg = json.optString("msg");
            if (code.equals("0")) {
                mJSONObject = json;
                JSONObject data = json.optJSONObject("data");
                // The token is kept in mPasswork and later passed to loginResult and
                // RealNameIdentity.
                mPasswork=data.optString("token");     //token
                int isNewPlayer = data.optInt("new_user");//是否是新玩家
                // uid falls back to a fixed default when the reply has none.
                mCuid = data.optString("uid", "666666");
                // An id made from the current time in milliseconds is stored only when none exists
                // yet, so later registrations keep the first value.
                if (SharedPreferencesHelper.getInstance().getIdfv(mContext).isEmpty()) {
                    SharedPreferencesHelper.getInstance().setIdfv(mContext, System.currentTimeMillis() + "");
                }

                EventUtil.registerResult(mContext,1,mPhoneNum);

                // A value of 0 ends the flow here with loginResult. Any other value queries
                // certification for the uid, and the loading dialog stays open until that reply
                // arrives.
                mRealInfoCode = GameSDK.getInstance().getRealInfoCode();
                if (TextUtils.equals("0", String.valueOf(mRealInfoCode))) {
                    mLoadingDialog.dismiss();
                    dismiss();
                    EventUtil.loginResult(mContext,mPhoneNum,mPasswork,1,json,"1");
                } else {
                    HttpUtil.checkCertification(mContext, mCuid, checkIdCardkCallback); //需要实名认证的
                }
            }else {
                // On a failed registration this dialog stays open and only the loading dialog
                // closes.
                mLoadingDialog.dismiss();
                ToastUtil.showToast(mContext, msg);
            }
        }

        @Override
        public void callbackError(String error) {
            mLoadingDialog.dismiss();
            ToastUtil.showToast(mContext,"失败，原因："+error);
        }
    };
    private NetHttpUtil.DataCallback<JSONObject> checkIdCardkCallback = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject json) {
            String code = json.optString("code");
            String msg = json.optString("msg");
            if (TextUtils.equals("0", code)) {
                JSONObject ageObject = json.optJSONObject("data");
                // age defaults to 18 when missing. Only an age of exactly 0 leads to the extra
                // check; any other value logs in directly.
                int age = ageObject.optInt("age", 18);
                if (age == 0) {
                    mLoadingDialog.dismiss();
                    dismiss();
                    // With a stored real-name number of 1 and a setting of 3, login finishes
                    // without the identity dialog. Otherwise RealNameIdentity receives the saved
                    // reply, uid, number, token and setting to continue.
                    if (SharedPreferencesHelper.getInstance().getRealNameNumber(mContext) == 1 && mRealInfoCode == 3) {
                        EventUtil.loginResult(mContext,mPhoneNum,mPasswork,1,mJSONObject,"1");
                    } else {
                        new RealNameIdentity(mContext, mJSONObject, mCuid, mPhoneNum, mPasswork,"phonelogin", mRealInfoCode).show();
                    }
                } else {
                    mLoadingDialog.dismiss();
                    dismiss();
                    EventUtil.loginResult(mContext,mPhoneNum,mPasswork,1,mJSONObject,"1");
                }
            } else { //实名认证查询失败
                // A non-zero code shows the server message and leaves this dialog open.
                mLoadingDialog.dismiss();
                ToastUtil.showToast(mContext, "查询实名认证失败" + msg);
            }
        }
        @Override
        public void callbackError(String error) {
            mLoadingDialog.dismiss();
            ToastUtil.showToast(mContext, "查询实名认证失败" + error);
        }
    };
}
