/*
 * Takes the script's Login call through the SDK's screens (quick registration, account login,
 * username and phone registration, saved-account quick login, password recovery by SMS or customer
 * service, the real-name form and the agreement texts) and Logout, checking the reply sent back to
 * the script, the server's account records and the saved-account store. openLogin and openPhoneSms
 * bring the dialogs to the account-login and SMS-code screens. Several tests change server
 * settings and then call launch() again so the fresh app start reads them, and a few call the
 * SDK's login callback directly with a prepared UserModel to reach failure paths.
 */
package com.eu.sdk.csfs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.MotionEvent;
import android.view.View;

import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com._65.sdk._65SDK;
import com._65.sdk.adPlatform.ThreeAdPlatfrom;
import com.bradara.sdk.ConstantValue;
import com.bradara.sdk.GameSDK;
import com.bradara.sdk.bean.ConfigMessage;
import com.bradara.sdk.db.UserDao;
import com.bradara.sdk.model.UserModel;
import com.bradara.sdk.utils.SharedPreferencesHelper;
import com.bradara.sdk.utils.http.HttpUtil;
import com.bradara.sdk.view.dialog.AgreementDialog;
import com.bradara.sdk.view.dialog.CustomerService;
import com.bradara.sdk.view.dialog.DeleteNameDailog;
import com.bradara.sdk.view.dialog.FindPassword;
import com.bradara.sdk.view.dialog.Login;
import com.bradara.sdk.view.dialog.LoginSelect;
import com.bradara.sdk.view.dialog.PhoneSmsVerification;
import com.bradara.sdk.view.dialog.QuickLogin;
import com.bradara.sdk.view.dialog.RealNameIdentity;
import com.bradara.sdk.view.dialog.Register;
import com.bradara.sdk.view.dialog.ResetPasswrod;
import com.bradara.sdk.view.dialog.SaveAccountDialog;
import com.bradara.sdk.view.dialog.SmsVerification;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The script's Login through each of the SDK's login screens, and Logout.
 */
public class LoginTest extends AppTestBase {

    /**
     * One number serves phone registration, the SMS codes and the password reset.
     */
    private static final String PHONE = "13800138000";

    @Test
    public void quickRegistrationLogsIn() throws Exception {
        // quickRegister passes "1" to Login, and the reply must report that same loginType.
        JSONObject reply = quickRegister();

        String account = reply.getString("account");
        assertTrue(player.server.accountExists(account));
        assertEquals("1", reply.getString("loginType"));
        assertFalse(reply.getString("token").isEmpty());
        // The reply's uid must match the server's s_uid column for this account.
        assertEquals(reply.getString("uid"), player.server.getAccount(account).get("s_uid"));
        // The saved row holding the last-login flag has account flag 2 for quick registration;
        // account login saves 3 and phone registration 1, as checked further down.
        assertEquals(2, new UserDao().query("_LAST_LOGIN_FLAG", "1").accountFlag);
        awaitDialog(SaveAccountDialog.class);
    }

    @Test
    public void accountLogin() throws Exception {
        registerOnServer("player01", "secret01");
        openLogin();

        player.type("et_account", "player01");
        player.type("et_pwd", "secret01");
        player.tap("login");

        assertEquals("player01", awaitReply("Login").getString("account"));
        assertEquals(3, new UserDao().query("_USERNAME", "player01").accountFlag);
    }

    @Test
    public void loginScreenRefusesEmptyAndWrongInput() throws Exception {
        registerOnServer("player01", "secret01");
        openLogin();

        // The empty-input toast is asserted straight after the tap, without waiting.
        player.tap("login");
        assertEquals("账号或密码不能为空！", toast());

        player.type("et_account", "player01");
        player.type("et_pwd", "wrong-pass");
        player.tap("login");
        // The wrong password is only refused once the server answers, so this toast is polled, and
        // no Login reply may exist.
        player.waitUntil(() -> "密码错误".equals(toast()), 5000);
        assertEquals("密码错误", toast());
        assertNull(player.reply("Login"));
    }

    @Test
    public void usernameRegistration() throws Exception {
        openLogin();
        player.tap("register");
        awaitDialog(Register.class);

        player.type("et_account", "newhero7");
        player.type("et_pwd", "secret77");
        player.tap("register_login");

        assertEquals("newhero7", awaitReply("Login").getString("account"));
        assertEquals("secret77", player.server.passwordOf("newhero7"));
    }

    @Test
    public void registrationRefusesATakenName() throws Exception {
        registerOnServer("player01", "secret01");
        openLogin();
        player.tap("register");

        player.type("et_account", "player01");
        player.type("et_pwd", "another1");
        player.tap("register_login");

        player.waitUntil(() -> "用户名已存在".equals(toast()), 5000);
        assertEquals("用户名已存在", toast());
        // The server must keep the original password, so the taken name was not overwritten.
        assertEquals("secret01", player.server.passwordOf("player01"));
    }

