/*
 * Robolectric tests for the "my publications" screen and the demand and service order screens, run
 * against the backend that TestServer starts. Each test seeds users and items in one of two ways:
 * it writes backend rows directly, or it sends form posts through api() as another client would.
 * It then logs in through the app, opens a screen and waits with idleUntil for rows to show. Next
 * it clicks row buttons and confirms dialogs, and checks row texts, backend rows and balances.
 * setUp wraps System.out so every backend log line records its request path in requests, which
 * lets a test prove that a call was or was not sent. Helpers find a page's ListView by its
 * fragment's "index" argument and find a row by its shown title.
 */
package com.solnelor.gaibang;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelor.gaibang.homepage.activity.DemandDetailsActivity;
import com.solnelor.gaibang.homepage.activity.InformationDetailsActivity;
import com.solnelor.gaibang.homepage.activity.IssueActivity;
import com.solnelor.gaibang.homepage.activity.ServerDetailsActivity;
import com.solnelor.gaibang.my.activity.MyDemandOrderActivity;
import com.solnelor.gaibang.my.activity.MyServiceOrderActivity;
import com.solnelor.gaibang.my.activity.MypublishActivity;
import com.solnelor.gaibang.my.bean.InformationBean;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import backend.Accounts;
import backend.Backend;

import static com.solnelor.gaibang.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 12: my publications (posts, demands, services) and my demand and service orders. */
@RunWith(RobolectricTestRunner.class)
public class MyPublicationsTest {
    /**
     * PAY is set as every user's pay password by user() and is sent with each paid api() call;
     * LOGIN is what TestServer.login is given for every phone.
     */
    private static final String PAY = "123456", LOGIN = "pass1234";
    /** The paths of the requests the backend has answered (from its log lines). */
    private final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /**
     * The real standard output, kept so tearDown can restore it.
     */
    private PrintStream out;

    @Before
    public void setUp() throws Exception {
        // Started before System.out is wrapped, so any lines printed during start go only to the
        // real stream.
        TestServer.start();
        out = System.out;
        // The wrapper autoflushes into the real stream, so everything is still printed. Only
        // println(String) is overridden, so a log line written any other way is not recorded.
        System.setOut(new PrintStream(out, true) {
            @Override public void println(String s) {
                // The second space-separated token is the path: a line "backend
                // /api/service/edit_status …" records "/api/service/edit_status", the exact form
                // the tests look for.
                if (s != null && s.startsWith("backend /api/")) requests.add(s.split(" ")[1]);
                super.println(s);
            }
        });
    }

    @After
    public void tearDown() {
        // Restored before the server stops, so the next test does not start with this test's
        // wrapper still in place.
        System.setOut(out);
        TestServer.stop();
    }

    @Test
    public void myListsArePagedAndEachRowOpensItsDetails() throws Exception {
        // Twenty-one posts: one more than the 20 rows the first page holds, so exactly one row is
        // left for the second page.
        Map<String, Object> me = user("13800001201", 100.0);
        for (int i = 1; i <= 21; i++) post(me, "帖子" + i);
        String demand = demand(me, "帮忙取快递", 10, 3), service = service(me, "上门保洁", 5, 4);
        login(me);
        MypublishActivity mine = open(MypublishActivity.class);
        ListView posts = list(mine, "2");
        assertTrue(TestServer.idleUntil(() -> row(posts, "帖子21") != null));
        assertEquals(20, posts.getAdapter().getCount());
        // The second page adds one row, and row 20 is 帖子1, so the list runs from the last-inserted
        // post to the first.
        loadMore(posts);
        assertTrue(TestServer.idleUntil(() -> posts.getAdapter().getCount() == 21));
        assertEquals("帖子1", ((InformationBean.DataEntity) posts.getAdapter().getItem(20)).getTitle());
        // Request count before a further load; it must not grow.
        int asked = requests.size();
        loadMore(posts); // a short page was the last: nothing more is asked for
        TestServer.idle(300);
        assertEquals(asked, requests.size());
        assertEquals(21, posts.getAdapter().getCount());
        // a change made after paging reloads the first page in full
        posts.setSelection(0);
        assertTrue(TestServer.idleUntil(() -> "帖子21".equals(text(posts.getChildAt(0), R.id.m_title))));
        posts.getChildAt(0).findViewById(R.id.m_publish_btn2).performClick();
        confirm();
        assertTrue(TestServer.idleUntil(() -> "已关闭".equals(status(posts, "帖子21"))));
        // After the close, the reload holds 20 rows, not the 21 that paging had reached.
        assertEquals(20, posts.getAdapter().getCount());
        for (int i = 0; i < 20; i++) assertEquals("帖子" + (21 - i), ((InformationBean.DataEntity) posts.getAdapter().getItem(i)).getTitle());

        row(posts, "帖子21").findViewById(R.id.m_demand_onclick).performClick();
        // The row's click starts the details screen with the backend id of that post as "info_id".
        assertEquals(TestServer.backend.find("information", "title", "帖子21").get("id"), started(InformationDetailsActivity.class).getStringExtra("info_id"));
        // Page indexes: "2" holds posts, "1" demands, "0" services.
        ListView demands = list(mine, "1"), services = list(mine, "0");
        assertTrue(TestServer.idleUntil(() -> row(demands, "帮忙取快递") != null && row(services, "上门保洁") != null));
        row(demands, "帮忙取快递").findViewById(R.id.m_demand_onclick).performClick();
        Intent details = started(DemandDetailsActivity.class);
        assertEquals(demand, details.getStringExtra("demand_id"));
        // The captured intent is used to build the details screen, which shows that the id it
        // carries loads the demand.
        DemandDetailsActivity shown = Robolectric.buildActivity(DemandDetailsActivity.class, details).setup().get();
        assertTrue(TestServer.idleUntil(() -> TestServer.text(shown).contains("帮忙取快递")));
        row(services, "上门保洁").findViewById(R.id.m_demand_onclick).performClick();
        assertEquals(service, started(ServerDetailsActivity.class).getStringExtra("server_id"));
    }

