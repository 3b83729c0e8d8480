/*
 * Robolectric tests of choosing a city, searching, and the society demand and service lists, run
 * against a TestServer backend that each test seeds with rows. The location comes from system
 * properties, which are cleared before and after every test so that no fix carries over. Every
 * screen is opened through open, which records its controller so tearDown can destroy it before
 * the server stops. Tests tap rows and views, idle the looper until lists fill, and then check
 * stored user info, started intents and shown text.
 */
package com.solnelor.gaibang;

import android.app.Activity;
import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.solnelor.gaibang.homepage.activity.DemandDetailsActivity;
import com.solnelor.gaibang.homepage.activity.InformationDetailsActivity;
import com.solnelor.gaibang.homepage.activity.IssueActivity;
import com.solnelor.gaibang.homepage.activity.SeekActivity;
import com.solnelor.gaibang.homepage.activity.SeekResultActivity;
import com.solnelor.gaibang.homepage.activity.SelectCityActivity;
import com.solnelor.gaibang.homepage.activity.ServerDetailsActivity;
import com.solnelor.gaibang.homepage.activity.SocetyActivity;
import com.solnelor.gaibang.homepage.bean.SelectCityBean;
import com.solnelor.gaibang.solnelor.activity.MainActivity;
import com.zhy.toolsutils.utils.UserInfoUtils;
import com.zhy.toolsutils.view.MyLetterListView;
import com.zhy.toolsutils.view.singletagview.SingleTagView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Accounts;
import backend.Backend;
import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import static com.solnelor.gaibang.TestServer.find;
import static com.solnelor.gaibang.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 6: picking a city, searching, and the society (帮会) demand and service lists. */
@RunWith(RobolectricTestRunner.class)
public class CitySearchTest {
    /**
     * These properties are read as the device location: lat, lng, city name and a delay in
     * milliseconds. locatedCity shows that with no lat there is no fix.
     */
    private static final String[] LOCATION = {"location.lat", "location.lng", "location.city", "location.delay"};
    /**
     * Holds the controllers of every screen opened by open, so tearDown can pause, stop and
     * destroy them all.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The seeded user who owns every demand, service and post the helpers make.
     */
    private Map<String, Object> owner;

    @Before
    public void setUp() throws Exception {
        TestServer.start();
        owner = Accounts.newUser(TestServer.backend, "13900000001");
        for (String k : LOCATION) System.clearProperty(k);
        // Clears AhTost's wait so the first toast of a test is shown.
        TestServer.toastsShowAgain();
    }

    @After
    public void tearDown() {
        // Destroys every recorded screen before the server is stopped.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
        for (String k : LOCATION) System.clearProperty(k);
        TestServer.stop();
    }

