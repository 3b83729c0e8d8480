/*
 * Robolectric tests that drive the demand and service detail screens, their reply pages and the
 * order-and-pay screens against a backend started by TestServer. Each test publishes a demand or
 * service and posts a first comment as the publisher over plain HTTP through api. It then signs in
 * a second user, the taker, and works the screens as that user. The screens load their data
 * asynchronously, so waits go through TestServer.idleUntil or idle, and every idleUntil is
 * asserted so that a reply that never arrives fails the test. Results are checked both on screen,
 * through shown and text, and in the backend's tables and user maps.
 */
package com.solnelor.gaibang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelor.gaibang.homepage.activity.DemandCommentActivity;
import com.solnelor.gaibang.homepage.activity.DemandDetailsActivity;
import com.solnelor.gaibang.homepage.activity.GetOutActivity;
import com.solnelor.gaibang.homepage.activity.RobOrderActivity;
import com.solnelor.gaibang.homepage.activity.ServerCommentActivity;
import com.solnelor.gaibang.homepage.activity.ServerDetailsActivity;
import com.solnelor.gaibang.homepage.activity.ServerRobOrderActivity;
import com.solnelor.gaibang.my.activity.ChongZhiActivity;
import com.solnelor.gaibang.my.activity.MyDemandOrderActivity;
import com.solnelor.gaibang.my.activity.MyServiceOrderActivity;
import com.zhy.toolsutils.utils.dialog.PayDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import backend.Accounts;
import backend.Backend;

import static com.solnelor.gaibang.TestServer.find;
import static com.solnelor.gaibang.TestServer.toast;
import static com.solnelor.gaibang.TestServer.toastsShowAgain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 8: demand and service details, their comments and praises, grabbing a demand and ordering a service. */
@RunWith(RobolectricTestRunner.class)
public class DemandServiceTest {
    /**
     * Set anew by setUp for each test; the helpers read its tables to find the rows a call
     * created.
     */
    private Backend b;
    /**
     * The user who publishes every demand and service and posts the first comments.
     */
    private Map<String, Object> publisher;