    @Test
    public void takeAPostDownPublishItAgainOrDeleteIt() throws Exception {
        Map<String, Object> me = user("13800001202", 100.0);
        // The reward pool is read_coin 1 × read_amount 10 + share_coin 0.5 × share_amount 4 = 12.
        api("information/add", "user_id", id(me), "title", "周末搬家求助", "content", "东西不多", "city_id", "1", "read_coin", "1", "read_amount", "10",
                "share_coin", "0.5", "share_amount", "4", "is_top", "1", "password", PAY);
        // 100 − 86.8 = 13.2, that is, the 12 pool plus 1.2 more.
        assertEquals(86.8, balance(me), 0.001);
        login(me);
        MypublishActivity mine = open(MypublishActivity.class);
        ListView posts = list(mine, "2");
        assertTrue(TestServer.idleUntil(() -> "进行中".equals(status(posts, "周末搬家求助"))));
        assertEquals("关闭", button(posts, "周末搬家求助", R.id.m_publish_btn2));
        click(posts, "周末搬家求助", R.id.m_publish_btn2);
        confirm();
        Map<String, Object> p = TestServer.backend.find("information", "title", "周末搬家求助");
        assertTrue(TestServer.idleUntil(() -> "已关闭".equals(status(posts, "周末搬家求助"))));
        assertEquals(4, p.get("status"));
        // 86.8 + 12 = 98.8, so only the 1.2 stays spent.
        assertEquals(98.8, balance(me), 0.001); // the unspent reward pool comes back, the platform share stays paid
        assertEquals("删除", button(posts, "周末搬家求助", R.id.m_publish_btn1));
        assertEquals("再次发布", button(posts, "周末搬家求助", R.id.m_publish_btn2));

        click(posts, "周末搬家求助", R.id.m_publish_btn2);
        confirm();
        Intent[] again = new Intent[1];
        // The one-slot array lets the lambda hand out the intent it found, since a lambda cannot
        // assign a local variable.
        assertTrue(TestServer.idleUntil(() -> (again[0] = started(IssueActivity.class)) != null));
        assertEquals("1", again[0].getStringExtra("type"));
        // "my_price" carries the balance after the close, 98.8.
        assertEquals(98.8, Double.parseDouble(again[0].getStringExtra("my_price")), 0.001);
        assertEquals("周末搬家求助", ((InformationBean.DataEntity) again[0].getSerializableExtra("bean")).getTitle());

        click(posts, "周末搬家求助", R.id.m_publish_btn1);
        confirm();
        assertTrue(TestServer.idleUntil(() -> empty(posts)));
        // Deleting is a status change on the backend row (7), not a removal of the row.
        assertEquals(7, p.get("status"));
    }

