/*
 * Drives the launcher and home screens under Robolectric against TestServer, which is started
 * before each test and stopped after it. Each test plants users, posts and files straight into
 * TestServer.backend, stores a city through UserInfoUtils, builds the activity, and then waits on
 * the main looper until the screen reflects the backend. The helpers home(), list() and titles()
 * reach each of the three home tabs through the ViewPager's adapter. The click helpers take one
 * recorded activity start and clear the rest, so each assertion sees only the intent its own click
 * produced.
 */
package com.solnelor.gaibang;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnelor.gaibang.account.activity.AccountActivity;
import com.solnelor.gaibang.account.activity.StartActivity;
import com.solnelor.gaibang.homepage.activity.InformationDetailsActivity;
import com.solnelor.gaibang.homepage.activity.IssueActivity;
import com.solnelor.gaibang.homepage.activity.PayActivity;
import com.solnelor.gaibang.homepage.activity.SeekActivity;
import com.solnelor.gaibang.homepage.activity.SelectCityActivity;
import com.solnelor.gaibang.homepage.activity.SocetyActivity;
import com.solnelor.gaibang.login.activity.LoginActivity;
import com.solnelor.gaibang.my.activity.AccountPassActivity;
import com.solnelor.gaibang.my.activity.MessageActivity;
import com.solnelor.gaibang.my.activity.MyDemandOrderActivity;
import com.solnelor.gaibang.my.activity.MyReadActivity;
import com.solnelor.gaibang.my.activity.MyServiceOrderActivity;
import com.solnelor.gaibang.my.activity.MypublishActivity;
import com.solnelor.gaibang.my.activity.PersonalActivity;
import com.solnelor.gaibang.solnelor.activity.MainActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import backend.Accounts;
import backend.Backend;

