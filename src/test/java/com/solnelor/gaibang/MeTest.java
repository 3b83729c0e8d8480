/*
 * Walks the personal-centre screens under Robolectric, with TestServer started before and stopped
 * after each test. Each test logs in or creates users through TestServer and edits the returned
 * backend row to set server-side state. It then opens a screen with open() or follows a click with
 * next(), and waits until the screen or the backend row shows the result. The click helper clears
 * toasts and recorded starts first, so toast() and getNextStartedActivity() after a click report
 * only what that click caused. SMS codes are read from the backend's smsCodes map, and other()
 * turns a sent code into a wrong one.
 */
package com.solnelor.gaibang;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solnelor.gaibang.homepage.activity.InformationDetailsActivity;
import com.solnelor.gaibang.login.activity.LoginActivity;
import com.solnelor.gaibang.my.activity.AboutUsActivity;
import com.solnelor.gaibang.my.activity.AccountAlterPassActivity;
import com.solnelor.gaibang.my.activity.AccountPassActivity;
import com.solnelor.gaibang.my.activity.AccountPasswordActivity;
import com.solnelor.gaibang.my.activity.AlterUserActivity;
import com.solnelor.gaibang.my.activity.BangDingPhoneActivity;
import com.solnelor.gaibang.my.activity.ChangePhoneActivity;
import com.solnelor.gaibang.my.activity.CheagePhoneActivity;
import com.solnelor.gaibang.my.activity.FeedBackActivity;
import com.solnelor.gaibang.my.activity.ImageEditActivity;
import com.solnelor.gaibang.my.activity.MessageActivity;
import com.solnelor.gaibang.my.activity.MessageWebActivity;
import com.solnelor.gaibang.my.activity.MyAccountActivity;
import com.solnelor.gaibang.my.activity.MyCollectActivity;
import com.solnelor.gaibang.my.activity.MyInformationActivity;
import com.solnelor.gaibang.my.activity.MyReadActivity;
import com.solnelor.gaibang.my.activity.PersonalActivity;
import com.solnelor.gaibang.my.activity.SettingActivity;
import com.solnelor.gaibang.my.activity.VIPcenterActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.view.WheelView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import backend.Accounts;
import backend.Backend;
import solnelor.com.imagecut.changeicon.multi_image_selector.MultiImageSelectorActivity;