    @Test
    public void phoneRegistrationWithSmsCode() throws Exception {
        openPhoneSms();
        // Nothing is tapped after typing the code; entering it is enough to go on to login.
        player.type("security_code", player.server.lastSmsCode(PHONE));

        assertEquals(PHONE, awaitReply("Login").getString("account"));
        assertEquals(1, new UserDao().query("_USERNAME", PHONE).accountFlag);
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        openPhoneSms();
        String code = player.server.lastSmsCode(PHONE);
        // Types a code sure to differ from the sent one: "0000", or "1111" when the real code is
        // "0000".
        player.type("security_code", code.equals("0000") ? "1111" : "0000");

        player.waitUntil(() -> toast() != null && toast().contains("验证码"), 5000);
        assertTrue(toast(), toast().contains("验证码"));
        assertNull(player.reply("Login"));
        assertFalse(player.server.accountExists(PHONE));
    }

    @Test
    public void quickLoginFromASavedAccountAndDeletingIt() throws Exception {
        String account = quickRegister().getString("account");
        player.call("Logout", "");
        player.call("Login", "2");
        awaitDialog(QuickLogin.class);
        assertEquals(account, ((TextView) player.view("tv_account")).getText().toString());

        player.tap("login");
        // newReplies is polled because player.reply("Login") still holds the first login's reply,
        // so awaitReply alone would return at once.
        player.waitUntil(() -> player.newReplies().stream().anyMatch(r -> r[0].equals("Login")), 5000);
        assertEquals(account, awaitReply("Login").getString("account"));

        player.call("Login", "2");
        awaitDialog(QuickLogin.class);
        player.tap("tv_account");
        // The account list lives in a private PopupWindow field of the dialog, reached through
        // reflection.
        ListView rows = (ListView) ((PopupWindow) field(player.dialog(), "selectPopupWindow")).getContentView()
                .findViewById(com.bradara.sdk.utils.res.ResourceUtil.getId(player.game, "list"));
        // Row 0's view is built from the adapter and its delete icon clicked, which asks for
        // confirmation first.
        rows.getAdapter().getView(0, null, rows).findViewById(
                com.bradara.sdk.utils.res.ResourceUtil.getId(player.game, "delImage")).performClick();
        awaitDialog(DeleteNameDailog.class);
        player.tap("positive");

        // With the only saved account deleted the store is empty and the SDK falls back to
        // LoginSelect.
        assertTrue(new UserDao().queryList().isEmpty());
        awaitDialog(LoginSelect.class);
    }

    @Test
    public void findAndResetPasswordBySms() throws Exception {
        openPhoneSms();
        player.type("security_code", player.server.lastSmsCode(PHONE));
        awaitReply("Login");
        // A new launch with the phone account now saved; the taps follow the screens shown then:
        // other_login, the agreement, existing account, find password.
        launch();
        player.call("Login", "1");
        player.tap("other_login");
        player.tap("agree_btn");
        player.tap("exist_account");
        player.tap("find_pwd");
        awaitDialog(FindPassword.class);

        player.type("et_account", PHONE);
        player.tap("next_step");
        awaitDialog(SmsVerification.class);
        player.tap("get_sms_code");
        player.waitUntil(() -> player.server.lastSmsCode(PHONE) != null, 5000);
        player.type("security_code", player.server.lastSmsCode(PHONE));
        awaitDialog(ResetPasswrod.class);
        // On the reset screen the new password goes into the field with id et_account.
        player.type("et_account", "fresh-pass9");
        player.tap("confirm");

        awaitDialog(Login.class);
        assertEquals("fresh-pass9", player.server.passwordOf(PHONE));
    }

    @Test
    public void accountWithoutPhoneGoesToCustomerService() throws Exception {
        registerOnServer("player01", "secret01");
        openLogin();
        player.tap("find_pwd");

        player.type("et_account", "player01");
        // The hotline text is set before next_step so the CustomerService dialog shows it.
        ConfigMessage.phone = "客服电话：4001234567";
        player.tap("next_step");

        awaitDialog(CustomerService.class);
        assertTrue(player.describe().contains("player01"));
        // CALL_PHONE is granted before the touch so the dial intent is actually started and can be
        // read back.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        View call = player.view("call_customer");
        call.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        call.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("tel:4001234567", shadowOf(player.game).getNextStartedActivity().getDataString());
    }

    @Test
    public void realNameFormWhenVerificationIsOn() throws Exception {
        player.server.setRealNameVerification(true);
        // The real-name switch is set on the server before launch() so the fresh start reads it.
        launch();
        player.call("Login", "1");
        player.tap("agree_btn");
        player.tap("quick_register");
        awaitDialog(RealNameIdentity.class);

        player.type("et_name", "张三");
        // A malformed identity number is refused with a toast right away, asserted without
        // waiting.
        player.type("et_id", "123");
        player.tap("btn_submit");
        assertEquals("身份证号不合法", toast());

        player.type("et_id", "11010519491231002X");
        player.tap("btn_submit");

        String account = awaitReply("Login").getString("account");
        // The real-name record is stored under the account's uid column, not the s_uid compared
        // with the reply elsewhere.
        String uid = player.server.getAccount(account).get("uid");
        assertEquals("11010519491231002X", player.server.getRealName(uid).get("id_number"));
    }