    @Test
    public void recallADemandThenDeleteIt() throws Exception {
        Map<String, Object> me = user("13800001203", 100.0), taker = user("13800001204", 50.0);
        String d = demand(me, "帮忙取快递", 10, 3);
        api("demand/grabSingle", "id", d, "amount", "1", "user_id", id(taker), "password", PAY);
        // Releasing 3 units at 10 holds 30, plus 2 more: 100 − 32 = 68.
        assertEquals(68.0, balance(me), 0.001);
        login(me);
        MypublishActivity mine = open(MypublishActivity.class);
        ListView demands = list(mine, "1");
        assertTrue(TestServer.idleUntil(() -> "进行中".equals(status(demands, "帮忙取快递"))));
        assertEquals("撤回", button(demands, "帮忙取快递", R.id.m_publish_btn2));
        click(demands, "帮忙取快递", R.id.m_publish_btn2);
        assertTrue(TestServer.idleUntil(() -> "已撤回".equals(status(demands, "帮忙取快递"))));
        // One unit is taken, so 2 × 10 = 20 comes back: 68 + 20 = 88.
        assertEquals(88.0, balance(me), 0.001); // the two units still open come back, demand_cost stays paid
        assertEquals("删除", button(demands, "帮忙取快递", R.id.m_publish_btn1));
        click(demands, "帮忙取快递", R.id.m_publish_btn1);
        confirm();
        assertTrue(TestServer.idleUntil(() -> empty(demands)));
        assertEquals(5, TestServer.backend.find("demand", "id", d).get("status"));
    }

    @Test
    public void withdrawAServiceThenDeleteIt() throws Exception {
        Map<String, Object> me = user("13800001205", 100.0), buyer = user("13800001206", 50.0);
        String s = service(me, "上门保洁", 5, 4);
        api("service/order", "id", s, "number", "1", "user_id", id(buyer), "password", PAY);
        // 100 − 76 = 24 is held when the service of 4 units at 5 is published and one unit is
        // booked.
        assertEquals(76.0, balance(me), 0.001);
        login(me);
        MypublishActivity mine = open(MypublishActivity.class);
        ListView services = list(mine, "0");
        assertTrue(TestServer.idleUntil(() -> "进行中".equals(status(services, "上门保洁"))));
        click(services, "上门保洁", R.id.m_publish_btn2);
        confirm();
        assertTrue(TestServer.idleUntil(() -> "已撤回".equals(status(services, "上门保洁"))));
        // 91 − 76 = 15, which is 3 unbooked units × 5.
        assertEquals(91.0, balance(me), 0.001); // the deposit of the three units not booked comes back
        click(services, "上门保洁", R.id.m_publish_btn1);
        confirm();
        assertTrue(TestServer.idleUntil(() -> empty(services)));
        assertEquals(5, TestServer.backend.find("service", "id", s).get("status"));
    }

    @Test
    public void demandOrderMovesOnByItsButtonsAndAFinishedOneIsDeleted() throws Exception {
        Map<String, Object> pub = user("13800001207", 100.0), taker = user("13800001208", 50.0);
        api("demand/grabSingle", "id", demand(pub, "帮忙取快递", 10, 3), "amount", "2", "user_id", id(taker), "password", PAY);
        Map<String, Object> o = TestServer.backend.table("demand_order").get(0);
        // The taker pays 20 for 2 units: 50 − 20 = 30.
        assertEquals(30.0, balance(taker), 0.001);

        login(taker);
        ListView took = list(open(MyDemandOrderActivity.class), "2"); // 我接单的
        assertTrue(TestServer.idleUntil(() -> "进行中".equals(status(took, "帮忙取快递"))));
        // The taker's row shows 9.0 for a unit priced 10.
        assertEquals(" ¥ 9.0", text(row(took, "帮忙取快递"), R.id.m_read_price));
        // The taker has no first button while the order runs.
        assertEquals(View.GONE, row(took, "帮忙取快递").findViewById(R.id.m_publish_btn1).getVisibility());
        assertEquals("申请验收", button(took, "帮忙取快递", R.id.m_publish_btn2));
        click(took, "帮忙取快递", R.id.m_publish_btn2);
        assertTrue(TestServer.idleUntil(() -> "待验收".equals(status(took, "帮忙取快递"))));
        assertEquals(2, o.get("status"));
        assertEquals(View.GONE, row(took, "帮忙取快递").findViewById(R.id.m_publish_btn2).getVisibility());

        login(pub);
        ListView mine = list(open(MyDemandOrderActivity.class), "1"); // 我发布的
        assertTrue(TestServer.idleUntil(() -> "待验收".equals(status(mine, "帮忙取快递"))));
        assertEquals("确认完成", button(mine, "帮忙取快递", R.id.m_publish_btn1));
        assertEquals("协商终止", button(mine, "帮忙取快递", R.id.m_publish_btn2));
        click(mine, "帮忙取快递", R.id.m_publish_btn1);
        assertTrue(TestServer.idleUntil(() -> "已完成".equals(status(mine, "帮忙取快递"))));
        assertEquals(6, o.get("status"));
        // 30 + 9 × 2 + 20 = 68.
        assertEquals(68.0, balance(taker), 0.001); // income 9 × 2 and the deposit 20 back
        // The publisher's balance is unchanged by finishing: 100 − 30 − 2 = 68 from the release.
        assertEquals(68.0, balance(pub), 0.001);
        assertEquals("删除", button(mine, "帮忙取快递", R.id.m_publish_btn2));
        click(mine, "帮忙取快递", R.id.m_publish_btn2);
        assertTrue(TestServer.idleUntil(() -> empty(mine)));
        // Deleting marks only the deleting user's "del_<id>" flag; the taker's stays unset.
        assertEquals(true, o.get("del_" + id(pub)));
        assertNull(o.get("del_" + id(taker)));
    }