    // ---- helpers ----

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup, so tearDown also sees a screen whose setup
        // failed.
        started.add(c);
        return c.setup().get();
    }

    private <T extends Activity> T open(Class<T> type) {
        return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The screen `from` started, which must be `type`, opened with the intent it was given. */
    private <T extends Activity> T follow(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent it returns, so a later call sees the activity
        // started after it.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return open(type, next);
    }



    private static int count(RecyclerView list) {
        // A list with no adapter yet counts as empty, so idleUntil can poll before loading has
        // finished.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row of a list at the position, scrolled into view. */
    private static View row(RecyclerView list, int position) {
        // Scrolling and then idling 100 ms lets the RecyclerView lay out the row. Without that,
        // findViewHolderForAdapterPosition returns null for an off-screen position.
        list.scrollToPosition(position);
        TestServer.idle(100);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the row of a list at the position, as the user does. */
    private static void tapRow(RecyclerView list, int position) {
        row(list, position).performClick();
    }

    /** A row of a backend table, as the stand-in stores it (ids are integers). */
    private static Map<String, Object> seed(String table, Object... kv) {
        // insert gives back the id as a String. It is stored back as an Integer, so that later
        // toString calls compare it with intent extras as a number's text.
        Map<String, Object> row = TestServer.backend.insert(table, Backend.row(kv));
        row.put("id", Integer.valueOf((String) row.get("id")));
        return row;
    }

    private Map<String, Object> demand(String title, int type, int city, double lat, double lng) {
        // Every column the demand list and details read is filled in. The title also builds the
        // content, and lat and lng place the demand for distance sorting.
        return seed("demand", "user_id", owner.get("id"), "title", title, "content", title + "，今天要", "img", "", "type", type, "city_id", city,
                "price", 10.0, "income", 9.0, "amount", 2, "total_price", 20.0, "reply_count", 0, "status", 1, "start_time", "2024-01-01",
                "end_time", "2024-12-31", "mobile", "13900000001", "lat", lat, "lng", lng, "address", "人民路1号", "created_at", "2024-01-01 10:00:00");
    }

    private Map<String, Object> service(String title, int type, int city) {
        return seed("service", "user_id", owner.get("id"), "title", title, "content", title + "，上门", "imgs", "", "type", type, "city_id", city,
                "price", 50.0, "number", 3, "comment_number", 0, "status", 1, "start_time", "2024-01-01", "end_time", "2024-12-31",
                "mobile", "13900000001", "lat", 39.9, "lng", 116.4, "address", "长安街2号", "created_at", "2024-01-01 10:00:00");
    }

    private Map<String, Object> post(String title, int city) {
        // Posts are made with is_top 1 and status 3. With these values the home feed and search
        // both show them.
        return seed("information", "user_id", owner.get("id"), "title", title, "content", title + "详情", "imgs", "", "url", "",
                "read_coin", 1.0, "read_amount", 5, "read_number", 0, "share_coin", 1.0, "share_amount", 5, "share_number", 0,
                "comment_number", 0, "is_top", 1, "status", 3, "city_id", city, "lat", 39.9, "lng", 116.4, "address", "长安街2号",
                "created_at", "2024-01-01 10:00:00");
    }

    private SelectCityActivity openCityPicker(Intent intent) {
        SelectCityActivity select = open(SelectCityActivity.class, intent);
        ListView list = (ListView) select.findViewById(R.id.m_city_list);
        // Waits until the list has more than its header item, then idles 200 ms so it can lay out.
        assertTrue(TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
        TestServer.idle(200);
        return select;
    }

    private static void touchLetter(MyLetterListView bar, String letter) {
        // Puts the touch at the middle of the letter's band, taking the bar's height as 26 equal
        // bands from A to Z. For S on a 520-pixel bar that is 520 × (18 + 0.5) / 26 = 370.
        float y = bar.getHeight() * (letter.charAt(0) - 'A' + 0.5f) / 26;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and time make a single tap.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
    }

    // ---- pick a city ----

    @Test
    public void pickCityFromLetterGroups() {
        // Cities 1 and 7 each get a post, so the home feed shows which city is chosen.
        post("北京的帖子", 1);
        post("石家庄的帖子", 7);
        MainActivity main = open(MainActivity.class);
        // MainActivity must start the city picker on its own, because follow fails if nothing was
        // started.
        SelectCityActivity select = follow(main, SelectCityActivity.class);
        ListView list = (ListView) select.findViewById(R.id.m_city_list);
        assertTrue(TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1));
        TestServer.idle(200);
        // the header (hot cities, the app's 全国 first), then one group a letter
        assertTrue(TestServer.text(list).contains("热门城市\n全国\n北京\n成都\n广州\n上海\n深圳\n"));
        StringBuilder groups = new StringBuilder();
        // Item 0 is the header. From item 1 on, each item is one letter group holding its cities
        // in order.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            SelectCityBean.DataEntity.ListEntity g = (SelectCityBean.DataEntity.ListEntity) list.getAdapter().getItem(i);
            groups.append(g.getName());
            for (SelectCityBean.DataEntity.ListEntity.ObjEntity c : g.getObj()) groups.append(' ').append(c.getCity());
            groups.append(';');
        }
        // Groups are sorted by letter, with the cities of that letter inside. Letters with no city
        // get no group.
        assertEquals("B 北京 保定;C 成都;G 广州;S 上海 深圳 石家庄;", groups.toString());

        // the letter index: a letter with no group says so, a letter with one jumps to it
        MyLetterListView bar = (MyLetterListView) select.findViewById(R.id.m_letter_list);
        TextView hint = (TextView) select.findViewById(R.id.m_hint);
        touchLetter(bar, "A");
        // A has no group, so the hint says so and the list does not move, leaving 石家庄 off screen.
        assertEquals("暂无数据", hint.getText().toString());
        assertNull(find(list, "石家庄"));
        touchLetter(bar, "S");
        assertEquals("S", hint.getText().toString());
        assertEquals(View.VISIBLE, hint.getVisibility());
        TestServer.idle(200);
        // Touching S scrolls its group into view. With the header at 0 and B, C, G and S at 1 to
        // 4, S is the last visible position, 4.
        assertEquals(4, list.getLastVisiblePosition());

        find(list, "石家庄").performClick();
        // Picking a city stores its id and name as the user's city and closes the picker.
        assertEquals("7", UserInfoUtils.getUserCityId(select));
        assertEquals("石家庄", UserInfoUtils.getUserCity(select));
        assertTrue(select.isFinishing());
        // MainActivity hears of it: its title and its tabs turn to the city
        View feed = main.findViewById(R.id.m_viewpager);
        assertTrue(TestServer.idleUntil(() -> TestServer.text(feed).contains("石家庄的帖子")));
        assertEquals("石家庄", ((TextView) main.findViewById(R.id.m_city)).getText().toString());
        // After the switch, the feed only holds the new city's posts.
        assertFalse(TestServer.text(feed).contains("北京的帖子"));
    }

    @Test
    public void searchCityByName() {
        // The current city is stored first so the picker can show it.
        UserInfoUtils.setUserCityId(RuntimeEnvironment.getApplication(), "1");
        UserInfoUtils.setUserCity(RuntimeEnvironment.getApplication(), "北京");
        SelectCityActivity select = openCityPicker(new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class));
        assertTrue(TestServer.text(select).contains("当前：北京"));
        ListView found = (ListView) select.findViewById(R.id.m_list_search);
        ((EditText) select.findViewById(R.id.m_edit_seek)).setText("石");
        // The search results use their own list, apart from the letter groups, and 石 leaves
        // exactly one match.
        assertTrue(TestServer.idleUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1));
        TestServer.idle(200);
        find(found, "石家庄").performClick();
        assertEquals("7", UserInfoUtils.getUserCityId(select));
        assertEquals("石家庄", UserInfoUtils.getUserCity(select));
        assertTrue(select.isFinishing());
    }

    @Test
    public void cityPickerRules() {
        // a word no city has empties the matches
        SelectCityActivity select = openCityPicker(new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class));
        ListView found = (ListView) select.findViewById(R.id.m_list_search);
        EditText word = (EditText) select.findViewById(R.id.m_edit_seek);
        word.setText("sh");
        // "sh" matches three cities, so Latin letters are matched as well as Chinese.
        assertTrue(TestServer.idleUntil(() -> found.getAdapter() != null && found.getAdapter().getCount() == 3));
        word.setText("伦敦");
        assertTrue(TestServer.idleUntil(() -> found.getAdapter().getCount() == 0));

        // leaving before any city was chosen asks whether to quit
        select.findViewById(R.id.m_title_return).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertEquals("还没有选择城市，是否退出程序？", ((TextView) ask.findViewById(R.id.m_alert_message)).getText().toString());
        // The right button leaves the picker open.
        ask.findViewById(R.id.m_alert_right).performClick();
        assertFalse(select.isFinishing());

        // picked for a publication: handed to IssueActivity, the user's own city stays
        SelectCityActivity forIssue = openCityPicker(new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class).putExtra("type", IssueActivity.mTag));
        find(forIssue.findViewById(R.id.m_hot_grid), "广州").performClick();
        // A pick made for a publication goes into IssueActivity's static mAddress and mAddressId,
        // and the user's stored city id stays empty.
        assertEquals("广州", IssueActivity.mAddress);
        assertEquals(4, IssueActivity.mAddressId);
        assertEquals("", UserInfoUtils.getUserCityId(forIssue));
        assertTrue(forIssue.isFinishing());
    }

    @Test
    public void locatedCity() {
        System.setProperty("location.lat", "30.66");
        System.setProperty("location.lng", "104.06");
        System.setProperty("location.city", "成都市");
        // A delay of 1000 holds the fix back one second, so the label first says it is locating.
        System.setProperty("location.delay", "1000");
        SelectCityActivity select = openCityPicker(new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class));
        TextView located = (TextView) select.findViewById(R.id.m_location_city);
        assertEquals("正在定位", located.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Once the fix arrives, the 市 suffix of the located city name is dropped, and lat and lng
        // are stored for the user.
        assertEquals("成都", located.getText().toString());
        assertEquals("30.66", UserInfoUtils.getLat(select));
        assertEquals("104.06", UserInfoUtils.getLng(select));

        // no fix: the label offers to locate again
        System.clearProperty("location.lat");
        SelectCityActivity again = openCityPicker(new Intent(RuntimeEnvironment.getApplication(), SelectCityActivity.class));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        TextView retry = (TextView) again.findViewById(R.id.m_location_city);
        assertEquals("重新定位", retry.getText().toString());
        // a tap locates again, and a tap on the located city picks it
        System.setProperty("location.lat", "30.66");
        // lat is set again, so the retry finds the city.
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("成都", retry.getText().toString());
        // Tapping the located name picks it as city 3.
        retry.performClick();
        assertEquals("3", UserInfoUtils.getUserCityId(again));
        assertEquals("成都", UserInfoUtils.getUserCity(again));
        assertTrue(again.isFinishing());
    }

    // ---- search ----

    @Test
    public void searchHistoryAndClear() {
        Map<String, Object> me = TestServer.login("13800000002", "pass123");
        // Two keywords are saved for the logged-in user, and the grid shows the later one first.
        TestServer.backend.insert("search", Backend.row("user_id", me.get("id"), "keyword", "保洁"));
        TestServer.backend.insert("search", Backend.row("user_id", me.get("id"), "keyword", "搬家"));
        SeekActivity seek = open(SeekActivity.class);
        SingleTagView history = (SingleTagView) seek.findViewById(R.id.m_history_grid);
        assertTrue(TestServer.idleUntil(() -> history.getChildCount() == 2));
        assertEquals("搬家\n保洁\n", TestServer.text(history));

        // a history word searches again, in the chosen tab
        seek.findViewById(R.id.m_server).performClick();
        // Child 1 is 保洁, the keyword saved first.
        history.getChildAt(1).performClick();
        Intent result = shadowOf(seek).getNextStartedActivity();
        assertEquals(SeekResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("保洁", result.getStringExtra("seekContent"));
        assertEquals("service", result.getStringExtra("type"));

        seek.findViewById(R.id.m_cancel_history).performClick();
        // Clearing deletes the rows on the backend, and then the grid shows the empty text.
        assertTrue(TestServer.idleUntil(() -> TestServer.backend.where("search", "user_id", me.get("id")).isEmpty()));
        assertTrue(TestServer.idleUntil(() -> TestServer.text(seek).contains("暂无数据")));
    }

    @Test
    public void searchResultsByTypeWithPaging() {
        Map<String, Object> me = TestServer.login("13800000002", "pass123");
        // The user's city is 1, so only rows of city 1 are searched and the city-3 post must not
        // show.
        UserInfoUtils.setUserCityId(RuntimeEnvironment.getApplication(), "1");
        Map<String, Object> info = post("家电维修经验", 1);
        post("招聘保安", 1);
        post("成都维修点", 3);
        Map<String, Object> newest = null;
        // 21 matching demands are made, one more than a page. The last one made is the newest and
        // comes first.
        for (int i = 1; i <= 21; i++) newest = demand("维修水管" + i, 9, 1, 39.9, 116.4);
        Map<String, Object> fix = service("上门维修", 6, 1);

        SeekActivity seek = open(SeekActivity.class);
        TestServer.idle(300);
        ((EditText) seek.findViewById(R.id.m_edit_seek)).setText(" 维修 ");
        seek.findViewById(R.id.m_seek).performClick();
        SeekResultActivity result = follow(seek, SeekResultActivity.class);
        RecyclerView list = (RecyclerView) result.findViewById(R.id.m_list);
        // Posts are the first tab, and exactly one post in city 1 matches.
        assertTrue(TestServer.idleUntil(() -> count(list) == 1));
        TestServer.idle(200);
        assertTrue(TestServer.text(result).contains("家电维修经验"));
        assertEquals("维修", TestServer.backend.where("search", "user_id", me.get("id")).get(0).get("keyword"));
        tapRow(list, 0);
        Intent details = shadowOf(result).getNextStartedActivity();
        assertEquals(InformationDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(info.get("id").toString(), details.getStringExtra("info_id"));

        // demands: 20 a page, the next page comes on loading more
        result.findViewById(R.id.demand).performClick();
        // On the demands tab the first page holds 20 rows, and loading more adds the 21st.
        assertTrue(TestServer.idleUntil(() -> count(list) == 20));
        ((BGARefreshLayout) result.findViewById(R.id.m_refresh)).beginLoadingMore();
        assertTrue(TestServer.idleUntil(() -> count(list) == 21));
        TestServer.idle(200);
        tapRow(list, 0);
        details = shadowOf(result).getNextStartedActivity();
        assertEquals(DemandDetailsActivity.class.getName(), details.getComponent().getClassName());
        // Row 0 is the newest demand.
        assertEquals(newest.get("id").toString(), details.getStringExtra("demand_id"));

        result.findViewById(R.id.m_server).performClick();
        assertTrue(TestServer.idleUntil(() -> count(list) == 1));
        TestServer.idle(200);
        tapRow(list, 0);
        details = shadowOf(result).getNextStartedActivity();
        assertEquals(ServerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(fix.get("id").toString(), details.getStringExtra("server_id"));
        // calling the provider asks for the phone permission it needs
        row(list, 0).findViewById(R.id.m_phone).performClick();
        // Confirming the call dialog has to request CALL_PHONE.
        ShadowDialog.getLatestDialog().findViewById(R.id.m_alert_right).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(result).getLastRequestedPermission().requestedPermissions[0]);

        // a word nothing holds: the empty view
        ((EditText) result.findViewById(R.id.m_edit_seek)).setText("没有的词");
        result.findViewById(R.id.m_seek).performClick();
        // A word with no match shows the empty text.
        assertTrue(TestServer.idleUntil(() -> TestServer.text(result).contains("暂无数据")));
    }

    @Test
    public void emptySearchWordRefused() {
        SeekActivity seek = open(SeekActivity.class);
        TestServer.idle(300);
        ((EditText) seek.findViewById(R.id.m_edit_seek)).setText("   ");
        seek.findViewById(R.id.m_seek).performClick();
        // Input of only spaces counts as empty and is refused with a toast, and no result screen
        // starts.
        assertEquals("请输入搜索内容", toast());
        assertNull(shadowOf(seek).getNextStartedActivity());
    }

    // ---- society ----

    /** The page of a society tab (its category list), by position. */
    private static Fragment page(Fragment tab, int position) {
        // getItem must return the page already shown, not a new fragment, or getView would be null
        // here.
        return ((FragmentPagerAdapter) ((ViewPager) tab.getView().findViewById(R.id.m_viewpager)).getAdapter()).getItem(position);
    }

    private static RecyclerView listOf(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.m_list);
    }

    private static Fragment tab(SocetyActivity socety, int index) {
        // Tabs are taken by their order in the fragment manager: 0 is demands and 1 is services.
        return socety.getSupportFragmentManager().getFragments().get(index);
    }

    @Test
    public void societyDemandsOfCategoryAndCity() {
        UserInfoUtils.setUserCityId(RuntimeEnvironment.getApplication(), "1");
        // The user's city is 1, so the demand in city 3 must stay out of the list.
        Map<String, Object> errand = demand("送文件", 9, 1, 39.9, 116.4);
        demand("设计海报", 10, 1, 39.9, 116.4);
        demand("成都送件", 9, 3, 30.6, 104.0);
        for (int i = 1; i <= 21; i++) demand("发传单" + i, 11, 1, 39.9, 116.4);
        SocetyActivity socety = open(SocetyActivity.class);
        Fragment demands = tab(socety, 0);
        assertTrue(TestServer.idleUntil(() -> demands.getView().findViewById(R.id.m_viewpager) != null
                && ((ViewPager) demands.getView().findViewById(R.id.m_viewpager)).getAdapter() != null));
        // There are four category pages in this order. Types 9, 10 and 11 land on pages 0, 1 and
        // 2.
        assertTrue(TestServer.text(socety).contains("跑腿\n设计\n推广\n其他\n"));
        RecyclerView errands = listOf(page(demands, 0));
        // Page 0 holds only the city-1 errand, not 成都送件, and page 1 holds the design demand.
        assertTrue(TestServer.idleUntil(() -> count(errands) == 1 && count(listOf(page(demands, 1))) == 1));
        TestServer.idle(200);
        assertTrue(TestServer.text(errands).contains("送文件"));
        assertTrue(TestServer.text(listOf(page(demands, 1))).contains("设计海报"));

        // pull to refresh brings what was published since
        demand("取快递", 9, 1, 39.9, 116.4);
        ((BGARefreshLayout) page(demands, 0).getView().findViewById(R.id.m_refresh)).beginRefreshing();
        assertTrue(TestServer.idleUntil(() -> count(errands) == 2));
        TestServer.idle(200);
        // After the refresh the newer demand is first.
        assertTrue(TestServer.text(row(errands, 0)).contains("取快递"));
        assertTrue(TestServer.text(row(errands, 1)).contains("送文件"));

        // 20 a page, the next on loading more
        RecyclerView leaflets = listOf(page(demands, 2));
        assertTrue(TestServer.idleUntil(() -> count(leaflets) == 20));
        ((BGARefreshLayout) page(demands, 2).getView().findViewById(R.id.m_refresh)).beginLoadingMore();
        assertTrue(TestServer.idleUntil(() -> count(leaflets) == 21));

        // Row 1 is now the older 送文件.
        tapRow(errands, 1);
        Intent details = shadowOf(socety).getNextStartedActivity();
        assertEquals(DemandDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(errand.get("id").toString(), details.getStringExtra("demand_id"));

        // another order after loading more starts again at page 1
        socety.findViewById(R.id.m_title_paixu).performClick();
        // Choosing m_my_read in the sort popup reloads from page 1, so the 21 rows loaded before
        // fall back to one page of 20.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.m_my_read).performClick();
        assertTrue(TestServer.idleUntil(() -> count(leaflets) != 21));
        assertEquals(20, count(leaflets));
    }

    @Test
    public void societyServicesOfCategoryAndCity() {
        UserInfoUtils.setUserCityId(RuntimeEnvironment.getApplication(), "1");
        Map<String, Object> cleaning = service("日常保洁", 5, 1);
        service("成都保洁", 5, 3);
        service("修空调", 6, 1);
        SocetyActivity socety = open(SocetyActivity.class);
        socety.findViewById(R.id.m_server).performClick();
        TestServer.idle(100);
        Fragment services = tab(socety, 1);
        // Only the chosen tab is visible.
        assertTrue(services.isVisible());
        assertFalse(tab(socety, 0).isVisible());
        assertTrue(TestServer.idleUntil(() -> ((ViewPager) services.getView().findViewById(R.id.m_viewpager)).getAdapter() != null));
        RecyclerView housework = listOf(page(services, 0));
        assertTrue(TestServer.idleUntil(() -> count(housework) == 1 && count(listOf(page(services, 1))) == 1));
        TestServer.idle(200);
        // Services have their own categories. Types 5 and 6 land on pages 0 and 1, and the city-3
        // cleaning service stays out.
        assertTrue(TestServer.text(services.getView()).startsWith("家政\n维修\n搬家\n教育\n"));
        assertTrue(TestServer.text(housework).contains("日常保洁"));
        assertTrue(TestServer.text(listOf(page(services, 1))).contains("修空调"));

        tapRow(housework, 0);
        Intent details = shadowOf(socety).getNextStartedActivity();
        assertEquals(ServerDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(cleaning.get("id").toString(), details.getStringExtra("server_id"));
    }

    @Test
    public void societySortedByDistance() {
        // The location is put at the near demand's exact point.
        System.setProperty("location.lat", "39.91");
        System.setProperty("location.lng", "116.41");
        System.setProperty("location.city", "北京市");
        UserInfoUtils.setUserCityId(RuntimeEnvironment.getApplication(), "1");
        demand("近处跑腿", 9, 1, 39.91, 116.41);
        demand("远处跑腿", 9, 1, 40.5, 117.0);
        SocetyActivity socety = open(SocetyActivity.class);
        Fragment demands = tab(socety, 0);
        assertTrue(TestServer.idleUntil(() -> ((ViewPager) demands.getView().findViewById(R.id.m_viewpager)).getAdapter() != null
                && count(listOf(page(demands, 0))) == 2));
        TestServer.idle(200);
        RecyclerView errands = listOf(page(demands, 0));
        // In the default order the far demand, made later, comes first.
        assertTrue(TestServer.text(row(errands, 0)).contains("远处跑腿"));

        socety.findViewById(R.id.m_title_paixu).performClick();
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // m_my_read orders by distance: the near demand moves first and is shown as 0 m away.
        menu.getContentView().findViewById(R.id.m_my_read).performClick();
        assertTrue(TestServer.idleUntil(() -> TestServer.text(row(errands, 0)).contains("近处跑腿")));
        assertTrue(TestServer.text(row(errands, 0)).contains("距离：0m"));
        // pull to refresh keeps that order
        demand("新跑腿", 9, 1, 40.0, 116.5);
        ((BGARefreshLayout) page(demands, 0).getView().findViewById(R.id.m_refresh)).beginRefreshing();
        // The refresh keeps the distance order: the near demand stays first even though the new
        // one is newer.
        assertTrue(TestServer.idleUntil(() -> count(errands) == 3));
        TestServer.idle(200);
        assertTrue(TestServer.text(row(errands, 0)).contains("近处跑腿"));
    }

    @Test
    public void societyPagesShowAgainWhenTheirViewsAreRecreated() {
        UserInfoUtils.setUserCityId(RuntimeEnvironment.getApplication(), "1");
        demand("送文件", 9, 1, 39.9, 116.4);
        service("日常保洁", 5, 1);
        SocetyActivity socety = open(SocetyActivity.class);
        for (String[] t : new String[][]{{"0", "送文件"}, {"1", "日常保洁"}}) {
            Fragment tab = tab(socety, Integer.parseInt(t[0]));
            // Each tab is shown through its button before its view is destroyed and made again.
            socety.findViewById(t[0].equals("0") ? R.id.m_demand : R.id.m_server).performClick();
            assertTrue(TestServer.idleUntil(() -> TestServer.text(tab.getView()).contains(t[1])));
            // the view goes and comes back, as on a return from the back stack
            socety.getSupportFragmentManager().beginTransaction().detach(tab).commitNow();
            socety.getSupportFragmentManager().beginTransaction().attach(tab).commitNow();
            assertTrue(TestServer.idleUntil(() -> TestServer.text(tab.getView()).contains(t[1])));
            // The rebuilt pager still has its four category pages.
            assertEquals(4, ((ViewPager) tab.getView().findViewById(R.id.m_viewpager)).getAdapter().getCount());
        }
    }
}
