/*
 * Runs the sign-in and account flows through the real screens: each test builds a screen from the
 * intent the app itself started, types into fields and taps buttons. It then checks toasts, focus
 * and finishing screens, and reads the server's side of the account through direct API calls. next
 * and start keep a device's order: starts are consumed one at a time in the order the app made
 * them, and finished screens are destroyed before the next screen is built. System properties set
 * before a launch supply the install data and the WeChat user; AppScreens clears them after each
 * test.
 */
package com.lanvatra.xiongmaozhuan.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanvatra.xiongmaozhuan.AppHost;
import com.lanvatra.xiongmaozhuan.AppScreens;
import com.lanvatra.xiongmaozhuan.R;
import com.lanvatra.xiongmaozhuan.net.api.Api;
import com.lanvatra.xiongmaozhuan.ui.bindphone.BindPhoneActivity;
import com.lanvatra.xiongmaozhuan.ui.bindwechat.BindWeChatActivity;
import com.lanvatra.xiongmaozhuan.ui.commonweb.CommonWebActivity;
import com.lanvatra.xiongmaozhuan.ui.login.LoginActivity;
import com.lanvatra.xiongmaozhuan.ui.main.MainActivity;
import com.lanvatra.xiongmaozhuan.ui.resetpassword.ResetPasswordActivity;
import com.lanvatra.xiongmaozhuan.ui.settings.SettingsActivity;
import com.lanvatra.xiongmaozhuan.ui.signup.SignupActivity;
import com.lanvatra.xiongmaozhuan.ui.wxlogin.WXLoginActivity;
import com.lanvatra.xiongmaozhuan.util.SpUtils;
import com.lanvatra.xiongmaozhuan.wxapi.WXEntryActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