    @Test
    public void endingADemandOrderByAgreementChecksTheAmountFirst() throws Exception {
        Map<String, Object> pub = user("13800001209", 100.0), taker = user("13800001210", 50.0);
        api("demand/grabSingle", "id", demand(pub, "旧需求", 10, 1), "amount", "1", "user_id", id(taker), "password", PAY);
        api("demand/grabSingle", "id", demand(pub, "新需求", 10, 2), "amount", "2", "user_id", id(taker), "password", PAY);
        Map<String, Object> o = TestServer.backend.find("demand_order", "demand_title", "新需求");
        // Two releases, 10 + 20, each with 2 more: 100 − 34 = 66.
        assertEquals(66.0, balance(pub), 0.001);
        // 50 − 10 − 20 = 20 after both grabs.
        assertEquals(20.0, balance(taker), 0.001);
        login(pub);
        ListView mine = list(open(MyDemandOrderActivity.class), "1");
        assertTrue(TestServer.idleUntil(() -> row(mine, "新需求") != null && row(mine, "旧需求") != null));

        // An empty amount is refused with a toast.
        assertEquals("您还为输入内容", agree(mine, "新需求", ""));
        // 20.01 is refused because the order is worth 2 × 10 = 20.
        assertEquals("请输入小于订单金额的价格", agree(mine, "新需求", "20.01"));
        TestServer.idle(300);
        // Both refusals happen in the app: no order_status request was sent.
        assertFalse(requests.contains("/api/demand/order_status"));
        agree(mine, "新需求", "12");
        assertTrue(TestServer.idleUntil(() -> "协商终止".equals(status(mine, "新需求"))));
        assertEquals(6, o.get("status"));
        assertEquals(12.0, o.get("consult_price"));
        // 20 + 20 + (12 − 1.2) = 50.8.
        assertEquals(50.8, balance(taker), 0.001); // 12 less the 10% share, and the deposit 20 back
        // 66 + (20 − 12) = 74.
        assertEquals(74.0, balance(pub), 0.001); // 20 - 12 back
        assertEquals(" ¥ 12.0", text(row(mine, "新需求"), R.id.m_consult_price));
        assertEquals(View.VISIBLE, row(mine, "新需求").findViewById(R.id.m_consult_price).getVisibility());

        // deleting it moves the other order up into its row, which must not keep showing the agreed amount
        click(mine, "新需求", R.id.m_publish_btn2);
        // Waits until the deleted order's row is gone from the shown rows.
        assertTrue(TestServer.idleUntil(() -> row(mine, "新需求") == null));
        assertEquals(View.GONE, row(mine, "旧需求").findViewById(R.id.m_consult_price).getVisibility());
    }

