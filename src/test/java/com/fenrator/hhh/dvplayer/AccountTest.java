/*
 * Robolectric tests that drive the account screens through their views against a StubServer, which
 * TestApp starts for each test. Helpers open activities from the intents the app starts, type into
 * fields, and click while running the main looper's queued work. Outcomes that come from network
 * replies are checked through TestApp.await conditions. Tests that need an existing account create
 * it through TestApp.login and then delete the cached login, so the app starts logged out.
 * Assertions read toasts, the latest dialog, started intents, TCApplication's logged-in user and
 * rows in the server's database.
 */
package com.fenrator.hhh.dvplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.fenrator.hhh.dvplayer.network.TCApplication;
import com.fenrator.hhh.dvplayer.responsebean.GetLoginListRsp;
import com.fenrator.hhh.dvplayer.tools.CDUtil;
import com.fenrator.hhh.stubserver.AccountApi;
import com.fenrator.hhh.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Log in, register, reset the password, the agreement pages, the re-login reply. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Each test gets its own server from TestApp.start, and tearDown stops it.
        server = TestApp.start();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent from) {
        // setup() runs create, start and resume, so views and listeners exist when the activity is
        // returned.
        return Robolectric.buildActivity(cls, from).setup().get();
    }

    private static Intent next() {
        // Takes the next started intent off the application's queue. It is null when none is
        // pending, which the await conditions rely on.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Running the main looper until idle executes work the click posted, before the caller
        // inspects state.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** MainActivity's Me tab sends a logged-out user to LoginActivity. */
    private LoginActivity loginFromStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_me);
        Intent login = next();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        return open(LoginActivity.class, login);
    }

    private void register(String phone, String pwd) {
        TestApp.login(server, phone, pwd);
        // TestApp.login leaves the user logged in. Deleting the cached login keeps the account on
        // the server but logs the app out.
        CDUtil.deleteDataCache("LoginDate");
    }

    @Test
    public void passwordLoginAsksConsentFirstThenOpensMain() throws Exception {
        register("13800000001", "secret1");
        LoginActivity login = loginFromStart();
        type(login, R.id.phone, "13800000001");
        type(login, R.id.psw, "wrong!!");
        click(login, R.id.login);
        // The first login tap brings up a consent dialog, and its enter button lets the request go
        // out.
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        TestApp.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong password must leave no user in TCApplication.
        assertNull(TCApplication.getInstance().getuserLogin());

        type(login, R.id.psw, "secret1");
        Thread.sleep(1100); // the login button ignores a tap within a second of the last
        login.findViewById(R.id.login).performClick();
        TestApp.await(() -> TCApplication.getInstance().getuserLogin() != null);
        assertEquals("13800000001", TCApplication.getInstance().getuserLogin().account);
        TestApp.await(() -> {
            Intent i = next();
            return i != null && MainActivity.class.getName().equals(i.getComponent().getClassName());
        });
    }

    @Test
    public void smsCodeLogin() throws Exception {
        register("13800000002", "secret2");
        LoginActivity login = loginFromStart();
        click(login, R.id.login_type);
        type(login, R.id.phone, "13800000002");
        click(login, R.id.checktxt);
        TestApp.await(() -> !login.findViewById(R.id.checktxt).isClickable());
        // After a code is sent, the button is no longer clickable, and its text is checked to
        // contain "S".
        assertTrue(((TextView) login.findViewById(R.id.checktxt)).getText().toString().contains("S"));
        // The code is read from the stub server instead of from an SMS.
        type(login, R.id.code, AccountApi.lastCode(server, "13800000002"));
        click(login, R.id.login);
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        TestApp.await(() -> TCApplication.getInstance().getuserLogin() != null);
    }

    @Test
    public void wechatLoginReportsItsOutcome() throws Exception {
        LoginActivity login = loginFromStart();
        click(login, R.id.wechatlogin);
        TestApp.await(() -> ShadowToast.getTextOfLatestToast() != null);
        // WeChat login is checked only for its failure toast and for no user being set.
        assertEquals("授权登陆失败", ShadowToast.getTextOfLatestToast());
        assertNull(TCApplication.getInstance().getuserLogin());
    }

    @Test
    public void registerThenBackToLoginWithThePhone() throws Exception {
        register("13800000009", "inviter");
        // The invite code is the inviter's id left-padded with zeros to eight characters: id 42
        // becomes "00000042".
        String inviteCode = String.format("%8s", server.db.find("users", "account", "13800000009").get("id")).replace(' ', '0');
        LoginActivity login = loginFromStart();
        click(login, R.id.other);
        RegistActivity regist = open(RegistActivity.class, next());
        type(regist, R.id.edit1, "13800000003");
        type(regist, R.id.psw, "abc123");
        type(regist, R.id.enter_psw, "abc124");
        // A code is filled in, so the password mismatch is the first error reached.
        type(regist, R.id.edit2, "1");
        click(regist, R.id.regist);
        assertEquals("密码不一致！", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.enter_psw, "abc123");
        click(regist, R.id.checktxt);
        TestApp.await(() -> AccountApi.lastCode(server, "13800000003") != null && !regist.findViewById(R.id.checktxt).isClickable());
        type(regist, R.id.edit2, AccountApi.lastCode(server, "13800000003"));
        type(regist, R.id.edit3, inviteCode);
        click(regist, R.id.regist);
        TestApp.await(regist::isFinishing);
        Intent back = next();
        assertEquals(LoginActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("13800000003", back.getStringExtra("phone"));
        // The new user's recommendId must equal the inviter's id, which shows that the invite code
        // was tied to the inviter.
        assertEquals(server.db.find("users", "account", "13800000009").get("id"),
                server.db.find("users", "account", "13800000003").get("recommendId"));
    }

    @Test
    public void forgottenPasswordIsResetAndLogsIn() throws Exception {
        register("13800000004", "oldpass");
        LoginActivity login = loginFromStart();
        click(login, R.id.forget_pw);
        ForgetPwActivity forget = open(ForgetPwActivity.class, next());
        type(forget, R.id.text1, "13800000004");
        click(forget, R.id.checktext);
        TestApp.await(() -> AccountApi.lastCode(server, "13800000004") != null && !forget.findViewById(R.id.checktext).isClickable());
        type(forget, R.id.text1, "13800000004"); // retyped while the countdown runs: no second code yet
        assertFalse(forget.findViewById(R.id.checktext).isClickable());
        type(forget, R.id.text2, AccountApi.lastCode(server, "13800000004"));
        type(forget, R.id.text3, "newpass");
        type(forget, R.id.text4, "newpass");
        click(forget, R.id.enter);
        TestApp.await(forget::isFinishing);
        // Back on the original login screen, the new password must log in.
        type(login, R.id.phone, "13800000004");
        type(login, R.id.psw, "newpass");
        click(login, R.id.login);
        ShadowDialog.getLatestDialog().findViewById(R.id.enter).performClick();
        TestApp.await(() -> TCApplication.getInstance().getuserLogin() != null);
    }

    @Test
    public void badInputIsStoppedBeforeAnyRequest() throws Exception {
        // Each invalid form must be stopped by a toast. The empty users table at the end shows
        // that registration never reached the server.
        LoginActivity login = loginFromStart();
        click(login, R.id.checktxt);
        assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone, "12345");
        click(login, R.id.login);
        assertEquals("请输入正确手机号码！", ShadowToast.getTextOfLatestToast());
        type(login, R.id.phone, "13800000005");
        Thread.sleep(1100);
        click(login, R.id.login);
        assertEquals("请输入密码或验证码！", ShadowToast.getTextOfLatestToast());

        click(login, R.id.other);
        RegistActivity regist = open(RegistActivity.class, next());
        type(regist, R.id.edit1, "13800000005");
        type(regist, R.id.psw, "abc12");
        type(regist, R.id.enter_psw, "abc12");
        click(regist, R.id.regist);
        assertEquals("密码不少于6位！", ShadowToast.getTextOfLatestToast());
        type(regist, R.id.psw, "abc123");
        type(regist, R.id.enter_psw, "abc123");
        click(regist, R.id.regist);
        assertEquals("请输入验证码！", ShadowToast.getTextOfLatestToast());
        assertTrue(server.db.table("users").isEmpty());
    }

    @Test
    public void agreementLinkOpensTheWebPage() {
        LoginActivity login = loginFromStart();
        TextView xieyi = login.findViewById(R.id.xieyi);
        ClickableSpan[] spans = ((Spanned) xieyi.getText()).getSpans(0, xieyi.getText().length(), ClickableSpan.class);
        // The first clickable span in the agreement text must start WebActivity with the
        // agreement's title and URL.
        spans[0].onClick(xieyi);
        WebActivity web = open(WebActivity.class, next());
        assertEquals("用户协议", web.title.getText().toString());
        assertEquals("http://terms.example/xy.html", shadowOf(web.webView).getLastLoadedUrl());
    }

    @Test
    public void replyAskingToLogInAgainOpensLogin() throws Exception {
        // A cached login with an id that no test registered. Opening the Me tab must then lead to
        // LoginActivity.
        GetLoginListRsp stale = new GetLoginListRsp();
        stale.id = "999999";
        CDUtil.saveObject(stale, "LoginDate");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.tab_me);
        TestApp.await(() -> {
            Intent i = next();
            return i != null && LoginActivity.class.getName().equals(i.getComponent().getClassName());
        });
        assertNotNull(main);
    }
}
