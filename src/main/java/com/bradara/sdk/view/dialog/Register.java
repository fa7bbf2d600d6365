/*
 * Registers an account from the entered name and password, then logs in with the same credentials.
 * Depending on the SDK's real-name setting, it either reports the login at once or checks
 * certification and may open RealNameIdentity. The steps run as a chain of callbacks: submit, then
 * regist, onRegisterCallback, login, onLoginCallback, checkCertification and checkIdCardkCallback.
 * The credentials are stored at submit, the response and uid at login, and the real-info code is
 * read at login; later callbacks reuse them. Each final outcome dismisses the loading dialog
 * created at submit.
 */
package com.bradara.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradara.sdk.GameSDK;
import com.bradara.sdk.utils.EventUtil;
import com.bradara.sdk.utils.SharedPreferencesHelper;
import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.customwidget.CustomEditText;
import com.bradara.sdk.view.customwidget.CustomImageButton;

import org.json.JSONObject;

public class Register extends BaseDialog implements View.OnClickListener{

    private Context mContext;
    private View layoutTop;
    private TextView back;
    private TextView close;
    private CustomEditText etAccount;
    private CustomEditText etPwd;
    private ImageView deleteAccount;
    private ImageView deletePwd;
    private CustomImageButton registerLogin;
    private TextView agreement;
    private CheckBox cbPassword;
    private String mAccount;
    private String mPwd;
    /**
     * Created only on a valid submit, before any request starts. All callbacks dismiss it, so they
     * rely on that submit having happened.
     */
    private LoadingDialog mLoadingDialog;
    private JSONObject mJSONObject;
    private int mAgeLevel;
    /**
     * Read from GameSDK at login: 0 turns real-name checking off, and 3 together with stored
     * number 1 skips the identity dialog. The value is also passed to RealNameIdentity as its
     * display code.
     */
    private int mRealInfoCode;//实名信息
    private String mCuid;