    @Test
    public void serviceOrderMovesOnByItsButtonsAndAFinishedOneIsDeleted() throws Exception {
        Map<String, Object> provider = user("13800001211", 100.0), buyer = user("13800001212", 50.0);
        api("service/order", "id", service(provider, "上门保洁", 5, 4), "number", "2", "user_id", id(buyer), "password", PAY);
        Map<String, Object> o = TestServer.backend.table("service_order").get(0);
        // The provider holds 24 after publishing and a booking of 2.
        assertEquals(76.0, balance(provider), 0.001);
        // The buyer pays 2 × 5 = 10.
        assertEquals(40.0, balance(buyer), 0.001);

        login(provider);
        ListView mine = list(open(MyServiceOrderActivity.class), "1"); // 我发布的
        assertTrue(TestServer.idleUntil(() -> "待服务".equals(status(mine, "上门保洁"))));
        assertEquals("服务完成", button(mine, "上门保洁", R.id.m_publish_btn2));
        click(mine, "上门保洁", R.id.m_publish_btn2);
        assertTrue(TestServer.idleUntil(() -> "待确认".equals(status(mine, "上门保洁"))));
        assertEquals(2, o.get("status"));
        // Once the service is marked done, the provider has no further step.
        assertEquals(View.GONE, row(mine, "上门保洁").findViewById(R.id.m_publish_btn2).getVisibility());

        login(buyer);
        ListView booked = list(open(MyServiceOrderActivity.class), "2"); // 我预约的
        assertTrue(TestServer.idleUntil(() -> "待确认".equals(status(booked, "上门保洁"))));
        // 2 units × 5 = 10.
        assertEquals("¥10.0", text(row(booked, "上门保洁"), R.id.m_yuji_price));
        assertEquals("确认完成", button(booked, "上门保洁", R.id.m_publish_btn2));
        click(booked, "上门保洁", R.id.m_publish_btn2);
        assertTrue(TestServer.idleUntil(() -> "已完成".equals(status(booked, "上门保洁"))));
        assertEquals(4, o.get("status"));
        // 76 + 10 + 10 = 96.
        assertEquals(96.0, balance(provider), 0.001); // the buyer's 10 and his deposit 10 back
        assertEquals(40.0, balance(buyer), 0.001);
        assertEquals("删除", button(booked, "上门保洁", R.id.m_publish_btn2));
        click(booked, "上门保洁", R.id.m_publish_btn2);
        // Waits for the backend flag first, then for the page to show again without the row.
        assertTrue(TestServer.idleUntil(() -> Boolean.TRUE.equals(o.get("del_" + id(buyer)))));
        assertTrue(TestServer.idleUntil(() -> booked.isShown() && row(booked, "上门保洁") == null)); // reloaded without it
    }

    @Test
    public void endingAServiceOrderByAgreementChecksTheAmountFirst() throws Exception {
        Map<String, Object> provider = user("13800001213", 100.0), buyer = user("13800001214", 50.0);
        api("service/order", "id", service(provider, "上门保洁", 5, 4), "number", "2", "user_id", id(buyer), "password", PAY);
        Map<String, Object> o = TestServer.backend.table("service_order").get(0);
        login(buyer);
        ListView booked = list(open(MyServiceOrderActivity.class), "2");
        assertTrue(TestServer.idleUntil(() -> "待服务".equals(status(booked, "上门保洁"))));
        assertEquals("协商终止", button(booked, "上门保洁", R.id.m_publish_btn2));
        // The order is worth 2 × 5 = 10, so 10.5 is refused.
        assertEquals("请输入小于订单金额的价格", agree(booked, "上门保洁", "10.5"));
        TestServer.idle(300);
        // As with demands, the refused amount sends no order_status request.
        assertFalse(requests.contains("/api/service/order_status"));
        agree(booked, "上门保洁", "6");
        assertTrue(TestServer.idleUntil(() -> "协商终止".equals(status(booked, "上门保洁"))));
        assertEquals(5, o.get("status"));
        // 76 + 6 + 10 = 92.
        assertEquals(92.0, balance(provider), 0.001); // 76 + the agreed 6 + his deposit 10
        // 40 + (10 − 6) = 44.
        assertEquals(44.0, balance(buyer), 0.001); // 10 - 6 back
        assertEquals("删除", button(booked, "上门保洁", R.id.m_publish_btn2));
    }

    @Test
    public void backKeyOnAnOrderScreenOpenedFromTheMainScreenClosesIt() throws Exception {
        // A zero balance is enough here because nothing is paid.
        login(user("13800001215", 0.0));
        for (Class<? extends FragmentActivity> c : new Class[]{MyDemandOrderActivity.class, MyServiceOrderActivity.class}) {
            // "index" "1" opens the screen the way the main screen does.
            FragmentActivity a = Robolectric.buildActivity(c, new Intent(app(), c).putExtra("index", "1")).setup().get();
            a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Back must start MainActivity and finish the order screen.
            assertTrue(started(MainActivity.class) != null && a.isFinishing());
        }
    }

