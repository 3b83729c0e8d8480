/*
 * Robolectric tests drive the post details screen and the screens it opens against a backend
 * started fresh for every test, checking both what the screens show and the rows the backend
 * records. Each test inserts its own post and comments straight into the backend tables through
 * post and comment, then opens the screen with open. It clicks views and idles the main looper
 * until a condition holds. Clock-driven behaviour such as the read countdown is moved on with
 * pass. toastsShowAgain must run before any action whose toast a check reads.
 */
package com.solnelor.gaibang;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.solnelor.gaibang.homepage.activity.CommentDetailsActivity;
import com.solnelor.gaibang.homepage.activity.InformaWebActivity;
import com.solnelor.gaibang.homepage.activity.InformationDetailsActivity;
import com.solnelor.gaibang.my.activity.MyCollectActivity;
import com.solnelor.gaibang.wxapi.WXEntryActivity;
import com.zhy.toolsutils.activity.ImageViewPageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Base64;
import java.util.Map;

import backend.Accounts;
import backend.Backend;
import solnelor.com.share.weixinshared.WeiXinUtil;

import static com.solnelor.gaibang.TestServer.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 7: a post's details — read, praise, comment and reply, the replies page, collect, share, images and web page. */
@RunWith(RobolectricTestRunner.class)
public class PostDetailsTest {
    /**
     * Backend of the current test, replaced in setUp. The tests rely on the maps returned by
     * insert and newUser being the live rows, so p.get("read_number") or me.get("account") show
     * the app's later updates without a re-read.
     */
    private Backend b;
    /**
     * A second user, not the logged-in one: post and comment take its id as the writer.
     */
    private Map<String, Object> author;
    /**
     * The logged-in user; its account balance is checked after paid reads and shares.
     */
    private Map<String, Object> me;

    @Before
    public void setUp() throws Exception {
        b = TestServer.start();
        // the WeChat API the app keeps once per process holds the application of an earlier test
        Field api = WeiXinUtil.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(null, null);
        // The author is created before the login, under a different phone number, so the two users
        // are distinct rows.
        author = Accounts.newUser(b, "13900000001");
        // Login talks to b, so it must come after start.
        me = TestServer.login("13800000002", "pw123456");
    }

    @After
    public void tearDown() {
        // Stopping here keeps one test's backend and data from reaching the next.
        TestServer.stop();
    }

    @Test
    public void opensPostAndCountsTheRead() throws Exception {
        Map<String, Object> p = post("帮忙搬家", "", "");
        InformationDetailsActivity a = open(p);
        String shown = TestServer.text(a);
        // The expected strings are the values post() writes: the fixed content, read_coin 0.5,
        // read_amount 3 and share_amount 2.
        assertTrue(shown, shown.contains("帮忙搬家") && shown.contains("周末搬家，管午饭") && shown.contains(author.get("name") + "")
                && shown.contains("￥0.5") && shown.contains("剩余有效奖励次数  3") && shown.contains("剩余有效分享次数  2"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.m_hongbao).getVisibility());
        // the 15 s countdown, then the read is counted and paid once
        toastsShowAgain();
        // Exactly the 15 s of the countdown, after which the app records the read and pays it.
        pass(15000);
        assertTrue(TestServer.idleUntil(() -> !b.where("read", "user_id", me.get("id")).isEmpty()));
        assertEquals(1, p.get("read_number"));
        // The balance equals the post's read_coin of 0.5 after one paid read.
        assertEquals(0.5, (Double) me.get("account"), 0.001);
        assertTrue(TestServer.idleUntil(() -> toast().contains("阅读奖励")));
        assertEquals(View.GONE, a.findViewById(R.id.m_hongbao).getVisibility());

        // opened again: no second countdown
        InformationDetailsActivity again = open(p);
        assertEquals(View.GONE, again.findViewById(R.id.m_hongbao).getVisibility());
        // Longer than a full countdown, yet the count of read rows must stay at 1.
        pass(16000);
        assertEquals(1, b.where("read", "user_id", me.get("id")).size());
    }

