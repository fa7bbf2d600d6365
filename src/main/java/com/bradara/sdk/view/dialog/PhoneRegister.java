/*
 * First step of phone-number registration. The user enters a mobile number, which is checked
 * locally before moving on. A valid number logs an event, opens PhoneSmsVerification with the
 * number and this class's tag, and dismisses this dialog. The back control opens LoginSelect and
 * dismisses this dialog the same way, showing the next dialog before closing the current one.
 */
package com.bradara.sdk.view.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bradara.sdk.ConstantValue;
import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.utils.res.ResourceUtil;
import com.bradara.sdk.utils.toast.ToastUtil;
import com.bradara.sdk.view.BaseDialog;
import com.bradara.sdk.view.customwidget.CustomEditText;
import com.bradara.sdk.view.customwidget.CustomImageButton;

import java.util.regex.Pattern;

public class PhoneRegister extends BaseDialog implements View.OnClickListener {
    private CustomEditText etAccount;
    private Context mContext;
    private  String mAccount;
    /**
     * Passed to PhoneSmsVerification as the value for its from parameter.
     */
    public static String TAG="PhoneRegister";
    private CustomImageButton nextStep;
    private TextView back;
    private TextView close;
    private View layout_top;

    public PhoneRegister(Context context) {
        super(context);
        mContext=context;
    }

    @Override
    protected void subOnCreate() {
        setContentView(ResourceUtil.getLayoutId(mContext,"xy_phone_register"));
        init();

    }

    private void init() {
        etAccount=(CustomEditText)findViewById(ResourceUtil.getId(mContext,"et_account"));
        etAccount.setHint("请输入手机号码");
        etAccount.hideDelete();
        // The field shows a fixed +86 label as its icon text.
        etAccount.setIconText("+86：");
        layout_top = findViewById(ResourceUtil.getId(mContext,"layout_top"));
        back = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext,"back"));
        close = (TextView) layout_top.findViewById(ResourceUtil.getId(mContext, "close"));
        // The close control is hidden, leaving back as the exit from the top bar.
        close.setVisibility(View.INVISIBLE);
        nextStep = (CustomImageButton) findViewById(ResourceUtil.getId(mContext, "next_step"));
        nextStep.setClickListener(new CustomImageButton.CustomImageListener() {
            @SuppressLint("NewApi")
            @Override
            public void setListener(View v) {
                // Trimmed so that leading or trailing spaces neither count toward the length nor
                // fail the digit check.
                mAccount = etAccount.getContent().trim();
                if (mAccount.isEmpty()){
                    ToastUtil.showToast(mContext,"手机号不能为空!");
                }else if ((mAccount.length()!=11)|(!Pattern.compile("[0-9]*").matcher(mAccount).matches())){
                    ToastUtil.showToast(mContext,"请输入有效的手机号码！");
                }else {
                    // Logs the second registration step before the verification dialog opens.
                    HttpUtil.baseEven(mContext, ConstantValue.Even.even_phone_regist_2step,null);
                    new PhoneSmsVerification(mContext,mAccount,TAG).show();
                    dismiss();
                }

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the login choice dialog before dismissing this one.
                new  LoginSelect(mContext).show();
                dismiss();
            }
        });
        nextStep.setOnClickListener(this);

    }
    @SuppressLint("NewApi")
    @Override
    public void onClick(View v) {
        int id = v.getId();
    }

}