    @Test
    public void aChangedServiceEmptiesTheListWhileItReloads() throws Exception {
        Map<String, Object> me = user("13800001215", 100.0);
        service(me, "上门保洁", 5, 4);
        service(me, "家电维修", 5, 4);
        login(me);
        ListView services = list(open(MypublishActivity.class), "0");
        assertTrue(TestServer.idleUntil(() -> row(services, "上门保洁") != null && row(services, "家电维修") != null));
        click(services, "上门保洁", R.id.m_publish_btn2);
        confirm();
        // Polls for up to 500 × 20 ms = 10 s until the status change has reached the backend.
        for (int i = 0; i < 500 && !requests.contains("/api/service/edit_status"); i++) Thread.sleep(20);
        // While this thread holds the backend's monitor, the reload cannot be answered, so the
        // list is seen in its waiting state.
        synchronized (TestServer.backend) { // the backend answers the reload only after this block
            assertTrue(TestServer.idleUntil(() -> services.getAdapter().getCount() < 2));
            // Both rows are cleared, not only the changed one.
            assertEquals(0, services.getAdapter().getCount());
        }
        // After the lock is released, the reload brings back both services.
        assertTrue(TestServer.idleUntil(() -> "已撤回".equals(status(services, "上门保洁")) && row(services, "家电维修") != null));
    }

    @Test
    public void publishingAnEndedServiceAgainOpensTheServiceForm() throws Exception {
        Map<String, Object> me = user("13800001216", 100.0), buyer = user("13800001217", 50.0);
        // A single unit, booked once, leaves the service "已结束".
        api("service/order", "id", service(me, "上门保洁", 5, 1), "number", "1", "user_id", id(buyer), "password", PAY);
        login(me);
        ListView services = list(open(MypublishActivity.class), "0");
        assertTrue(TestServer.idleUntil(() -> "已结束".equals(status(services, "上门保洁"))));
        assertEquals("再次发布", button(services, "上门保洁", R.id.m_publish_btn2));
        click(services, "上门保洁", R.id.m_publish_btn2);
        confirm();
        Intent[] again = new Intent[1];
        assertTrue(TestServer.idleUntil(() -> (again[0] = started(IssueActivity.class)) != null));
        // A service reopens the form with type "2"; a post gets "1".
        assertEquals("2", again[0].getStringExtra("type"));
    }

    @Test
    public void anOrderStepAnsweredAfterTheScreenIsLeftIsNoCrash() throws Exception {
        Map<String, Object> provider = user("13800001218", 100.0), buyer = user("13800001219", 50.0);
        api("service/order", "id", service(provider, "上门保洁", 5, 4), "number", "2", "user_id", id(buyer), "password", PAY);
        login(provider);
        // The controller is kept so the activity can be destroyed while the request is still
        // outstanding.
        ActivityController<MyServiceOrderActivity> c = Robolectric.buildActivity(MyServiceOrderActivity.class, new Intent(app(), MyServiceOrderActivity.class)).setup();
        ListView mine = list(c.get(), "1");
        assertTrue(TestServer.idleUntil(() -> "待服务".equals(status(mine, "上门保洁"))));
        click(mine, "上门保洁", R.id.m_publish_btn2);
        // Destroyed right after the click, before the reply arrives.
        c.pause().stop().destroy();
        assertTrue(TestServer.idleUntil(() -> requests.contains("/api/service/order_status")));
        TestServer.idle(500);
        // The backend still applies the step; the late reply must not crash the app.
        assertEquals(2, TestServer.backend.table("service_order").get(0).get("status"));
    }

