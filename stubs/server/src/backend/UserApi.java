/*
 * Registers the user routes. Nearly every handler goes through with, which resolves user_id by
 * Accounts.user and fails with a sign-in message when there is no row; set then merges the
 * key-value pairs into that row and replies success. Listings pass the rows b.where returns
 * through newest, which reverses that same list so the newest rows come first. orders builds one
 * reply item per demand or service order, filling titles from the linked record and next_status
 * from the order status and the viewer's side. hide marks a row "del_<user id>" so orders skips
 * it. qrPng renders the collection code, which user/collectioncode stores once per key in b.files.
 */
package backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

import static backend.Backend.*;

/**
 * user: profile, passwords, phone, real-name authentication, wallet (bill, withdrawal, transfer,
 * collection code), messages, collections, and the user's demand/service order lists.
 * Rows read here that DemandApi/InformationApi/ServiceApi write:
 * - "demand_order": id, snid, user_id (taker), demand_user_id (publisher), demand_id, amount (units),
 *   price (per unit), total_price (taker's earnings), paid_price, bond (deposit), consult_price,
 *   status (1 进行中, 2 待验收, 6 已完成, 7 协商终止, 8 已过期), pay_time, created_at, updated_at,
 *   order_status (status text, optional). Title, content, img, type, city_id, mobile, reply_count come
 *   from the "demand" row demand_id.
 * - "service_order": id, service_id, user_id (buyer), service_user_id (provider), price (per unit),
 *   number, paid_price (paid by the buyer), total_price (provider's income), status (1 待服务,
 *   2 待确认, 4 已完成, 5 协商终止), created_at, order_status (optional). Title, content, mobile,
 *   comment_number come from the "service" row service_id.
 * - "collect": user_id, information_id; posts are the "information" rows (id, imgs, title, ...).
 * Rows hidden from one user's order list get "del_<user id>" = true here.
 */
