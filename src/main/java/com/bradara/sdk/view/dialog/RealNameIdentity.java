/*
 * Collects a real name and ID card number, checks their format on the device, and sends them to
 * the certification request. When the server accepts them, or when the user closes the dialog, the
 * flow continues according to the type string. The account, password, login JSON and display code
 * given to the constructor are kept until startSendData uses them. subOnCreate binds the views in
 * init, so onClick and the callbacks rely on it having run first.
 */
package com.bradara.sdk.view.dialog;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradara.sdk.utils.EventUtil;
import com.bradara.sdk.utils.SharedPreferencesHelper;
import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.customwidget.CustomEditText;

import org.json.JSONObject;

public class RealNameIdentity extends BaseDialog implements View.OnClickListener {
    private String TAG = "RealNameIdentity";
    private Context mContext;
    private CustomEditText et_name;
    private CustomEditText et_id;
    private TextView mBtnclose;
    private Button btn_submit;

    private String mCuid;
    private String mAccount;
    private String password;
    private String type;
    private JSONObject mJSONObject;
    /**
     * Display code from the caller: 1 hides the close button, and 3 makes both exit paths store
     * real-name number 1. It stays 0 with the short constructor, so the close button is shown
     * then.
     */
    private int mDisPlayCode;

    /**
     * Account, password and login JSON stay null here, so a "quicklogin" or "phonelogin" type
     * would hand the text "null" to loginResult, because "" + null yields "null".
     */
    public RealNameIdentity(Context context, String cuid, String type ) {
        super(context);
        this.mContext = context;
        this.mCuid = cuid;
        this.type = type;
    }

    public RealNameIdentity(Context context, JSONObject jo, String cuid, String account, String password, String type, int mdisPlayCode ) {
        super(context);
        this.mContext = context;
        this.mCuid = cuid;
        this.mAccount =account;
        this.password=password;
        this.type = type;
        this.mJSONObject = jo;
        this.mDisPlayCode = mdisPlayCode;
    }

    /**
     * Must run after setContentView in subOnCreate, otherwise every findViewById lookup returns
     * null.
     */
    private void init() {
        // 身份信息
        et_name = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_name"));
        et_id = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_id"));
        mBtnclose = (TextView) findViewById(ResourceUtil.getId(mContext, "btn_close"));
        btn_submit = (Button) findViewById(ResourceUtil.getId(mContext, "btn_submit"));

        // With code 1 the user can leave only by a successful verification. INVISIBLE rather than
        // GONE keeps the button's space in the layout.
        if (mDisPlayCode == 1) {
            mBtnclose.setVisibility(View.INVISIBLE);
        } else {
            mBtnclose.setVisibility(View.VISIBLE);
        }
        et_name.setText(
                Html.fromHtml("<font color=\"FFD52828\" size='25px'>姓名：</font>").toString());
        et_name.setHint("请输入真实姓名");
        et_name.setLineHide();
        et_name.setContentClole("#000000");
        et_name.hideDelete();
        et_name.hideHidstoryImageView();
        et_id.setHint("请输入身份证号码");
        et_id.hidePromptGone();
        et_id.hideHidstoryImageView();
        et_id.setLineHide();
        et_id.setContentClole("#000000");
        et_id.setText("身份证：");
        et_id.hideDelete();

        btn_submit.setOnClickListener(this);
        // Visibility was just set from the display code, so with code 1 the close button never
        // gets a listener.
        if (mBtnclose.getVisibility() == View.VISIBLE) {
            mBtnclose.setOnClickListener(this);
        }

    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "xy_realname_identity"));
        init();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Both ids are looked up by resource name on every click and compared with the clicked
        // view's id.
        if (id == ResourceUtil.getId(mContext, "btn_submit")) {
            final String userName = et_name.getContent().trim();
            final String userCard = et_id.getContent().trim();


            if (TextUtils.isEmpty(userName) || TextUtils.isEmpty(userCard)) {
                ToastUtil.showToast(getContext(), "姓名和身份证号不能为空");

            } else {
                Log.e("userName", userName);
                if (!userName.matches("(^[\\u4e00-\\u9fa5]+$)")) {
                    ToastUtil.showToast(getContext(), "姓名不合法，请重新输入");
                } else if (!userCard.matches("(^\\d{15}$)|(^\\d{18}$)|(^\\d{17}(\\d|X|x)$)")) {
                    ToastUtil.showToast(getContext(), "身份证号不合法");
                } else {

                    // The dialog stays open and the outcome arrives in onVerifyCallback.
                    HttpUtil.certification(mContext, mCuid, userName, userCard, onVerifyCallback);


                }
            }

        } else if (id == ResourceUtil.getId(mContext, "btn_close")) {
            // Number 1 in preferences is what Register tests, together with real-info code 3, to
            // skip this dialog on a later login.
            if (mDisPlayCode == 3){
                SharedPreferencesHelper.getInstance().setRealNameNumber(mContext, 1);
            }
            dismiss();
            // startSendData dismisses again and repeats the code-3 write, so closing still reports
            // login for the login types.
            startSendData();
        }
    }


    NetHttpUtil.DataCallback<JSONObject> onVerifyCallback = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject jsonObject) {
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            // Only "0" moves on. Every other code shows a toast and leaves the dialog open for a
            // new attempt, and "-2" shares its message with unknown codes.
            if (TextUtils.equals("0", code)) {
                startSendData();
            } else if (TextUtils.equals("-1", code)) {
                ToastUtil.showToast(getContext(), "必传参数为空=" + msg);
            } else if (TextUtils.equals("-4", code)) {
                ToastUtil.showToast(getContext(), "用户已经实名，暂不支持修改=" + msg);
            } else if (TextUtils.equals("-2", code)) {
                ToastUtil.showToast(getContext(), "身份证校验失败=" + msg);
            } else if (TextUtils.equals("-3", code)) {
                ToastUtil.showToast(getContext(), "未查到用户信息=" + msg);
            } else {
                ToastUtil.showToast(getContext(), "身份证校验失败=" + msg);
            }
        }

        @Override
        public void callbackError(String error) {
            // A request failure also leaves the dialog open, so the user can submit again.
            ToastUtil.showToast(getContext(), "身份验证失败，" + error);
        }
    };

    /**
     * "quicklogin" shows SaveAccountDialog and then reports the login, "phonelogin" only reports
     * it, and "pay" reports nothing. Any other type skips straight to the preference write and
     * dismiss.
     */
    private void startSendData() {
        if (TextUtils.equals("quicklogin", type)) {
            new SaveAccountDialog(mContext).show();
            EventUtil.loginResult(mContext, "" + mAccount, "" + password, 2, mJSONObject, "1");
        } else if (TextUtils.equals("pay", type)) {
            //do nothing
        } else if (TextUtils.equals("phonelogin", type)) {
            EventUtil.loginResult(mContext, "" + mAccount, "" + password, 2, mJSONObject, "1");
        }
        // Runs on successful verification and after close, so with code 3 either exit marks the
        // user for Register's skip check.
        if (mDisPlayCode == 3){
            SharedPreferencesHelper.getInstance().setRealNameNumber(mContext, 1);
        }
        dismiss();


    }

}