    @Test
    public void countdownRunsOnceThroughAReloadAndTheEmojiPanel() {
        Map<String, Object> p = post("帮忙搬家", "", "");
        InformationDetailsActivity a = open(p);
        TextView countdown = (TextView) a.findViewById(R.id.m_daojishi);
        // 5 s of the 15 s countdown have passed before the reload.
        pass(5000);
        // another sort reloads the post and starts the countdown again, once
        ((ListView) a.findViewById(R.id.m_list_comment)).getChildAt(0).findViewById(R.id.m_hot).performClick();
        assertTrue(TestServer.idleUntil(() -> "15s后可开启".equals(countdown.getText().toString())));
        // back only closes the emoji panel
        a.findViewById(R.id.m_biaoqing).performClick();
        pass(300);
        a.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(View.GONE, a.findViewById(R.id.m_face_parent).getVisibility());
        assertFalse(a.isFinishing());
        // Trace: 300 + 9700 = 10000 ms after the reload leaves 5 s. From the first open the total
        // is 5000 + 300 + 9700 = 15000 ms, so a first countdown still running would already have
        // written a read row and failed the next check.
        pass(9700);
        assertEquals("5s后可开启", countdown.getText().toString());
        assertTrue(b.where("read", "user_id", me.get("id")).isEmpty());
        // The remaining 5 s end the restarted countdown, and only now is the read recorded.
        pass(5000);
        assertTrue(TestServer.idleUntil(() -> !b.where("read", "user_id", me.get("id")).isEmpty()));
    }

    @Test
    public void praisesACommentOncePerUserAndSortsByPraise() {
        Map<String, Object> p = post("帮忙搬家", "", "");
        comment(p, 0, author, "几点开始？");
        Map<String, Object> c = comment(p, 0, author, "管饭吗？");
        InformationDetailsActivity a = open(p);
        ListView list = (ListView) a.findViewById(R.id.m_list_comment);
        // Under the default sort the header is position 0 and the second inserted comment sits at
        // position 2.
        assertEquals("管饭吗？", text(row(list, 2), R.id.m_content));
        row(list, 2).findViewById(R.id.m_praise).performClick();
        // num is used because the counter may come back as a number or a string.
        assertTrue(TestServer.idleUntil(() -> num(c.get("praise")) == 1));
        assertEquals(1, b.where("praise", "comment_id", c.get("id")).size());
        assertTrue(TestServer.idleUntil(() -> "1".equals(text(row(list, 2), R.id.m_praise_num))));
        // The clicked icon shows that this user's praise is on.
        assertEquals(R.mipmap.xq_dz_click, shadowOf(((ImageView) row(list, 2).findViewById(R.id.m_praise)).getDrawable()).getCreatedFromResId());
        // 热度: the most praised comment first
        list.getChildAt(0).findViewById(R.id.m_hot).performClick();
        // After the praise the comment with 1 praise moves ahead of the one with 0, to position 1.
        assertTrue(TestServer.idleUntil(() -> "管饭吗？".equals(text(row(list, 1), R.id.m_content))));
        // a second tap by the same user takes the praise back
        row(list, 1).findViewById(R.id.m_praise).performClick();
        assertTrue(TestServer.idleUntil(() -> num(c.get("praise")) == 0));
        assertTrue(b.where("praise", "comment_id", c.get("id")).isEmpty());
        assertTrue(TestServer.idleUntil(() -> "0".equals(text(row(list, 1), R.id.m_praise_num))));
    }

    @Test
    public void commentsWithEmojiAndRefusesAnEmptyOne() throws Exception {
        Map<String, Object> p = post("帮忙搬家", "", "");
        InformationDetailsActivity a = open(p);
        EditText box = (EditText) a.findViewById(R.id.m_reply_content);
        // Whitespace-only text counts as empty.
        box.setText("   ");
        toastsShowAgain();
        a.findViewById(R.id.m_send).performClick();
        assertEquals("回复内容不能为空", toast());
        // Gives any request the send might have made time to land before checking that nothing was
        // stored.
        TestServer.idle(300);
        assertTrue(b.table("comment").isEmpty());

        // an emoji from the panel, then text
        box.setText("");
        a.findViewById(R.id.m_biaoqing).performClick();
        pass(300);
        assertEquals(View.VISIBLE, a.findViewById(R.id.m_face_parent).getVisibility());
        ViewGroup pager = (ViewGroup) a.findViewById(R.id.m_face_view);
        assertTrue(TestServer.idleUntil(() -> pager.getChildCount() > 0));
        GridView faces = (GridView) pager.getChildAt(0);
        // Grid item 1 puts its code into the box, which the next assertion shows as the text
        // before the typed words.
        faces.getAdapter().getView(1, null, faces).performClick();
        box.append("几点开始？");
        assertEquals("[#001几点开始？", box.getText().toString());
        a.findViewById(R.id.m_send).performClick();
        assertTrue(TestServer.idleUntil(() -> !b.table("comment").isEmpty()));
        Map<String, Object> c = b.table("comment").get(0);
        // The stored text keeps the emoji code as typed.
        assertEquals("[#001几点开始？", c.get("contents"));
        assertEquals(0, c.get("parent_id"));
        assertEquals(1, p.get("comment_number"));
        ListView list = (ListView) a.findViewById(R.id.m_list_comment);
        // Two items: the header row plus the new comment.
        assertTrue(TestServer.idleUntil(() -> list.getAdapter().getCount() == 2));
        TextView content = (TextView) row(list, 1).findViewById(R.id.m_content);
        assertEquals("[#001几点开始？", content.getText().toString());
        // On display the code is drawn as a single image span over the stored text.
        assertEquals(1, ((Spanned) content.getText()).getSpans(0, content.length(), ImageSpan.class).length);
        // The header's comment count follows the post's comment_number.
        assertEquals("1", text(list.getChildAt(0), R.id.m_comment));
        assertEquals("", box.getText().toString());
    }

