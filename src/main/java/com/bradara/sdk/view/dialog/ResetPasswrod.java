/*
 * Lets a user set a new password for a phone number and SMS code passed in through the
 * three-argument constructor. With the one-argument constructor both are null. While the user
 * types, a strength widget updates. Confirm sends the password through findPassword, and success
 * replaces this dialog with Login. Back returns to FindPassword.
 */
package com.bradara.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.http.NetHttpUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.customwidget.CustomEditText;
import com.bradara.sdk.view.customwidget.PasswordStrongWidget;

import org.json.JSONObject;

public class ResetPasswrod extends BaseDialog implements View.OnClickListener {
    private Context mContext;
    private TextView back;
    private View layoutTop;
    private TextView close;
    /**
     * Shown at the top of the dialog and passed twice to findPassword when confirm is pressed.
     */
    private String mPhoneNum;
    private CustomEditText etPwd;
    private Button confirm;
    private CheckBox et_eye;
    private String mSmsCode;
    private PasswordStrongWidget pwdStrong;
    private EditText editText;
    private TextView tvPhoneNum;

    public ResetPasswrod(Context context) {
        super(context);
        this.mContext = context;
    }

    public ResetPasswrod(Context context, String mPhoneNum, String smsCode) {
        super(context);
        this.mContext = context;
        this.mPhoneNum = mPhoneNum;
        this.mSmsCode = smsCode;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext, "xy_reset_password"));
        init();
    }
    private void init() {
        tvPhoneNum = (TextView) findViewById(ResourceUtil.getId(mContext, "phone_number"));
        tvPhoneNum.setText(mPhoneNum);
        layoutTop = findViewById(ResourceUtil.getId(mContext, "layout_top"));
        back = (TextView) layoutTop.findViewById(ResourceUtil.getId(mContext, "back"));
        close = (TextView) findViewById(ResourceUtil.getId(mContext, "close"));
        close.setVisibility(View.INVISIBLE);
        // The new-password field is bound from the "et_account" id in this layout.
        etPwd = (CustomEditText) findViewById(ResourceUtil.getId(mContext, "et_account"));
        etPwd.setHint("请输入你的新密码");
        etPwd.hideDelete();
        etPwd.hideIcon();
        etPwd.showEyeCheckBox();

        pwdStrong = (PasswordStrongWidget) findViewById(ResourceUtil.getId(mContext, "pwd_strong"));

        confirm = (Button) findViewById(ResourceUtil.getId(mContext, "confirm"));

        // The inner EditText is looked up directly because text-change events come from it and not
        // from the CustomEditText wrapper.
        editText = (EditText) etPwd.findViewById(ResourceUtil.getId(mContext, "et_content"));
        et_eye = (CheckBox) etPwd.findViewById(ResourceUtil.getId(mContext, "et_eye"));

        etPwd.setContentToPwd(et_eye.isChecked());
        et_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPwd.setContentToPwd(et_eye.isChecked());
            }
        });


        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The strength only updates from 6 characters on. The length test uses untrimmed
                // text while the widget gets trimmed text. If the text drops from 6 to 5
                // characters, the last colour stays.
                if (etPwd.getContent().length() >= 6){
                    pwdStrong.setWidgetColor(etPwd.getContent().trim());

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }

        });

        // Back goes to FindPassword, not Login, because the SMS step has to be repeated.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FindPassword(mContext).show();
                dismiss();
            }
        });

        confirm.setOnClickListener(this);

    }
    NetHttpUtil.DataCallback<JSONObject> confirmCallBack = new NetHttpUtil.DataCallback<JSONObject>() {
        @Override
        public void callbackSuccess(JSONObject jsonObject) {
            String code = jsonObject.optString("code");
            String msg = jsonObject.optString("msg");
            // The whole response is printed to standard output before it is checked.
            System.out.println("params = " +jsonObject.toString());
            if ("0".equals(code)) {
                ToastUtil.showToast(mContext, "恭喜你，密码重置成功！");
                // Only success leads to Login. Any other code shows the server message and keeps
                // the dialog open.
                new Login(mContext).show();
                dismiss();
            } else {
                ToastUtil.showToast(mContext, msg);
            }

        }

        @Override
        public void callbackError(String error) {
            ToastUtil.showToast(mContext, "密码修改失败，原因: " + error);
        }
    };

    @SuppressLint("NewApi")
    @Override
    public void onClick(View view) {
        int id = view.getId();

       if (id == ResourceUtil.getId(mContext, "confirm")) {
            String pwd = etPwd.getContent().trim();
            // Only an empty password is refused. A short one such as "abc" is sent even though the
            // strength widget never updated for it.
            if (pwd.isEmpty()){
                ToastUtil.showToast(mContext, "密码不能为空!");
            } else {
                HttpUtil.findPassword(mContext, mPhoneNum, mPhoneNum, pwd, mSmsCode, confirmCallBack);
            }
        }
    }


}
