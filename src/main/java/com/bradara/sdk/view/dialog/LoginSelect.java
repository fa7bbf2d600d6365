/*
 * Runs the entry dialog that offers quick registration, phone registration or login with an
 * existing account. Each of these three paths is gated on the agreement checkbox; otherwise
 * GuideUserAgreeDialog is shown, and its callback ticks the box. Quick registration generates a
 * password and sends it with the device values to HttpUtil.getAccount. onGetAccountCallBack then
 * logs in with the new credentials, and onLoginCallback with checkIdCardkCallback applies the
 * real-info rules before showing SaveAccountDialog and reporting the login. Fields such as
 * mAccount, mPassword, mUid, mJSONObject, mRealInfoCode and mLoadingDialog carry state between the
 * click and these callbacks.
 */
package com.bradara.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradara.sdk.ConstantValue;
import com.bradara.sdk.GameSDK;
import com.bradara.sdk.bean.UserBean;
import com.bradara.sdk.db.UserDao;
import com.bradara.sdk.utils.EventUtil;
import com.bradara.sdk.utils.SDKTools;
import com.bradara.sdk.utils.SharedPreferencesHelper;
import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.BaseDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginSelect extends BaseDialog implements View.OnClickListener {

    private Context mContext;
    private Button quickRegister;
    private ImageView phoneRegister;
    private Button existAccount;
    private GuideUserAgreeDialog mGuideUserAgreeDialog;
    private View layoutTop;
    private TextView back, close;
    private CheckBox mImgAgreeBtn;
    private TextView mUserAgreement, mUserImplic;
    private int mAgeLevel;
    /**
     * Password generated on each quick-register click; it is reused for the follow-up login, the
     * saved-account map and the login report.
     */
    private String mPassword;
    private String mUid;
    private JSONObject mJSONObject;
    private int mRealInfoCode;
    private ProgressBar mProgressBar;
   /**
    * Static, so the time written on a quick-register click outlives this dialog instance.
    */
   private static long lastClickTime;
    private RelativeLayout mRelative_layout;
    private String mAccount;
    /**
     * Created only on a quick-register click, and dismissed by the register, login and
     * certification callbacks.
     */
    private LoadingDialog mLoadingDialog;

    public LoginSelect(Context context) {
        super(context);
        this.mContext = context;
    }


    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "xy_login_select"));
        init();
    }

    private void init() {
        // The guide dialog is built once per init, so the callback registered at the end of init
        // applies to every time it is shown.
        mGuideUserAgreeDialog = new GuideUserAgreeDialog(mContext, 250, 130);
        quickRegister = (Button) findViewById(ResourceUtil.getId(mContext, "quick_register"));
        phoneRegister = (ImageView) findViewById(ResourceUtil.getId(mContext, "phone_register"));
        existAccount = (Button) findViewById(ResourceUtil.getId(mContext, "exist_account"));
        layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        mProgressBar = (ProgressBar) findViewById(ResourceUtil.getId(mContext, "prograss_bar"));
        mRelative_layout = (RelativeLayout) findViewById(ResourceUtil.getId(mContext, "relative_layout"));
        mImgAgreeBtn = (CheckBox) findViewById(ResourceUtil.getId(mContext, "agree_btn"));
        mUserAgreement = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_user_agreement"));
        // Html.fromHtml renders the font tag, so the agreement words appear in red within the
        // sentence.
        mUserAgreement.setText(Html.fromHtml("我已阅读并同意游戏<font color=\"#ff0000\">用户协议</font>和"));
        mUserImplic = (TextView) findViewById(ResourceUtil.getId(mContext, "tv_user_implic"));

        // Fires a registration event every time the dialog is created; both callbacks only write a
        // log line.
        HttpUtil.getRegisterEvent(mContext, new NetHttpUtil.DataCallback<JSONObject>() {
            @Override
            public void callbackSuccess(JSONObject json) {
                Log.e("aaa","aaa");
            }

            @Override
            public void callbackError(String error) {
                Log.e("aaa","bbb"+error);
            }
        });
        UserDao ud = new UserDao();
        // Looks for a stored user with last-login flag "1"; if none exists, back is hidden because
        // it leads to QuickLogin.
        UserBean ub = ud.query("_LAST_LOGIN_FLAG", "1");


        if (ub == null) {
            back.setVisibility(View.INVISIBLE);
        } else {
            back.setVisibility(View.VISIBLE);

        }
        close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
        // Close is hidden, but it keeps a listener that sends a close event and dismisses if it is
        // ever made visible.
        close.setVisibility(View.INVISIBLE);
        close.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                HttpUtil.baseEven(mContext, ConstantValue.Even.closeeven_regist_meum_three_icon, null);
                dismiss();
            }
        });

        quickRegister.setOnClickListener(this);
        phoneRegister.setOnClickListener(this);
        existAccount.setOnClickListener(this);
        mImgAgreeBtn.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        mImgAgreeBtn.setOnClickListener(this);
        mUserAgreement.setOnClickListener(this);
        mUserImplic.setOnClickListener(this);
        back.setOnClickListener(this);
        mGuideUserAgreeDialog.setAgreeChioceStatusCallback(new GuideUserAgreeDialog.AgreeChioceStatusCallback() {
            @Override
            public void agreeChioceStatus() {
                // Agreeing in the guide dialog ticks the checkbox, so the next tap on any entry
                // button proceeds.
                mImgAgreeBtn.setChecked(true);
            }
        });

    }

    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceUtil.getId(mContext, "quick_register")) {
            if (mImgAgreeBtn.isChecked()) {

                mLoadingDialog = new LoadingDialog(mContext, "注册中...", ResourceUtil.getDrawableId(mContext, "xy_ic_dialog_loading"));
                mLoadingDialog.show();
                //注册进度
                mProgressBar.setVisibility(View.INVISIBLE);
                // Stays disabled until onGetAccountCallBack re-enables it on success or error,
                // preventing duplicate registrations.
                quickRegister.setEnabled(false);
                long currentTime = System.currentTimeMillis();

                // The generated password is stored in a field rather than a local, because the
                // callbacks need it after this method returns.
                mPassword =SDKTools.randomPassword(4);

                SharedPreferences prefs = mContext.getSharedPreferences(ConstantValue.SharedPreferences.DEVICENO, Context.MODE_PRIVATE);
                // Defaults to an empty string when no device number has been stored, and that
                // empty value is still sent to getAccount.
                String idfa = prefs.getString(ConstantValue.SharedPreferences.DEVICENO_FLAG, "");
                Log.e("idfaaaa",idfa+"==");

                // Uses the same seeding rule as Login, so both dialogs share one idfv whichever of
                // them runs first.
                if(SharedPreferencesHelper.getInstance().getIdfv(mContext).isEmpty()){
                    SharedPreferencesHelper.getInstance().setIdfv(mContext,""+System.currentTimeMillis());
                }
                String idfv=SharedPreferencesHelper.getInstance().getIdfv(mContext);

                // The button-click event is sent before the account request and uses no callback.
                HttpUtil.getQuickRegisterButtonClickEvent(mContext, null);
                HttpUtil.getAccount(mContext, mPassword, idfa, idfv, onGetAccountCallBack);

                lastClickTime = currentTime;

            } else {
                mGuideUserAgreeDialog.show();
            }

        } else if (id == ResourceUtil.getId(mContext, "phone_register")) {

            if (mImgAgreeBtn.isChecked()) {
                HttpUtil.baseEven(mContext, ConstantValue.Even.even_phone_regist_1step, null);
                new PhoneRegister(mContext).show();
                dismiss();
            } else {
                mGuideUserAgreeDialog.show();
            }

        } else if (id == ResourceUtil.getId(mContext, "exist_account")) {

            if (mImgAgreeBtn.isChecked()) {
                new Login(mContext).show();
                dismiss();
            } else {
                mGuideUserAgreeDialog.show();
            }

        } else if (id == ResourceUtil.getId(mContext, "back")) {

            // Back is reachable only when a last-login user exists; it switches to QuickLogin and
            // closes this dialog.
            new QuickLogin(mContext).show();
            dismiss();

        } else if (id == ResourceUtil.getId(mContext, "agree_btn")) {
            mImgAgreeBtn.setChecked(mImgAgreeBtn.isChecked());
        } else if (id == ResourceUtil.getId(mContext, "tv_user_agreement")) {
            // The flag is true for the user agreement and false for the second text link.
            new AgreementDialog(mContext, true).show();
        } else if (id == ResourceUtil.getId(mContext, "tv_user_implic")) {
            new AgreementDialog(mContext, false).show();
        }

    }


  //注册
    NetHttpUtil.DataCallback<JSONObject> onGetAccountCallBack = new NetHttpUtil.DataCallback<JSONObject>() {

        @Override
        public void callbackSuccess(JSONObject json) {

            // The UI is reset before the response is examined, so every outcome leaves the button
            // usable again.
            mLoadingDialog.dismiss();
            mProgressBar.setVisibility(View.INVISIBLE);
            quickRegister.setEnabled(true);

            // A null response is only reported through sendQuickQuestMessage; the user sees no
            // toast.
            if (json == null) {

                HttpUtil.sendQuickQuestMessage(mContext, "快速注册时返回信息为空", null);
            } else {
                String code = json.optString("code");
                String msg = json.optString("msg");
                // The trimmed username is stored before the code check, so mAccount holds the
                // server value even when registration fails.
                mAccount = json.optString("username").trim();

                if (code.equals("0")) {

                    // Registration is reported with type 2, the same account type that the later
                    // login report uses.
                    EventUtil.registerResult(mContext, 2, mAccount);
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("mUserName", mAccount);
                    map.put("mPassword", mPassword);
                    //注册成功之后直接调起保存窗口
                    HttpUtil.login(mContext, "" + mAccount, "" + mPassword, "", onLoginCallback);
                    // The saved-account view is built from the same username and password that are
                    // sent to login.
                    new SaveAccountView(mContext, map);
                    dismiss();

                } else {

                    // A non-zero code sends the full response text back through
                    // sendQuickQuestMessage and shows the server message.
                    HttpUtil.sendQuickQuestMessage(mContext, "code不为空===" + json.toString(), null);
                    ToastUtil.showToast(mContext, msg);
                }

            }
        }

        @Override
        public void callbackError(String error) {
            mLoadingDialog.dismiss();
            mProgressBar.setVisibility(View.INVISIBLE);
            quickRegister.setEnabled(true);
            HttpUtil.sendQuickQuestMessage(mContext, error, null);
            ToastUtil.showToast(mContext, "失败， " + error);
        }
    };

    //自动登录
    NetHttpUtil.DataCallback<JSONObject> onLoginCallback = new NetHttpUtil.DataCallback<JSONObject>() {

        @Override
        public void callbackSuccess(JSONObject json) {

            String code = json.optString("code");
            String msg = json.optString("msg");
            // Read on every login reply; checkIdCardkCallback reuses this value for its real-name
            // rule.
            mRealInfoCode = GameSDK.getInstance().getRealInfoCode();
            Log.e("realinfo_tag",mRealInfoCode+"=");

            if (TextUtils.equals("0", code)) {
                mJSONObject = json;
                JSONObject jsonData = json.optJSONObject("data");
                mUid = jsonData.optString("uid", "666666");

                // A code of 0 completes the login at once: SaveAccountDialog is shown and the
                // login is reported with type 2 and "1", whereas Login reports "0".
                if (TextUtils.equals("0", String.valueOf(mRealInfoCode))) {
                    mLoadingDialog.dismiss();
                    new SaveAccountDialog(mContext).show();
                    EventUtil.loginResult(mContext, "" + mAccount, "" + mPassword, 2, json, "1");
                } else {
                    HttpUtil.checkCertification(mContext, mUid, checkIdCardkCallback);
                }

            } else {
                // A rejected auto-login only shows a toast; the loading dialog is not touched on
                // this path.
                ToastUtil.showToast(mContext, msg);
            }

        }

        @Override
        public void callbackError(String error) {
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
                // A missing age defaults to 18, which completes the login through the final else
                // branch.
                final int age = dataJson.optInt("age", 18);

                if (age == 0) {

                    // This is the same rule as in Login: with age 0, real-name number 1 and
                    // real-info code 3, the login completes. Otherwise RealNameIdentity takes over
                    // with the tag "quicklogin" and the generated password.
                    if (SharedPreferencesHelper.getInstance().getRealNameNumber(mContext) == 1 && mRealInfoCode == 3) {
                        mLoadingDialog.dismiss();
                        new SaveAccountDialog(mContext).show();
                        EventUtil.loginResult(mContext, "" + mAccount, "" + mPassword, 2, mJSONObject, "1");

                    } else {

                        new RealNameIdentity(mContext, mJSONObject, mUid, mAccount, mPassword, "quicklogin", mRealInfoCode).show();

                    }
                } else {

                    mLoadingDialog.dismiss();
                    new SaveAccountDialog(mContext).show();
                    EventUtil.loginResult(mContext, "" + mAccount, "" + mPassword, 2, mJSONObject, "1");
                }
            } else {
                // A non-zero certification code stops the flow and shows the server message after
                // the loading text.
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