    @Test
    public void repliesThatComeAfterMyPublicationsAreLeftAreNoCrash() throws Exception {
        Map<String, Object> me = user("13800001220", 100.0);
        api("information/add", "user_id", id(me), "title", "周末搬家求助", "content", "东西不多", "city_id", "1", "read_coin", "1", "read_amount", "10",
                "share_coin", "0.5", "share_amount", "4", "is_top", "1", "password", PAY);
        login(me);
        // Each step pairs the button's expected text with the request whose reply comes after the
        // screen is destroyed.
        String[][] steps = {{"关闭", "/api/information/status"}, {"再次发布", "/api/user/index"}};
        for (String[] step : steps) {
            // A fresh screen for each step, since the previous one was destroyed.
            ActivityController<MypublishActivity> c = Robolectric.buildActivity(MypublishActivity.class, new Intent(app(), MypublishActivity.class)).setup();
            ListView posts = list(c.get(), "2");
            assertTrue(TestServer.idleUntil(() -> row(posts, "周末搬家求助") != null));
            assertEquals(step[0], button(posts, "周末搬家求助", R.id.m_publish_btn2));
            // Cleared so that contains() sees only this step's request.
            requests.clear();
            click(posts, "周末搬家求助", R.id.m_publish_btn2);
            confirm();
            c.pause().stop().destroy();
            assertTrue(TestServer.idleUntil(() -> requests.contains(step[1])));
            TestServer.idle(500);
        }
        // Status 4 is from the first step's close; the second step does not change it.
        assertEquals(4, TestServer.backend.find("information", "title", "周末搬家求助").get("status"));
        // With the screen gone, the reply to the user request opens no form.
        assertNull(started(IssueActivity.class));
    }

    // ---- helpers ----

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A backend user with a pay password and the balance (not logged in). */
    private static Map<String, Object> user(String phone, double balance) {
        // Only pay password and balance are set; the row is not logged in.
        Map<String, Object> u = Accounts.newUser(TestServer.backend, phone);
        u.put("pay_password", PAY);
        u.put("account", balance);
        return u;
    }

    /** Logs the user in through the login screen and waits until the app holds his id. */
    private static void login(Map<String, Object> u) {
        // Every user logs in with the same LOGIN password.
        TestServer.login((String) u.get("phone"), LOGIN);
        // Waits until the app stores this user's id, so the screens opened next load this user's
        // data.
        assertTrue(TestServer.idleUntil(() -> id(u).equals(UserInfoUtils.getId(app()))));
    }

    private static String id(Map<String, Object> row) {
        // String.valueOf turns a numeric id into text; a row without an id gives "null".
        return String.valueOf(row.get("id"));
    }

    private static double balance(Map<String, Object> u) {
        // The Number cast accepts whichever numeric type the backend stored.
        return ((Number) u.get("account")).doubleValue();
    }

