package backend;

import static backend.Backend.i;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Users and wallets of the backend stand-in. A user has two passwords: the login password
 * (login/index, set by login/setpwd) and the pay password (the app's "是否设置支付密码" flag: set by
 * user/doeditpwd, changed by user/revisepwd or user/phoneeditpwd, typed into PayDialog), which payments check.
 * user row: id, phone, password and pay_password ("" = none yet), name (unique), img, account (balance, double),
 *   growth (int), authentic_status (int 0 none, 1 pending, 2 passed, 3 failed), id_name, sex (int),
 *   id_card, id_zheng, id_fan, fail_reason, is_modify (int), qq_openid, wx_openid, xl_openid (null),
 *   phone_ok (step 1 of a phone change passed), created_at.
 * bill row: user_id, memo, created_at, payee_name, account (balance after), type (1 in, 2 out), money.
 * growth row: user_id, type (1 gain), growth (str), memo, created_at.
 * message row: user_id, name (title), content, created_at, status ("0" unread, "1" read).
 */
public class Accounts {
    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    static double money(double v) { return Math.round(v * 100) / 100.0; }

    static Map<String, Object> user(Backend b, String id) { return id == null || id.isEmpty() ? null : b.find("user", "id", id); }

    /** A new user with the phone: no password, balance 0. */
    public static Map<String, Object> newUser(Backend b, String phone) {
        Map<String, Object> u = b.insert("user", Backend.row("phone", phone, "password", "", "pay_password", "", "name", "", "img", "", "account", 0.0,
                "growth", 0, "authentic_status", 0, "id_name", "", "sex", 1, "id_card", "", "id_zheng", "", "id_fan", "",
                "fail_reason", "", "is_modify", 0, "qq_openid", "", "wx_openid", "", "xl_openid", null, "phone_ok", false, "created_at", now()));
        u.put("name", "用户" + u.get("id"));
        return u;
    }

    static double balance(Map<String, Object> u) { return ((Number) u.get("account")).doubleValue(); }

    /** The entry of data.json "levels" the user's growth reaches (a new user's for null): {level, growth, overdraft, discount, status}. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> level(Backend b, Map<String, Object> u) {
        Map<String, Object> at = null;
        for (Map<String, Object> l : (List<Map<String, Object>>) b.data.get("levels"))
            if (at == null || u != null && i(u.get("growth")) >= i(l.get("growth"))) at = l;
        return at;
    }

    static int overdraft(Backend b, Map<String, Object> u) { return i(level(b, u).get("overdraft")); }

    /** Takes amount from the user after checking the password and balance + credit line; null when done, else why not. */
    static String pay(Backend b, String userId, String password, double amount, String title) {
        return pay(b, user(b, userId), password, amount, title, "");
    }

    static String pay(Backend b, Map<String, Object> u, String password, double amount, String title, String payee) {
        if (u == null) return "请先登录";
        if ("".equals(u.get("pay_password"))) return "请先设置密码";
        if (!u.get("pay_password").equals(password)) return "密码错误";
        if (!(amount >= 0)) return "金额有误";
        if (money(balance(u) + overdraft(b, u) - amount) < 0) return "余额不足";
        move(b, u, -amount, title, payee);
        int g = (int) amount;
        if (g > 0) {
            u.put("growth", i(u.get("growth")) + g);
            b.insert("growth", Backend.row("user_id", u.get("id"), "type", 1, "growth", String.valueOf(g), "memo", title, "created_at", now()));
        }
        return null;
    }

    /** Adds amount to the user's balance with a bill entry. */
    static void credit(Backend b, String userId, double amount, String title) {
        Map<String, Object> u = user(b, userId);
        if (u != null) move(b, u, amount, title, "");
    }

    /** Changes the balance by delta (negative = out) and writes the bill entry. */
    static void move(Backend b, Map<String, Object> u, double delta, String memo, String payee) {
        u.put("account", money(balance(u) + delta));
        if (delta == 0) return;
        b.insert("bill", Backend.row("user_id", u.get("id"), "memo", memo, "created_at", now(), "payee_name", payee,
                "account", u.get("account"), "type", delta >= 0 ? 1 : 2, "money", money(Math.abs(delta))));
    }

    /** Leaves the user a message (user/message, user/msgdetail). */
    static void message(Backend b, Object userId, String name, String content) {
        b.insert("message", Backend.row("user_id", userId, "name", name, "content", content, "created_at", now(), "status", "0"));
    }

    /** The reviewer's decision on a real-name application (no reviewer exists here: a test's call). */
    public static void review(Backend b, String userId, boolean passed, String reason) {
        Map<String, Object> u = user(b, userId);
        u.put("authentic_status", passed ? 2 : 3);
        u.put("fail_reason", passed ? "" : reason);
        message(b, userId, passed ? "实名认证已通过" : "实名认证未通过", passed ? "您的实名认证已通过。" : "未通过原因：" + reason);
    }
}
