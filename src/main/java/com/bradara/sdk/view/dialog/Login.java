/*
 * Runs the account-and-password login dialog and its two network round trips. subOnCreate inflates
 * the layout by resource name, and init binds the views and attaches the listeners. Tapping login
 * validates the input, classifies the account, and calls HttpUtil.login with onLoginCallback. On
 * success, the GameSDK real-info code decides the next step: report the login at once, or ask
 * checkIdCardkCallback to check certification. The fields mAccount, mPwd, mAccountFlag,
 * mJSONObject, mUid and mRealInfoCode are set by earlier steps and read by later callbacks.
 */
package com.bradara.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradara.sdk.GameSDK;
import com.bradara.sdk.bean.UserBean;
import com.bradara.sdk.db.UserDao;
import com.bradara.sdk.utils.EventUtil;
import com.bradara.sdk.utils.SharedPreferencesHelper;
import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.customwidget.CustomEditText;
import com.bradara.sdk.view.customwidget.CustomImageButton;

import java.util.regex.Pattern;

import org.json.JSONObject;

/*账号登录页*/
public class Login extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private CustomEditText etAccount, etPwd;
    private LoadingDialog mLoadingDialog;
    private ImageView deleteAccount, deletePwd;
    private CustomImageButton login;
    private String mAccount, mPwd;
    private Button register, findPwd;
    private View layoutTop;
    private TextView back, close;
    private int mAgeLevel;
    private String mUid;
    private JSONObject mJSONObject;
    /**
     * Set to 1 for an 11-digit all-numeric account and 3 otherwise, then passed to
     * EventUtil.loginResult as the account type.
     */
    private int mAccountFlag;
    /**
     * Snapshot of GameSDK's real-info code taken in onLoginCallback, so checkIdCardkCallback sees
     * the same value the login branch used.
     */
    private int mRealInfoCode;


    public Login(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected void subOnCreate() {
        // The layout must be set before init, because every findViewById there depends on the
        // inflated views.
        setContentView(ResourceUtil.getLayoutId(mContext, "xy_login"));
        init();
    }

    private void init() {
        etAccount = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etPwd = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_pwd"));
        // Both edit texts contain a child with the same id, so each delete icon is looked up
        // inside its own CustomEditText rather than from the dialog root.
        deleteAccount = (ImageView) etAccount.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        deletePwd = (ImageView) etPwd.findViewById(ResourceUtil.getId(mContext, "delete_text"));
        findPwd = (Button) findViewById(ResourceUtil.getId(mContext, "find_pwd"));
        layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);
        etAccount.setIconText("账号：");
        etAccount.setHint("请输入账号");
        etPwd.setHint("请输入密码");
        etPwd.setIconText("密码：");
        register = (Button) findViewById(ResourceUtil.getId(mContext, "register"));
        login = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "login"));
        // Seeds the stored idfv with the current time in milliseconds when it is empty, so later
        // requests always find a non-empty value.
        if(SharedPreferencesHelper.getInstance().getIdfv(mContext).isEmpty()){
            SharedPreferencesHelper.getInstance().setIdfv(mContext,""+System.currentTimeMillis());
        }

        /**
         * 登录
         */
        login.setClickListener(new CustomImageButton.CustomImageListener() {

            @SuppressLint("NewApi")
            @Override
            public void setListener(View v) {
                mLoadingDialog = new LoadingDialog(mContext, "登陆中...", ResourceUtil.getDrawableId(mContext, "xy_ic_dialog_loading"));
                mLoadingDialog.show();
                // Trimming makes whitespace-only input count as empty, so it is rejected by the
                // check below.
                mAccount = etAccount.getContent().trim();
                mPwd = etPwd.getContent().trim();

                if (mAccount.isEmpty() || mPwd.isEmpty()) {
                    mLoadingDialog.dismiss();
                    ToastUtil.showToast(mContext, "账号或密码不能为空！");
                } else {
                    UserDao ud = new UserDao();
                    UserBean bean = ud.query("_USERNAME", mAccount);

                    // For example, "12345678901" (11 digits) gives flag 1, while "user01" or a
                    // 10-digit number gives flag 3; the empty case never gets here.
                    if (mAccount.length() == 11 && Pattern.compile("[0-9]*").matcher(mAccount).matches()) {
                        mAccountFlag = 1;
                    } else {
                        mAccountFlag = 3;
                    }
                    // Kept disabled until onLoginCallback re-enables it on success or error, which
                    // blocks duplicate login requests.
                    login.setEnabled(false);

                    HttpUtil.login(mContext, mAccount, mPwd, "", onLoginCallback);

                }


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

        back.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
                // Going back opens the login-select dialog and then closes this one.
                new LoginSelect(mContext).show();
                dismiss();

            }
        });

        register.setOnClickListener(this);
        login.setOnClickListener(this);
        findPwd.setOnClickListener(this);
    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        // Ids are resolved by resource name at runtime, and only register and find_pwd are
        // matched; any other view falls through with no action.
        int id = v.getId();
        if (id == ResourceUtil.getId(mContext, "register")) {
            new Register(mContext).show();
            this.dismiss();
        } else if (id == ResourceUtil.getId(mContext, "find_pwd")) {
            new FindPassword(mContext).show();
            this.dismiss();

        }
    }


    //登录
    NetHttpUtil.DataCallback<JSONObject> onLoginCallback = new NetHttpUtil.DataCallback<JSONObject>() {

        @Override
        public void callbackSuccess(JSONObject json) {
            // The loading dialog and the button are reset before the code is read, so a rejected
            // login also leaves the form usable for a retry.
            mLoadingDialog.dismiss();
            login.setEnabled(true);
            String code = json.optString("code");
            String msg = json.optString("msg");
            mRealInfoCode = GameSDK.getInstance().getRealInfoCode();

            if (code.equals("0")) {
                mJSONObject = json;
                JSONObject jsonData = json.optJSONObject("data");
                mUid = jsonData.optString("uid", "666666");

                // A real-info code of 0 skips the certification query; the login is reported with
                // "0" and the dialog closes.
                if (TextUtils.equals("0", String.valueOf(mRealInfoCode))) {
                    EventUtil.loginResult( mContext, mAccount,  mPwd,  mAccountFlag, json, "0");
                    dismiss();
                } else {
                    // Any other code defers completion to checkIdCardkCallback, which reuses
                    // mJSONObject and mUid stored just above.
                    HttpUtil.checkCertification(mContext, mUid, checkIdCardkCallback);
                }

            } else {

                // A non-zero code keeps the dialog open and only shows the server message.
                ToastUtil.showToast(mContext, msg);

            }

        }

        @Override
        public void callbackError(String error) {
            mLoadingDialog.dismiss();
            login.setEnabled(true);
            ToastUtil.showToast(mContext, "登录失败， " + error);
        }
    };

    private NetHttpUtil.DataCallback<JSONObject> checkIdCardkCallback = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject json) {

            String code = json.optString("code");
            String msg = json.optString("msg");

            if (TextUtils.equals("0", code)) {
                JSONObject dataJson = json.optJSONObject("data");
                // A missing age field defaults to 18, so it takes the non-zero branch and
                // completes the login.
                final int age = dataJson.optInt("age", 18);

                if (age == 0) {
                    dismiss();
                    mLoadingDialog.dismiss();
                    // An age of 0 completes the login only when the stored real-name number is 1
                    // and the real-info code is 3; otherwise RealNameIdentity is opened with the
                    // saved response and the tag "phonelogin".
                    if (SharedPreferencesHelper.getInstance().getRealNameNumber(mContext) == 1 && mRealInfoCode == 3) {
                        EventUtil.loginResult(mContext, mAccount, mPwd, mAccountFlag, mJSONObject, "0");
                    } else {
                        new RealNameIdentity(mContext, mJSONObject, mUid, mAccount, mPwd, "phonelogin", mRealInfoCode).show();
                    }

                } else {
                    dismiss();
                    mLoadingDialog.dismiss();
                    EventUtil.loginResult( mContext, mAccount,  mPwd,  mAccountFlag, mJSONObject, "0");

                }
            } else {
                // On a failed query the login dialog stays open, so the user can try again.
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