import static com.solnelor.gaibang.TestServer.find;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 4: the launcher screen (version check), the home screen with its three feeds, its menus, and the refresh events. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * The application Robolectric creates for the test; permissions are granted and denied on its
     * shadow, and launch() reads its launch intent.
     */
    private Application app;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front so StartActivity goes straight to its version
        // check; startWaitsForStoragePermission denies storage again to reach the asking path.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void startOpensHomeWhenVersionsAreEqual() {
        StartActivity start = launch();
        // The version check answers asynchronously, so the test waits until a start has been
        // recorded; asserting idleUntil's result makes a stall fail here rather than with a null
        // intent below.
        assertTrue(TestServer.idleUntil(() -> shadowOf(start).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        // Equal versions finish the launcher and never show a dialog.
        assertTrue(start.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void startWaitsForStoragePermission() {
        // Storage is denied again so the launcher finds the permission missing and asks for it.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StartActivity denied = launch();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        // Request code 1 is the code the launcher asked with; a denied answer makes it finish.
        denied.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertTrue(denied.isFinishing());
        // The leftover permission request is cleared so it does not show up as the next launcher's
        // first recorded start.
        shadowOf(denied).clearNextStartedActivities();
        StartActivity interrupted = launch();
        // Empty permission and result arrays are what Android delivers when a permission request
        // is interrupted; the launcher must treat that like a refusal.
        interrupted.onRequestPermissionsResult(1, new String[0], new int[0]);
        assertTrue("an interrupted question counts as refused", interrupted.isFinishing());
        shadowOf(interrupted).clearNextStartedActivities();

        StartActivity granted = launch();
        // Idling 300 ms gives a version check time to run if one had started before the answer,
        // which the next two assertions would catch.
        TestServer.idle(300);
        // Robolectric records the permission request as an activity start with
        // ACTION_REQUEST_PERMISSIONS; once that is taken off, the record must be empty, so
        // MainActivity was not started yet.
        assertEquals("the system's permission question only", PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(granted).getNextStartedActivity().getAction());
        assertNull("no version check before the answer", shadowOf(granted).peekNextStartedActivity());
        // The shadow's grant comes before the callback so any permission check the launcher makes
        // afterwards sees it held.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        granted.onRequestPermissionsResult(1, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(TestServer.idleUntil(() -> shadowOf(granted).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(granted).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startShowsUpdateDialogWhenVersionsDiffer() throws Exception {
        // the installed app is older than the version the server names
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        // External storage must report mounted for the update to be written under
        // Environment.getExternalStorageDirectory(), where the test looks for it.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        StartActivity cancelled = launch();
        // Passing null accepts any showing dialog; later calls pass the previous dialog because
        // ShadowDialog.getLatestDialog keeps returning it across launches.
        Dialog offer = waitForDialog(null);
        assertTrue(text(offer).contains("立即更新"));
        // Backing out of the offer, rather than pressing a button, still finishes the launcher
        // after a short idle.
        offer.onBackPressed();
        TestServer.idle(100);
        assertTrue("closing the offer without updating leaves the app", cancelled.isFinishing());

        StartActivity start = launch();
        // Passing the first offer makes the wait skip it and return the second launcher's own
        // offer.
        offer = waitForDialog(offer);
        // While the offer is up the launcher has not moved on to the home screen.
        assertNull(shadowOf(start).peekNextStartedActivity());
        // tvBtnRight accepts the update and replaces the offer with a progress dialog.
        offer.findViewById(R.id.tvBtnRight).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress != offer && text(progress).contains("正在下载新版本"));
        assertTrue(TestServer.idleUntil(() -> !progress.isShowing()));
        // The download lands at the storage root as a file whose name ends in updata.apk, and
        // exactly one must exist.
        File[] apks = Environment.getExternalStorageDirectory().listFiles((d, n) -> n.endsWith("updata.apk"));
        assertEquals(1, apks.length);
        // Its bytes must equal the file the backend serves under app-, its current version and
        // .apk, for example app-1.0.apk when data holds version 1.0.
        assertArrayEquals(TestServer.backend.files.get("app-" + TestServer.backend.data.get("version") + ".apk"), Files.readAllBytes(apks[0].toPath()));
        assertFalse(start.isFinishing());
        // Idling 3500 ms leaves time for an install start to appear, which the assertion below
        // rules out.
        TestServer.idle(3500);
        assertNull("a file not signed as this app is not installed", shadowOf(start).peekNextStartedActivity());

        // a download that fails closes the progress and says so
        TestServer.backend.files.remove("app-" + TestServer.backend.data.get("version") + ".apk");
        // With the file removed the backend cannot serve the download, so a third launcher offers
        // the update again.
        launch();
        // The previous progress dialog is passed so the wait returns the new offer, not the old
        // dialog.
        Dialog again = waitForDialog(progress);
        // Lifted right before the click so the failure toast is not held back by one shown
        // earlier.
        TestServer.toastsShowAgain();
        again.findViewById(R.id.tvBtnRight).performClick();
        Dialog failing = ShadowDialog.getLatestDialog();
        assertTrue(TestServer.idleUntil(() -> !failing.isShowing()));
        assertEquals("下载失败", TestServer.toast());
    }

    @Test
    public void homeShowsCityAvatarAndThreeFeeds() throws Exception {
        // login returns the row the backend keeps for the account; the img written into it is what
        // the app's later profile request sees.
        Map<String, Object> me = TestServer.login("13800000001", "secret1");
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // A 7 by 5 PNG is planted so the avatar check below can recognise it by its width of 7.
        Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        TestServer.backend.files.put("avatar1", png.toByteArray());
        me.put("img", "avatar1");
        // City id 1 is stored before home() so every feed lists city 1 only; the city-2 post must
        // appear in no tab.
        pickCity("1", "北京");
        // The last argument is degrees of latitude at roughly 111 km each, so 0.045 gives about 5
        // km, 0.0045 about 500 m and 0.018 about 2 km; longitude is the same for all.
        post("远而旧", 1, 1, 1, 0.045);     // about 5 km
        post("近而高", 1, 5, 0, 0.0045);    // about 500 m
        post("新而少", 1, 0.5, 0.5, 0.018); // about 2 km
        post("别城", 2, 9, 9, 0);

        MainActivity main = home();
        assertEquals("北京", ((TextView) main.findViewById(R.id.m_city)).getText().toString());
        // The avatar loads asynchronously; the wait ends once the ImageView holds a bitmap.
        assertTrue(TestServer.idleUntil(() -> ((ImageView) main.findViewById(R.id.m_my)).getDrawable() instanceof BitmapDrawable));
        assertEquals(7, ((BitmapDrawable) ((ImageView) main.findViewById(R.id.m_my)).getDrawable()).getBitmap().getWidth());
        // The three tab labels appear in pager order, matching tabs 0, 1 and 2 below.
        assertTrue(TestServer.text(main).contains("最新发布\n奖励最高\n距我最近"));
        // Tab 0: all posts share one created_at, and the expected order is the reverse of
        // insertion.
        assertEquals(Arrays.asList("新而少", "近而高", "远而旧"), titles(main, 0));
        // Tab 1: read and share coins of 5 and 0, 1 and 1, and 0.5 and 0.5 put 近而高 first and 新而少
        // last.
        assertEquals(Arrays.asList("近而高", "远而旧", "新而少"), titles(main, 1));
        // Tab 2: about 500 m, 2 km and 5 km from the device's place.
        assertEquals(Arrays.asList("近而高", "新而少", "远而旧"), titles(main, 2));
        // The nearest row's offset of 0.0045 degrees, roughly 500 m, is shown in metres.
        assertEquals("距离：500m", ((TextView) list(main, 2).getChildAt(0).findViewById(R.id.m_distance)).getText().toString());
    }

    @Test
    public void feedPagesAndTapOpensThePost() {
        pickCity("1", "北京");
        List<Map<String, Object>> posts = new ArrayList<>();
        // Twelve posts with equal coins, place and date, so only insertion order separates them;
        // the list keeps them so the newest post's id can be checked.
        for (int i = 1; i <= 12; i++) posts.add(post("帖子" + i, 1, 1, 1, 0.01));
        MainActivity main = home();
        // The first page holds 10 rows, and the newest post is on top.
        assertEquals(10, titles(main, 0).size());
        assertEquals("帖子12", titles(main, 0).get(0));
        // Tapping a row opens the details screen with the post id as the string extra info_id.
        list(main, 0).getChildAt(0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(String.valueOf(posts.get(11).get("id")), open.getStringExtra("info_id"));

        // pulled up at the end of the list
        BGARefreshLayout refresh = (BGARefreshLayout) fragment(main, 0).getView().findViewById(R.id.m_refresh);
        // beginLoadingMore starts the same request a pull-up would, fetching the next page, which
        // holds the remaining two posts.
        refresh.beginLoadingMore();
        assertTrue(TestServer.idleUntil(() -> list(main, 0).getAdapter().getItemCount() == 12));
        // The two oldest posts are appended after the first page, at rows 10 and 11.
        assertEquals(Arrays.asList("帖子2", "帖子1"), titles(main, 0).subList(10, 12));
        // Two seconds of main-looper time pass so the first load-more has fully ended before the
        // next pull.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        // The next page is empty: the count stays 12 and the list shows its end-of-data text.
        refresh.beginLoadingMore();
        TestServer.idle(300);
        assertEquals(12, list(main, 0).getAdapter().getItemCount());
        assertTrue(TestServer.text(main).contains("没有更多了哦～～"));
    }

    @Test
    public void moreMenuOpensItsScreensAfterLogin() {
        // items and the screens array below are parallel: the i-th menu item must open the i-th
        // screen.
        int[] items = {R.id.m_zhifu_click, R.id.m_serve_order, R.id.m_demand_order, R.id.m_my_read, R.id.m_my_issue, R.id.m_message};
        MainActivity guest = home();
        for (int id : items) {
            // As a guest every item opens LoginActivity with index "0" instead of its screen.
            Intent next = clickMenu(guest, id);
            assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("0", next.getStringExtra("index"));
        }
        TestServer.login("13800000002", "secret2");
        MainActivity main = home();
        Class<?>[] screens = {PayActivity.class, MyServiceOrderActivity.class, MyDemandOrderActivity.class, MyReadActivity.class, MypublishActivity.class, MessageActivity.class};
        for (int i = 0; i < items.length; i++) assertEquals(screens[i].getName(), clickMenu(main, items[i]).getComponent().getClassName());
    }

    @Test
    public void bottomPanelOpensItsScreens() {
        MainActivity guest = home();
        assertEquals(SocetyActivity.class.getName(), click(guest, R.id.m_banghui).getComponent().getClassName());
        assertEquals(SeekActivity.class.getName(), click(guest, R.id.m_seek).getComponent().getClassName());
        assertEquals(SelectCityActivity.class.getName(), click(guest, R.id.m_city_select).getComponent().getClassName());
        assertEquals(PersonalActivity.class.getName(), click(guest, R.id.m_my).getComponent().getClassName());
        assertEquals(LoginActivity.class.getName(), click(guest, R.id.m_zhanghu_click).getComponent().getClassName());
        // m_more swaps the bottom bar for the pop view, and m_more_close swaps them back.
        guest.findViewById(R.id.m_more).performClick();
        assertEquals(View.VISIBLE, guest.findViewById(R.id.m_pop_view).getVisibility());
        assertEquals(View.GONE, guest.findViewById(R.id.m_buttom_view).getVisibility());
        assertEquals(LoginActivity.class.getName(), click(guest, R.id.m_page_demand).getComponent().getClassName());
        guest.findViewById(R.id.m_more_close).performClick();
        assertEquals(View.GONE, guest.findViewById(R.id.m_pop_view).getVisibility());
        assertEquals(View.VISIBLE, guest.findViewById(R.id.m_buttom_view).getVisibility());

        // logged in without a pay password: publishing asks to set one first
        TestServer.login("13800000003", "secret3");
        // A new home screen is built after logging in; the guest one is left as it was.
        MainActivity noPass = home();
        // Logged in, the account row opens AccountActivity instead of login.
        assertEquals(AccountActivity.class.getName(), click(noPass, R.id.m_zhanghu_click).getComponent().getClassName());
        noPass.findViewById(R.id.m_more).performClick();
        noPass.findViewById(R.id.m_page_demand).performClick();
        // Without a pay password the publish item shows a dialog rather than starting a screen;
        // its right button leads to setting one.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing() && text(ask).contains("你还未设置密码"));
        ask.findViewById(R.id.m_alert_right).performClick();
        assertEquals(AccountPassActivity.class.getName(), shadowOf(noPass).getNextStartedActivity().getComponent().getClassName());

        // This account is created before login so its pay password and balance are already set
        // when the home screen reads them.
        Map<String, Object> me = Accounts.newUser(TestServer.backend, "13800000004");
        me.put("pay_password", "654321");
        me.put("account", 12.5);
        TestServer.login("13800000004", "secret4");
        MainActivity main = home();
        main.findViewById(R.id.m_more).performClick();
        main.findViewById(R.id.m_page_demand).performClick();
        // With a pay password, the start of IssueActivity happens asynchronously, so the test
        // waits for it.
        assertTrue(TestServer.idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null));
        Intent issue = shadowOf(main).getNextStartedActivity();
        assertEquals(IssueActivity.class.getName(), issue.getComponent().getClassName());
        // The intent carries type 3 and the balance as text, 12.5 from the account field.
        assertEquals("3", issue.getStringExtra("type"));
        assertEquals("12.5", issue.getStringExtra("my_price"));
        // Publishing also closes the pop view.
        assertEquals(View.GONE, main.findViewById(R.id.m_pop_view).getVisibility());
    }

    @Test
    public void updateAndCityEventsRefreshTheFeeds() {
        pickCity("1", "北京");
        post("北京的帖", 1, 1, 1, 0.01);
        // The city-3 post is stored now but must stay hidden while city 1 is picked.
        post("成都的帖", 3, 1, 1, 0.01);
        MainActivity main = home();
        assertEquals(Arrays.asList("北京的帖"), titles(main, 0));

        post("北京新帖", 1, 2, 2, 0.01);
        // The home screen takes this exact string from EventBus; the post inserted just before
        // must then appear in every tab.
        EventBus.getDefault().post("MainActivity,update");
        for (int tab = 0; tab < 3; tab++) {
            // t copies the loop variable because a lambda can only capture effectively final
            // locals.
            int t = tab;
            assertTrue(TestServer.idleUntil(() -> list(main, t).getAdapter().getItemCount() == 2));
        }
        assertEquals(Arrays.asList("北京新帖", "北京的帖"), titles(main, 0));

        // the city screen, as MainActivity opens it, picks 成都 from its hot cities
        Activity cities = Robolectric.buildActivity(SelectCityActivity.class, new Intent(main, SelectCityActivity.class)).setup().get();
        // Hot cities arrive asynchronously; find() looks in the city screen's view tree for the
        // view showing 成都.
        assertTrue(TestServer.idleUntil(() -> find(cities.getWindow().getDecorView(), "成都") != null));
        find(cities.getWindow().getDecorView(), "成都").performClick();
        // Choosing finishes the city screen, and the still-live home screen updates its city label
        // and reloads all three tabs for city 3.
        assertTrue(cities.isFinishing());
        assertEquals("成都", ((TextView) main.findViewById(R.id.m_city)).getText().toString());
        for (int tab = 0; tab < 3; tab++) {
            int t = tab;
            assertTrue(TestServer.idleUntil(() -> titles(main, t).equals(Arrays.asList("成都的帖"))));
        }

        // A separate home screen is run through its whole lifecycle to check that destroying it
        // removes it from EventBus.
        ActivityController<MainActivity> gone = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
        gone.pause().stop().destroy();
        assertFalse("a destroyed home screen takes no more events", EventBus.getDefault().isRegistered(gone.get()));
    }

    // ---- helpers ----

    /** The launcher activity as Android starts it from the manifest. */
    private StartActivity launch() {
        // The package's launch intent is the one Android uses from the home screen; setup() runs
        // create, start and resume.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    /** MainActivity as StartActivity opens it, once each tab's first page is in. */
    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
        for (int tab = 0; tab < 3; tab++) {
            int t = tab;
            // A tab is ready once its fragment has a view and its list either has an adapter or
            // the fragment shows 暂无数据 for an empty feed; each tab loads on its own.
            assertTrue(TestServer.idleUntil(() -> list(main, t) != null
                    && (list(main, t).getAdapter() != null || TestServer.text(fragment(main, t).getView()).contains("暂无数据"))));
        }
        // A short idle lets remaining callbacks settle, then recorded starts are dropped so tests
        // see only the starts their own actions cause.
        TestServer.idle(200);
        shadowOf(main).clearNextStartedActivities();
        return main;
    }

    /** The city as the city screen stores it. */
    private void pickCity(String id, String city) {
        // The id decides which posts the feeds show, as the city_id of the planted posts proves,
        // and the name is what the city label displays.
        UserInfoUtils.setUserCityId(app, id);
        UserInfoUtils.setUserCity(app, city);
    }

    /** An active post at the backend, as information/add stores it, lat offset north of the device's place. */
    private static Map<String, Object> post(String title, int city, double readCoin, double shareCoin, double north) {
        // lat adds north to one fixed base and lng never changes, so north alone sets the
        // distance; every post gets the same created_at, so newest-first order rests on insertion.
        return TestServer.backend.insert("information", Backend.row("user_id", 0, "title", title, "content", title + "的内容", "imgs", "", "url", "",
                "read_coin", readCoin, "read_amount", 10, "read_number", 0, "share_coin", shareCoin, "share_amount", 10, "share_number", 0,
                "comment_number", 0, "is_top", 1, "status", 3, "city_id", city, "lat", 20.0497739066 + north, "lng", 110.2048317258,
                "address", "", "created_at", "2024-01-01 10:00:00"));
    }

    private static Fragment fragment(MainActivity main, int tab) {
        // The pager's adapter is taken as a FragmentPagerAdapter and asked for the fragment at the
        // tab's position; the helpers rely on that being the fragment on screen.
        ViewPager pager = (ViewPager) main.findViewById(R.id.m_viewpager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(tab);
    }

    private static RecyclerView list(MainActivity main, int tab) {
        View v = fragment(main, tab).getView();
        // Null until the fragment's view exists, which home() waits for.
        return v == null ? null : (RecyclerView) v.findViewById(R.id.m_list);
    }

    /** The titles a tab lists, top to bottom (the screen laid out tall enough for all). */
    private static List<String> titles(MainActivity main, int tab) {
        View root = main.getWindow().getDecorView();
        // Measuring and laying out the whole window at 480 by 8000 px makes the RecyclerView bind
        // a child for every row; without a layout pass it holds no children and the list reads as
        // empty.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
        RecyclerView list = list(main, tab);
        List<String> out = new ArrayList<>();
        // Child order is screen order here, so out lists titles top to bottom.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i).findViewById(R.id.m_name)).getText().toString());
        return out;
    }

    private static Intent click(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // Only the first recorded start is returned; the rest are cleared so the next click is
        // read alone.
        Intent next = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities();
        return next;
    }

    private Intent clickMenu(MainActivity main, int id) {
        // m_other opens a PopupWindow, and the application's shadow keeps the latest one.
        main.findViewById(R.id.m_other).performClick();
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        assertTrue(menu.isShowing());
        menu.getContentView().findViewById(id).performClick();
        // Dismissing leaves no menu open before the next call opens a fresh one.
        menu.dismiss();
        Intent next = shadowOf(main).getNextStartedActivity();
        shadowOf(main).clearNextStartedActivities();
        return next;
    }

    /** The next dialog shown after the given one. */
    private static Dialog waitForDialog(Dialog after) {
        // The dialog must differ from after and be showing; a dismissed dialog stays the latest
        // until another is shown, so the identity check is needed.
        assertTrue(TestServer.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog() != after && ShadowDialog.getLatestDialog().isShowing()));
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d) {
        return TestServer.text(d.getWindow().getDecorView());
    }

}