    @Test
    public void registrationThatMaySkipRealNameReportsTheLogin() throws Exception {
        // realVerification 3 and a real-name count of 1 saved in preferences after launch; a
        // username registration must still end in a Login reply.
        player.server.realVerification = 3;
        launch();
        SharedPreferencesHelper.getInstance().setRealNameNumber(player.game, 1);
        openLogin();
        player.tap("register");
        player.type("et_account", "newhero7");
        player.type("et_pwd", "secret77");
        player.tap("register_login");

        assertEquals("newhero7", awaitReply("Login").getString("account"));
    }

    @Test
    public void aSavedAccountsLoginThroughTheRealNameCheckIsNoRegistration() throws Exception {
        registerOnServer("player01", "secret01");
        String uid = player.server.getAccount("player01").get("uid");
        // The account is certified on the server through the SDK's own request before real-name
        // checking is switched on.
        HttpUtil.certification(player.game, uid, "张三", "11010519491231002X", null);
        player.waitUntil(() -> player.server.getRealName(uid) != null, 5000);
        player.server.setRealNameVerification(true);
        launch();
        openLogin();
        player.type("et_account", "player01");
        player.type("et_pwd", "secret01");
        player.tap("login");
        awaitReply("Login");
        // Clearing the ad events here leaves only those from the second, saved-account login,
        // which must not include adRegister.
        ThreeAdPlatfrom.getInstance().events.clear();

        player.call("Login", "2");
        awaitDialog(QuickLogin.class);
        player.tap("login");

        // newReplies, as the earlier Login reply is still held.
        assertTrue(player.waitUntil(() -> player.newReplies().stream().anyMatch(r -> r[0].equals("Login")), 5000));
        assertFalse(ThreeAdPlatfrom.getInstance().events.contains("adRegister"));
    }

    @Test
    public void aFailedRealNameQueryEndsInTheFailedReply() throws Exception {
        player.server.setRealNameVerification(true);
        launch();
        player.call("Login", "1");
        String checkUrl = ConstantValue.checkIdCardURL;
        // The suffix makes the real-name query fail; the URL is static and shared, so finally
        // restores it for later tests.
        ConstantValue.checkIdCardURL = checkUrl + ".missing";
        try {
            // A prepared success response with uid "1" and token "t1" is fed straight into
            // onLoginCallback, skipping the login screens.
            UserModel.getInstance().setUserModel("{\"code\":0,\"data\":{\"uid\":\"1\",\"token\":\"t1\"}}", "0");
            GameSDK.getInstance().onLoginCallback(UserModel.getInstance());

            // The failed Login reply is the one whose status is an empty string.
            assertEquals("", awaitReply("Login").getString("status"));
        } finally {
            ConstantValue.checkIdCardURL = checkUrl;
        }
    }

    @Test
    public void agreementAndPrivacyTexts() {
        player.call("Login", "1");
        player.tap("tv_user_agreement");
        awaitDialog(AgreementDialog.class);
        assertTrue(player.describe().contains("用户协议"));
        player.tap("ll_agreement_back");

        player.tap("tv_user_implic");
        awaitDialog(AgreementDialog.class);
        assertTrue(player.describe().contains("隐私条款"));
    }

    @Test
    public void logout() throws Exception {
        quickRegister();
        // While logged in the SDK uid is anything but "0"; after Logout it is "0" again.
        assertFalse(_65SDK.getInstance().getUid().equals("0"));

        player.call("Logout", "");

        assertEquals("1", awaitReply("Logout").getString("loginType"));
        assertEquals("0", _65SDK.getInstance().getUid());
    }

    @Test
    public void aLoginWithoutATokenEndsInTheFailedReply() throws Exception {
        player.call("Login", "1");
        // An error response without token, with new user flag "1", passed to the callback must
        // also end in the failed reply.
        UserModel.getInstance().setUserModel("{\"code\":\"1\",\"msg\":\"登录已失效\"}", "1");
        assertEquals("1", UserModel.getInstance().getNew_user());
        GameSDK.getInstance().onLoginCallback(UserModel.getInstance());

        assertEquals("", awaitReply("Login").getString("status"));
    }

    /** LoginSelect's "already have an account" leads to the account login screen. */
    private void openLogin() {
        player.call("Login", "1");
        player.tap("agree_btn");
        player.tap("exist_account");
        awaitDialog(Login.class);
    }

    /** Phone registration up to the SMS code screen, with a code sent. */
    private void openPhoneSms() {
        player.call("Login", "1");
        player.tap("agree_btn");
        player.tap("phone_register");
        player.type("et_account", PHONE);
        player.tap("next_step");
        awaitDialog(PhoneSmsVerification.class);
        player.tap("get_sms_code");
        // Waits until the server has recorded a code sent to PHONE, which the tests then read back
        // and type.
        player.waitUntil(() -> player.server.lastSmsCode(PHONE) != null, 5000);
    }

    /**
     * getDeclaredField searches only the object's own class, so a field declared in a superclass
     * throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws Exception {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
