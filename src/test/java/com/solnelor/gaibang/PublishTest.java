/*
 * Robolectric tests for publishing posts, demands and services, driven through the home screen's
 * publish panel. Every test starts a local TestServer, fixes the device position through system
 * properties, grants the needed permissions and resets the app's static form state, so no test
 * sees another's leftovers. The helpers open screens with Robolectric, pull started intents off
 * the application's queue and feed activity results back by hand. Pickers (city, place, gallery,
 * camera, date) are run to completion and the form is then brought back to the front. Each test
 * asserts both what the screen shows and the rows and balance the backend ends up with.
 */
package com.solnelor.gaibang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.solnelor.gaibang.baidu.BaiDuSelectActivity;
import com.solnelor.gaibang.homepage.activity.IssueActivity;
import com.solnelor.gaibang.homepage.activity.SelectCityActivity;
import com.solnelor.gaibang.homepage.activity.SocetyActivity;
import com.solnelor.gaibang.homepage.tools.ImageSelectUtils;
import com.solnelor.gaibang.login.activity.LoginActivity;
import com.solnelor.gaibang.my.activity.AccountPassActivity;
import com.solnelor.gaibang.my.activity.ChongZhiActivity;
import com.solnelor.gaibang.my.activity.ImageEditActivity;
import com.solnelor.gaibang.my.activity.MypublishActivity;
import com.solnelor.gaibang.solnelor.activity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import backend.Accounts;
import solnelor.com.imagecut.changeicon.multi_image_selector.MultiImageSelectorActivity;