import static com.solnelor.gaibang.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10, the "me" pages: profile, details, passwords, phone, settings, messages and the small pages. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MeTest {
    /**
     * The logged-in account's number in every test; sms() and smsCodes look codes up under it.
     */
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void myPageShowsTheProfileOrOffersLogin() {
        // The toast limit is lifted before opening so any failure toast would show in the check
        // below.
        TestServer.toastsShowAgain();
        Activity out = open(PersonalActivity.class);
        TestServer.idle(300);
        // An empty toast after 300 ms means the logged-out page sent no profile request that could
        // fail.
        assertEquals("no profile request, so no failure message", "", toast());
        assertEquals(View.VISIBLE, out.findViewById(R.id.m_mine_login).getVisibility());
        assertEquals(View.GONE, out.findViewById(R.id.m_mine_logined).getVisibility());
        click(out, R.id.m_mine_login);
        assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        // login returns the backend row for the account; the name and authentic_status written
        // into it are what the profile request then returns.
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        user.put("name", "小王");
        user.put("authentic_status", 3);
        Activity me = open(PersonalActivity.class);
        // authentic_status 3 shows the failure badge and hides the unverified one.
        waitFor(() -> TestServer.text(me).contains("小王"));
        assertEquals(View.VISIBLE, me.findViewById(R.id.m_mine_autherized_failure).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.m_mine_unautherized).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.m_mine_login).getVisibility());
    }

    @Test
    public void setsThePayPasswordBesideTheLoginPassword() {
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        Activity account = open(MyAccountActivity.class);
        // The hint tells whether a pay password exists, so the profile must load before the safety
        // row knows which screen to open.
        waitFor(() -> ((TextView) account.findViewById(R.id.m_account_pass)).getHint().toString().equals("未设置密码"));
        click(account, R.id.m_account_safety);
        Activity pass = next(account, AccountPassActivity.class);
        type(pass, R.id.m_pass_edt, "123456");
        click(pass, R.id.m_go_login);
        waitFor(pass::isFinishing);
        // Only the pay password changes; the login password stays as given to login.
        assertEquals("123456", user.get("pay_password"));
        assertEquals("abc12345", user.get("password"));
        // The local flag read through UserInfoUtils is 1 once the pay password is stored.
        assertEquals("1", UserInfoUtils.getIspass(pass));
    }

    @Test
    public void changesThePayPasswordWithTheOldOneOrAPhoneCode() {
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        // With a pay password already set, the safety row asks how to change it instead of opening
        // the set-password screen.
        user.put("pay_password", "111111");
        Activity account = open(MyAccountActivity.class);
        waitFor(() -> ((TextView) account.findViewById(R.id.m_account_pass)).getHint().toString().equals("修改密码"));

        click(account, R.id.m_account_safety);
        // The dialog's right button chooses the old-password route, and the left one the SMS-code
        // route used below.
        dialogButton(R.id.m_alert_right);
        Activity old = next(account, AccountPasswordActivity.class);
        type(old, R.id.m_pass_edt, "999999");
        type(old, R.id.m_pass_edt1, "222222");
        click(old, R.id.m_go_login);
        // A wrong old password is refused by the server, and the stored pay password stays
        // unchanged.
        waitFor(() -> "原密码错误".equals(toast()));
        assertEquals("111111", user.get("pay_password"));
        type(old, R.id.m_pass_edt, "111111");
        click(old, R.id.m_go_login);
        waitFor(old::isFinishing);
        assertEquals("222222", user.get("pay_password"));

        click(account, R.id.m_account_safety);
        dialogButton(R.id.m_alert_left);
        Activity code = next(account, AccountAlterPassActivity.class);
        // The code goes to the login phone; other() then gives a wrong one, for example 654321
        // when the sent code is 123456.
        sms(code, R.id.m_get_code, PHONE);
        String sms = TestServer.backend.smsCodes.get(PHONE);
        type(code, R.id.m_code_edt, other(sms));
        type(code, R.id.m_pass_edt1, "333333");
        click(code, R.id.m_go_login);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals("222222", user.get("pay_password"));
        type(code, R.id.m_code_edt, sms);
        click(code, R.id.m_go_login);
        waitFor(code::isFinishing);
        assertEquals("333333", user.get("pay_password"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void changesAvatarByPickingAnImage() throws Exception {
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        grant();
        Activity me = open(PersonalActivity.class);
        click(me, R.id.m_details_message);
        Activity info = next(me, MyInformationActivity.class);
        click(info, R.id.m_icon);
        // The popup's photo item starts the image picker rather than the camera.
        popupItem(R.id.item_popupwindows_Photo);
        Intent pick = shadowOf(info).getNextStartedActivity();
        assertEquals(MultiImageSelectorActivity.class.getName(), pick.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>(List.of(picture("a.png").getPath()));
        // The picker is answered as a gallery would, with a list of paths under select_result.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        // The wait relies on the row's img being empty before the upload; afterwards it must name
        // a non-empty file the backend holds.
        waitFor(() -> !"".equals(user.get("img")));
        assertTrue(TestServer.backend.files.get((String) user.get("img")).length > 0);
        waitFor(() -> "修改成功".equals(toast()));
    }

    @Test
    public void changesSexAndRealNameAndIdCardNumber() {
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        Activity info = open(MyInformationActivity.class);
        // Waiting for 男 ensures the profile has loaded before its rows are tapped.
        waitFor(() -> TestServer.text(info).contains("男"));

        click(info, R.id.m_name);
        editDialog("");
        // An empty entry is refused with a toast and no request, so the check needs no wait.
        assertEquals("您还为输入内容", toast());
        click(info, R.id.m_name);
        editDialog("张三");
        waitFor(() -> "张三".equals(user.get("id_name")));
        click(info, R.id.m_user_id_card);
        // The ID card number is sent as typed and also shown on the screen once stored.
        editDialog("110101199001011234");
        waitFor(() -> "110101199001011234".equals(user.get("id_card")));
        assertEquals("110101199001011234", ((TextView) info.findViewById(R.id.m_useridcard)).getText().toString());

        click(info, R.id.m_user_sex);
        TestServer.idle(100);
        AlertDialog sex = (AlertDialog) ShadowDialog.getLatestDialog();
        WheelView wheel = (WheelView) sex.findViewById(R.id.m_update_sex);
        // Scrolling the wheel 40 dp, converted to pixels with the screen density, moves its
        // selection off 男; the positive button then sends sex 2, shown as 女.
        wheel.scrollTo(0, (int) (40 * info.getResources().getDisplayMetrics().density));
        sex.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Integer.valueOf(2).equals(user.get("sex")));
        assertEquals("女", ((TextView) info.findViewById(R.id.m_usersex)).getText().toString());
        // opened again, the dialog shows 男 and 确定 sends that
        click(info, R.id.m_user_sex);
        // The reopened dialog shows its first choice again, whatever was picked before.
        TestServer.idle(100);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> Integer.valueOf(1).equals(user.get("sex")));
        assertEquals("男", ((TextView) info.findViewById(R.id.m_usersex)).getText().toString());
    }

    @Test
    public void appliesForRealNameAuthenticationWithBothIdCardImages() throws Exception {
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        user.put("id_name", "张三");
        user.put("id_card", "110101199001011234");
        // Camera and storage permissions let the popup's camera and photo items start their
        // screens.
        grant();
        Activity info = open(MyInformationActivity.class);
        waitFor(() -> TestServer.text(info).contains("110101199001011234"));
        click(info, R.id.m_approve);
        // Applying with a name and number but no card images is refused with a toast.
        assertEquals("请完善个人信息", toast());

        // front: taken with the camera and confirmed in the edit screen
        TestServer.mediaScanner();
        // The first card image slot uses the camera item of the same popup.
        click(info, R.id.m_idcard_img1);
        popupItem(R.id.item_popupwindows_camera);
        Intent camera = shadowOf(info).getNextStartedActivity();
        // The camera writes to the Uri it was given in EXTRA_OUTPUT, so the test copies a PNG
        // there and answers RESULT_OK with no data.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Files.copy(picture("b.png").toPath(), new File(out.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(info).receiveResult(camera, Activity.RESULT_OK, null);
        // The photo then goes through ImageEditActivity, started by the profile screen.
        Activity edit = next(info, ImageEditActivity.class);
        click(edit, R.id.m_sure);
        // The edit screen's result is handed back through the request the profile screen recorded,
        // which triggers the upload.
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivityForResult().intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        waitFor(() -> !"".equals(user.get("id_zheng")));
        // back: picked
        click(info, R.id.m_idcard_img2);
        popupItem(R.id.item_popupwindows_Photo);
        shadowOf(info).receiveResult(shadowOf(info).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(List.of(picture("c.png").getPath()))));
        waitFor(() -> !"".equals(user.get("id_fan")));
        // The front image name must be a file the backend actually stored.
        assertTrue(TestServer.backend.files.containsKey((String) user.get("id_zheng")));

        click(info, R.id.m_approve);
        // With both images stored, applying sets authentic_status to 1 and the screen shows 認证中
        // wording from the server state.
        waitFor(() -> TestServer.text(info).contains("认证中"));
        assertEquals(1, user.get("authentic_status"));
    }

    @Test
    public void changesTheUserNameOnce() {
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        // A second account already holds one of the names tried below, so the server must reject
        // it.
        Accounts.newUser(TestServer.backend, "13800000002").put("name", "老李头儿啊");
        Activity account = open(MyAccountActivity.class);
        waitFor(() -> TestServer.text(account).contains((String) user.get("name")));
        click(account, R.id.m_user_name);
        Activity alter = next(account, AlterUserActivity.class);
        type(alter, R.id.m_phone_edt, "小王");
        click(alter, R.id.m_go);
        // This name is refused on the screen with a toast and no request, hence no wait.
        assertEquals("请输入正确的用户名", toast());
        type(alter, R.id.m_phone_edt, "老李头儿啊");
        click(alter, R.id.m_go);
        // The taken name reaches the server and is refused there.
        waitFor(() -> "该用户名已存在".equals(toast()));
        type(alter, R.id.m_phone_edt, "小王同学啊");
        click(alter, R.id.m_go);
        waitFor(alter::isFinishing);
        assertEquals("小王同学啊", user.get("name"));

        Activity again = open(MyAccountActivity.class);
        waitFor(() -> TestServer.text(again).contains("小王同学啊"));
        click(again, R.id.m_user_name);
        // Once the name has been changed, the row only toasts and starts no screen.
        assertEquals("用户名只能修改一次，您已修改过", toast());
        assertNull(shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void accountRowsWaitForTheAccount() {
        TestServer.login(PHONE, "abc12345");
        // The server is stopped after logging in, so the account request fails and every row stays
        // inert.
        TestServer.stop();
        Activity account = open(MyAccountActivity.class);
        waitFor(() -> "网络连接失败，请检查网络".equals(toast()));
        click(account, R.id.m_account_phone);
        click(account, R.id.m_account_safety);
        click(account, R.id.m_user_name);
        // None of the three rows started a screen while the account is unknown.
        assertNull(shadowOf(account).getNextStartedActivity());
    }

    @Test
    public void changesThePhoneWithCodesToTheOldAndTheNewNumber() {
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        Activity account = open(MyAccountActivity.class);
        // Waiting for 换绑 ensures the account loaded and shows a bound phone, so the phone row
        // offers the change dialog.
        waitFor(() -> TestServer.text(account).contains("换绑"));
        click(account, R.id.m_account_phone);
        // The right button picks the route that proves the old phone with an SMS code.
        dialogButton(R.id.m_alert_right);
        Activity change = next(account, ChangePhoneActivity.class);
        sms(change, R.id.m_get_codes, PHONE);
        // step one's button counts down, step two's is untouched
        assertFalse(change.findViewById(R.id.m_get_codes).isEnabled());
        // Step two's code button keeps its own enabled state, apart from step one's countdown.
        assertTrue(change.findViewById(R.id.m_get_code).isEnabled());
        String old = TestServer.backend.smsCodes.get(PHONE);
        // A wrong code keeps the screen on step one, and step two stays hidden.
        type(change, R.id.m_code_edts, other(old));
        click(change, R.id.next_one);
        waitFor(() -> "验证码错误".equals(toast()));
        assertEquals(View.GONE, change.findViewById(R.id.m_two).getVisibility());
        type(change, R.id.m_code_edts, old);
        click(change, R.id.next_one);
        waitFor(() -> change.findViewById(R.id.m_two).getVisibility() == View.VISIBLE);

        type(change, R.id.m_phone_edt, "13900000009");
        sms(change, R.id.m_get_code, "13900000009");
        // The new number gets its own code, looked up under that number.
        type(change, R.id.m_code_edt, TestServer.backend.smsCodes.get("13900000009"));
        click(change, R.id.next_two);
        // Step three showing means the backend row now holds the new number.
        waitFor(() -> change.findViewById(R.id.m_three).getVisibility() == View.VISIBLE);
        assertEquals("13900000009", user.get("phone"));
    }

    @Test
    public void changesThePhoneAfterThePayPassword() {
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        user.put("pay_password", "123456");
        Accounts.newUser(TestServer.backend, "13900000008");
        Activity account = open(MyAccountActivity.class);
        waitFor(() -> TestServer.text(account).contains("换绑"));
        click(account, R.id.m_account_phone);
        // The left button picks the route that proves the account with the pay password.
        dialogButton(R.id.m_alert_left);
        Activity change = next(account, CheagePhoneActivity.class);
        click(change, R.id.next_one);
        // An empty password is refused on the screen without a request.
        assertEquals("请输入密码进行验证", toast());
        // The login password is refused here; only the pay password passes step one.
        type(change, R.id.m_pass_edt, "abc12345");
        click(change, R.id.next_one);
        waitFor(() -> "密码错误".equals(toast()));
        type(change, R.id.m_pass_edt, "123456");
        click(change, R.id.next_one);
        waitFor(() -> change.findViewById(R.id.m_two).getVisibility() == View.VISIBLE);

        // A number another account already holds is refused by the server.
        type(change, R.id.m_phone_edt, "13900000008");
        click(change, R.id.next_two);
        waitFor(() -> "该手机号已被绑定".equals(toast()));
        type(change, R.id.m_phone_edt, "13900000009");
        sms(change, R.id.m_get_code, "13900000009");
        type(change, R.id.m_code_edt, TestServer.backend.smsCodes.get("13900000009"));
        click(change, R.id.next_two);
        waitFor(() -> change.findViewById(R.id.m_three).getVisibility() == View.VISIBLE);
        assertEquals("13900000009", user.get("phone"));
    }

    @Test
    public void bindsAPhoneToAnAccountWithoutOne() {
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        // An empty phone makes the account show 未绑定 and the phone row open the bind screen
        // directly, without the change dialog.
        user.put("phone", "");
        Activity account = open(MyAccountActivity.class);
        waitFor(() -> "未绑定".contentEquals(((TextView) account.findViewById(R.id.m_account_getphone)).getHint()));
        click(account, R.id.m_account_phone);
        Activity bind = next(account, BangDingPhoneActivity.class);
        type(bind, R.id.m_phone_edt, "13900000007");
        sms(bind, R.id.m_get_code, "13900000007");
        type(bind, R.id.m_code_edt, other(TestServer.backend.smsCodes.get("13900000007")));
        click(bind, R.id.m_go_login);
        waitFor(() -> "验证码错误".equals(toast()));
        // A wrong code leaves the row's phone empty.
        assertEquals("", user.get("phone"));
        type(bind, R.id.m_code_edt, TestServer.backend.smsCodes.get("13900000007"));
        click(bind, R.id.m_go_login);
        waitFor(bind::isFinishing);
        assertEquals("13900000007", user.get("phone"));
    }

    @Test
    public void checksForANewVersionAndDownloadsIt() throws Exception {
        TestServer.login(PHONE, "abc12345");
        grant();
        // Storage reports mounted so the download can be written to the external storage root.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Activity setting = open(SettingActivity.class);
        click(setting, R.id.m_check_update);
        // The backend's version first matches the app's, so the check only toasts.
        waitFor(() -> "已是最新版本".equals(toast()));

        // Raising the backend version to 1.1 makes the check offer an update.
        TestServer.backend.data.put("version", "1.1");
        click(setting, R.id.m_check_update);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog()).contains("发现新版本"));
        dialogButton(R.id.m_alert_right);
        Dialog download = ShadowDialog.getLatestDialog();
        assertTrue(text(download).contains("正在下载"));
        waitFor(() -> !download.isShowing());
        // Exactly one file ending in updata.apk must be at the storage root.
        File[] apks = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith("updata.apk"));
        assertEquals(1, apks.length);
        // the file index/android names (the stand-in serves the one it was started with)
        assertTrue(Arrays.equals(TestServer.backend.files.get("app-1.0.apk"), Files.readAllBytes(apks[0].toPath())));
    }

    @Test
    public void clearsTheCache() throws Exception {
        Activity setting = open(SettingActivity.class);
        // A file is planted under the cache directory; clearing must delete it.
        File cached = new File(setting.getCacheDir(), "img/x.jpg");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), new byte[]{1, 2, 3});
        click(setting, R.id.m_seeting_clean);
        // The left button cancels and keeps the file, while the right one clears it and toasts.
        dialogButton(R.id.m_alert_left);
        assertTrue(cached.exists());
        click(setting, R.id.m_seeting_clean);
        dialogButton(R.id.m_alert_right);
        assertTrue(!cached.exists());
        assertEquals("清除缓存成功", toast());
    }

    @Test
    public void aboutUsShowsTheServersContacts() {
        Activity setting = open(SettingActivity.class);
        click(setting, R.id.m_seeting_about);
        Activity about = next(setting, AboutUsActivity.class);
        // The contact details come from the server, so the test waits for them before checking the
        // rest.
        waitFor(() -> TestServer.text(about).contains("400-000-0000"));
        assertTrue(TestServer.text(about).contains("v1.0"));
        assertTrue(TestServer.text(about).contains("service@example.com"));
    }

    @Test
    public void sendsFeedbackButNotAnEmptyOne() {
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        Activity setting = open(SettingActivity.class);
        click(setting, R.id.m_feed_back);
        Activity feedback = next(setting, FeedBackActivity.class);
        // Spaces alone count as empty: the screen toasts and sends nothing, and after 300 ms the
        // feedback table is still empty.
        type(feedback, R.id.m_refund_edt, "   ");
        click(feedback, R.id.m_refund_ok);
        assertEquals("请填写意见后才能提交哦", toast());
        TestServer.idle(300);
        assertTrue(TestServer.backend.table("feedback").isEmpty());
        type(feedback, R.id.m_refund_edt, "希望能按距离排序");
        click(feedback, R.id.m_refund_ok);
        waitFor(feedback::isFinishing);
        // The stored feedback row carries the user's id and the typed text.
        assertEquals("希望能按距离排序", TestServer.backend.find("feedback", "user_id", user.get("id")).get("content"));
    }

    @Test
    public void readsAMessageOnItsPage() throws Exception {
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        // status "0" marks the message unread.
        Map<String, Object> msg = TestServer.backend.insert("message", Backend.row("user_id", user.get("id"), "name", "提现申请已提交",
                "content", "提现 10.0 元到 招商银行。", "created_at", "2024-01-02 03:04:05", "status", "0"));
        Activity me = open(PersonalActivity.class);
        click(me, R.id.m_message);
        // The list is built with the intent the profile page started, and its controller is kept
        // so it can be paused and resumed later.
        ActivityController<MessageActivity> list = Robolectric.buildActivity(MessageActivity.class, shadowOf(me).getNextStartedActivity()).setup();
        ListView lv = (ListView) list.get().findViewById(R.id.m_Message_list);
        waitFor(() -> lv.getAdapter() != null && lv.getChildCount() == 1);
        assertTrue(TestServer.text(list.get()).contains("提现申请已提交"));
        // An unread message shows its dot.
        assertEquals(View.VISIBLE, lv.getChildAt(0).findViewById(R.id.m_Icon_dian).getVisibility());

        shadowOf(lv).performItemClick(0);
        Activity web = next(list.get(), MessageWebActivity.class);
        // The details page is a WebView loading msgdetail from the backend with query parameters.
        String url = shadowOf((WebView) web.findViewById(R.id.m_webview)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(TestServer.backend.url() + "/api/user/msgdetail?"));
        // Robolectric's WebView fetches nothing, so the test opens the URL itself; the message's
        // status reads 1 after that fetch.
        String page = new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("提现 10.0 元到 招商银行。"));
        assertEquals("1", msg.get("status"));
        // Pausing and resuming the list makes it reload, after which the read message has no dot.
        list.pause().resume();
        waitFor(() -> lv.getChildCount() == 1 && lv.getChildAt(0).findViewById(R.id.m_Icon_dian).getVisibility() == View.GONE);
    }

    @Test
    public void vipCentreShowsGrowthAndItsHistory() {
        Map<String, Object> user = Accounts.newUser(TestServer.backend, PHONE);
        // Growth 150 and one matching history row are set before logging in.
        user.put("growth", 150);
        TestServer.backend.insert("growth", Backend.row("user_id", user.get("id"), "type", 1, "growth", "150", "memo", "发布帖子：招人", "created_at", "2024-01-02 03:04:05"));
        TestServer.login(PHONE, "abc12345");
        Activity me = open(PersonalActivity.class);
        click(me, R.id.m_vip);
        Activity vip = next(me, VIPcenterActivity.class);
        waitFor(() -> TestServer.text(vip).contains("发布帖子：招人"));
        String text = TestServer.text(vip);
        // The page shows growth as 150.0 against a bar of 3000, the history row as +150, and the
        // level line for 150.
        assertTrue(text, text.contains("150.0") && text.contains("/3000") && text.contains("+150成长值"));
        assertTrue(text, text.contains("您的会员等级是 VIP2,信用额度为 ¥ 50"));
        // from 1000 up the bar stands at the top tier
        user.put("growth", 3000);
        // A new VIP page is opened so it reads the changed growth; at 3000 the bar stands at 80.
        Activity top = open(VIPcenterActivity.class);
        waitFor(() -> TestServer.text(top).contains("3000.0"));
        assertEquals(80, ((ProgressBar) top.findViewById(R.id.pb_progressbar)).getProgress());
    }

    @Test
    public void myCollectionsAndReadsOpenTheirPosts() {
        Map<String, Object> user = TestServer.login(PHONE, "abc12345");
        // Each post() call creates its own author, so the two posts belong to different users.
        Map<String, Object> kept = post("收藏的帖子"), seen = post("读过的帖子");
        TestServer.backend.insert("collect", Backend.row("user_id", user.get("id"), "information_id", kept.get("id"), "created_at", "2024-01-02 03:04:05"));
        TestServer.backend.insert("read", Backend.row("user_id", user.get("id"), "information_id", seen.get("id"), "created_at", "2024-01-02 03:04:05"));

        Activity me = open(PersonalActivity.class);
        click(me, R.id.m_collection);
        Activity collect = next(me, MyCollectActivity.class);
        openFirst(collect, R.id.m_collect_list, "收藏的帖子", kept);

        // The read list is opened directly and shares the collection screen's list id.
        Activity read = open(MyReadActivity.class);
        openFirst(read, R.id.m_collect_list, "读过的帖子", seen);
    }

    // ---- helpers ----

    private static void waitFor(BooleanSupplier done) {
        assertTrue("the screen or the backend never got there", TestServer.idleUntil(done));
    }

    private static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    /** A small image file, as a gallery or the camera gives one. */
    private static File picture(String name) throws Exception {
        // A 40 by 30 blue PNG in the app's files directory; its path is what the picker or camera
        // hands over.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        Bitmap bm = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bm.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static void popupItem(int id) {
        // The popup is looked up on the application's shadow, which keeps the latest one shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        pop.getContentView().findViewById(id).performClick();
    }

    /** Types into the app's edit dialog and presses its OK button. */
    private static void editDialog(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.m_edit_dialog_content)).setText(text);
        // Toasts are reset just before OK so the next toast() is the dialog's own answer.
        TestServer.toastsShowAgain();
        ShadowToast.reset();
        d.findViewById(R.id.m_edit_dialog_ok).performClick();
    }

    /** Asks for an SMS code with the screen's button and waits till the screen says it was sent. */
    private static void sms(Activity a, int id, String phone) {
        click(a, id);
        // Both the toast and the backend's code entry are awaited, so smsCodes.get(phone) is
        // filled when the caller reads it.
        waitFor(() -> "验证码已发送".equals(toast()) && TestServer.backend.smsCodes.containsKey(phone));
    }

    /** A code other than the one sent. */
    private static String other(String code) {
        // Any code other than 123456 yields 123456, and 123456 yields 654321, so the result never
        // matches.
        return code.equals("123456") ? "654321" : "123456";
    }

    private static String text(Dialog d) {
        return TestServer.text(d.getWindow().getDecorView());
    }

    /** A published post of another user, as the backend keeps one. */
    private static Map<String, Object> post(String title) {
        // Authors get distinct numbers from the user count: with 3 users the suffix after 1370000
        // is 1003.
        Map<String, Object> author = Accounts.newUser(TestServer.backend, "1370000" + (1000 + TestServer.backend.table("user").size()));
        return TestServer.backend.insert("information", Backend.row("user_id", author.get("id"), "title", title, "content", title + "的内容",
                "imgs", "", "url", "", "read_coin", 1.0, "read_amount", 5, "read_number", 1, "share_coin", 0.5, "share_amount", 5, "share_number", 0,
                "comment_number", 0, "is_top", 1, "status", 3, "city_id", 1, "lat", 0.0, "lng", 0.0, "address", "", "created_at", "2024-01-02 03:04:05"));
    }

    /** Waits for the list to show the title, clicks the first row and checks the post's details screen was asked for with its id. */
    private static void openFirst(Activity a, int listId, String title, Map<String, Object> post) {
        RecyclerView rv = (RecyclerView) a.findViewById(listId);
        waitFor(() -> TestServer.text(a).contains(title) && rv.getChildCount() > 0);
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // Because the loop above empties the started-activity record, the intent read next is the
        // one this tap produced.
        rv.getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), i.getComponent().getClassName());
        // info_id must equal the row's id as stored in the backend.
        assertEquals(post.get("id"), i.getStringExtra("info_id"));
    }

    private static <T extends Activity> T open(Class<T> c) {
        // setup() runs create, start and resume; 100 ms of idling lets the first requests begin.
        T a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
        TestServer.idle(100);
        return a;
    }

    /** The screen the activity started last, started with the intent it gave. */
    private static <T extends Activity> T next(Activity from, Class<T> c) {
        // The intent the screen actually started is reused, so the extras it set reach the new
        // screen.
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), i.getComponent().getClassName());
        T a = Robolectric.buildActivity(c, i).setup().get();
        TestServer.idle(100);
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Clicks a view; toasts shown and screens started before it no longer count (the app shows one toast each 2 s). */
    private static void click(Activity a, int id) {
        TestServer.toastsShowAgain();
        ShadowToast.reset();
        while (shadowOf(a).getNextStartedActivity() != null) ;
        // getNextStartedActivity removes one recorded start per call, which is why the loop above
        // runs until it returns null.
        a.findViewById(id).performClick();
    }

    private static void dialogButton(int id) {
        // The dialog the last click showed is the latest one ShadowDialog knows.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(id).performClick();
    }

}