    @Test
    public void repliesPageShowsRepliesTakesAReplyAndAPraise() throws Exception {
        Map<String, Object> p = post("帮忙搬家", "", "");
        Map<String, Object> c = comment(p, 0, author, "几点开始？");
        // Replies carry the comment's id as parent_id, one from each user.
        comment(p, c.get("id"), author, "上午九点");
        comment(p, c.get("id"), me, "好的");
        InformationDetailsActivity a = open(p);
        View row = row((ListView) a.findViewById(R.id.m_list_comment), 1);
        // The comment row previews the first two replies in insertion order.
        assertEquals("上午九点", text(row, R.id.m_reply_content1));
        assertEquals("好的", text(row, R.id.m_reply_content2));
        row.findViewById(R.id.m_more_reply).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CommentDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The replies screen is built from the exact intent the click produced.
        CommentDetailsActivity d = Robolectric.buildActivity(CommentDetailsActivity.class, next).setup().get();
        assertTrue(TestServer.idleUntil(() -> TestServer.text(d).contains("好的")));
        String shown = TestServer.text(d);
        assertTrue(shown, shown.contains("几点开始？") && shown.contains("上午九点") && shown.contains(author.get("name") + " 回复："));

        toastsShowAgain();
        d.findViewById(R.id.m_send).performClick();
        assertEquals("回复内容不能为空", toast());
        // the reply rows hold an m_reply_content too: the box is the screen's EditText
        box(d.getWindow().getDecorView()).setText("我也去");
        d.findViewById(R.id.m_send).performClick();
        // Four rows: the comment, its two replies and the new reply.
        assertTrue(TestServer.idleUntil(() -> b.table("comment").size() == 4));
        Map<String, Object> reply = b.table("comment").get(3);
        assertEquals("我也去", reply.get("contents"));
        // The reply is filed under the comment, not under the post.
        assertEquals(c.get("id"), reply.get("parent_id"));
        // The header count is the comment's replies, now 3.
        assertTrue(TestServer.idleUntil(() -> "3".equals(text(d.getWindow().getDecorView(), R.id.m_comment))));
        assertEquals("", box(d.getWindow().getDecorView()).getText().toString());
        assertTrue(TestServer.idleUntil(() -> TestServer.text(d).contains("我也去")));

        // The praise on the replies screen updates the same comment row c.
        d.findViewById(R.id.m_praise).performClick();
        assertTrue(TestServer.idleUntil(() -> num(c.get("praise")) == 1));
        assertTrue(TestServer.idleUntil(() -> "1".equals(text(d.getWindow().getDecorView(), R.id.m_praise_num))));
    }

