/*
 * Robolectric tests that drive the account screens against a TestServer, which is started before
 * each test and stopped after it. They cover asking for an SMS code and its countdown, registering
 * and logging in by code, password login, the forgotten-password path through SetPasswordActivity,
 * the login gate in front of feedback, and logging out. Each test types into EditTexts and clicks
 * views, then idles the main looper through TestServer until a condition holds. It then checks
 * toasts, the user info kept by UserInfoUtils, backend rows and the next started activity. The
 * helpers at the end open LoginActivity, find a page by its fragment class, request a code and
 * capture the toast a click shows.
 */
package com.solnelor.gaibang;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.solnelor.gaibang.login.activity.CodeLoginActivity;
import com.solnelor.gaibang.login.activity.LoginActivity;
import com.solnelor.gaibang.login.activity.SetPasswordActivity;
import com.solnelor.gaibang.login.fragment.LoginFragment;
import com.solnelor.gaibang.login.fragment.RegisterFragment;
import com.solnelor.gaibang.my.activity.FeedBackActivity;
import com.solnelor.gaibang.my.activity.SettingActivity;
import com.solnelor.gaibang.solnelor.activity.MainActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Map;

import backend.Accounts;
import solnelor.com.payment.zhifubao.AhTost;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Issue 5: SMS code, register / code login, password login, forgotten password, the login gate, log out. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    /**
     * This number is used by most tests. The code sent to it is read back from
     * TestServer.backend.smsCodes under this key.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        // The backend rows and SMS codes the tests read live in TestServer. It is started here for
        // every test and stopped again in tearDown.
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void smsCodeCountsDown() throws Exception {
        View page = page(open(new Intent()).get(), RegisterFragment.class);
        // Seven digits are refused with a toast, and the backend records no code for this number.
        type(page, R.id.m_phone_edt, "1380000");
        assertEquals("手机号不正确", clickForToast(page, R.id.m_get_code));
        assertTrue(TestServer.backend.smsCodes.isEmpty());

        type(page, R.id.m_phone_edt, PHONE);
        TextView button = (TextView) page.findViewById(R.id.m_get_code);
        assertEquals("验证码已发送", clickForToast(page, R.id.m_get_code));
        // The backend keeps the last code it sent for each phone, and the code must be six digits.
        assertTrue(TestServer.backend.smsCodes.get(PHONE).matches("\\d{6}"));
        assertFalse(button.isEnabled());
        assertEquals("60s", button.getText().toString());
        // The countdown starts at 60s. After 30 seconds of looper time it shows 30s, and after 61
        // seconds in all it has ended, so the button is enabled again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals("30s", button.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(button.isEnabled());
        assertEquals("重新获取", button.getText().toString());
    }

    @Test
    public void registerWithCode() throws Exception {
        LoginActivity login = open(new Intent()).get();
        View page = page(login, RegisterFragment.class);
        requestCode(page, PHONE);
        // A wrong code is refused: no user id is stored and no user row is made.
        type(page, R.id.m_code_edt, "000000");
        assertEquals("验证码错误", clickForToast(page, R.id.m_go_login));
        assertEquals("", UserInfoUtils.getId(login));
        assertNull(TestServer.backend.find("user", "phone", PHONE));

        type(page, R.id.m_code_edt, TestServer.backend.smsCodes.get(PHONE));
        page.findViewById(R.id.m_go_login).performClick();
        // idleUntil keeps running the looper until the screen finishes. The assert fails if it
        // never finishes.
        assertTrue(TestServer.idleUntil(login::isFinishing));
        Map<String, Object> user = TestServer.backend.find("user", "phone", PHONE);
        // A user made by code registration has an empty password, so the stored ispass flag is
        // "0". The stored demand price is "2".
        assertEquals("", user.get("password"));
        assertEquals(user.get("id"), UserInfoUtils.getId(login));
        assertEquals("0", UserInfoUtils.getIspass(login));
        assertEquals("2", UserInfoUtils.getDemandPrice(login));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // The alias log may come after the finish, so the test waits for the first entry under
        // that tag. It then checks that the entry ends with the new user's id.
        TestServer.idleUntil(() -> !ShadowLog.getLogsForTag("JiGuangUtils").isEmpty());
        assertTrue(ShadowLog.getLogsForTag("JiGuangUtils").get(0).msg.endsWith("alias=" + user.get("id")));
    }

    /** Code login of an account that has a (pay) password: its flag is stored even though Android destroys the login screen once it finishes. */
    @Test
    public void codeLoginStoresPasswordFlagBeforeLeaving() {
        // The user only has a pay password here, yet ispass must end up "1".
        Accounts.newUser(TestServer.backend, PHONE).put("pay_password", "654321");
        ActivityController<LoginActivity> c = open(new Intent());
        View page = page(c.get(), RegisterFragment.class);
        requestCode(page, PHONE);
        type(page, R.id.m_code_edt, TestServer.backend.smsCodes.get(PHONE));
        page.findViewById(R.id.m_go_login).performClick();
        assertTrue(TestServer.idleUntil(() -> c.get().isFinishing()));
        // The screen is destroyed right after it finishes, and the flag is then read through the
        // application. The flag must therefore be stored even when the login reply is handled
        // after the destruction.
        c.pause().stop().destroy();
        // This gives work still queued 300 ms of looper time before the flag is read.
        TestServer.idle(300);
        assertEquals("1", UserInfoUtils.getIspass(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void passwordLogin() throws Exception {
        Map<String, Object> user = Accounts.newUser(TestServer.backend, PHONE);
        user.put("password", "abc123");
        user.put("pay_password", "654321");
        LoginActivity login = open(new Intent()).get();
        login.findViewById(R.id.m_login).performClick();
        // m_login switches the pager to the password page (item 1), and m_register switches it
        // back to the code page (item 0).
        assertEquals(1, ((ViewPager) login.findViewById(R.id.m_viewpager)).getCurrentItem());
        login.findViewById(R.id.m_register).performClick();
        assertEquals(0, ((ViewPager) login.findViewById(R.id.m_viewpager)).getCurrentItem());
        View page = page(login, LoginFragment.class);
        type(page, R.id.m_phone_edt, PHONE);
        // the phone typed here is carried over to the code page
        assertEquals(PHONE, ((TextView) page(login, RegisterFragment.class).findViewById(R.id.m_phone_edt)).getText().toString());
        // With three characters the login button stays disabled and the hint is shown. The
        // six-character "abc123" enables it.
        type(page, R.id.m_pass_edt, "abc");
        assertFalse(page.findViewById(R.id.m_go_login).isEnabled());
        assertEquals(View.VISIBLE, page.findViewById(R.id.m_pass_hint).getVisibility());

        // the password-visibility toggle
        EditText pass = (EditText) page.findViewById(R.id.m_pass_edt);
        // The field starts with its text shown, and each m_look click toggles the password mask.
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        page.findViewById(R.id.m_look).performClick();
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        page.findViewById(R.id.m_look).performClick();
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);

        type(page, R.id.m_pass_edt, "abc999");
        // A wrong password gets a toast and stores no id.
        assertEquals("账号或密码错误", clickForToast(page, R.id.m_go_login));
        assertEquals("", UserInfoUtils.getId(login));

        type(page, R.id.m_pass_edt, "abc123");
        page.findViewById(R.id.m_go_login).performClick();
        assertTrue(TestServer.idleUntil(login::isFinishing));
        assertEquals(user.get("id"), UserInfoUtils.getId(login));
        // This account has a password, so the stored ispass flag is "1".
        assertEquals("1", UserInfoUtils.getIspass(login));
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // This is checked without waiting, because idleUntil has already run the looper until the
        // screen finished.
        assertFalse(ShadowLog.getLogsForTag("JiGuangUtils").isEmpty());
    }

    /** The login pages' views destroyed and made again (as in a back stack): typing enables their buttons again. */
    @Test
    public void rebuiltLoginPagesCheckInputAgain() {
        LoginActivity login = open(new Intent()).get();
        // The loop walks a copy, so the transactions inside it cannot change the list it is
        // iterating.
        for (Fragment f : new java.util.ArrayList<>(login.getSupportFragmentManager().getFragments())) {
            // Detaching and then attaching destroys each page's view and builds it again. The new
            // views must still react to typing.
            login.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
            login.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        }
        View page = page(login, LoginFragment.class);
        type(page, R.id.m_phone_edt, PHONE);
        type(page, R.id.m_pass_edt, "abc123");
        // A phone plus a six-character password enables password login.
        assertTrue(page.findViewById(R.id.m_go_login).isEnabled());
        View code = page(login, RegisterFragment.class);
        type(code, R.id.m_code_edt, "123456");
        // No phone is typed on the code page. The phone typed on the password page is carried
        // over, as passwordLogin showed.
        assertTrue(code.findViewById(R.id.m_go_login).isEnabled());
    }

    @Test
    public void forgottenPassword() throws Exception {
        Map<String, Object> user = Accounts.newUser(TestServer.backend, PHONE);
        user.put("password", "old123");
        LoginActivity login = open(new Intent()).get();
        // The forgot-password link sits on the RegisterFragment page and starts CodeLoginActivity.
        page(login, RegisterFragment.class).findViewById(R.id.m_forget_pass).performClick();
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(CodeLoginActivity.class.getName(), next.getComponent().getClassName());
        CodeLoginActivity code = Robolectric.buildActivity(CodeLoginActivity.class, next).setup().get();
        View view = code.getWindow().getDecorView();

        // An unregistered number is still sent a code, but it is refused when the code is checked.
        requestCode(view, "13900000000");
        type(view, R.id.m_code_edt, TestServer.backend.smsCodes.get("13900000000"));
        assertEquals("该手机号未注册", clickForToast(view, R.id.m_go_login));
        // This runs out the 60-second countdown. Without it the get-code button would still be
        // disabled, and requestCode would fail its check for the second number.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        requestCode(view, PHONE);
        type(view, R.id.m_code_edt, "000000");
        assertEquals("验证码错误", clickForToast(view, R.id.m_go_login));
        assertFalse(code.isFinishing());

        type(view, R.id.m_code_edt, TestServer.backend.smsCodes.get(PHONE));
        view.findViewById(R.id.m_go_login).performClick();
        assertTrue(TestServer.idleUntil(code::isFinishing));
        next = shadowOf(code).getNextStartedActivity();
        // The verified user's id is handed on to SetPasswordActivity as the user_id extra.
        assertEquals(user.get("id"), next.getStringExtra("user_id"));
        SetPasswordActivity set = Robolectric.buildActivity(SetPasswordActivity.class, next).setup().get();
        type(set.getWindow().getDecorView(), R.id.m_pass_edt, "new456");
        assertEquals("修改成功", clickForToast(set.getWindow().getDecorView(), R.id.m_go_login));
        assertTrue(set.isFinishing());
        next = shadowOf(set).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The backend row itself now holds the new password.
        assertEquals("new456", user.get("password"));

        // Each call opens a fresh LoginActivity from the intent SetPasswordActivity sent. The old
        // password fails and the new one succeeds.
        assertEquals("账号或密码错误", passwordLogin(next, "old123"));
        assertEquals("登录成功", passwordLogin(next, "new456"));
        // The id stored by the later screen is read back through the first screen's context.
        assertEquals(user.get("id"), UserInfoUtils.getId(login));
    }

    @Test
    public void loginGate() {
        // No one is logged in, so feedback is gated: the click starts LoginActivity.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.m_feed_back).performClick();
        Intent gate = shadowOf(setting).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), gate.getComponent().getClassName());
        // Only one activity was started.
        assertNull(shadowOf(setting).getNextStartedActivity());

        // the gate's login screen opens on the code page, and its back arrow only returns
        LoginActivity login = open(gate).get();
        // Opened from the gate, the login screen shows the code page, and its back arrow finishes
        // without starting anything.
        assertEquals(0, ((ViewPager) login.findViewById(R.id.m_viewpager)).getCurrentItem());
        login.findViewById(R.id.m_title_return).performClick();
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
        // opened without "index" (the profile's login button) back leads to the home screen
        LoginActivity plain = open(new Intent()).get();
        plain.findViewById(R.id.m_title_return).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(plain).getNextStartedActivity().getComponent().getClassName());

        // Once logged in, the same click goes straight to FeedBackActivity.
        TestServer.login(PHONE, "abc123");
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        setting.findViewById(R.id.m_feed_back).performClick();
        assertEquals(FeedBackActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOut() throws Exception {
        TestServer.login(PHONE, "abc123");
        // The city is set here to show that it survives logout, while the id and the ispass flag
        // are reset.
        UserInfoUtils.setUserCity(RuntimeEnvironment.getApplication(), "海口");
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(setting.findViewById(R.id.m_exit).isEnabled());
        // Logging out shows a toast, finishes settings and starts MainActivity.
        assertEquals("退出成功", clickForToast(setting.getWindow().getDecorView(), R.id.m_exit));
        assertTrue(setting.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserInfoUtils.getId(setting));
        assertEquals("0", UserInfoUtils.getIspass(setting));
        assertEquals("海口", UserInfoUtils.getUserCity(setting));

        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // A new settings screen sees no user: the exit button is disabled and feedback is gated
        // again.
        assertFalse(setting.findViewById(R.id.m_exit).isEnabled());
        setting.findViewById(R.id.m_feed_back).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }

    /** LoginActivity started with the extras of the given intent. */
    private static ActivityController<LoginActivity> open(Intent extras) {
        // Copying the given intent keeps its extras, such as the gate's. setClass then points the
        // copy at LoginActivity in the test application.
        Intent intent = new Intent(extras).setClass(RuntimeEnvironment.getApplication(), LoginActivity.class);
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        // This lets the screen's start-up work run for 100 ms of looper time before a test touches
        // it.
        TestServer.idle(100);
        return c;
    }

    /** The view of the login screen's page that the fragment class shows. */
    private static View page(LoginActivity login, Class<? extends Fragment> page) {
        // Returns the view of the first fragment of that class, or throws AssertionError if the
        // screen shows none.
        for (Fragment f : login.getSupportFragmentManager().getFragments()) if (page.isInstance(f)) return f.getView();
        throw new AssertionError(page + " not shown");
    }

    /**
     * EditText.setText fires the field's text-change listeners just as typing would.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /** Types the phone and asks for a code; returns once the button counts down. */
    private static void requestCode(View root, String phone) {
        type(root, R.id.m_phone_edt, phone);
        // The button must be enabled before the click, so a countdown still running from an
        // earlier request fails the test here.
        assertTrue(root.findViewById(R.id.m_get_code).isEnabled());
        root.findViewById(R.id.m_get_code).performClick();
        // The button turning disabled marks the request as accepted and the countdown as begun.
        assertTrue(TestServer.idleUntil(() -> !root.findViewById(R.id.m_get_code).isEnabled()));
    }

    /** Logs in on the password page of a login screen started with the intent; returns the toast. */
    private static String passwordLogin(Intent intent, String password) throws Exception {
        LoginActivity login = open(intent).get();
        // Switches to the password page before typing.
        login.findViewById(R.id.m_login).performClick();
        View page = page(login, LoginFragment.class);
        type(page, R.id.m_phone_edt, PHONE);
        type(page, R.id.m_pass_edt, password);
        return clickForToast(page, R.id.m_go_login);
    }

    /** Clicks and waits for the toast it brings (AhTost drops a toast within 2 s of the last one, so that wait is reset first). */
    private static String clickForToast(View root, int id) throws Exception {
        TestServer.toastsShowAgain();
        // Counting toasts before the click separates a new toast from one that was already shown.
        int before = ShadowToast.shownToastCount();
        root.findViewById(id).performClick();
        assertTrue(TestServer.idleUntil(() -> ShadowToast.shownToastCount() > before));
        Toast toast = ShadowToast.getLatestToast();
        // The text is read from the toast_text view in the payment module's toast layout.
        return ((TextView) toast.getView().findViewById(solnelor.com.payment.R.id.toast_text)).getText().toString();
    }
}