/**
 * The sign-in and account jobs, each run from the launcher against the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppScreens {

    /**
     * Reads the token from where AppHost.signIn stores it; null means the app holds no session, as
     * after a sign-out or a failed login.
     */
    static String token() {
        return SpUtils.getString(app(), "token", null);
    }

    /** Builds a screen; finished screens are destroyed first, as Android does by then. */
    @Override
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A finished but undestroyed screen could still react to the app's events; on a device the
        // finishing screen is gone by the time the next one runs.
        for (ActivityController<?> f : mControllers) {
            if (f.get().isFinishing() && !f.get().isDestroyed()) {
                f.destroy();
            }
        }
        // The superclass checks the intent's class and records the controller so the screen is
        // destroyed after the test.
        return super.start(cls, intent);
    }

    WXLoginActivity launch() throws Exception {
        WXLoginActivity a = start(WXLoginActivity.class,
                app().getPackageManager().getLaunchIntentForPackage(app().getPackageName()));
        // Gives the launcher time for its start-up requests and for any screen it starts straight
        // away, such as MainActivity when a token is saved.
        AppHost.settle();
        return a;
    }

    /** Waits for the next screen the app starts and checks its class. */
    static Intent next(Class<?> cls) throws Exception {
        // A one-element array lets the lambda hand the intent out, because a lambda may only
        // capture effectively final locals.
        final Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so each call to next consumes
        // exactly one started screen, oldest first.
        AppHost.waitUntil(() -> (intent[0] = Shadows.shadowOf(app()).getNextStartedActivity()) != null);
        // Fails if the app started a different screen first, so callers must consume the starts in
        // the order the app makes them.
        assertEquals(cls.getName(), intent[0].getComponent().getClassName());
        return intent[0];
    }

    <T extends Activity> T open(Class<T> cls) throws Exception {
        return start(cls, next(cls));
    }

    static void click(Activity a, int id) {
        // performClick runs the listener on this thread right away, so local checks can follow at
        // once; results that depend on the server need waitUntil or settle.
        a.findViewById(id).performClick();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the text of the most recent toast, so a check must follow the action that should
     * produce it and must come before any later toast.
     */
    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Polls because a toast that answers a server reply appears only after the request returns and
     * its callback has run on the main looper.
     */
    static void awaitToast(final String text) throws Exception {
        AppHost.waitUntil(() -> text.equals(toast()));
    }

    /**
     * This helper and the next two ask the stub server directly with the member's token, so server
     * state is checked without going through any screen.
     */
    static String inviteCode(String token) throws Exception {
        return AppHost.api(token, "my/basic").getAsJsonObject("data").get("invite_code").getAsString();
    }

    /** A field of the member's bind info as the server holds it. */
    static String info(String token, String field) throws Exception {
        // data.info holds the member's bind state; the tests read its mobile, nickname and openid
        // fields.
        return AppHost.api(token, "my/member-info").getAsJsonObject("data").getAsJsonObject("info").get(field).getAsString();
    }

    /**
     * Shows whether an invite code linked the member to the inviter: the superior's mobile is the
     * inviter's phone number.
     */
    static String superiorMobile(String token) throws Exception {
        return AppHost.api(token, "my/superiorinfo").getAsJsonObject("data").get("mobile").getAsString();
    }

    /**
     * Goes through the launcher's phone-login link, so the login screen sits above a live
     * launcher, as it does in the app.
     */
    LoginActivity phoneLogin() throws Exception {
        click(launch(), R.id.tv_wx_login_phone_login);
        return open(LoginActivity.class);
    }

    /** Types a phone number and password on the login screen and taps 登录. */
    static void logIn(LoginActivity login, String phone, String password) {
        // Does not wait; callers follow with a toast check for local validation or with next() or
        // awaitToast for a server answer.
        type(login, R.id.et_login_phone_number, phone);
        type(login, R.id.et_login_password, password);
        click(login, R.id.tv_login_login);
    }

    @Test
    public void launcherOpensPhoneLoginAndAgreement() throws Exception {
        WXLoginActivity wx = launch();
        click(wx, R.id.tv_wx_login_phone_login);
        LoginActivity login = open(LoginActivity.class);
        assertTrue(login.findViewById(R.id.tv_login_login).isShown());

        // The launcher is still alive under the login screen, so its agreement link can be tapped
        // directly.
        click(wx, R.id.tv_wx_login_agreement);
        Intent intent = next(CommonWebActivity.class);
        // The web screen receives its page through the url extra; the title check shows which
        // heading the screen picked for it.
        assertEquals(Api.URL_USER_PRIVACY_AGREEMENT, intent.getStringExtra("url"));
        CommonWebActivity web = start(CommonWebActivity.class, intent);
        assertEquals("用户协议", text(web, R.id.tv_action_bar_title));
    }

    @Test
    public void weChatLoginBindsPhoneForNewMemberThenGoesStraightToMain() throws Exception {
        // The inviter's invite code is supplied as install data, so the WeChat sign-up below
        // becomes this member's downline.
        String inviter = AppHost.newMember("13400000001", "邀请人", null);
        System.setProperty("openinstall.data", "{\"vcode\":\"" + inviteCode(inviter) + "\"}");
        // The WeChat user this sign-in reports; the nickname check shows the server names a new
        // WeChat member 微信用户 followed by this id.
        System.setProperty("wechat.user", "wx_i4_new");

        WXLoginActivity wx = launch();
        click(wx, R.id.tv_wx_login_wechat);
        // Building WXEntryActivity from the started intent delivers WeChat's answer, and the app
        // signs in with the code it carries.
        start(WXEntryActivity.class, next(WXEntryActivity.class));
        // A new WeChat member has no phone yet, so bind-phone is started first and main right
        // after it; the two starts are consumed in that order.
        BindPhoneActivity bind = open(BindPhoneActivity.class);
        next(MainActivity.class);
        assertTrue(wx.isFinishing());
        // The token is already saved and the inviter link made before the phone is bound.
        String token = token();
        assertEquals("微信用户wx_i4_new", info(token, "nickname"));
        assertEquals("13400000001", superiorMobile(token));

        type(bind, R.id.et_bind_phone_number, "13400000002");
        click(bind, R.id.tv_bind_send_verification_code);
        // The verification code exists only once the app's send request has reached the server, so
        // the test polls for it before typing it.
        AppHost.waitUntil(() -> AppHost.server().lastSmsCode("13400000002") != null);
        type(bind, R.id.et_bind_verification_code, AppHost.server().lastSmsCode("13400000002"));
        type(bind, R.id.et_bind_wechat_id, "wxid_i4");
        click(bind, R.id.tv_bind_bind);
        AppHost.waitUntil(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals("13400000002", info(token, "mobile"));

        // Removing the token makes the next launch sign in again from scratch with the same WeChat
        // user.
        SpUtils.removeString(app(), "token");
        WXLoginActivity again = launch();
        click(again, R.id.tv_wx_login_wechat);
        start(WXEntryActivity.class, next(WXEntryActivity.class));
        next(MainActivity.class);
        AppHost.settle();
        // With a phone now bound, main is the only screen started; no bind-phone screen follows
        // it.
        assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
        assertTrue(again.isFinishing());
        // The same member is signed in again, as the bound phone read back under the new token
        // shows.
        assertEquals("13400000002", info(token(), "mobile"));
    }

    @Test
    public void phoneLoginWithoutWeChatOpensBindWeChatOverMainUntilBound() throws Exception {
        // Set before sign-in so that the WeChat bind later reports this openid.
        System.setProperty("wechat.user", "wx_i13_bw");
        AppHost.newMember("13400000003", "登录人", null);
        LoginActivity login = phoneLogin();
        logIn(login, "13400000003", "abc123");
        // A phone member with no WeChat bound gets bind-WeChat first and main after it; both
        // starts are consumed in order.
        BindWeChatActivity bind = open(BindWeChatActivity.class);
        MainActivity main = open(MainActivity.class);
        assertTrue(login.isFinishing());
        click(main, R.id.rb_main_mine);
        // Until WeChat is bound, the header of the mine tab shows the name given at registration.
        AppHost.waitUntil(() -> "登录人".equals(text(main, R.id.tv_mine_header_nickname)));

        click(bind, R.id.tv_bind_bind);
        // With the WeChat-id field empty, the screen checks locally, so the toast is there right
        // after the click.
        assertEquals("请输入微信号", toast());
        type(bind, R.id.et_bind_wechat_id, "wxid_i13");
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        click(bind, R.id.tv_bind_bind);
        // With an id typed, the bind goes through WeChat; building WXEntryActivity delivers the
        // answer, after which the bind completes and the screen closes.
        start(WXEntryActivity.class, next(WXEntryActivity.class));
        AppHost.waitUntil(bind::isFinishing);
        assertEquals("绑定成功", toast());
        assertEquals("wx_i13_bw", info(token(), "openid"));
        // Main picks up the new bind without a relaunch: the header switches to the WeChat
        // nickname.
        AppHost.waitUntil(() -> "微信用户wx_i13_bw".equals(text(main, R.id.tv_mine_header_nickname)));

        SpUtils.removeString(app(), "token");
        // After a fresh phone login, main is the only screen started; the bind-WeChat screen no
        // longer appears.
        logIn(phoneLogin(), "13400000003", "abc123");
        next(MainActivity.class);
        AppHost.settle();
        assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void phoneLoginChecksFieldsAndShowsServerError() throws Exception {
        AppHost.newMember("13400000004", "登录人", null);
        LoginActivity login = phoneLogin();
        EditText phone = login.findViewById(R.id.et_login_phone_number);
        EditText password = login.findViewById(R.id.et_login_password);
        View clear = login.findViewById(R.id.iv_login_clear_phone_number);

        // A number that is too short is rejected before any request, and focus moves to the field
        // at fault.
        logIn(login, "1340000", "abc123");
        assertEquals("请输入合法的手机号码", toast());
        assertTrue(phone.isFocused());
        // A password made only of spaces counts as empty.
        logIn(login, "13400000004", "  ");
        assertEquals("请输入密码", toast());
        assertTrue(password.isFocused());

        // The clear button shows while the phone field has text; clearing empties the field, hides
        // the button and returns focus to the field.
        assertTrue(clear.isShown());
        clear.performClick();
        assertEquals("", phone.getText().toString());
        assertTrue(phone.isFocused());
        assertFalse(clear.isShown());

        // Each tap of the toggle switches the password between masked and plain text.
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(login, R.id.iv_login_password_toggle);
        assertTrue(password.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        click(login, R.id.iv_login_password_toggle);
        assertTrue(password.getTransformationMethod() instanceof PasswordTransformationMethod);

        // The server rejects the wrong password, so the toast is awaited; the screen stays open
        // and no token is saved.
        logIn(login, "13400000004", "wrong1");
        awaitToast("手机号或密码错误");
        assertFalse(login.isFinishing());
        assertNull(token());
    }

    @Test
    public void signUpWithInviteCodeThenLogIn() throws Exception {
        String inviter = AppHost.newMember("13400000005", "邀请人", null);
        String code = inviteCode(inviter);
        // Install data carrying the inviter's code; the sign-up screen fills its invite field from
        // it and makes the field uneditable.
        System.setProperty("openinstall.data", "{\"vcode\":\"" + code + "\"}");
        LoginActivity login = phoneLogin();
        click(login, R.id.tv_login_sign_up);
        SignupActivity signup = open(SignupActivity.class);
        // Gives the screen time to read the install data before the invite field is checked.
        AppHost.settle();
        EditText invite = signup.findViewById(R.id.et_sign_up_invite_code);
        assertEquals(code, invite.getText().toString());
        assertFalse(invite.isFocusable());

        type(signup, R.id.et_sign_up_phone_number, "13400000006");
        click(signup, R.id.tv_sign_up_send_verification_code);
        AppHost.waitUntil(() -> AppHost.server().lastSmsCode("13400000006") != null);
        type(signup, R.id.et_sign_up_verification_code, AppHost.server().lastSmsCode("13400000006"));
        type(signup, R.id.et_sign_up_password, "pass66");
        type(signup, R.id.et_sign_up_name, "新人");
        click(signup, R.id.tv_sign_up_sign_up_now);
        AppHost.waitUntil(signup::isFinishing);
        assertEquals("注册成功", toast());

        // The login screen under the finished sign-up is still open, so the new member logs in
        // there.
        logIn(login, "13400000006", "pass66");
        next(BindWeChatActivity.class);
        next(MainActivity.class);
        // The inviter is recorded as the superior, which shows the code from the install data
        // reached registration.
        assertEquals("13400000005", superiorMobile(token()));
    }

    @Test
    public void signUpChecksFieldsInScreenOrderAndCountsDown() throws Exception {
        // Built from a fresh intent with no install data, so the invite field stays empty and
        // editable.
        SignupActivity signup = start(SignupActivity.class, new Intent(app(), SignupActivity.class));
        AppHost.settle();
        EditText invite = signup.findViewById(R.id.et_sign_up_invite_code);
        assertEquals("", invite.getText().toString());
        assertTrue(invite.isFocusable());
        TextView send = signup.findViewById(R.id.tv_sign_up_send_verification_code);

        type(signup, R.id.et_sign_up_phone_number, "134000");
        send.performClick();
        assertEquals("请输入合法的手机号码", toast());
        // Sign-up checks the phone number first, before any of the other empty fields.
        click(signup, R.id.tv_sign_up_sign_up_now);
        assertEquals("请输入合法的手机号码", toast());
        assertTrue(signup.findViewById(R.id.et_sign_up_phone_number).isFocused());

        type(signup, R.id.et_sign_up_phone_number, "13400000007");
        send.performClick();
        // Waiting for this toast also gives the countdown time to start.
        AppHost.waitUntil(() -> "验证码已发送".equals(toast()));
        // The countdown may already have ticked once, so 59 is mapped to 60 to accept either
        // value; the button stays disabled meanwhile.
        assertEquals("60秒后重发", send.getText().toString().replace("59", "60"));
        assertFalse(send.isEnabled());

        click(signup, R.id.tv_sign_up_sign_up_now);
        assertEquals("请输入验证码", toast());
        assertTrue(signup.findViewById(R.id.et_sign_up_verification_code).isFocused());
        type(signup, R.id.et_sign_up_verification_code, "000000");
        // Three characters is too short, and the underscore tried next is neither a letter nor a
        // digit; both cases give the same message.
        type(signup, R.id.et_sign_up_password, "ab1");
        click(signup, R.id.tv_sign_up_sign_up_now);
        assertEquals("请输入6-16位字母或数字组成的密码", toast());
        assertTrue(signup.findViewById(R.id.et_sign_up_password).isFocused());
        type(signup, R.id.et_sign_up_password, "abc_123");
        click(signup, R.id.tv_sign_up_sign_up_now);
        assertEquals("请输入6-16位字母或数字组成的密码", toast());
        type(signup, R.id.et_sign_up_password, "abc123");
        click(signup, R.id.tv_sign_up_sign_up_now);
        assertEquals("请输入真实姓名", toast());
        assertTrue(signup.findViewById(R.id.et_sign_up_name).isFocused());

        type(signup, R.id.et_sign_up_name, "新人");
        click(signup, R.id.tv_sign_up_sign_up_now);
        // With code 000000 the registration does not go through: the screen stays open and a login
        // for this phone gets code 400.
        AppHost.settle();
        assertFalse(signup.isFinishing());
        assertEquals(400, AppHost.api(null, "login", "mobile", "13400000007", "password", "abc123").get("code").getAsInt());
    }

    @Test
    public void forgotPasswordReplacesOldOne() throws Exception {
        AppHost.newMember("13400000008", "忘记人", null);
        LoginActivity login = phoneLogin();
        click(login, R.id.tv_login_forget_password);
        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        // Opened from forgot-password, the reset screen is titled 找回密码; opened through
        // set-password, the next test shows 设置密码 instead.
        assertEquals("找回密码", text(reset, R.id.tv_action_bar_title));

        type(reset, R.id.et_reset_password_phone_number, "13400000008");
        click(reset, R.id.tv_reset_password_send_verification_code);
        AppHost.waitUntil(() -> AppHost.server().lastSmsCode("13400000008") != null);
        type(reset, R.id.et_reset_password_verification_code, AppHost.server().lastSmsCode("13400000008"));
        type(reset, R.id.et_reset_password_password, "new456");
        click(reset, R.id.tv_reset_password_submit);
        AppHost.waitUntil(reset::isFinishing);
        assertEquals("密码设置成功", toast());

        // The old password now fails on the server, and only the new one leads on to bind-WeChat
        // and main.
        logIn(login, "13400000008", "abc123");
        awaitToast("手机号或密码错误");
        logIn(login, "13400000008", "new456");
        next(BindWeChatActivity.class);
        next(MainActivity.class);
    }

    @Test
    public void setPasswordOpensResetWithItsTitleAndChecksFields() throws Exception {
        LoginActivity login = phoneLogin();
        click(login, R.id.tv_login_set_password);
        // The set-password link first shows a dialog; its set button closes the dialog and opens
        // the reset screen.
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_login_dialog_set_password_set).performClick();
        assertFalse(dialog.isShowing());
        ResetPasswordActivity reset = open(ResetPasswordActivity.class);
        assertEquals("设置密码", text(reset, R.id.tv_action_bar_title));

        // The fields are checked in screen order: phone, then code, then password, each one
        // failing on its own.
        click(reset, R.id.tv_reset_password_submit);
        assertEquals("请输入合法的手机号码", toast());
        type(reset, R.id.et_reset_password_phone_number, "13400000009");
        click(reset, R.id.tv_reset_password_submit);
        assertEquals("请输入验证码", toast());
        type(reset, R.id.et_reset_password_verification_code, "123456");
        click(reset, R.id.tv_reset_password_submit);
        assertEquals("请输入6-16位字母或数字组成的密码", toast());
        assertTrue(reset.findViewById(R.id.et_reset_password_password).isFocused());
        type(reset, R.id.et_reset_password_password, "abc123");
        click(reset, R.id.tv_reset_password_submit);
        // Every field passes the local checks, so the server answers; for an unregistered phone
        // the screen stays open.
        AppHost.waitUntil(() -> "该手机号未注册".equals(toast()));
        assertFalse(reset.isFinishing());
    }

    /**
     * The 1200dp-tall screen lets more of the mine page be laid out at once.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void signOutFromSettingsReturnsToWeChatLogin() throws Exception {
        String token = AppHost.newMember("13400000010", "退出人", null);
        AppHost.signIn(token);
        launch();
        MainActivity main = open(MainActivity.class);
        AppHost.settle();
        click(main, R.id.rb_main_mine);
        final View[] row = new View[1];
        // The 设置 row is found by its text and tapped through its nearest clickable ancestor, since
        // the listener may sit on the row rather than on the label.
        AppHost.waitUntil(() -> (row[0] = clickable(main.getWindow().getDecorView(), "设置")) != null);
        row[0].performClick();
        SettingsActivity settings = open(SettingsActivity.class);

        click(settings, R.id.tv_settings_sign_out);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Confirming clears the saved token, finishes main and settings, and opens a new login
        // screen.
        dialog.findViewById(R.id.tv_settings_dialog_sign_out_confirm).performClick();
        WXLoginActivity wx = open(WXLoginActivity.class);
        assertNull(token());
        assertTrue(main.isFinishing() && settings.isFinishing());
        assertTrue(wx.findViewById(R.id.tv_wx_login_wechat).isShown());
        assertFalse(wx.isFinishing());
        // The server has dropped the token as well: a later call with it gets 401.
        assertEquals(401, AppHost.api(token, "my/basic").get("code").getAsInt());
    }

    @Test
    public void unknownTokenSignsOut() throws Exception {
        // The server does not know this token: main opens first, and the server's rejection then
        // sends the app back to the WeChat login screen.
        AppHost.signIn("i4-expired-token");
        launch();
        MainActivity main = open(MainActivity.class);
        WXLoginActivity wx = open(WXLoginActivity.class);
        AppHost.settle();
        assertNull(token());
        assertTrue(main.isFinishing());
        assertFalse(wx.isFinishing());
        // Only one login screen is started; no other start follows it.
        assertNull(Shadows.shadowOf(app()).getNextStartedActivity());
    }

    /** The clickable ancestor of the shown text view with that text, or null. */
    static View clickable(View v, String text) {
        // Only a text view that is actually shown matches, so hidden views with the same text are
        // skipped.
        if (v.isShown() && v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            // Walks up from the text view itself through its parents and returns the first one
            // with a click listener.
            for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
                if (p.hasOnClickListeners()) {
                    return p;
                }
            }
        }
        // Searches depth first in child order, so the first shown match wins; a match with no
        // clickable ancestor lets the search carry on to the remaining children.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = clickable(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