    @Before
    public void setUp() throws Exception {
        b = TestServer.start();
        publisher = Accounts.newUser(b, "13900000001");
        // Passwords and balance are written straight into the user's map. Later tests read
        // balances back from such maps after paying, so these maps are the records the backend
        // checks and updates.
        publisher.put("password", "111111");
        publisher.put("pay_password", "111111");
        // No test here reads the publisher's balance.
        publisher.put("account", 1000.0);
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void opensDemandWithItsComments() throws Exception {
        // Three units and two image names; demand() also stores both files so their URLs can be
        // served.
        String id = demand(3, "d1.png,d2.png");
        // Posted before the screen opens, so the first load already holds this comment.
        api("demand/reply", "user_id", id(publisher), "id", id, "content", "欢迎来抢", "reply_id", "");
        DemandDetailsActivity a = open(DemandDetailsActivity.class, "demand_id", id);
        String shown = shown(a);
        // The expected strings follow from the helper's inputs: income 9 a unit shows as ￥9.0,
        // amount 3 as 数量 3, and the two dates are joined by a hyphen after 时间：.
        for (String s : new String[]{"用户" + id(publisher), "搬家帮手", "周六搬家需要两人", "单次预计收益", "￥9.0", "数量 3", "时间：2030-01-01-2030-01-31", "欢迎来抢"})
            assertTrue(s + " in " + shown, shown.contains(s));
        ListView images = (ListView) a.findViewById(R.id.m_image_list);
        assertEquals(View.VISIBLE, images.getVisibility());
        // Item 1 is the second name in the img list, served under the backend's /files path.
        assertEquals(b.url() + "/files/d2.png", images.getAdapter().getItem(1));
    }

    @Test
    public void opensServiceWithItsComments() throws Exception {
        String id = service(2);
        api("service/comment", "user_id", id(publisher), "service_id", id, "contents", "欢迎预约", "infor_reply_id", "");
        ServerDetailsActivity a = open(ServerDetailsActivity.class, "server_id", id);
        String shown = shown(a);
        for (String s : new String[]{"用户" + id(publisher), "上门保洁", "两小时起", "单次服务费", "￥25.0", "数量 2", "时间：2030-02-01-2030-02-28", "欢迎预约"})
            assertTrue(s + " in " + shown, shown.contains(s));
        // service() sends an empty imgs, so the image list is hidden with GONE rather than shown
        // empty.
        assertEquals(View.GONE, a.findViewById(R.id.m_image_list).getVisibility());
    }

    @Test
    public void praisesCommentsAndRepliesOnADemand() throws Exception {
        String id = demand(3, "");
        api("demand/reply", "user_id", id(publisher), "id", id, "content", "欢迎来抢", "reply_id", "");
        Map<String, Object> me = taker();
        DemandDetailsActivity a = open(DemandDetailsActivity.class, "demand_id", id);
        // praise the comment, then take it back
        row(a, "欢迎来抢").findViewById(R.id.m_praise).performClick();
        // The praise is a toggle: the first click raises the row's count to 1 and stores one
        // praise for the taker, and the second brings it back to 0 and leaves the table empty. The
        // row is looked up afresh inside each wait instead of reusing the view from before the
        // click.
        assertTrue(TestServer.idleUntil(() -> "1".equals(text(row(a, "欢迎来抢"), R.id.m_praise_num))));
        assertEquals(1, b.where("praise", "user_id", me.get("id")).size());
        row(a, "欢迎来抢").findViewById(R.id.m_praise).performClick();
        assertTrue(TestServer.idleUntil(() -> "0".equals(text(row(a, "欢迎来抢"), R.id.m_praise_num))));
        assertTrue(b.table("praise").isEmpty());
        // comment with the keyboard's send key
        EditText box = (EditText) a.findViewById(R.id.m_reply_content);
        box.setText("我来接单");
        // Only an ACTION_DOWN Enter event is dispatched and the screen sends on it. The wait also
        // requires the box to be cleared, which marks the send as done on screen.
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(TestServer.idleUntil(() -> box.length() == 0 && shown(a).contains("我来接单")));
        Map<String, Object> mine = b.find("comment", "contents", "我来接单");
        assertEquals(id(me), "" + mine.get("user_id"));
        // A comment made on the details page is top-level and stored with parent_id 0.
        assertEquals(0, mine.get("parent_id"));
        // a comment row opens its replies page, where a reply goes under it
        Object commentId = b.find("comment", "contents", "欢迎来抢").get("id");
        ListView list = (ListView) a.findViewById(R.id.m_list_comment);
        // Clicks position 1 with the comment's row view; this must start the replies page carrying
        // the comment's id as the mId extra.
        list.performItemClick(row(a, "欢迎来抢"), 1, 0);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(DemandCommentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(commentId + "", next.getStringExtra("mId"));
        DemandCommentActivity c = Robolectric.buildActivity(DemandCommentActivity.class, next).setup().get();
        assertTrue(TestServer.idleUntil(() -> shown(c).contains("欢迎来抢")));
        ((EditText) c.findViewById(R.id.m_reply_content)).setText("几点开始？");
        c.findViewById(R.id.m_send).performClick();
        // A reply is shown as the replier's name, 回复：, a line break, then the text. In the backend
        // it is a comment whose parent_id is the comment replied to.
        assertTrue(TestServer.idleUntil(() -> shown(c).contains("用户" + me.get("id") + " 回复：\n几点开始？")));
        assertEquals(commentId, b.find("comment", "contents", "几点开始？").get("parent_id"));
        // praise on the replies page
        c.findViewById(R.id.m_praise).performClick();
        // The replies page has a single praise control, found from the window's root. It ends at
        // 1, and the stored praise points at the parent comment through comment_id.
        assertTrue(TestServer.idleUntil(() -> "1".equals(text(c.getWindow().getDecorView(), R.id.m_praise_num))));
        assertEquals(commentId, b.find("praise", "user_id", me.get("id")).get("comment_id"));
    }

    @Test
    public void praisesCommentsAndRepliesOnAService() throws Exception {
        String id = service(2);
        api("service/comment", "user_id", id(publisher), "service_id", id, "contents", "欢迎预约", "infor_reply_id", "");
        Map<String, Object> me = taker();
        ServerDetailsActivity a = open(ServerDetailsActivity.class, "server_id", id);
        row(a, "欢迎预约").findViewById(R.id.m_praise).performClick();
        assertTrue(TestServer.idleUntil(() -> "1".equals(text(row(a, "欢迎预约"), R.id.m_praise_num))));
        assertEquals(1, b.where("praise", "user_id", me.get("id")).size());
        EditText box = (EditText) a.findViewById(R.id.m_reply_content);
        box.setText("周末可以吗");
        box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        assertTrue(TestServer.idleUntil(() -> box.length() == 0 && shown(a).contains("周末可以吗")));
        assertEquals(id(me), "" + b.find("comment", "contents", "周末可以吗").get("user_id"));
        Object commentId = b.find("comment", "contents", "欢迎预约").get("id");
        // Here the row view itself is clicked rather than using performItemClick, and it must
        // start ServerCommentActivity.
        row(a, "欢迎预约").performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ServerCommentActivity.class.getName(), next.getComponent().getClassName());
        ServerCommentActivity c = Robolectric.buildActivity(ServerCommentActivity.class, next).setup().get();
        assertTrue(TestServer.idleUntil(() -> shown(c).contains("欢迎预约")));
        ((EditText) c.findViewById(R.id.m_reply_content)).setText("可以");
        c.findViewById(R.id.m_send).performClick();
        assertTrue(TestServer.idleUntil(() -> shown(c).contains("用户" + me.get("id") + " 回复：\n可以")));
        assertEquals(commentId, b.find("comment", "contents", "可以").get("parent_id"));
        c.findViewById(R.id.m_praise).performClick();
        // Ends at 0, not 1: the taker already praised this comment on the details page, so this
        // click withdraws that same praise and the praise table is empty again.
        assertTrue(TestServer.idleUntil(() -> "0".equals(text(c.getWindow().getDecorView(), R.id.m_praise_num))));
        assertTrue(b.table("praise").isEmpty());
    }

    @Test
    public void emptyCommentsAreRefusedAndNothingIsSent() throws Exception {
        // A fresh demand and service, each given one publisher comment below so that the reply
        // pages have something to load.
        String d = demand(3, ""), s = service(2);
        api("demand/reply", "user_id", id(publisher), "id", d, "content", "欢迎来抢", "reply_id", "");
        api("service/comment", "user_id", id(publisher), "service_id", s, "contents", "欢迎预约", "infor_reply_id", "");
        taker();
        // Baseline count; the final assertion proves that none of the four blank attempts stored a
        // comment.
        int comments = b.table("comment").size();
        DemandDetailsActivity dd = open(DemandDetailsActivity.class, "demand_id", d);
        ServerDetailsActivity sd = open(ServerDetailsActivity.class, "server_id", s);
        for (Activity a : new Activity[]{dd, sd}) {
            toastsShowAgain();
            ((EditText) a.findViewById(R.id.m_reply_content)).setText("   ");
            a.findViewById(R.id.m_reply_content).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
            // Three spaces count as empty, so both details screens must answer with this toast.
            assertEquals("回复内容不能为空", toast());
        }
        // The reply pages are built directly from intents, with mParentId set to the demand or
        // service id and mId set to the comment's id.
        Activity dc = Robolectric.buildActivity(DemandCommentActivity.class, new Intent().putExtra("mParentId", d).putExtra("mId", "" + b.find("comment", "contents", "欢迎来抢").get("id"))).setup().get();
        Activity sc = Robolectric.buildActivity(ServerCommentActivity.class, new Intent().putExtra("mParentId", s).putExtra("mId", "" + b.find("comment", "contents", "欢迎预约").get("id"))).setup().get();
        for (Activity a : new Activity[]{dc, sc}) {
            // Both first comments start with 欢迎, so one check serves both pages.
            assertTrue(TestServer.idleUntil(() -> shown(a).contains("欢迎")));
            toastsShowAgain();
            // The reply box is left empty before send is clicked.
            a.findViewById(R.id.m_send).performClick();
            assertEquals("回复内容不能为空", toast());
        }
        // A short idle gives any stray request time to reach the backend before the count is
        // compared.
        TestServer.idle(300);
        assertEquals(comments, b.table("comment").size());
    }

    @Test
    public void grabsADemandAndPaysTheDeposit() throws Exception {
        String id = demand(3, "");
        Map<String, Object> me = taker();
        // 100 covers the 20 deposit for two units, so 80 must remain after paying.
        me.put("account", 100.0);
        RobOrderActivity r = grab(id);
        assertEquals("数量 3", ((TextView) r.findViewById(R.id.m_total_num)).getText().toString());
        // The deposit is 10 a unit, the demand's price, so one selected unit shows ￥10.0.
        assertEquals("￥10.0", ((TextView) r.findViewById(R.id.m_margin)).getText().toString());
        r.findViewById(R.id.m_jia_num).performClick();
        assertEquals("2", ((TextView) r.findViewById(R.id.m_num)).getText().toString());
        // After one plus there are two units: earnings 2 × 9 = 18 and deposit 2 × 10 = 20.
        assertEquals("￥18.0", ((TextView) r.findViewById(R.id.m_earnings)).getText().toString());
        assertEquals("￥20.0", ((TextView) r.findViewById(R.id.m_margin)).getText().toString());
        PayDialog pay = payDialog(r);
        // The pay dialog shows the same 20 with two decimals.
        assertEquals("金额：￥20.00", text(pay.getWindow().getDecorView(), R.id.m_price));
        toastsShowAgain();
        // The taker's correct pay password; six digits close the dialog, and the screen finishes
        // once the order is stored.
        type(pay, "654321");
        assertFalse(pay.isShowing());
        assertTrue(TestServer.idleUntil(r::isFinishing));
        Map<String, Object> order = b.find("demand_order", "user_id", me.get("id"));
        assertEquals(2, order.get("amount"));
        assertEquals("进行中", order.get("order_status"));
        // The order holds 2 units with status 进行中, the balance is 100 − 20 = 80, and the demand's
        // remaining amount drops from 3 to 1.
        assertEquals(80.0, me.get("account"));
        assertEquals(1, b.find("demand", "id", id).get("amount"));
        assertEquals("抢单成功", toast());
        // The result page is started from the application, not from the grab screen, so it is read
        // from the application's shadow.
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GetOutActivity.class.getName(), result.getComponent().getClassName());
        GetOutActivity g = Robolectric.buildActivity(GetOutActivity.class, result).setup().get();
        assertTrue(shown(g).contains("总金额：¥20.0"));
        g.findViewById(R.id.m_btn1).performClick();
        assertEquals(MyDemandOrderActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void grabRefusesOwnDemandWrongPasswordAndTooSmallBalance() throws Exception {
        String id = demand(3, "");
        // the publisher can't take his own demand
        TestServer.login("13900000001", "111111");
        DemandDetailsActivity own = open(DemandDetailsActivity.class, "demand_id", id);
        toastsShowAgain();
        // Cleared so that the null check below reflects only the click on the order button.
        shadowOf(own).clearNextStartedActivities();
        own.findViewById(R.id.m_apply_order).performClick();
        assertEquals("不能接自己发的需求订单", toast());
        assertNull(shadowOf(own).getNextStartedActivity());
        // a wrong password
        Map<String, Object> me = taker();
        me.put("account", 100.0);
        RobOrderActivity r = grab(id);
        toastsShowAgain();
        // 123456 is not the taker's 654321, so the dialog reports 密码错误 and the screen stays open.
        type(payDialog(r), "123456");
        assertTrue(TestServer.idleUntil(() -> "密码错误".equals(toast())));
        assertFalse(r.isFinishing());
        // a balance below the deposit
        me.put("account", 5.0);
        RobOrderActivity poor = grab(id);
        poor.findViewById(R.id.m_pay).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("您的余额不足", text(d.getWindow().getDecorView(), R.id.m_alert_message));
        d.findViewById(R.id.m_alert_right).performClick();
        assertEquals(ChongZhiActivity.class.getName(), shadowOf(poor).getNextStartedActivity().getComponent().getClassName());
        // None of the three refusals stored an order, charged the balance or reduced the demand's
        // amount of 3.
        assertTrue(b.table("demand_order").isEmpty());
        assertEquals(5.0, me.get("account"));
        assertEquals(3, b.find("demand", "id", id).get("amount"));
    }

    @Test
    public void ordersAServiceAndPays() throws Exception {
        String id = service(2);
        Map<String, Object> me = taker();
        me.put("account", 100.0);
        ServerRobOrderActivity r = order(id);
        assertEquals("￥25.0", ((TextView) r.findViewById(R.id.m_earnings)).getText().toString());
        // At 25 a unit, one unit shows ￥25.0 and two show ￥50.0.
        r.findViewById(R.id.m_jia_num).performClick();
        assertEquals("￥50.0", ((TextView) r.findViewById(R.id.m_earnings)).getText().toString());
        // Plus is disabled at 2, the service's number, so the count can't exceed what is offered.
        assertFalse(r.findViewById(R.id.m_jia_num).isEnabled());
        PayDialog pay = payDialog(r);
        assertEquals("金额：￥50.00", text(pay.getWindow().getDecorView(), R.id.m_price));
        type(pay, "654321");
        assertTrue(TestServer.idleUntil(r::isFinishing));
        Map<String, Object> order = b.find("service_order", "user_id", me.get("id"));
        assertEquals(2, order.get("number"));
        assertEquals("待服务", order.get("order_status"));
        // 100 − 50 = 50; the order keeps number 2 with status 待服务, and the service's status is
        // asserted as 3.
        assertEquals(50.0, me.get("account"));
        assertEquals(3, b.find("service", "id", id).get("status"));
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GetOutActivity g = Robolectric.buildActivity(GetOutActivity.class, result).setup().get();
        assertTrue(shown(g).contains("总金额：¥50.0"));
        g.findViewById(R.id.m_btn1).performClick();
        assertEquals(MyServiceOrderActivity.class.getName(), shadowOf(g).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void serviceOrderRefusesOwnServiceWrongPasswordAndTooSmallBalance() throws Exception {
        String id = service(2);
        TestServer.login("13900000001", "111111");
        ServerDetailsActivity own = open(ServerDetailsActivity.class, "server_id", id);
        toastsShowAgain();
        shadowOf(own).clearNextStartedActivities();
        own.findViewById(R.id.m_apply_order).performClick();
        assertEquals("不能接自己发的服务订单", toast());
        assertNull(shadowOf(own).getNextStartedActivity());
        Map<String, Object> me = taker();
        me.put("account", 100.0);
        ServerRobOrderActivity r = order(id);
        toastsShowAgain();
        // 111111 is the publisher's pay password, not the taker's, so it is refused.
        type(payDialog(r), "111111");
        assertTrue(TestServer.idleUntil(() -> "密码错误".equals(toast())));
        // 20 is below the 25 charged for one unit.
        me.put("account", 20.0);
        ServerRobOrderActivity poor = order(id);
        poor.findViewById(R.id.m_pay).performClick();
        assertEquals("您的余额不足", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.m_alert_message));
        assertTrue(b.table("service_order").isEmpty());
        assertEquals(20.0, me.get("account"));
        // The service still offers 2 and no order was stored.
        assertEquals(2, b.find("service", "id", id).get("number"));
    }

    // ---- helpers ----

    /** A demand by the publisher, published through the backend's demand/release: price 10 a unit, income 9. */
    private String demand(int amount, String img) throws Exception {
        // Each non-empty image name gets a one-byte file in the backend so its /files URL can be
        // served. An empty img splits to a single empty name and stores nothing.
        for (String k : img.split(",")) if (!k.isEmpty()) b.files.put(k, new byte[]{1});
        api("demand/release", "user_id", id(publisher), "id", "", "title", "搬家帮手", "content", "周六搬家需要两人", "type", "9", "img", img,
                "city_id", "1", "price", "10", "amount", "" + amount, "start_time", "2030-01-01", "end_time", "2030-01-31", "password", "111111",
                "mobile", "13900000001", "status", "1", "lat", "30.2", "lng", "120.1", "address", "西湖区");
        // The new demand is taken as the last row of the table, which relies on release appending
        // its row and on no other demand being added in between.
        List<Map<String, Object>> all = b.table("demand");
        return "" + all.get(all.size() - 1).get("id");
    }

    /** A service by the publisher, published through the backend's service/add: price 25 a unit. */
    private String service(int number) throws Exception {
        api("service/add", "user_id", id(publisher), "title", "上门保洁", "type", "5", "city_id", "1", "price", "25", "number", "" + number,
                "start_time", "2030-02-01", "end_time", "2030-02-28", "content", "两小时起", "imgs", "", "id", "", "password", "111111",
                "mobile", "13900000001", "lat", "30.2", "lng", "120.1", "address", "西湖区");
        List<Map<String, Object>> all = b.table("service");
        return "" + all.get(all.size() - 1).get("id");
    }

    /** Another user's call to the backend (the publisher's own app). */
    private Map<?, ?> api(String path, String... kv) throws Exception {
        StringBuilder body = new StringBuilder();
        // Builds a form body of key=value pairs joined by &, with only the values URL-encoded. kv
        // must hold whole pairs, because an odd length reads past its end at kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(b.url() + "/api/" + path).openConnection();
        // Enabling output makes HttpURLConnection send the body as a POST.
        c.setDoOutput(true);
        try (OutputStream os = c.getOutputStream()) { os.write(body.toString().getBytes(StandardCharsets.UTF_8)); }
        // The JSON reply is parsed into a Map, where a JSON true becomes Boolean true. Any call
        // the backend reports as unsuccessful fails the test with the path and reply in the
        // message.
        Map<?, ?> reply = Backend.GSON.fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), Map.class);
        assertEquals(path + " " + reply, true, reply.get("success"));
        return reply;
    }

    /** The user who takes orders, signed in through the login screen, with the pay password 654321 (balance 0). */
    private static Map<String, Object> taker() {
        // The pay password is put on the user returned by login, and the wrong-password checks
        // compare against it.
        Map<String, Object> me = TestServer.login("13800000002", "654321");
        me.put("pay_password", "654321");
        return me;
    }

    /**
     * Ids are sent and compared as strings, whatever type the map holds.
     */
    private static String id(Map<String, Object> user) {
        return "" + user.get("id");
    }

    /** A details screen as the community lists open it, shown once its reply is in. */
    private static <T extends Activity> T open(Class<T> type, String key, String id) {
        T a = Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra(key, id)).setup().get();
        // The wait accepts either helper's title, which works only because demand() and service()
        // always use those titles.
        assertTrue(TestServer.idleUntil(() -> shown(a).contains("搬家帮手") || shown(a).contains("上门保洁")));
        return a;
    }

