package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Backend.*;

/**
 * information/*: posts with a reward pool paid up front (read and share rewards paid out of it), and
 * the parts posts, services and demands share: list records, comments with replies, praises, paging.
 * information: id, user_id, title, content, imgs (upload keys), url, read_coin, read_amount, read_number,
 *   share_coin, share_amount, share_number, comment_number, is_top (1, 2 pinned), status, city_id, lat, lng,
 *   address, created_at. status: 1 待审核 2 已撤回 3 进行中 (published straight here) 4 已关闭 5 草稿 6 未通过 7 已删除.
 * comment: id, kind (information|service|demand), target_id, parent_id (0 = on the record itself), user_id,
 *   contents, praise, created_at. praise: comment_id, user_id.
 * collect: user_id, information_id, created_at (user/collect lists these posts).
 * read / share: user_id, information_id, created_at (one reward each per user and post).
 */
public class InformationApi {
    static final String[] STATUS = {"", "待审核", "已撤回", "进行中", "已关闭", "草稿", "未通过", "已删除"};
    /** The statuses each status may move to by information/status. */
    static final int[][] NEXT = {{}, {2}, {7}, {4}, {7}, {7}, {7}, {}};
    /** Seconds a reader stays on a post before the read reward is paid. */
    static final int AWAIT_TIME = 15;