    @Test
    public void collectsPostIntoMyCollections() throws Exception {
        Map<String, Object> p = post("帮忙搬家", "", "");
        InformationDetailsActivity a = open(p);
        ImageView star = (ImageView) a.findViewById(R.id.m_collect);
        // top_sc is the not-collected icon and grzx_sc the collected one.
        assertEquals(R.mipmap.top_sc, shadowOf(star.getDrawable()).getCreatedFromResId());
        toastsShowAgain();
        star.performClick();
        assertTrue(TestServer.idleUntil(() -> "收藏成功".equals(toast())));
        assertEquals(1, b.where("collect", "user_id", me.get("id")).size());
        assertEquals(R.mipmap.grzx_sc, shadowOf(star.getDrawable()).getCreatedFromResId());

        // The collections list reads the row just written, so the post's title must appear there.
        MyCollectActivity mine = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        assertTrue(TestServer.idleUntil(() -> TestServer.text(mine).contains("帮忙搬家")));
        // opened again the post shows collected; a second tap takes it out
        InformationDetailsActivity again = open(p);
        ImageView star2 = (ImageView) again.findViewById(R.id.m_collect);
        assertEquals(R.mipmap.grzx_sc, shadowOf(star2.getDrawable()).getCreatedFromResId());
        toastsShowAgain();
        star2.performClick();
        assertTrue(TestServer.idleUntil(() -> "取消成功".equals(toast())));
        assertTrue(b.where("collect", "user_id", me.get("id")).isEmpty());
        assertEquals(R.mipmap.top_sc, shadowOf(star2.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void sharesPostAndCountsItOncePerUser() throws Exception {
        Map<String, Object> p = post("帮忙搬家", "", "");
        InformationDetailsActivity a = open(p);
        a.findViewById(R.id.m_shared).performClick();
        // The share choices open as a dialog, taken from Robolectric's record of the last one
        // shown.
        Dialog dialog = ShadowDialog.getLatestDialog();
        toastsShowAgain();
        dialog.findViewById(R.id.m_wx_frient).performClick();
        // Choosing a target closes the dialog.
        assertFalse(dialog.isShowing());
        // the WeChat stand-in answers by opening the app's WXEntryActivity, as WeChat does
        Application app = RuntimeEnvironment.getApplication();
        // A one-slot array because the lambda below can only capture effectively final locals.
        Intent[] answer = new Intent[1];
        assertTrue(TestServer.idleUntil(() -> {
            // Every queued start is drained, since other activities may have been started first;
            // only the WXEntryActivity intent is kept.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; )
                if (WXEntryActivity.class.getName().equals(i.getComponent().getClassName())) answer[0] = i;
            return answer[0] != null;
        }));
        // Launching WXEntryActivity with that intent delivers the share result to the app.
        Robolectric.buildActivity(WXEntryActivity.class, answer[0]).setup();
        assertTrue(TestServer.idleUntil(() -> "分享成功获取奖励".equals(toast())));
        assertEquals("4", b.where("share", "user_id", me.get("id")).get(0).get("share_type"));
        assertEquals(1, p.get("share_number"));
        // The balance equals the post's share_coin of 0.8 after the first share.
        assertEquals(0.8, (Double) me.get("account"), 0.001);

        // shared again to QQ friends: not paid twice
        toastsShowAgain();
        a.findViewById(R.id.m_shared).performClick();
        // A second share by the same user leaves the share count and the balance unchanged.
        ShadowDialog.getLatestDialog().findViewById(R.id.m_qq_frient).performClick();
        assertTrue(TestServer.idleUntil(() -> "奖励已获取".equals(toast())));
        assertEquals(1, b.where("share", "user_id", me.get("id")).size());
        assertEquals(0.8, (Double) me.get("account"), 0.001);

        // WeChat's answer after the app's process was restarted: no share of this process to tell, the screen just closes
        WXEntryActivity.setNewSharedUtil(null);
        // With the stored share util cleared, the screen finishes at once.
        assertTrue(Robolectric.buildActivity(WXEntryActivity.class, answer[0]).setup().get().isFinishing());
    }

    @Test
    public void opensImagesFullScreenAndTheWebPage() {
        byte[] png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");
        // Both file names serve the same bytes, so the two images differ only by name.
        b.files.put("1700000000001.jpg", png);
        b.files.put("1700000000002.jpg", png);
        // imgs is a comma-separated list of file names, with no link url.
        Map<String, Object> p = post("帮忙搬家", "1700000000001.jpg,1700000000002.jpg", "");
        InformationDetailsActivity a = open(p);
        ListView images = (ListView) a.findViewById(R.id.m_image_list);
        assertEquals(View.VISIBLE, images.getVisibility());
        assertEquals(2, images.getAdapter().getCount());
        images.getAdapter().getView(1, null, images).findViewById(R.id.m_image).performClick();
        Intent full = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageViewPageActivity.class.getName(), full.getComponent().getClassName());
        // The viewer receives the full file urls, joined by commas in the post's order.
        assertEquals(b.url() + "/files/1700000000001.jpg," + b.url() + "/files/1700000000002.jpg", full.getStringExtra("url"));
        ImageViewPageActivity v = Robolectric.buildActivity(ImageViewPageActivity.class, full).setup().get();
        ViewPager pager = (ViewPager) v.findViewById(com.zhy.toolsutils.R.id.m_viewpage);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer opens on the clicked image, position 1.
        assertEquals(1, pager.getCurrentItem());
        // Both pages must have a drawable, so both images were fetched from b and decoded.
        assertTrue(TestServer.idleUntil(() -> pager.getChildCount() == 2 && ((ImageView) pager.getChildAt(0)).getDrawable() != null
                && ((ImageView) pager.getChildAt(1)).getDrawable() != null));

        // a post whose picture links to a page opens that page
        Map<String, Object> q = post("家政上门", "1700000000001.jpg", "http://www.example.com/jiazheng.html");
        InformationDetailsActivity linked = open(q);
        ListView images2 = (ListView) linked.findViewById(R.id.m_image_list);
        images2.getAdapter().getView(0, null, images2).findViewById(R.id.m_image).performClick();
        Intent web = shadowOf(linked).getNextStartedActivity();
        assertEquals(InformaWebActivity.class.getName(), web.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(InformaWebActivity.class, web).setup().get();
        assertEquals("http://www.example.com/jiazheng.html", shadowOf((WebView) page.findViewById(R.id.m_webview)).getLastLoadedUrl());
    }

    /**
     * Depth-first search for the first EditText in child order; returns null when the tree holds
     * none.
     */
    private static EditText box(View v) {
        if (v instanceof EditText) return (EditText) v;
        // The instanceof test in the loop condition lets a plain View end the loop at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = box(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    /**
     * Builds a new row from the adapter with no view to recycle, so it reflects the adapter's
     * current data even before the ListView lays out. A click on it reaches whatever listener
     * getView attached.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View parent, int id) {
        // Throws if the id is missing or not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** A comment on the post (parent 0) or a reply under a comment, as information/comment stores it. */
    private Map<String, Object> comment(Map<String, Object> p, Object parent, Map<String, Object> user, String text) {
        // Ids arrive as Objects, so num converts them to int before the insert; created_at is
        // fixed.
        Map<String, Object> c = b.insert("comment", Backend.row("kind", "information", "target_id", p.get("id"), "parent_id", num(parent),
                "user_id", num(user.get("id")), "contents", text, "praise", 0, "created_at", "2024-05-01 11:00:00"));
        // Normalises the id to an Integer so equals checks and later num calls see one type.
        c.put("id", num(c.get("id")));
        // Keeps the post's counter in step with the inserted row, as the app does when a comment
        // is sent.
        p.put("comment_number", num(p.get("comment_number")) + 1);
        return c;
    }

    /** The app's toasts drop any message within 2 s (wall clock) of the last one; a check's message must show. */
    private static void toastsShowAgain() throws Exception {
        TestServer.toastsShowAgain();
    }


    /** Runs the main looper with its clock moved on (the read countdown, the emoji panel's delay). */
    private static void pass(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private InformationDetailsActivity open(Map<String, Object> p) {
        // The post id travels as a String extra under "info_id".
        Intent i = new Intent(RuntimeEnvironment.getApplication(), InformationDetailsActivity.class).putExtra("info_id", p.get("id") + "");
        InformationDetailsActivity a = Robolectric.buildActivity(InformationDetailsActivity.class, i).setup().get();
        // Returns only once the title is shown, so callers start from a loaded screen.
        assertTrue(TestServer.idleUntil(() -> TestServer.text(a).contains((String) p.get("title"))));
        return a;
    }

    /** A published post by the author, as information/add stores it. */
    private Map<String, Object> post(String title, String imgs, String url) {
        // Rewards are fixed for every post: a read pays 0.5 for at most 3 reads, and a share pays
        // 0.8 for at most 2 shares.
        Map<String, Object> p = b.insert("information", Backend.row("user_id", num(author.get("id")), "title", title, "content", "周末搬家，管午饭",
                "imgs", imgs, "url", url, "read_coin", 0.5, "read_amount", 3, "read_number", 0, "share_coin", 0.8, "share_amount", 2,
                "share_number", 0, "comment_number", 0, "is_top", 1, "status", 3, "city_id", 1, "lat", 30.27, "lng", 120.15,
                "address", "", "created_at", "2024-05-01 10:00:00"));
        // As in comment, the id is normalised to an Integer.
        p.put("id", num(p.get("id")));
        return p;
    }

    private static int num(Object o) {
        // Works for Integer values and numeric strings; null, "1.0" or other non-integer text
        // throws NumberFormatException.
        return Integer.parseInt(String.valueOf(o));
    }
}