    /** Demand details, 立即抢单, and the grab screen it starts, with its scale and balance replies in. */
    private static RobOrderActivity grab(String id) {
        DemandDetailsActivity a = open(DemandDetailsActivity.class, "demand_id", id);
        a.findViewById(R.id.m_apply_order).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(RobOrderActivity.class.getName(), next.getComponent().getClassName());
        RobOrderActivity r = Robolectric.buildActivity(RobOrderActivity.class, next).setup().get();
        // The margin reads ￥0.00 until the scale reply arrives. The extra idle leaves time for the
        // balance reply, which shows nothing to wait on.
        assertTrue(TestServer.idleUntil(() -> !"￥0.00".equals(((TextView) r.findViewById(R.id.m_margin)).getText().toString())));
        TestServer.idle(300);
        return r;
    }

    /** Service details, 立即预约, and the order screen it starts, with its balance reply in. */
    private static ServerRobOrderActivity order(String id) {
        ServerDetailsActivity a = open(ServerDetailsActivity.class, "server_id", id);
        a.findViewById(R.id.m_apply_order).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ServerRobOrderActivity.class.getName(), next.getComponent().getClassName());
        ServerRobOrderActivity r = Robolectric.buildActivity(ServerRobOrderActivity.class, next).setup().get();
        // Nothing on this screen changes visibly when its balance reply arrives, so a fixed idle
        // is used.
        TestServer.idle(500);
        return r;
    }

    private static PayDialog payDialog(Activity a) {
        a.findViewById(R.id.m_pay).performClick();
        // The latest dialog must be the pay dialog; when the balance is too low an alert opens
        // instead, which those tests read directly.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof PayDialog);
        return (PayDialog) d;
    }

    /** Types the digits on the pay dialog's keypad. */
    private static void type(PayDialog pay, String digits) {
        int[] keys = {R.id.m_num0, R.id.m_num1, R.id.m_num2, R.id.m_num3, R.id.m_num4, R.id.m_num5, R.id.m_num6, R.id.m_num7, R.id.m_num8, R.id.m_num9};
        // ch - '0' maps each digit to its key; a non-digit would index outside keys.
        for (char ch : digits.toCharArray()) pay.findViewById(keys[ch - '0']).performClick();
    }

    /** The row of a screen's comment list that shows the text. */
    private static View row(Activity a, String text) {
        // Finds the view showing the text, then climbs parents until the next parent is a ListView
        // or RecyclerView. The view returned is the whole row, so its praise controls can be found
        // under it.
        View v = find(layOut(a).getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof ListView) && !(v.getParent() instanceof android.support.v7.widget.RecyclerView)) v = (View) v.getParent();
        return v;
    }


    /** Lays the screen out tall enough for every list row to exist. */
    private static <T extends Activity> T layOut(T a) {
        View root = a.getWindow().getDecorView();
        // Measures and lays out at exactly 480 by 8000 pixels. Lists only create views for rows
        // that fit, so the tall height makes every row exist before text is searched or read.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 8000);
        return a;
    }

    private static String shown(Activity a) {
        // Lays out again on every call, so rows added by later replies are included.
        return TestServer.text(layOut(a));
    }

    /**
     * The view must be a TextView; its text is returned as a plain String.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

}
