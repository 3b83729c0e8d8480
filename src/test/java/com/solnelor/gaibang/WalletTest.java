/*
 * Runs the wallet screens end to end against a fresh backend for each test, set up in setUp and
 * torn down in tearDown. Each test makes a user with user(), which writes balance, growth and pay
 * password straight into the backend row and logs in through the app. It then builds screens,
 * types into fields or clicks, and waits on a shown text or toast. Finally it checks the backend's
 * recharge, cash, bill and user rows. The credit line follows the user's growth level, and money
 * is compared with a tolerance of 0.001.
 */
package com.solnelor.gaibang;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.solnelor.gaibang.account.activity.AccountActivity;
import com.solnelor.gaibang.homepage.activity.PayActivity;
import com.solnelor.gaibang.my.activity.ChongZhiActivity;
import com.solnelor.gaibang.my.activity.MyAccountActivity;
import com.solnelor.gaibang.my.activity.MyBillActivity;
import com.solnelor.gaibang.my.activity.ShouKuanActivity;
import com.solnelor.gaibang.my.activity.TiXianActivity;
import com.solnelor.gaibang.utils.scancode.MipcaActivityCapture;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Accounts;
import backend.Backend;

import static com.solnelor.gaibang.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 11: wallet — balance, recharge, withdraw, bills, pay a user, collection code. */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {
    /**
     * Replaced in each setUp, so no rows carry over from one test to the next.
     */
    private Backend b;

    @Before
    public void setUp() throws Exception {
        b = TestServer.start();
    }

    @After
    public void tearDown() {
        TestServer.stop();
    }

    @Test
    public void accountShowsBalanceAndState() {
        // Balance 88.5 with growth 100; the screen is expected to show 138.5 available, which is
        // 88.5 plus the 50 credit line that growth 100 reaches.
        Map<String, Object> u = user("13800000001", 88.5, 100);
        // Marks verification as passed at the backend so the screen reads 认证通过.
        Accounts.review(b, id(u), true, "");
        Activity a = open(AccountActivity.class);
        // Waits for the balance text only; the asserts after it take the other fields as already
        // filled by the same reply.
        assertTrue(TestServer.idleUntil(() -> tv(a, R.id.m_yue).equals("账户余额 ¥88.5")));
        assertEquals("可使用的金额 ¥138.5", tv(a, R.id.m_jinbi_num));
        assertEquals("信用额度 ¥50", tv(a, R.id.m_jinbi_name));
        assertEquals("认证通过", tv(a, R.id.m_mine_autherized_success));
        assertEquals("修改密码", tv(a, R.id.m_pass_text));
        assertEquals(u.get("name"), tv(a, R.id.m_jinbi_name1));

        Activity s = open(MyAccountActivity.class);
        assertTrue(TestServer.idleUntil(() -> tv(s, R.id.m_username).equals(u.get("name"))));
        assertEquals("修改密码", ((TextView) s.findViewById(R.id.m_account_pass)).getHint().toString());
        assertEquals("换绑", tv(s, R.id.m_account_getphone));
    }

    @Test
    public void rechargeUnpaidLeavesBalance() {
        Map<String, Object> u = user("13800000002", 10, 0);
        Activity a = open(ChongZhiActivity.class);
        type(a, R.id.m_gold_num, "20");
        // Without PayTask.setNextResultPaid the payment does not complete: the first try, with the
        // screen's default method, is expected to end in 取消支付, and the weixin try below in 支付失败.
        a.findViewById(R.id.m_affirm_pay).performClick();
        assertTrue(TestServer.idleUntil(() -> "取消支付".equals(toast())));
        // Clearing stops the next wait from matching the old toast and lifts the app's 2 s repeat
        // guard that would drop the next one.
        clearToast();
        a.findViewById(R.id.weixin).performClick();
        a.findViewById(R.id.m_affirm_pay).performClick();
        assertTrue(TestServer.idleUntil(() -> "支付失败".equals(toast())));
        // Both tries should have left an order, each still at status 0; get(1) assumes where
        // returns rows in insertion order, making it the weixin order with a prepay_id.
        List<Map<String, Object>> orders = b.where("recharge", "user_id", id(u));
        assertEquals(2, orders.size());
        for (Map<String, Object> o : orders) assertEquals(0, ((Number) o.get("status")).intValue());
        assertFalse(((String) orders.get(1).get("prepay_id")).isEmpty());
        // An unpaid order leaves the balance at 10 and writes no bill.
        assertEquals(10.0, balance(u), 0.001);
        assertTrue(b.where("bill", "user_id", id(u)).isEmpty());
        // The screen stays open for another try.
        assertFalse(a.isFinishing());
    }

    @Test
    public void rechargePaidCreditsWallet() {
        Map<String, Object> u = user("13800000003", 10, 0);
        Activity a = open(ChongZhiActivity.class);
        type(a, R.id.m_gold_num, "20.5");
        PayTask.setNextResultPaid();
        a.findViewById(R.id.m_affirm_pay).performClick();
        assertTrue(TestServer.idleUntil(() -> "支付成功".equals(toast())));
        assertTrue(a.isFinishing());
        // 10 + 20.5 = 30.5.
        assertEquals(30.5, balance(u), 0.001);
        Map<String, Object> bill = b.find("bill", "user_id", id(u));
        assertEquals("充值", bill.get("memo"));
        // Type 1 means money in, matching Accounts.move, which writes type 1 for a delta of 0 or
        // more.
        assertEquals(1, bill.get("type"));
        assertEquals(20.5, (double) bill.get("money"), 0.001);
        assertEquals(1, ((Number) b.find("recharge", "user_id", id(u)).get("status")).intValue());
    }

    @Test
    public void rechargeChecksAmount() {
        Map<String, Object> u = user("13800000004", 0, 0);
        Activity a = open(ChongZhiActivity.class);
        // An empty amount is refused on the screen itself, so the toast is read at once without
        // idling.
        a.findViewById(R.id.m_affirm_pay).performClick();
        assertEquals("请输入充值金额", toast());
        clearToast();
        // "05" has a leading zero and is expected to be refused as an invalid amount.
        type(a, R.id.m_gold_num, "05");
        a.findViewById(R.id.m_affirm_pay).performClick();
        assertEquals("请输入有效金额数", toast());
        // Gives any request time to reach the backend before checking that no recharge row was
        // written.
        TestServer.idle(300);
        assertTrue(b.where("recharge", "user_id", id(u)).isEmpty());
    }

    @Test
    public void withdrawToBank() {
        Map<String, Object> u = user("13800000005", 100, 0);
        Accounts.review(b, id(u), true, "");
        Activity acc = open(AccountActivity.class);
        // Waiting for 认证通过 first makes the click take the withdraw path rather than the
        // verification dialog.
        TestServer.idleUntil(() -> tv(acc, R.id.m_mine_autherized_success).equals("认证通过"));
        acc.findViewById(R.id.m_tixian).performClick();
        // The start queued by the account screen is taken from its shadow and built with that same
        // intent, so any extras it carries reach TiXianActivity.
        Intent next = shadowOf(acc).getNextStartedActivity();
        assertEquals(TiXianActivity.class.getName(), next.getComponent().getClassName());
        Activity a = Robolectric.buildActivity(TiXianActivity.class, next).setup().get();
        Spinner banks = a.findViewById(R.id.m_Spinner_yinhang);
        // The bank list fills from a reply; 5 entries is the count the test expects.
        assertTrue(TestServer.idleUntil(() -> banks.getCount() == 5));
        ((Spinner) a.findViewById(R.id.m_Spinner_Type)).setSelection(2, false);
        TestServer.idle(200);
        banks.setSelection(2, false);
        TestServer.idle(200);
        type(a, R.id.m_gold_num, "30");
        type(a, R.id.m_zhanaghao, "6222000011112222");
        a.findViewById(R.id.m_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "提现申请已提交".equals(toast())));
        assertTrue(a.isFinishing());
        // 100 - 30 = 70: the withdrawal is taken from the balance once the request is accepted.
        assertEquals(70.0, balance(u), 0.001);
        Map<String, Object> cash = b.find("cash", "user_id", id(u));
        assertEquals("中国银行", cash.get("bank_name"));
        assertEquals("6222000011112222", cash.get("account"));
        Map<String, Object> bill = b.find("bill", "user_id", id(u));
        assertEquals("提现到中国银行", bill.get("memo"));
        assertEquals(2, bill.get("type"));
    }

    @Test
    public void withdrawRefusals() {
        // No review has been made, so the user's status stays unverified and the screen shows 未认证.
        Map<String, Object> u = user("13800000006", 100, 0);
        // not verified: the account screen sends the user to verification instead
        Activity acc = open(AccountActivity.class);
        TestServer.idleUntil(() -> tv(acc, R.id.m_mine_autherized_success).equals("未认证"));
        acc.findViewById(R.id.m_tixian).performClick();
        // No activity is started; the dialog's message carries the refusal instead.
        assertNull(shadowOf(acc).getNextStartedActivity());
        assertEquals("请先认证", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.m_alert_message)).getText().toString());

        // the server holds to it too
        Activity a = open(TiXianActivity.class);
        TestServer.idleUntil(() -> ((Spinner) a.findViewById(R.id.m_Spinner_yinhang)).getCount() == 5);
        type(a, R.id.m_zhanaghao, "alipay@example.com");
        type(a, R.id.m_gold_num, "10");
        a.findViewById(R.id.m_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "请先实名认证".equals(toast())));

        // Verified from here on, so the refusals below come from the amount checks.
        Accounts.review(b, id(u), true, "");
        clearToast();
        // An empty amount is refused on the screen before any request, so the toast is read at
        // once.
        type(a, R.id.m_gold_num, "");
        a.findViewById(R.id.m_btn).performClick();
        assertEquals("请填写金额或者账号", toast());
        clearToast();
        // 100.01 is one cent above the balance of 100.
        type(a, R.id.m_gold_num, "100.01");
        a.findViewById(R.id.m_btn).performClick();
        assertTrue(TestServer.idleUntil(() -> "余额不足".equals(toast())));
        assertFalse(a.isFinishing());
        assertEquals(100.0, balance(u), 0.001);
        assertTrue(b.where("cash", "user_id", id(u)).isEmpty());
    }

    @Test
    public void billsPagedAndRefreshed() {
        Map<String, Object> u = user("13800000007", 0, 0);
        // Eleven old out-bills of 1.0 each, all with the same timestamp.
        for (int i = 1; i <= 11; i++)
            b.insert("bill", Backend.row("user_id", id(u), "memo", "旧账" + i, "created_at", "2024-01-01 00:00:00", "payee_name", "", "account", 0.0, "type", 2, "money", 1.0));
        Activity a = open(MyBillActivity.class);
        ListView list = a.findViewById(R.id.m_bill_list);
        // The first page is expected to hold 10 rows, with the last one inserted, 旧账11, on top.
        assertTrue(TestServer.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10));
        assertEquals("旧账11", item(list, 0, R.id.m_memo));

        Activity c = open(ChongZhiActivity.class);
        type(c, R.id.m_gold_num, "20");
        PayTask.setNextResultPaid();
        c.findViewById(R.id.m_affirm_pay).performClick();
        // Waits for the recharge to credit 0 + 20 = 20; the result is not asserted, and the
        // refresh below checks it.
        TestServer.idleUntil(() -> balance(u) == 20);

        cn.bingoogolapple.refreshlayout.BGARefreshLayout refresh = a.findViewById(R.id.m_refresh);
        // A refresh reloads the first page, so the new 充值 bill is expected on top while the page
        // stays at 10 rows.
        refresh.beginRefreshing();
        assertTrue(TestServer.idleUntil(() -> "充值".equals(item(list, 0, R.id.m_memo))));
        // Money in is shown as "+ ¥" and money out as "- ¥", both with two decimals; 余额 is the
        // balance after that bill.
        assertEquals("+ ¥20.00", item(list, 0, R.id.m_num));
        assertEquals("余额 ¥ 20.00", item(list, 0, R.id.m_yue));
        assertEquals("- ¥1.00", item(list, 1, R.id.m_num));
        assertEquals(10, list.getAdapter().getCount());
        refresh.beginLoadingMore();
        // Loading more appends the rest: 11 old bills plus the new one make 12.
        assertTrue(TestServer.idleUntil(() -> list.getAdapter().getCount() == 12));
        assertEquals("旧账1", item(list, 11, R.id.m_memo));
    }

    @Test
    public void payUserWithinOverdraft() {
        Map<String, Object> to = Accounts.newUser(b, "13900000001");
        Map<String, Object> u = user("13800000008", 100, 100);
        Activity a = open(PayActivity.class);
        // The balance shows two decimals, while the credit line of 50 shows none.
        assertTrue(TestServer.idleUntil(() -> tv(a, R.id.m_my_remaining_sum).equals("￥100.00")));
        assertEquals("￥50", tv(a, R.id.m_my_xinyong_sum));
        type(a, R.id.m_user_phone, "13900000001");
        assertTrue(TestServer.idleUntil(() -> tv(a, R.id.m_user_name).equals("对方的用户名是：" + to.get("name"))));
        // 120 is more than the balance of 100 but within 100 plus the 50 credit line, so pay stays
        // enabled.
        type(a, R.id.m_price, "120");
        assertTrue(a.findViewById(R.id.m_pay).isEnabled());
        a.findViewById(R.id.m_pay).performClick();
        password(PASSWORD);
        assertTrue(TestServer.idleUntil(() -> "转账成功".equals(toast())));
        assertTrue(a.isFinishing());
        // 100 - 120 = -20: the balance may go below zero as far as the credit line allows.
        assertEquals(-20.0, balance(u), 0.001);
        assertEquals(120.0, balance(to), 0.001);
        Map<String, Object> out = b.find("bill", "user_id", id(u)), in = b.find("bill", "user_id", id(to));
        assertEquals(to.get("name"), out.get("payee_name"));
        assertEquals(2, out.get("type"));
        assertEquals(u.get("name"), in.get("payee_name"));
        assertEquals(1, in.get("type"));
    }

    @Test
    public void payUserRefusals() {
        Map<String, Object> to = Accounts.newUser(b, "13900000002");
        Map<String, Object> u = user("13800000009", 100, 100);
        Activity a = open(PayActivity.class);
        TestServer.idleUntil(() -> tv(a, R.id.m_my_remaining_sum).equals("￥100.00"));
        // No user has this phone, so the payee text is expected to report that the user does not
        // exist.
        type(a, R.id.m_user_phone, "13900000009");
        assertTrue(TestServer.idleUntil(() -> tv(a, R.id.m_user_name).equals("该用户不存在，请重新输入")));
        type(a, R.id.m_price, "10");
        // Pay stays disabled while the payee is unknown, even with an amount typed.
        assertFalse(a.findViewById(R.id.m_pay).isEnabled());

        type(a, R.id.m_user_phone, "13900000002");
        TestServer.idleUntil(() -> a.findViewById(R.id.m_pay).isEnabled());
        clearToast();
        // 150.01 is one cent above balance plus credit (100 + 50); the refusal toast shows as soon
        // as the amount is typed.
        type(a, R.id.m_price, "150.01");
        assertEquals("转账金额不得大于余额", toast());
        assertFalse(a.findViewById(R.id.m_pay).isEnabled());

        type(a, R.id.m_price, "10");
        clearToast();
        a.findViewById(R.id.m_pay).performClick();
        // 654321 differs from PASSWORD, so the payment is refused with 密码错误, as in Accounts.pay,
        // and no money moves.
        password("654321");
        assertTrue(TestServer.idleUntil(() -> "密码错误".equals(toast())));
        assertFalse(a.isFinishing());
        assertEquals(100.0, balance(u), 0.001);
        assertEquals(0.0, balance(to), 0.001);
    }

    @Test
    public void scannedCodeFillsPayee() {
        Map<String, Object> to = Accounts.newUser(b, "13900000003");
        user("13800000010", 100, 0);
        // a transfer screen opened and closed before takes no part
        Activity closed = Robolectric.buildActivity(PayActivity.class).setup().pause().stop().destroy().get();
        Activity a = open(PayActivity.class);
        assertTrue(TestServer.idleUntil(() -> tv(a, R.id.m_my_remaining_sum).equals("￥100.00")));
        a.findViewById(R.id.m_code).performClick();
        Intent scan = shadowOf(a).getNextStartedActivity();
        assertEquals(MipcaActivityCapture.class.getName(), scan.getComponent().getClassName());
        // While the monitor is held, the live screen has the scanned phone but not yet the payee's
        // name.
        synchronized (b) { // the backend answers the payee lookup only after this block
            // the camera stand-in hands over the code this run gives it
            Activity capture = Robolectric.buildActivity(MipcaActivityCapture.class, scan.putExtra("scan_code", "13900000003")).setup().get();
            // The capture screen finishes as soon as it hands back the code.
            assertTrue(capture.isFinishing());
            // an amount typed before the payee's name is in leaves pay off
            ((EditText) a.findViewById(R.id.m_price)).setText("10");
            assertFalse(a.findViewById(R.id.m_pay).isEnabled());
        }
        // Once the block is left, the name lookup completes and pay becomes enabled with the
        // amount already typed.
        assertTrue(TestServer.idleUntil(() -> tv(a, R.id.m_user_name).equals("对方的用户名是：" + to.get("name"))));
        assertEquals("13900000003", tv(a, R.id.m_user_phone));
        assertTrue(a.findViewById(R.id.m_pay).isEnabled());
        assertEquals("", tv(closed, R.id.m_user_phone));
    }

    @Test
    public void collectionCodeShowsImage() {
        Map<String, Object> u = user("13800000011", 0, 0);
        Activity a = open(ShouKuanActivity.class);
        ImageView image = a.findViewById(R.id.m_image);
        assertTrue(TestServer.idleUntil(() -> image.getDrawable() instanceof BitmapDrawable));
        assertEquals(232, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The backend is expected to have stored the collection code image under
        // code_<id>_<phone>.png.
        assertTrue(b.files.containsKey("code_" + id(u) + "_13800000011.png"));
    }

    // ---- helpers ----

    private static final String PASSWORD = "123456";

    /** A user at the backend with this balance, growth (credit line by level) and pay password, logged in through the app. */
    private Map<String, Object> user(String phone, double balance, int growth) {
        Map<String, Object> u = Accounts.newUser(b, phone);
        u.put("account", balance);
        u.put("growth", growth);
        u.put("pay_password", PASSWORD);
        TestServer.login(phone, PASSWORD);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
        clearToast();
        return u;
    }

    private static String id(Map<String, Object> u) { return (String) u.get("id"); }

    private static double balance(Map<String, Object> u) { return ((Number) u.get("account")).doubleValue(); }

    private static <T extends Activity> T open(Class<T> c) {
        // An explicit intent with no extras, as if the screen were opened from inside the app.
        T a = Robolectric.buildActivity(c, new Intent(RuntimeEnvironment.getApplication(), c)).setup().get();
        // 100 ms lets first replies start arriving; callers that depend on loaded data still wait
        // on it.
        TestServer.idle(100);
        return a;
    }

    private static String tv(Activity a, int id) { return ((TextView) a.findViewById(id)).getText().toString(); }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
        // The 50 ms idle lets text watchers and any lookup they start run before the next step.
        TestServer.idle(50);
    }

    private static String item(ListView list, int pos, int id) {
        // Null, rather than an exception, while the adapter is missing or too short, so an
        // idleUntil comparison just fails and polls again.
        if (list.getAdapter() == null || list.getAdapter().getCount() <= pos) return null;
        // Builds a fresh row through the adapter with no convertView instead of reading on-screen
        // children, which an unlaid-out ListView may not have.
        return ((TextView) list.getAdapter().getView(pos, null, list).findViewById(id)).getText().toString();
    }

    /** Types the password on the PayDialog keypad. */
    private static void password(String digits) {
        Dialog d = ShadowDialog.getLatestDialog();
        int[] keys = {com.zhy.toolsutils.R.id.m_num0, com.zhy.toolsutils.R.id.m_num1, com.zhy.toolsutils.R.id.m_num2, com.zhy.toolsutils.R.id.m_num3,
                com.zhy.toolsutils.R.id.m_num4, com.zhy.toolsutils.R.id.m_num5, com.zhy.toolsutils.R.id.m_num6, com.zhy.toolsutils.R.id.m_num7,
                com.zhy.toolsutils.R.id.m_num8, com.zhy.toolsutils.R.id.m_num9};
        // Each character selects a key by c - '0'; for example, '6' clicks m_num6, and a non-digit
        // indexes outside the array and throws.
        for (char c : digits.toCharArray()) d.findViewById(keys[c - '0']).performClick();
    }

    /** The text of the latest toast (the app's toasts carry their own view). */

    /** The app drops a toast within 2 s of the last one; a test moves on faster than a person. */
    private static void clearToast() {
        // Both resets are needed: one clears the apps' 2 s repeat guard, the other Robolectric's
        // record, so toast() gives "" until a new toast appears.
        TestServer.toastsShowAgain();
        ShadowToast.reset();
    }
}