    /** A form POST to the backend as another device would send it; the reply must be a success. */
    private static String api(String path, String... kv) throws IOException {
        StringBuilder body = new StringBuilder();
        // kv holds name, value pairs; each is URL-encoded, and "&" separates all but the first.
        for (int i = 0; i < kv.length; i += 2)
            body.append(i == 0 ? "" : "&").append(URLEncoder.encode(kv[i], "UTF-8")).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(TestServer.backend.url() + "/api/" + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // Reading the reply sends the request; the whole body is kept as text.
        String reply = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        // The reply itself is the failure message.
        assertTrue(reply, reply.contains("\"success\":true"));
        return reply;
    }

    /** Publishes a demand (category 跑腿) and returns its id. */
    private static String demand(Map<String, Object> u, String title, int price, int amount) throws IOException {
        // Dates lie ahead, so the demand is open.
        api("demand/release", "user_id", id(u), "title", title, "content", title + "，详情电话联系", "type", "9", "city_id", "1", "price", "" + price,
                "amount", "" + amount, "start_time", "2030-01-01", "end_time", "2030-01-10", "mobile", "13912345678", "password", PAY, "status", "1");
        List<Map<String, Object>> all = TestServer.backend.table("demand");
        // The new demand is taken as the last row of the table.
        return id(all.get(all.size() - 1));
    }

    /** Publishes a service (category 家政) and returns its id. */
    private static String service(Map<String, Object> u, String title, int price, int number) throws IOException {
        api("service/add", "user_id", id(u), "title", title, "content", title + "，详情电话联系", "type", "5", "city_id", "1", "price", "" + price,
                "number", "" + number, "start_time", "2030-01-01", "end_time", "2030-01-10", "mobile", "13912345678", "password", PAY);
        List<Map<String, Object>> all = TestServer.backend.table("service");
        // As with demands, the newest row is the one just added.
        return id(all.get(all.size() - 1));
    }

    /** A published post of the user as the stand-in keeps it (no reward left, so nothing to pay). */
    private static void post(Map<String, Object> u, String title) {
        // Written straight into the table, so no balance changes; all reward fields are zero.
        TestServer.backend.insert("information", Backend.row("user_id", Integer.parseInt(id(u)), "title", title, "content", "内容", "imgs", "", "url", "",
                "read_coin", 0.0, "read_amount", 0, "read_number", 0, "share_coin", 0.0, "share_amount", 0, "share_number", 0, "comment_number", 0,
                "is_top", 1, "status", 3, "city_id", 1, "lat", 0.0, "lng", 0.0, "address", "", "created_at", "2030-01-01 00:00:00"));
    }

    private static <T extends FragmentActivity> T open(Class<T> cls) {
        // setup() runs the activity up to resume.
        T a = Robolectric.buildActivity(cls, new Intent(app(), cls)).setup().get();
        // Runs the main-looper tasks that are already queued, so the first loads begin.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** The list of the screen's page whose fragment has this "index" argument. */
    private static ListView list(FragmentActivity a, String index) {
        // A page's fragment carries its "index" argument; the list is found in that fragment's
        // view.
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (f != null && index.equals(f.getArguments().getString("index"))) return (ListView) f.getView().findViewById(R.id.m_publish_list);
        // Fails the test when no page has that index.
        throw new AssertionError("no page " + index);
    }

    /** The shown row whose title is this, or null. */
    private static View row(ListView list, String title) {
        // Only children that are shown are searched, so a row scrolled out of view gives null.
        for (int i = 0; i < list.getChildCount(); i++) {
            View r = list.getChildAt(i);
            // Children without a title view are passed over.
            if (r.findViewById(R.id.m_title) != null && title.equals(text(r, R.id.m_title))) return r;
        }
        return null;
    }

    /** The page of the list shows its empty view (暂无数据) instead of the list. */
    private static boolean empty(ListView list) {
        View page = list;
        while (!(page.getParent() instanceof ViewPager)) page = (View) page.getParent();
        ArrayList<View> found = new ArrayList<>();
        page.findViewsWithText(found, "暂无数据", View.FIND_VIEWS_WITH_TEXT);
        // Empty means a shown "暂无数据" view and a hidden list.
        for (View v : found) if (v.isShown()) return !list.isShown();
        return false;
    }

    private static String text(View v, int id) {
        // The view must exist and be a TextView.
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static String status(ListView list, String title) {
        View r = row(list, title);
        // null when the row is not shown.
        return r == null ? null : text(r, R.id.m_status);
    }

    /** The text of a row's button, which must be shown. */
    private static String button(ListView list, String title, int id) {
        View b = row(list, title).findViewById(id);
        // Fails the test when the button is hidden.
        assertEquals(View.VISIBLE, b.getVisibility());
        return ((TextView) b).getText().toString();
    }

    private static void click(ListView list, String title, int id) {
        // Needs the row to be shown.
        row(list, title).findViewById(id).performClick();
    }

    /** 确定 in the question a row's button asks. */
    private static void confirm() {
        // Clicks the right-hand button of the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.m_alert_right).performClick();
    }

    /** 协商终止 on the row: types the amount into the dialog it opens and confirms; returns the toast shown right after. */
    private static String agree(ListView list, String title, String amount) {
        // Waits past the two seconds so this attempt's toast is not dropped.
        TestServer.idle(2100); // the app drops a toast within two seconds of the last one
        click(list, title, R.id.m_publish_btn2);
        Dialog d = ShadowDialog.getLatestDialog();
        // Checks that the dialog is the amount dialog before typing.
        assertEquals("请输入协商终止的金额，不能大于订单金额", ((EditText) d.findViewById(R.id.m_edit_dialog_content)).getHint().toString());
        ((EditText) d.findViewById(R.id.m_edit_dialog_content)).setText(amount);
        d.findViewById(R.id.m_edit_dialog_ok).performClick();
        // Returns the toast from TestServer.
        return toast();
    }

    /** The text of the app's latest toast (AhTost's own layout). */

    /** Scrolling to the end of the list: the refresh layout asks the page for more, then its footer closes. */
    private static void loadMore(ListView list) {
        ((cn.bingoogolapple.refreshlayout.BGARefreshLayout) list.getParent()).beginLoadingMore();
        // Two seconds of main-looper time let the page answer and the footer close.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
    }

    /** The next activity started of the class (others started before it are passed over). */
    private static Intent started(Class<?> cls) {
        // The queue of started activities is drained as it is read, so intents of other classes
        // met on the way are lost.
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(cls.getName())) return i;
        // null once the queue holds no intent of that class.
        return null;
    }
}