class UserApi {
    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        b.on("user/index", r -> with(b, r, u -> {
            Map<String, Object> l = Accounts.level(b, u);
            int unread = 0;
            for (Map<String, Object> m : b.where("message", "user_id", u.get("id"))) if (!"1".equals(m.get("status"))) unread++;
            return ok(row("user_info", row("id", id(u), "name", u.get("name"), "img", b.img((String) u.get("img")), "account", u.get("account"),
                            "authentic_status", u.get("authentic_status"), "status", "".equals(u.get("pay_password")) ? "0" : "1", "phone", u.get("phone")),
                    "user_level", row("level", l.get("level"), "overdraft", l.get("overdraft"), "status", String.valueOf(l.get("status"))), "msg_count", unread));
        }));
        b.on("user/info", r -> with(b, r, u -> ok(row("img", b.img((String) u.get("img")), "id_name", u.get("id_name"), "sex", u.get("sex"),
                "authentic_status", u.get("authentic_status"), "id_zheng", b.img((String) u.get("id_zheng")), "id_fan", b.img((String) u.get("id_fan")),
                "fail_reason", u.get("fail_reason"), "id_card", u.get("id_card")))));
        b.on("user/safe", r -> with(b, r, u -> ok(row("name", u.get("name"), "pwd_status", !"".equals(u.get("pay_password")), "phone", u.get("phone"),
                "qq_openid", u.get("qq_openid"), "wx_openid", u.get("wx_openid"), "xl_openid", u.get("xl_openid"), "is_modify", u.get("is_modify")))));
        b.on("user/doeditname", r -> with(b, r, u -> r.s("name").trim().isEmpty() ? fail("请输入用户名")
                : i(u.get("is_modify")) != 0 ? fail("用户名只能修改一次")
                : b.find("user", "name", r.s("name").trim()) != null ? fail("该用户名已存在") : set(u, "修改成功", "name", r.s("name").trim(), "is_modify", 1)));
        b.on("user/doeditpwd", r -> with(b, r, u -> !"".equals(u.get("pay_password")) ? fail("已设置过密码")
                : r.s("password").isEmpty() || !r.s("password").equals(r.s("repassword")) ? fail("两次密码不一致") : set(u, "设置成功", "pay_password", r.s("password"))));
        b.on("user/revisepwd", r -> with(b, r, u -> "".equals(u.get("pay_password")) || !u.get("pay_password").equals(r.s("old_password")) ? fail("原密码错误")
                : r.s("password").isEmpty() ? fail("请输入新密码") : set(u, "修改成功", "pay_password", r.s("password"))));
        b.on("user/phoneeditpwd", r -> with(b, r, u -> !r.s("phone").equals(u.get("phone")) || !b.checkSms(r.s("phone"), r.s("code")) ? fail("验证码错误")
                : r.s("password").isEmpty() ? fail("请输入新密码") : set(u, "修改成功", "pay_password", r.s("password"))));
        b.on("user/bindtell", r -> with(b, r, u -> otherHas(b, u, r.s("phone")) ? fail("该手机号已被绑定")
                : !b.checkSms(r.s("phone"), r.s("code")) ? fail("验证码错误") : set(u, "绑定成功", "phone", r.s("phone"))));
        b.on("user/doChangeMobile", r -> with(b, r, u -> (r.f.containsKey("password") ? !"".equals(u.get("pay_password")) && u.get("pay_password").equals(r.s("password"))
                : b.checkSms((String) u.get("phone"), r.s("code"))) ? set(u, "验证成功", "phone_ok", true) : fail(r.f.containsKey("password") ? "密码错误" : "验证码错误")));
        b.on("user/doChangeMobile1", r -> with(b, r, u -> !Boolean.TRUE.equals(u.get("phone_ok")) ? fail("请先验证身份")
                : otherHas(b, u, r.s("phone")) ? fail("该手机号已被绑定") : !b.checkSms(r.s("phone"), r.s("code")) ? fail("验证码错误")
                : set(u, "修改成功", "phone", r.s("phone"), "phone_ok", false)));
        b.on("user/doeditimg", r -> with(b, r, u -> set(u, "修改成功", "img", r.s("img"))));
        b.on("user/doeditsex", r -> with(b, r, u -> set(u, "修改成功", "sex", r.i("sex"))));
        b.on("user/fullname", r -> with(b, r, u -> set(u, "修改成功", "id_name", r.s("id_name").trim())));
        b.on("user/card", r -> with(b, r, u -> set(u, "修改成功", "id_card", r.s("id_card").trim())));
        b.on("user/cardImg", r -> with(b, r, u -> set(u, "上传成功", "id_zheng", r.s("id_zheng").isEmpty() ? u.get("id_zheng") : r.s("id_zheng"),
                "id_fan", r.s("id_fan").isEmpty() ? u.get("id_fan") : r.s("id_fan"))));
        b.on("user/authentic", r -> with(b, r, u -> i(u.get("authentic_status")) == 1 || i(u.get("authentic_status")) == 2 ? fail("请勿重复提交")
                : "".equals(u.get("id_name")) || "".equals(u.get("id_card")) || "".equals(u.get("id_zheng")) || "".equals(u.get("id_fan")) ? fail("请完善认证信息")
                : set(u, "提交成功，请等待审核", "authentic_status", 1, "fail_reason", "")));
        b.on("user/usergrowth", r -> with(b, r, u -> {
            List<Map<String, Object>> levels = (List<Map<String, Object>>) b.data.get("levels");
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> g : newest(b.where("growth", "user_id", u.get("id"))))
                list.add(row("id", id(g), "type", g.get("type"), "growth", g.get("growth"), "memo", g.get("memo"), "created_at", g.get("created_at")));
            return ok(row("growth", u.get("growth"), "level", Accounts.level(b, u).get("level"), "max_growth", levels.get(levels.size() - 1).get("growth"), "list", list));
        }));
        b.on("user/collect", r -> with(b, r, u -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> c : newest(b.where("collect", "user_id", u.get("id")))) {
                Map<String, Object> p = b.find("information", "id", c.get("information_id"));
                if (p != null) list.add(row("id", id(p), "imgs", b.img(str(p.get("imgs"))), "title", str(p.get("title")), "content", str(p.get("content")),
                        "is_top", p.get("is_top"), "read_coin", p.get("read_coin"), "read_amount", p.get("read_amount"), "share_coin", p.get("share_coin"),
                        "share_amount", p.get("share_amount"), "comment_number", p.get("comment_number")));
            }
            return ok(row("list", list));
        }));
        b.on("user/message", r -> with(b, r, u -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> m : newest(b.where("message", "user_id", u.get("id"))))
                list.add(row("id", id(m), "name", m.get("name"), "created_at", m.get("created_at"), "status", m.get("status")));
            return ok(row("list", list));
        }));
        b.on("user/msgdetail", r -> {
            Map<String, Object> m = b.find("message", "id", r.s("id"));
            if (m == null || !r.s("user_id").equals(String.valueOf(m.get("user_id")))) return "<html><body><p>消息不存在</p></body></html>";
            m.put("status", "1");
            return "<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"></head><body><h3>" + esc(m.get("name"))
                    + "</h3><p style=\"color:#999\">" + m.get("created_at") + "</p><p>" + esc(m.get("content")) + "</p></body></html>";
        });
        b.on("user/feedback", r -> with(b, r, u -> {
            if (r.s("content").trim().isEmpty()) return fail("请输入反馈内容");
            b.insert("feedback", row("user_id", u.get("id"), "content", r.s("content"), "created_at", Accounts.now()));
            return reply(true, "提交成功", null);
        }));
        b.on("user/bill", r -> with(b, r, u -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : page(newest(b.where("bill", "user_id", u.get("id"))), r.i("page"), 10))
                list.add(row("memo", e.get("memo"), "created_at", e.get("created_at"), "payee_name", e.get("payee_name"), "account", e.get("account"), "type", e.get("type"), "money", e.get("money")));
            return ok(row("bill", list));
        }));
        b.on("user/changeaccount", r -> with(b, r, u -> {
            Map<String, Object> to = b.find("user", "name", r.s("payee_name"));
            double amount = Accounts.money(r.d("account"));
            if (to == null) return fail("收款人不存在");
            if (to == u) return fail("不能转账给自己");
            if (!(amount > 0)) return fail("请输入正确的金额");
            String why = Accounts.pay(b, u, r.s("password"), amount, "转账", (String) to.get("name"));
            if (why != null) return fail(why);
            Accounts.move(b, to, amount, "收到转账", (String) u.get("name"));
            Accounts.message(b, to.get("id"), "收到转账", u.get("name") + " 向您转账 " + amount + " 元。");
            return reply(true, "转账成功", null);
        }));
        b.on("user/collectioncode", r -> with(b, r, u -> {
            if ("".equals(u.get("phone"))) return fail("请先绑定手机号");
            String key = "code_" + u.get("id") + "_" + u.get("phone") + ".png";
            b.files.computeIfAbsent(key, k -> qrPng((String) u.get("phone")));
            return ok(row("code_url", b.url() + "/files/" + key));
        }));
        b.on("user/cash", r -> with(b, r, u -> {
            double money = Accounts.money(r.d("money"));
            if (i(u.get("authentic_status")) != 2) return fail("请先实名认证");
            if (!(money > 0)) return fail("请输入正确的金额");
            if (r.s("bank_name").isEmpty() || r.s("account").trim().isEmpty()) return fail("请填写银行和账号");
            if (money > Accounts.balance(u)) return fail("余额不足");
            Accounts.move(b, u, -money, "提现到" + r.s("bank_name"), "");
            b.insert("cash", row("user_id", u.get("id"), "money", money, "bank_name", r.s("bank_name"), "account", r.s("account").trim(), "created_at", Accounts.now()));
            Accounts.message(b, u.get("id"), "提现申请已提交", "提现 " + money + " 元到 " + r.s("bank_name") + " " + r.s("account").trim() + "。");
            return reply(true, "提现申请已提交", null);
        }));
        b.on("user/demand_order", r -> with(b, r, u -> orders(b, r, u, "demand_order", "demand_user_id")));
        b.on("user/service_order", r -> with(b, r, u -> orders(b, r, u, "service_order", "service_user_id")));
        b.on("user/demandOrderDel", r -> with(b, r, u -> hide(b, u, "demand_order", "demand_user_id", r.s("id"), 6, 8)));
        b.on("user/serviceOrderDel", r -> with(b, r, u -> hide(b, u, "service_order", "service_user_id", r.s("id"), 4, 5)));
    }

    /** Runs the handler for the user of the request's user_id. */
    static Object with(Backend b, Req r, Function<Map<String, Object>, Object> h) {
        Map<String, Object> u = Accounts.user(b, r.s("user_id"));
        return u == null ? fail("请先登录") : h.apply(u);
    }

    static Object set(Map<String, Object> u, String msg, Object... kv) {
        u.putAll(row(kv));
        return reply(true, msg, null);
    }

    static boolean otherHas(Backend b, Map<String, Object> u, String phone) {
        Map<String, Object> o = b.find("user", "phone", phone);
        return phone.isEmpty() || o != null && o != u;
    }

    static int id(Map<String, Object> row) { return i(row.get("id")); }

    static String esc(Object o) { return str(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\n", "<br>"); }

    static <T> List<T> newest(List<T> rows) { Collections.reverse(rows); return rows; }

    /** The user's orders of one kind: type "2" those the user placed/took, "1" those on the user's own records; all on page 1. */
    static Object orders(Backend b, Req r, Map<String, Object> u, String table, String ownerKey) {
        boolean demand = table.equals("demand_order");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> o : newest(b.where(table, "2".equals(r.s("type")) ? "user_id" : ownerKey, u.get("id")))) {
            if (r.i("page") > 1 || Boolean.TRUE.equals(o.get("del_" + u.get("id")))) continue;
            boolean mine = "2".equals(r.s("type"));
            Map<String, Object> other = Accounts.user(b, str(o.get(mine ? ownerKey : "user_id")));
            Map<String, Object> rec = b.find(demand ? "demand" : "service", "id", o.get(demand ? "demand_id" : "service_id"));
            if (rec == null) rec = row();
            int st = i(o.get("status"));
            String[] names = demand ? new String[]{"", "进行中", "待验收", "", "", "", "已完成", "协商终止", "已过期"} : new String[]{"", "待服务", "待确认", "", "已完成", "协商终止"};
            Map<String, Object> item = row("id", id(o), "user_name", other == null ? "" : other.get("name"), "user_img", other == null ? "" : b.img((String) other.get("img")),
                    "mobile", str(mine ? rec.get("mobile") : other == null ? "" : other.get("phone")), "created_at", str(o.get("created_at")), "status", st,
                    "total_price", o.get("total_price"), "paid_price", o.get("paid_price"), "order_status", o.get("order_status") != null ? o.get("order_status") : st >= 0 && st < names.length ? names[st] : "");
            List<Object> next = new ArrayList<>();
            if (demand) {
                if (st == 1 && mine) next.add(row("status", 2, "name", "申请验收"));
                if ((st == 1 || st == 2) && !mine) { next.add(row("status", 6, "name", "确认完成")); next.add(row("status", 7, "name", "协商终止")); }
                item.putAll(row("snid", str(o.get("snid")), "user_id", i(o.get("user_id")), "demand_user_id", i(o.get("demand_user_id")),
                        "demand_id", i(o.get("demand_id")), "demand_title", str(rec.getOrDefault("title", o.get("demand_title"))),
                        "demand_content", str(rec.getOrDefault("content", o.get("demand_content"))), "demand_img", b.img(str(rec.getOrDefault("img", o.get("demand_img")))),
                        "demand_type", rec.getOrDefault("type", o.get("demand_type")), "paid_price", (int) d(o.get("paid_price")),
                        "consult_price", o.get("consult_price"), "price", (int) d(o.get("price")), "bond", (int) d(o.get("bond")), "pay_time", str(o.get("pay_time")),
                        "amount", (int) d(o.get("amount")), "updated_at", str(o.get("updated_at")), "type", r.i("type"), "city_id", rec.get("city_id"),
                        "reply_count", rec.get("reply_count")));
            } else {
                if (st == 1) next.add(mine ? row("status", 3, "name", "协商终止") : row("status", 2, "name", "服务完成"));
                if (st == 2 && mine) next.add(row("status", 4, "name", "确认完成"));
                item.putAll(row("service_id", i(o.get("service_id")), "service_title", str(rec.getOrDefault("title", o.get("service_title"))),
                        "service_content", str(rec.getOrDefault("content", o.get("service_content"))),
                        "price", o.get("price"), "number", o.get("number"), "reply_count", rec.get("comment_number")));
            }
            item.put("next_status", next);
            list.add(item);
        }
        return ok(List.of(row("list", list)));
    }


    /** Hides a finished order (one of the end statuses) from the user's list. */
    static Object hide(Backend b, Map<String, Object> u, String table, String ownerKey, String id, int... ends) {
        Map<String, Object> o = b.find(table, "id", id);
        if (o == null || !str(o.get("user_id")).equals(u.get("id")) && !str(o.get(ownerKey)).equals(u.get("id"))) return fail("订单不存在");
        for (int end : ends) if (i(o.get("status")) == end) return set(o, "删除成功", "del_" + u.get("id"), true);
        return fail("订单未结束，不能删除");
    }

    /** A QR code (version 1, level L, byte mode, mask 0; up to 17 bytes) of the text as a PNG, 8 px a module. */
    static byte[] qrPng(String text) {
        byte[] t = text.getBytes(StandardCharsets.UTF_8);
        if (t.length > 17) throw new IllegalArgumentException("too long for a version 1 code: " + text);
        List<Integer> bits = new ArrayList<>();
        int[][] fields = {{4, 4}, {t.length, 8}};
        for (int[] f : fields) for (int i = f[1] - 1; i >= 0; i--) bits.add(f[0] >>> i & 1);
        for (byte c : t) for (int i = 7; i >= 0; i--) bits.add(c >>> i & 1);
        for (int i = 0; i < 4 && bits.size() < 152; i++) bits.add(0);
        while (bits.size() % 8 != 0) bits.add(0);
        int[] cw = new int[26];
        for (int i = 0; i < bits.size(); i++) cw[i / 8] = cw[i / 8] << 1 | bits.get(i);
        for (int i = bits.size() / 8; i < 19; i++) cw[i] = (i - bits.size() / 8) % 2 == 0 ? 0xEC : 0x11;
        int[] exp = new int[512], log = new int[256];
        for (int i = 0, x = 1; i < 255; i++, x = (x << 1) ^ ((x & 0x80) != 0 ? 0x11D : 0)) { exp[i] = x; log[x] = i; }
        for (int i = 255; i < 512; i++) exp[i] = exp[i - 255];
        int[] g = {1};
        for (int i = 0; i < 7; i++) {
            int[] ng = new int[g.length + 1];
            for (int j = 0; j < g.length; j++) { ng[j] ^= g[j]; ng[j + 1] ^= exp[log[g[j]] + i]; }
            g = ng;
        }
        for (int i = 0; i < 19; i++) {
            int f = cw[i] ^ cw[19];
            System.arraycopy(cw, 20, cw, 19, 6);
            cw[25] = 0;
            if (f != 0) for (int j = 0; j < 7; j++) cw[19 + j] ^= exp[log[f] + log[g[j + 1]]];
        }
        int n = 21;
        boolean[][] m = new boolean[n][n], fn = new boolean[n][n];
        for (int i = 0; i < n; i++) { mod(m, fn, 6, i, i % 2 == 0); mod(m, fn, i, 6, i % 2 == 0); }
        for (int[] c : new int[][]{{3, 3}, {n - 4, 3}, {3, n - 4}})
            for (int dy = -4; dy <= 4; dy++) for (int dx = -4; dx <= 4; dx++) {
                int x = c[0] + dx, y = c[1] + dy, d = Math.max(Math.abs(dx), Math.abs(dy));
                if (x >= 0 && x < n && y >= 0 && y < n) mod(m, fn, x, y, d != 2 && d != 4);
            }
        int rem = 8;
        for (int i = 0; i < 10; i++) rem = (rem << 1) ^ ((rem >>> 9) * 0x537);
        int fmt = (8 << 10 | rem) ^ 0x5412;
        for (int i = 0; i < 15; i++) {
            boolean v = (fmt >>> i & 1) != 0;
            if (i < 6) mod(m, fn, 8, i, v); else if (i < 8) mod(m, fn, 8, i + 1, v); else if (i == 8) mod(m, fn, 7, 8, v); else mod(m, fn, 14 - i, 8, v);
            if (i < 8) mod(m, fn, n - 1 - i, 8, v); else mod(m, fn, 8, n - 15 + i, v);
        }
        mod(m, fn, 8, n - 8, true);
        int k = 0;
        for (int right = n - 1; right >= 1; right -= 2) {
            if (right == 6) right = 5;
            for (int vert = 0; vert < n; vert++) for (int j = 0; j < 2; j++) {
                int x = right - j, y = ((right + 1) & 2) == 0 ? n - 1 - vert : vert;
                if (!fn[y][x] && k < 26 * 8) { m[y][x] = ((cw[k >>> 3] >>> (7 - (k & 7)) & 1) != 0) ^ ((x + y) % 2 == 0); k++; }
            }
        }
        BufferedImage img = new BufferedImage((n + 8) * 8, (n + 8) * 8, BufferedImage.TYPE_BYTE_BINARY);
        for (int y = 0; y < img.getHeight(); y++) for (int x = 0; x < img.getWidth(); x++) {
            int mx = x / 8 - 4, my = y / 8 - 4;
            img.setRGB(x, y, mx >= 0 && mx < n && my >= 0 && my < n && m[my][mx] ? 0xFF000000 : 0xFFFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try { ImageIO.write(img, "png", out); } catch (IOException e) { throw new IllegalStateException(e); }
        return out.toByteArray();
    }

    static void mod(boolean[][] m, boolean[][] fn, int x, int y, boolean v) { m[y][x] = v; fn[y][x] = true; }
}