import static com.solnelor.gaibang.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 9: publishing a post, a demand or a service from the home screen's bottom panel. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * PHONE is the account every test logs in as; PASS is the pay password that payer stores and
     * that payAndConfirm types for a successful payment.
     */
    private static final String PHONE = "13800000009", PASS = "123456";
    /**
     * One shared body text, so the post and demand tests can compare the stored content and the
     * draft test can compare the refilled form against it.
     */
    private static final String CONTENT = "周末帮忙搬家，东西不多，两个小时左右";

    /**
     * The location properties must be set before any screen opens, since the place picker and map
     * read the position as they start.
     */
    @Before
    public void setUp() throws Exception {
        TestServer.start();
        // the device's position, read by the Baidu location stand-in
        System.setProperty("location.lat", "39.9152");
        System.setProperty("location.lng", "116.4174");
        System.setProperty("location.city", "北京市");
        System.setProperty("location.address", "北京市东城区王府井大街");
        // These permissions are granted up front so location, gallery and camera flows run without
        // a runtime permission prompt.
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        // a fresh process: the app's static state starts empty
        IssueActivity.mAddressId = -1;
        IssueActivity.mAddress = "";
        BaiDuSelectActivity.mAdress = "";
        ImageSelectUtils.mImageList.clear();
    }

    /**
     * All four location properties are cleared, including lat, which
     * placePickerListsThePlacesAtTheMapCentre may already have removed; clearing an absent
     * property does nothing.
     */
    @After
    public void tearDown() {
        TestServer.stop();
        for (String k : new String[]{"lat", "lng", "city", "address"}) System.clearProperty("location." + k);
    }

    /**
     * Covers two gates in turn: logged out, the panel button opens LoginActivity with index "0";
     * logged in without a pay password, a dialog offers AccountPassActivity instead.
     */
    @Test
    public void openingPublishingAsksToLogInOrToSetAPasswordFirst() {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        panel(main, R.id.m_page_demand);
        assertEquals("0", started(LoginActivity.class).getStringExtra("index"));

        TestServer.login(PHONE, "pass1234"); // no pay password yet
        main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        panel(main, R.id.m_page_server);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("你还未设置密码", ((TextView) ask.findViewById(R.id.m_alert_message)).getText().toString());
        ask.findViewById(R.id.m_alert_right).performClick();
        assertNotNull(started(AccountPassActivity.class));
        // After 300 ms the queue still holds no IssueActivity, so the password dialog stops
        // publishing rather than only delaying it.
        TestServer.idle(300);
        assertNull(started(IssueActivity.class));
    }

    /**
     * A full post: the form shows ￥13.20 for read 1 × 10 plus shared 0.5 × 4, which are 12.00 of
     * rewards, and the balance falls by that shown total, 100 − 13.20 = 86.8.
     */
    @Test
    public void publishAPost() throws Exception {
        Map<String, Object> user = payer(100.0);
        ActivityController<IssueActivity> c = publishing(R.id.m_page_info);
        IssueActivity issue = c.get();
        // The info button opens IssueActivity with type "1"; the form's heading and its balance
        // line are read from the whole screen text.
        assertEquals("1", issue.getIntent().getStringExtra("type"));
        assertTrue(TestServer.text(issue).contains("信息发布"));
        assertTrue(TestServer.text(issue).contains("立即发布（可用：￥100.00）"));
        type(issue, R.id.m_title, "周末搬家求助");
        type(issue, R.id.m_content, CONTENT);
        chooseCity(c, R.id.m_info_diquyu);
        String place = choosePlace(c, R.id.m_info_quyu);
        String key = addImage(c);
        type(issue, R.id.m_info_read_price, "1");
        type(issue, R.id.m_info_read_num, "10");
        type(issue, R.id.m_info_shared_price, "0.5");
        type(issue, R.id.m_info_shared_num, "4");
        assertEquals("￥13.20", text(issue, R.id.m_info_total_price));
        issue.findViewById(R.id.m_issue).performClick();
        payAndConfirm(PASS);
        // The row reaches the backend asynchronously after the confirm dialog, so the test polls
        // instead of reading at once.
        assertTrue(TestServer.idleUntil(() -> TestServer.backend.table("information").size() == 1));
        Map<String, Object> post = TestServer.backend.table("information").get(0);
        assertEquals("周末搬家求助", post.get("title"));
        assertEquals(CONTENT, post.get("content"));
        assertEquals(1, post.get("city_id"));
        assertEquals(place, post.get("address"));
        assertEquals(key, post.get("imgs"));
        assertEquals(3, post.get("status"));
        assertEquals(86.8, (Double) user.get("account"), 0.001);
        // Once the publish has gone through the form closes itself; the home screen and the user's
        // own list must then both show the new title.
        assertTrue(TestServer.idleUntil(issue::isFinishing));

        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        assertTrue(TestServer.idleUntil(() -> TestServer.text(main).contains("周末搬家求助")));
        MypublishActivity mine = open(MypublishActivity.class, new Intent(app(), MypublishActivity.class));
        assertTrue(TestServer.idleUntil(() -> TestServer.text(mine).contains("周末搬家求助")));
        assertTrue(TestServer.text(mine).contains("进行中"));
    }

    /** 发布位置's picker lists the places at the map's centre once it settles: after a pan, and when locating failed (centred on the stored position). */
    @Test
    public void placePickerListsThePlacesAtTheMapCentre() {
        // First case: with a known position the list settles on 王府井大街 as its first place.
        BaiDuSelectActivity pick = open(BaiDuSelectActivity.class, new Intent(app(), BaiDuSelectActivity.class));
        ListView list = (ListView) pick.findViewById(R.id.m_listview);
        assertTrue(TestServer.idleUntil(() -> firstPlace(list).equals("王府井大街")));
        ((MapView) pick.findViewById(R.id.m_map)).getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(
                new MapStatus.Builder().target(new LatLng(39.9375, 116.4099)).zoom(18).build()));
        // Moving the map to a new centre at zoom 18 must replace the list with exactly one place,
        // 南锣鼓巷, for that centre.
        assertTrue(TestServer.idleUntil(() -> list.getCount() == 1 && firstPlace(list).equals("南锣鼓巷")));

        // Without location.lat locating fails, and the picker centres on the stored position
        // instead.
        System.clearProperty("location.lat");
        BaiDuSelectActivity failed = open(BaiDuSelectActivity.class, new Intent(app(), BaiDuSelectActivity.class));
        ListView places = (ListView) failed.findViewById(R.id.m_listview);
        View map = failed.findViewById(R.id.m_map);
        // A drag is simulated; since ACTION_DOWN, ACTION_MOVE and ACTION_UP are 0, 2 and 1, the x
        // coordinates are 10, 12 and 11, a small move that ends the gesture.
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP})
            map.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 10 + action, 10, 0));
        assertTrue(TestServer.idleUntil(() -> places.getCount() == 1 && firstPlace(places).equals("王府井大街")));
    }

    /**
     * Saving drafts never charges: the balance stays 100.0 after both saves, and each row gets its
     * own status, 5 for the post and 4 for the service.
     */
    @Test
    public void saveDraftsAndFindThemAgain() throws Exception {
        Map<String, Object> user = payer(100.0);
        ActivityController<IssueActivity> c = publishing(R.id.m_page_info);
        IssueActivity issue = c.get();
        type(issue, R.id.m_title, "帖子草稿");
        type(issue, R.id.m_content, CONTENT);
        chooseCity(c, R.id.m_info_diquyu);
        type(issue, R.id.m_info_read_price, "1");
        type(issue, R.id.m_info_read_num, "10");
        type(issue, R.id.m_info_shared_price, "1");
        type(issue, R.id.m_info_shared_num, "1");
        issue.findViewById(R.id.m_save_draft).performClick();
        assertTrue(TestServer.idleUntil(() -> TestServer.backend.table("information").size() == 1));
        assertEquals(5, TestServer.backend.table("information").get(0).get("status"));

        ActivityController<IssueActivity> cs = publishing(R.id.m_page_server);
        IssueActivity server = cs.get();
        fillService(cs, "服务草稿");
        server.findViewById(R.id.m_save_draft).performClick();
        assertTrue(TestServer.idleUntil(() -> TestServer.backend.table("service").size() == 1));
        assertEquals(4, TestServer.backend.table("service").get(0).get("status"));
        assertEquals(100.0, (Double) user.get("account"), 0.001);

        MypublishActivity mine = open(MypublishActivity.class, new Intent(app(), MypublishActivity.class));
        assertTrue(TestServer.idleUntil(() -> TestServer.text(mine).contains("帖子草稿") && TestServer.text(mine).contains("服务草稿")));
        // The row is found through the title's TextView, so its status and button are read from
        // the same list item.
        View row = rowOf(find(mine.getWindow().getDecorView(), "帖子草稿"));
        assertEquals("草稿", ((TextView) row.findViewById(R.id.m_status)).getText().toString());
        Button edit = (Button) row.findViewById(R.id.m_publish_btn2);
        assertEquals("编辑", edit.getText().toString());
        // The edit button asks first, and only the dialog's right button starts IssueActivity
        // again.
        edit.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.m_alert_right).performClick();
        Intent[] again = new Intent[1];
        assertTrue(TestServer.idleUntil(() -> (again[0] = started(IssueActivity.class)) != null));
        // The reopened form is ready when m_top_view becomes visible; only then are title, content
        // and city compared with what was saved.
        IssueActivity reopened = open(IssueActivity.class, again[0]);
        assertTrue(TestServer.idleUntil(() -> reopened.findViewById(R.id.m_top_view).getVisibility() == View.VISIBLE));
        assertEquals("帖子草稿", text(reopened, R.id.m_title));
        assertEquals(CONTENT, text(reopened, R.id.m_content));
        assertEquals("北京", text(reopened, R.id.m_info_diaddress));
        // saved without images: no blank image tile
        assertTrue(ImageSelectUtils.mImageList.isEmpty());
    }

    /**
     * Demand then service with one balance: the demand shows ￥17.00 for 5 × 3 and takes 100 →
     * 83.0, and the service shows ￥13.0 for 2 × 5 and takes 83 → 70.0.
     */
    @Test
    public void publishADemandAndAService() throws Exception {
        Map<String, Object> user = payer(100.0);
        ActivityController<IssueActivity> c = publishing(R.id.m_page_demand);
        IssueActivity demand = c.get();
        assertTrue(TestServer.text(demand).contains("需求发布"));
        type(demand, R.id.m_title, "帮忙跑腿取件");
        type(demand, R.id.m_content, CONTENT);
        chooseCity(c, R.id.m_demand_diquyu);
        String place = choosePlace(c, R.id.m_demand_quyu);
        String key = addImage(c);
        demand.findViewById(R.id.m_demand_hangye).performClick();
        // The first industry item is stored as type 9 for a demand; the same first item on the
        // service form is stored as type 5.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // pickDay passes month 1, which the backend stores as "2030-01-10", so the wheel's month
        // values count from 1.
        pickDay(demand, R.id.m_demand_start_times, 2030, 1, 10);
        pickDay(demand, R.id.m_demand_end_times, 2030, 1, 12);
        type(demand, R.id.m_demand_price, "5");
        type(demand, R.id.m_demand_num, "3");
        type(demand, R.id.m_demand_phone, "13912345678");
        assertEquals("￥17.00", text(demand, R.id.m_demand_pay_total_price));
        demand.findViewById(R.id.m_issue).performClick();
        payAndConfirm(PASS);
        assertTrue(TestServer.idleUntil(() -> TestServer.backend.table("demand").size() == 1));
        Map<String, Object> d = TestServer.backend.table("demand").get(0);
        assertEquals("帮忙跑腿取件", d.get("title"));
        assertEquals(9, d.get("type"));
        assertEquals(3, d.get("amount"));
        assertEquals("2030-01-10", d.get("start_time"));
        assertEquals("2030-01-12", d.get("end_time"));
        assertEquals(place, d.get("address"));
        assertEquals(key, d.get("img"));
        assertEquals(1, d.get("status"));
        assertEquals(83.0, (Double) user.get("account"), 0.001);

        ActivityController<IssueActivity> cs = publishing(R.id.m_page_server);
        IssueActivity server = cs.get();
        fillService(cs, "上门家政保洁");
        assertEquals("￥13.0", text(server, R.id.m_server_pay_total_price));
        server.findViewById(R.id.m_issue).performClick();
        payAndConfirm(PASS);
        assertTrue(TestServer.idleUntil(() -> TestServer.backend.table("service").size() == 1));
        Map<String, Object> s = TestServer.backend.table("service").get(0);
        assertEquals(5, s.get("type"));
        assertEquals(1, s.get("status"));
        assertEquals(70.0, (Double) user.get("account"), 0.001);

        // The society screen lists demands first; m_server switches it to services, where the new
        // service must appear.
        SocetyActivity society = open(SocetyActivity.class, new Intent(app(), SocetyActivity.class));
        assertTrue(TestServer.idleUntil(() -> TestServer.text(society).contains("帮忙跑腿取件")));
        society.findViewById(R.id.m_server).performClick();
        assertTrue(TestServer.idleUntil(() -> TestServer.text(society).contains("上门家政保洁")));
    }

    /**
     * Camera path: the photo goes through ImageEditActivity before upload, and the tile's close
     * button removes it from both the row and ImageSelectUtils.mImageList.
     */
    @Test
    public void aCameraPhotoGoesThroughTheEditorAndIsUploaded() throws Exception {
        payer(100.0);
        IssueActivity issue = publishing(R.id.m_page_info).get();
        // The image row's first child holds the tiles; with no images yet its only tile is the add
        // tile.
        ViewGroup items = (ViewGroup) ((ViewGroup) issue.findViewById(R.id.m_list_image)).getChildAt(0);
        items.getChildAt(0).findViewById(R.id.m_iamge_add).performClick();
        TestServer.mediaScanner();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = shadowOf(app()).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // the camera app writes its photo where the screen asked, and answers without data
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", new File(out.getPath()));
        // The result intent is null on purpose, so the screen has to read the photo from the
        // EXTRA_OUTPUT path it handed out.
        shadowOf(issue).receiveResult(camera, Activity.RESULT_OK, null);
        Intent editIntent = started(ImageEditActivity.class);
        ImageEditActivity edit = open(ImageEditActivity.class, editIntent);
        edit.findViewById(R.id.m_rotate).performClick();
        edit.findViewById(R.id.m_sure).performClick();
        assertTrue(edit.isFinishing());
        // The editor's own result code and intent are handed back to the form, just as the
        // framework would on return.
        shadowOf(issue).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        // Two children means the uploaded photo's tile plus the add tile after it.
        assertTrue(TestServer.idleUntil(() -> items.getChildCount() == 2));
        String key = ImageSelectUtils.mImageList.get(0).getUrl();
        assertTrue(TestServer.backend.files.containsKey(key));
        // its ✕ takes it off the form again
        items.getChildAt(0).findViewById(R.id.m_iamge_close).performClick();
        assertEquals(1, items.getChildCount());
        assertTrue(ImageSelectUtils.mImageList.isEmpty());
    }

    /**
     * Refusals in order: missing title, missing content, low balance, wrong pay password, missing
     * industry; at the end neither table holds a row.
     */
    @Test
    public void theScreenRefusesIncompleteFormsAndTooLargeARewardAndSendsNothing() throws Exception {
        Map<String, Object> user = payer(10.0);
        ActivityController<IssueActivity> c = publishing(R.id.m_page_info);
        IssueActivity issue = c.get();
        assertEquals("标题不能空", refusal(issue));
        type(issue, R.id.m_title, "周末搬家求助");
        assertEquals("内容不能为空", refusal(issue));
        type(issue, R.id.m_content, CONTENT);
        chooseCity(c, R.id.m_info_diquyu);
        type(issue, R.id.m_info_read_price, "1");
        type(issue, R.id.m_info_read_num, "10");
        type(issue, R.id.m_info_shared_price, "1");
        type(issue, R.id.m_info_shared_num, "1");
        // Balance 10 against rewards of 1 × 10 + 1 × 1 = 11 brings up the low-balance dialog,
        // whose right button opens ChongZhiActivity.
        issue.findViewById(R.id.m_issue).performClick();
        Dialog low = ShadowDialog.getLatestDialog();
        assertEquals("您的余额不足", ((TextView) low.findViewById(R.id.m_alert_message)).getText().toString());
        low.findViewById(R.id.m_alert_right).performClick();
        assertNotNull(started(ChongZhiActivity.class));

        // within the balance, a wrong pay password is refused by the wallet
        type(issue, R.id.m_info_read_num, "5");
        // tick is needed because an earlier toast may have been shown within the last two seconds,
        // and the wrong-password toast would then be dropped.
        tick();
        issue.findViewById(R.id.m_issue).performClick();
        payAndConfirm("654321");
        assertTrue(TestServer.idleUntil(() -> "密码错误".equals(toast())));
        // A refused password leaves the account at exactly 10.0.
        assertEquals(10.0, (Double) user.get("account"), 0.001);

        ActivityController<IssueActivity> cd = publishing(R.id.m_page_demand);
        IssueActivity demand = cd.get();
        type(demand, R.id.m_title, "帮忙跑腿取件");
        type(demand, R.id.m_content, CONTENT);
        chooseCity(cd, R.id.m_demand_diquyu);
        assertEquals("请选择所属行业", refusal(demand));
        // The wait gives any late request time to arrive before the tables are checked for
        // emptiness.
        TestServer.idle(300);
        assertTrue(TestServer.backend.table("information").isEmpty());
        assertTrue(TestServer.backend.table("demand").isEmpty());
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static String firstPlace(ListView list) {
        // Returns "" while the list has no adapter or no rows, so idleUntil can poll before
        // results arrive without failing on a null adapter.
        return list.getAdapter() == null || list.getCount() == 0 ? ""
                : ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.m_merchant_name)).getText().toString();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // setup() runs create, start, postCreate, resume and visible, so the returned activity is
        // fully on screen.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A user with a pay password and the balance, logged in. */
    private static Map<String, Object> payer(double balance) {
        // The user row is made directly in the backend with the pay password and balance; the map
        // that login returns is where tests later read "account" to check charges.
        Map<String, Object> user = Accounts.newUser(TestServer.backend, PHONE);
        user.put("pay_password", PASS);
        user.put("account", balance);
        return TestServer.login(PHONE, "pass1234");
    }

    /** Lets the app's next toast show (AhTost drops a toast within two seconds of the last one). */
    private static void tick() {
        TestServer.toastsShowAgain();
    }

    /** The text of the app's latest toast (AhTost's own layout). */

    /** Clicks 立即发布 and returns the message it shows; no pay dialog may open. */
    private static String refusal(IssueActivity issue) {
        // The toast gate is reset first, so a refusal message is never lost to an earlier toast.
        tick();
        Dialog before = ShadowDialog.getLatestDialog();
        issue.findViewById(R.id.m_issue).performClick();
        TestServer.idle(100);
        // The same latest dialog before and after the click shows that no pay or balance dialog
        // opened.
        assertTrue(ShadowDialog.getLatestDialog() == before);
        return toast();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    /** The next activity started of the class (others started before it are passed over), or null. */
    private static Intent started(Class<?> cls) {
        // Intents are taken off the queue as they are read, so non-matching ones are dropped and
        // the same start can be found only once; an intent without a component never matches.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        return null;
    }

    /** Clicks one of the home screen's publish buttons (in the panel its + opens). */
    private static void panel(MainActivity main, int button) {
        // The idle before the clicks lets the home screen finish loading, and the idle after lets
        // the panel's checks start their next screen.
        TestServer.idle(300);
        main.findViewById(R.id.m_more).performClick();
        main.findViewById(button).performClick();
        TestServer.idle(300);
    }

    /** Publishing as the home screen opens it: its panel button, the balance check, then IssueActivity with the intent it gives. */
    private static ActivityController<IssueActivity> publishing(int button) {
        MainActivity main = open(MainActivity.class, new Intent(app(), MainActivity.class));
        panel(main, button);
        Intent[] found = new Intent[1];
        // Publishing may begin only after an asynchronous balance check, so the test polls for the
        // IssueActivity intent instead of reading it once.
        assertTrue(TestServer.idleUntil(() -> (found[0] = started(IssueActivity.class)) != null));
        // The controller is returned rather than the activity, so back() can drive the form's
        // lifecycle after each picker closes.
        ActivityController<IssueActivity> c = Robolectric.buildActivity(IssueActivity.class, found[0]).setup();
        assertTrue(TestServer.idleUntil(() -> c.get().findViewById(R.id.m_top_view).getVisibility() == View.VISIBLE));
        return c;
    }

    /** The screen comes back to the front after the one it started has closed. */
    private static void back(ActivityController<IssueActivity> c) {
        // This walks the form through the same callbacks it would get when the picker above it
        // closes, so code in restart or resume picks up what the picker left behind.
        c.pause().stop().restart().start().resume();
        TestServer.idle(100);
    }

    /** 发布地区: the city picker in its IssueActivity mode; picks 北京 by search. */
    private static void chooseCity(ActivityController<IssueActivity> c, int row) {
        // The intent must carry IssueActivity.mTag as "type", which is the mode this helper
        // expects the city picker to be in.
        c.get().findViewById(row).performClick();
        Intent intent = started(SelectCityActivity.class);
        assertEquals(IssueActivity.mTag, intent.getStringExtra("type"));
        SelectCityActivity city = open(SelectCityActivity.class, intent);
        ((EditText) city.findViewById(R.id.m_edit_seek)).setText("北京");
        ListView list = (ListView) city.findViewById(R.id.m_list_search);
        // Search results arrive asynchronously; the first result's city name is clicked, which
        // must close the picker.
        assertTrue(TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        list.getAdapter().getView(0, null, list).findViewById(R.id.m_city_name).performClick();
        assertTrue(city.isFinishing());
        back(c);
    }

    /** 发布位置: the Baidu address picker; picks its first place and returns that address. */
    private static String choosePlace(ActivityController<IssueActivity> c, int row) {
        c.get().findViewById(row).performClick();
        BaiDuSelectActivity pick = open(BaiDuSelectActivity.class, started(BaiDuSelectActivity.class));
        ListView list = (ListView) pick.findViewById(R.id.m_listview);
        assertTrue(TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0));
        // Clicking position 0 picks the first place, and the picker must finish at once.
        list.performItemClick(null, 0, 0);
        assertTrue(pick.isFinishing());
        // The address is read from the picker's static field before returning, so callers can
        // compare the stored post's address with it.
        String place = BaiDuSelectActivity.mAdress;
        back(c);
        return place;
    }

    /** The image row's + tile, 从相册中选择, and the gallery's answer with a PNG from storage; returns the stored upload's key. */
    private static String addImage(ActivityController<IssueActivity> c) throws Exception {
        IssueActivity issue = c.get();
        // A nanoTime suffix gives each call its own file; mkdirs is needed because the storage
        // directory may not exist yet.
        File png = new File(Environment.getExternalStorageDirectory(), "pic" + System.nanoTime() + ".png");
        png.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB), "png", png);
        int before = TestServer.backend.files.size();
        ViewGroup items = (ViewGroup) ((ViewGroup) issue.findViewById(R.id.m_list_image)).getChildAt(0);
        // The add tile sits last in the row, so the last child is clicked whatever images are
        // already there.
        items.getChildAt(items.getChildCount() - 1).findViewById(R.id.m_iamge_add).performClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent gallery = started(MultiImageSelectorActivity.class);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(png.getAbsolutePath());
        // The gallery answers under "select_result" with a list of absolute paths, here one PNG.
        shadowOf(issue).receiveResult(gallery, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
        // Waiting for two children assumes the row held only the add tile before; exactly one new
        // upload must land in backend.files.
        assertTrue(TestServer.idleUntil(() -> items.getChildCount() == 2));
        assertEquals(before + 1, TestServer.backend.files.size());
        String key = ImageSelectUtils.mImageList.get(0).getUrl();
        assertTrue(TestServer.backend.files.containsKey(key));
        return key;
    }

    /** Types the password on the pay keypad, then confirms 确定 in the question that follows. */
    private static void payAndConfirm(String password) {
        Dialog pay = ShadowDialog.getLatestDialog();
        int[] keys = {R.id.m_num0, R.id.m_num1, R.id.m_num2, R.id.m_num3, R.id.m_num4, R.id.m_num5, R.id.m_num6, R.id.m_num7, R.id.m_num8, R.id.m_num9};
        // Each character picks its digit key through ch - '0', so the password must contain only
        // the digits 0 to 9.
        for (char ch : password.toCharArray()) pay.findViewById(keys[ch - '0']).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The last digit must open a new confirm dialog, different from the keypad, before 确定 is
        // clicked.
        assertTrue(confirm != pay);
        confirm.findViewById(R.id.m_alert_right).performClick();
    }

    /** A day on the time picker that the row opens, then 确定. */
    private static void pickDay(Activity a, int row, int year, int month, int day) {
        a.findViewById(row).performClick();
        // The time picker is added as the last child of the content view, so it is taken from
        // there rather than found by id.
        ViewGroup content = (ViewGroup) a.findViewById(android.R.id.content);
        View picker = content.getChildAt(content.getChildCount() - 1);
        List<View> wheels = new ArrayList<>();
        // The wheels are collected in tree order, which this helper relies on being year, month
        // and day.
        all(picker, NumberPicker.class, wheels);
        ((NumberPicker) wheels.get(0)).setValue(year);
        ((NumberPicker) wheels.get(1)).setValue(month);
        ((NumberPicker) wheels.get(2)).setValue(day);
        // 确定 is found by its visible text inside the picker only.
        find(picker, "确定").performClick();
    }

    /** The service part of the form: text, city, category 家政, 2030-01-10 to 01-12, 5 times at ￥2. */
    private static void fillService(ActivityController<IssueActivity> c, String title) {
        IssueActivity server = c.get();
        // The form's heading text confirms the server button opened the service variant of
        // IssueActivity.
        assertTrue(TestServer.text(server).contains("服务发布"));
        type(server, R.id.m_title, title);
        type(server, R.id.m_content, CONTENT);
        chooseCity(c, R.id.m_send_diqu);
        server.findViewById(R.id.m_service_hangye).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        pickDay(server, R.id.m_server_start_times, 2030, 1, 10);
        pickDay(server, R.id.m_over_time, 2030, 1, 12);
        type(server, R.id.m_server_price, "2");
        type(server, R.id.m_server_num, "5");
        type(server, R.id.m_server_phone, "13912345678");
    }

    private static void all(View v, Class<?> cls, List<View> out) {
        // The walk is depth-first and includes v itself, so matches come out in layout order.
        if (cls.isInstance(v)) out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), cls, out);
    }

    /** The first visible TextView under v showing exactly s. */
    private static View find(View v, String s) {
        List<View> texts = new ArrayList<>();
        all(v, TextView.class, texts);
        // Hidden views are skipped, so text that is not on screen is never matched; when nothing
        // matches the test fails with the text it looked for.
        for (View t : texts) if (t.isShown() && s.equals(((TextView) t).getText().toString())) return t;
        throw new AssertionError("no view shows " + s);
    }

    /** The list row that holds the view. */
    private static View rowOf(View v) {
        while (!(v.getParent() instanceof ListView)) v = (View) v.getParent();
        // Climbs parents until the next one is a ListView, so v must lie inside a ListView row.
        return v;
    }
}