    public Register( Context context) {
        super(context);
        mContext = context;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext,"xy_register"));
        init();
    }

    private void init() {
        layoutTop = findViewById(ResourceUtil.getId(mContext,"layout_top"));
        back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext,"back"));
        close = (TextView) findViewById(ResourceUtil.getId(mContext,"close"));
        // With close hidden, back to Login is the only way out of this dialog.
        close.setVisibility(View.INVISIBLE);

        etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext,"et_account"));
        etPwd = (CustomEditText) findViewById(ResourceUtil.getId(mContext,"et_pwd"));
        deleteAccount = (ImageView) etAccount.findViewById(ResourceUtil.getId(mContext,"delete_text"));
        deletePwd = (ImageView) etPwd.findViewById(ResourceUtil.getId(mContext,"delete_text"));
        etAccount.setIconText("账号:");
        etAccount.setHint("请输入用户名");
        etPwd.setHint("请输入密码");
        etPwd.setIconText("密码:");
        etPwd.showEyeCheckBox();
        registerLogin = (CustomImageButton) findViewById(ResourceUtil.getId(mContext,"register_login"));
        cbPassword = (CheckBox) etPwd.findViewById(ResourceUtil.getId(mContext,"et_eye"));

        // Sets the masking from the checkbox's starting state before any click, so the field and
        // the eye toggle agree from the start.
        etPwd.setContentToPwd(cbPassword.isChecked());
        cbPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPwd.setContentToPwd(cbPassword.isChecked());
            }
        });

        registerLogin.setClickListener(new CustomImageButton.CustomImageListener() {
            @SuppressLint("NewApi")
            @Override
            public void setListener(View view) {
                // Both values are trimmed and stored in fields because the register and login
                // callbacks send and report them later.
                mAccount = etAccount.getContent().trim();
                mPwd = etPwd.getContent().trim();

                int mAccountLength = mAccount.length();
                int pwdLength = mPwd.length();

                // Checks run in order: empty, then each length within 6 to 22, then an all-digit
                // account. "abc12" fails on length (5), and "12345678" passes length but is
                // rejected as all digits. No other character rules are checked here.
                if (mAccount.isEmpty() || mPwd.isEmpty()) {
                    ToastUtil.showToast(mContext, "账号或者密码不能为空！");
                } else if (   mAccountLength < 6 || mAccountLength> 22 || pwdLength < 6 || pwdLength > 22 ) {
                    ToastUtil.showToast(mContext, "账号或密码支持6-22字母数字下划线组合");
                } else if (mAccount.matches("[0-9]*")) {
                    ToastUtil.showToast(mContext, "账号名不能为纯数字");
                } else {
                    mLoadingDialog = new LoadingDialog(mContext, "登陆中...",
                            ResourceUtil.getDrawableId(mContext, "xy_ic_dialog_loading"));
                    mLoadingDialog.show();
                    HttpUtil.regist(mContext, mAccount, mPwd, onRegisterCallback);

                }
            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Login dialog is shown before this one is dismissed.
                new Login(mContext).show();
                dismiss();
            }
        });

        deleteAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etAccount.setContent("");
            }
        });

        deletePwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPwd.setContent("");
            }
        });
        registerLogin.setOnClickListener(this);
    }

    NetHttpUtil.DataCallback<JSONObject> onRegisterCallback = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject jsonObject) {
            // Keeps the button disabled while the follow-up login runs. onLoginCallback enables it
            // again.
            registerLogin.setEnabled(false);
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            if (code.equals("0")) {
                //注册成功后调用CP接口 上报注册接口
                EventUtil.registerResult(mContext,0,mAccount);
                HttpUtil.login(mContext, mAccount, mPwd, "",  onLoginCallback);
            } else {
                registerLogin.setEnabled(true);
                mLoadingDialog.dismiss();
                ToastUtil.showToast(mContext, msg);
            }

        }

        @Override
        public void callbackError(String error) {
            registerLogin.setEnabled(true);
            mLoadingDialog.dismiss();
            ToastUtil.showToast(mContext, "注册失败： 原因：" + error);
        }
    };

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        view.getId();
    }


    NetHttpUtil.DataCallback<JSONObject> onLoginCallback = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject jsonObject) {
            // The button is enabled again at once, whatever the login outcome.
            registerLogin.setEnabled(true);
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            if (code.equals("0")) {
                mJSONObject = jsonObject;
                JSONObject data = jsonObject.optJSONObject("data");
                // A success response must carry a data object, because optJSONObject returns null
                // when it is absent. A missing uid falls back to the fixed default.
                mCuid = data.optString("uid", "666666");

                mRealInfoCode = GameSDK.getInstance().getRealInfoCode();
                // The int is turned into a string for the comparison, so this is the same as
                // checking mRealInfoCode == 0.
                if (TextUtils.equals("0", String.valueOf(mRealInfoCode))) {//不开启实名
                    mLoadingDialog.dismiss();
                    EventUtil.loginResult(mContext, mAccount, mPwd, 3, jsonObject, "1");
                    dismiss();
                } else {//开启实名
                    // The loading dialog stays up, and checkIdCardkCallback dismisses it on every
                    // path.
                    HttpUtil.checkCertification(mContext, mCuid, checkIdCardkCallback);
                }
            } else {
                registerLogin.setEnabled(true);
                mLoadingDialog.dismiss();
                ToastUtil.showToast(mContext, msg);
            }
        }

        @Override
        public void callbackError(String error) {
            registerLogin.setEnabled(true);
            mLoadingDialog.dismiss();
            ToastUtil.showToast(mContext, "登录失败，原因：" + error);
        }
    };

    private NetHttpUtil.DataCallback<JSONObject> checkIdCardkCallback = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject jsonObject) {
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            if (TextUtils.equals("0", code)) {
                JSONObject data = jsonObject.optJSONObject("data");
                // When age is missing it defaults to 18, so the user counts as certified. Only an
                // explicit 0 means certification is still pending.
                int age = data.optInt("age", 18);

                if (age == 0) {//有待实名认证
                    mLoadingDialog.dismiss();
                    dismiss();
                    // The dialog is skipped only when RealNameIdentity earlier stored number 1 and
                    // the current real-info code is 3. Otherwise it opens with type "phonelogin",
                    // so it reports the login itself after verification or close.
                    if (SharedPreferencesHelper.getInstance().getRealNameNumber(mContext) == 1 && mRealInfoCode == 3) {
                        EventUtil.loginResult(mContext, mAccount, mPwd, 3, mJSONObject, "1");
                    } else {
                        new RealNameIdentity(mContext, mJSONObject , mCuid,mAccount,mPwd, "phonelogin", mRealInfoCode).show();
                    }

                } else {//已实名无需认证
                    mLoadingDialog.dismiss();
                    dismiss();
                    EventUtil.loginResult(mContext, mAccount, mPwd, 3, mJSONObject, "1");
                }
            } else {
                // If the query is rejected, the register dialog stays open with its button enabled
                // so the user can try again.
                registerLogin.setEnabled(true);
                mLoadingDialog.dismiss();
                ToastUtil.showToast(mContext, "查询实名认证失败" +  msg);
            }
        }

        @Override
        public void callbackError(String error) {
            registerLogin.setEnabled(true);
            mLoadingDialog.dismiss();
            ToastUtil.showToast(mContext, "查询实名认证失败" +  error);
        }
    };
}