    static void register(Backend b) {
        b.on("information/index", r -> ok(recs(b, "information", page(list(b, "information", r, "", null, r.s("sort")), r.i("page"), 10), r)));
        b.on("information/detail", r -> {
            Map<String, Object> p = b.find("information", "id", r.s("id"));
            if (p == null) return fail("帖子不存在");
            String me = r.s("user_id");
            boolean canRead = Accounts.user(b, me) != null && !same(p.get("user_id"), me) && i(p.get("status")) == 3
                    && mine(b, "read", "information_id", p.get("id"), me) == null && i(p.get("read_number")) < i(p.get("read_amount"));
            return ok(List.of(row("info", rec(b, "information", p, r), "shoucang", mine(b, "collect", "information_id", p.get("id"), me) == null ? 0 : 1,
                    "await_time", AWAIT_TIME, "read_status", canRead ? 0 : 1, "comment", comments(b, "information", p.get("id"), r, "list"))));
        });
        b.on("information/read", r -> reward(b, r, "read", "read_coin", "read_amount", "read_number", "阅读"));
        b.on("information/share", r -> reward(b, r, "share", "share_coin", "share_amount", "share_number", "分享"));
        b.on("information/collect", r -> {
            Map<String, Object> p = b.find("information", "id", r.s("id"));
            if (Accounts.user(b, r.s("user_id")) == null) return fail("请先登录");
            if (p == null) return fail("帖子不存在");
            Map<String, Object> c = mine(b, "collect", "information_id", p.get("id"), r.s("user_id"));
            if (c != null) return reply(b.table("collect").remove(c), "取消成功", null);
            b.insert("collect", row("user_id", r.i("user_id"), "information_id", p.get("id"), "created_at", Accounts.now()));
            return reply(true, "收藏成功", null);
        });
        b.on("information/praise", r -> praise(b, r, "information"));
        b.on("information/comment", r -> comment(b, r, "information", r.s("information_id"), r.s("infor_reply_id"), r.s("contents"), "comment_number"));
        b.on("information/replydetail", r -> replyDetail(b, r, "information"));
        b.on("information/myRead", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : b.where("read", "user_id", r.s("user_id"))) out.add(0, rec(b, "information", b.find("information", "id", x.get("information_id")), r));
            return ok(out);
        });
        b.on("information/add", r -> save(b, r, true));
        b.on("information/draft", r -> save(b, r, false));
        b.on("information/edit_list", r -> editList(b, r, "information", 7));
        b.on("information/status", r -> {
            Map<String, Object> p = b.find("information", "id", r.s("id"));
            if (p == null) return fail("帖子不存在");
            int from = i(p.get("status")), to = r.i("status");
            if (!allowed(NEXT[from], to)) return fail("帖子" + STATUS[from] + "，不能改为" + (to > 0 && to < STATUS.length ? STATUS[to] : to));
            double left = (i(p.get("read_amount")) - i(p.get("read_number"))) * d(p.get("read_coin"))
                    + (i(p.get("share_amount")) - i(p.get("share_number"))) * d(p.get("share_coin"));
            if ((from == 1 || from == 3) && left > 0) Accounts.credit(b, str(p.get("user_id")), Accounts.money(left), "帖子奖励退回：" + p.get("title"));
            p.put("status", to);
            return reply(true, STATUS[to], null);
        });
    }

    /** information/add (publish: the reward pool plus the platform share, and the pin fee, paid with the password) and information/draft. */
    static Object save(Backend b, Req r, boolean publish) {
        if (Accounts.user(b, r.s("user_id")) == null) return fail("请先登录");
        if (r.s("title").trim().isEmpty()) return fail("标题不能为空");
        if (r.s("content").trim().isEmpty()) return fail("内容不能为空");
        double rc = r.d("read_coin"), sc = r.d("share_coin"), pool = rc * r.i("read_amount") + sc * r.i("share_amount");
        if (rc < 0 || sc < 0 || r.i("read_amount") < 0 || r.i("share_amount") < 0) return fail("奖励金额或数量有误");
        if (publish) {
            double total = pool + pool * scale(b, "information_bili") + (r.s("is_top").equals("2") ? pool * scale(b, "information_top") : 0);
            String why = Accounts.pay(b, r.s("user_id"), r.s("password"), Accounts.money(total), "发布帖子：" + r.s("title"));
            if (why != null) return fail(why);
        }
        add(b, "information", row("user_id", r.i("user_id"), "title", r.s("title"), "content", r.s("content"), "imgs", r.s("imgs"), "url", "",
                "read_coin", rc, "read_amount", r.i("read_amount"), "read_number", 0, "share_coin", sc, "share_amount", r.i("share_amount"),
                "share_number", 0, "comment_number", 0, "is_top", r.s("is_top").equals("2") ? 2 : 1, "status", publish ? 3 : 5,
                "city_id", r.i("city_id"), "lat", r.d("lat"), "lng", r.d("lng"), "address", r.s("address"), "created_at", Accounts.now()));
        return reply(true, publish ? "发布成功" : "已保存为草稿", null);
    }

    /** Pays a post's read or share reward out of its pool to the user, once per user and post. */
    static Object reward(Backend b, Req r, String table, String coin, String amount, String number, String what) {
        Map<String, Object> p = b.find("information", "id", r.s("id"));
        String me = r.s("user_id");
        if (Accounts.user(b, me) == null) return fail("请先登录");
        if (p == null || i(p.get("status")) != 3) return fail("帖子已下架");
        if (same(p.get("user_id"), me)) return fail("自己的帖子没有" + what + "奖励");
        if (mine(b, table, "information_id", p.get("id"), me) != null) return fail(what + "奖励已获取");
        if (i(p.get(number)) >= i(p.get(amount))) return fail(what + "奖励已领完");
        p.put(number, i(p.get(number)) + 1);
        b.insert(table, row("user_id", r.i("user_id"), "information_id", p.get("id"), "share_type", r.s("share_type"), "created_at", Accounts.now()));
        Accounts.credit(b, me, d(p.get(coin)), what + "奖励：" + p.get("title"));
        return reply(true, what + "奖励¥" + p.get(coin) + "已到账", null);
    }

    // ---- shared by the three kinds ----

    /** A stored row of kind as a reply record: its fields, images as URLs, the author's user_img/user_name, city_name, the status text (kind_status), distance from r's lat/lng. */
    static Map<String, Object> rec(Backend b, String kind, Map<String, Object> row, Req r) {
        Map<String, Object> m = new LinkedHashMap<>(row);
        String[] w = who(b, row.get("user_id"));
        m.put("user_img", w[0]);
        m.put("user_name", w[1]);
        for (String k : new String[]{"imgs", "img"}) if (row.containsKey(k)) m.put(k, b.img(str(row.get(k))));
        m.put("city_name", "");
        for (Map<String, Object> c : rows(b.data.get("cities"))) if (same(c.get("id"), row.get("city_id"))) m.put("city_name", c.get("city"));
        double km = km(r, row);
        m.put("distance", km < 0 ? "" : km < 1 ? Math.round(km * 1000) + "m" : String.format("%.1fkm", km));
        String[] texts = kind.equals("information") ? STATUS : kind.equals("service") ? ServiceApi.STATUS : DemandApi.STATUS;
        m.put(kind + "_status", texts[i(row.get("status"))]);
        return m;
    }

    /** A user's {image URL, name}, "" for no such user. */
    static String[] who(Backend b, Object userId) {
        Map<String, Object> u = Accounts.user(b, str(userId));
        return u == null ? new String[]{"", ""} : new String[]{b.img(str(u.get("img"))), str(u.get("name"))};
    }

    static List<Map<String, Object>> recs(Backend b, String kind, List<Map<String, Object>> rows, Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : rows) out.add(rec(b, kind, row, r));
        return out;
    }

    /** Active rows of "information", "service" or "demand" in r's city_id ("0"/"" = all) whose title or content holds word, of the category type (null/"" = any), sorted: "reward", "distance" (from r's lat/lng), else newest (pinned first). */
    static List<Map<String, Object>> list(Backend b, String table, Req r, String word, String type, String sort) {
        int active = table.equals("information") ? 3 : 1;
        String city = r.s("city_id");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> row : b.table(table))
            if (i(row.get("status")) == active && (city.isEmpty() || city.equals("0") || same(row.get("city_id"), city))
                    && (type == null || type.isEmpty() || same(row.get("type"), type))
                    && (str(row.get("title")).contains(word) || str(row.get("content")).contains(word))) out.add(row);
        Comparator<Map<String, Object>> newest = Comparator.<Map<String, Object>>comparingInt(row -> -i(row.getOrDefault("is_top", 1))).thenComparingInt(row -> -i(row.get("id")));
        out.sort(sort.equals("reward") ? Comparator.comparingDouble(row -> -(d(row.get("read_coin")) + d(row.get("share_coin"))))
                : sort.equals("distance") ? Comparator.comparingDouble(row -> km(r, row)) : newest);
        return out;
    }

    /** Kilometres from the request's lat/lng to the row's, or -1 when the request has none. */
    static double km(Req r, Map<String, Object> row) {
        if (r == null || r.s("lat").isEmpty() || r.s("lng").isEmpty()) return -1;
        double la1 = Math.toRadians(r.d("lat")), la2 = Math.toRadians(d(row.get("lat"))), dlo = Math.toRadians(d(row.get("lng")) - r.d("lng"));
        double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dlo / 2), 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    /** The comments on a record, sorted as the detail screens ask (sort "praise" most praised first, else by time in dir), replies under listKey. */
    static List<Map<String, Object>> comments(Backend b, String kind, Object targetId, Req r, String listKey) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : b.where("comment", "target_id", targetId))
            if (kind.equals(c.get("kind")) && i(c.get("parent_id")) == 0) out.add(commentRec(b, c, r.s("user_id"), listKey));
        Comparator<Map<String, Object>> by = Comparator.comparingInt(c -> i(c.get("id")));
        out.sort(r.s("sort").equals("praise") ? Comparator.<Map<String, Object>>comparingInt(c -> -i(c.get("praise"))).thenComparing(by)
                : r.s("dir").equals("desc") ? by.reversed() : by);
        return out;
    }

    /** A comment as a record: id, user_img, user_name, contents, praise, status (1 = the viewer praised it), count/reply_count and the replies under listKey. */
    static Map<String, Object> commentRec(Backend b, Map<String, Object> c, String viewer, String listKey) {
        List<Map<String, Object>> replies = new ArrayList<>();
        for (Map<String, Object> x : b.where("comment", "parent_id", c.get("id"))) replies.add(row("user_name", who(b, x.get("user_id"))[1], "contents", x.get("contents")));
        String[] w = who(b, c.get("user_id"));
        return row("id", c.get("id"), "user_img", w[0], "user_name", w[1], "contents", c.get("contents"),
                "praise", c.get("praise"), "status", mine(b, "praise", "comment_id", c.get("id"), viewer) == null ? 0 : 1,
                "count", replies.size(), "reply_count", replies.size(), listKey, replies);
    }

    /** Adds a comment on the record of kind (parent "", "0") or a reply under a comment; the record's counter goes up. */
    static Object comment(Backend b, Req r, String kind, String targetId, String parentId, String contents, String counter) {
        if (Accounts.user(b, r.s("user_id")) == null) return fail("请先登录");
        if (contents.trim().isEmpty()) return fail("内容不能为空");
        Map<String, Object> parent = parentId.isEmpty() || parentId.equals("0") ? null : b.find("comment", "id", parentId);
        if (parent != null && i(parent.get("parent_id")) != 0) parent = b.find("comment", "id", parent.get("parent_id"));
        if (parent != null && !kind.equals(parent.get("kind"))) parent = null;
        if (parent == null && !parentId.isEmpty() && !parentId.equals("0")) return fail("评论不存在");
        Map<String, Object> t = b.find(kind, "id", parent != null ? parent.get("target_id") : targetId);
        if (t == null) return fail("内容不存在");
        add(b, "comment", row("kind", kind, "target_id", t.get("id"), "parent_id", parent == null ? 0 : parent.get("id"), "user_id", r.i("user_id"),
                "contents", contents.trim(), "praise", 0, "created_at", Accounts.now()));
        t.put(counter, i(t.get(counter)) + 1);
        return reply(true, parent == null ? "评论成功" : "回复成功", null);
    }

    /** A comment of kind with all its replies (CommentBean). */
    static Object replyDetail(Backend b, Req r, String kind) {
        Map<String, Object> c = b.find("comment", "id", r.s("id"));
        if (c == null || !kind.equals(c.get("kind"))) return fail("评论不存在");
        return ok(row("info", commentRec(b, c, r.s("user_id"), "reply_info")));
    }

    /** Toggles the user's praise of a comment of kind: msg "取消" when taken back. */
    static Object praise(Backend b, Req r, String kind) {
        Map<String, Object> c = b.find("comment", "id", r.s("id"));
        if (Accounts.user(b, r.s("user_id")) == null) return fail("请先登录");
        if (c == null || !kind.equals(c.get("kind"))) return fail("评论不存在");
        Map<String, Object> p = mine(b, "praise", "comment_id", c.get("id"), r.s("user_id"));
        c.put("praise", i(c.get("praise")) + (p == null ? 1 : -1));
        if (p != null) return reply(b.table("praise").remove(p), "取消", null);
        b.insert("praise", row("comment_id", c.get("id"), "user_id", r.i("user_id")));
        return reply(true, "点赞成功", null);
    }

    // ---- small helpers ----

    /** Inserts a row and keeps its id an integer. */
    static Map<String, Object> add(Backend b, String table, Map<String, Object> row) {
        Map<String, Object> m = b.insert(table, row);
        m.put("id", Integer.valueOf(str(m.get("id"))));
        return m;
    }

    /** The user's row of table whose key is value, or null. */
    /** The user's own records of a table, newest first, less the deleted ones (status), 20 a page. */
    static Object editList(Backend b, Req r, String table, int deleted) {
        List<Map<String, Object>> mine = new ArrayList<>();
        for (Map<String, Object> x : b.where(table, "user_id", r.s("user_id"))) if (i(x.get("status")) != deleted) mine.add(0, x);
        return ok(recs(b, table, page(mine, r.i("page"), 20), r));
    }

    static Map<String, Object> mine(Backend b, String table, String key, Object value, String userId) {
        for (Map<String, Object> x : b.where(table, key, value)) if (same(x.get("user_id"), userId)) return x;
        return null;
    }

    /** A platform rate of data.json "scale". */
    @SuppressWarnings("unchecked")
    static double scale(Backend b, String key) { return Double.parseDouble(str(((Map<String, Object>) b.data.get("scale")).get(key))); }

    /** True when id names a category of the kind ("1" information, "2" service, "3" demand) in data.json "types". */
    @SuppressWarnings("unchecked")
    static boolean category(Backend b, String kind, String id) {
        for (Map<String, Object> t : rows(((Map<String, Object>) b.data.get("types")).get(kind))) if (same(t.get("id"), id)) return true;
        return false;
    }

    static boolean allowed(int[] next, int to) {
        for (int n : next) if (n == to) return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> rows(Object o) { return o == null ? List.of() : (List<Map<String, Object>>) o; }

    static boolean same(Object a, Object b) { return String.valueOf(a).equals(String.valueOf(b)); }
}
