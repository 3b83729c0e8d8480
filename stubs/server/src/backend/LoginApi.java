/*
 * Registers the sign-in and SMS routes on the Backend. Each handler looks up the user row by
 * phone, and successful sign-ins all end in login, which builds one reply from Accounts.level and
 * the data "scale" map.
 */
package backend;

import java.util.List;
import java.util.Map;

import static backend.Backend.*;

/**
 * login / sms: codes, sign-in by password or by code (a new phone gets an account, no password
 * yet), forgotten password in two steps.
 * code row (a verified forgotten-password code): user_id, used.
 */
class LoginApi {
    @SuppressWarnings("unchecked")
    static void register(Backend b) {
        b.on("sms/index", r -> {
            if (!r.s("phone").matches("1\\d{10}")) return fail("手机号格式不正确");
            b.sendSms(r.s("phone"));
            return reply(true, "验证码已发送", null);
        });
        b.on("login/index", r -> {
            Map<String, Object> u = b.find("user", "phone", r.s("phone"));
            return u == null || "".equals(u.get("password")) || !u.get("password").equals(r.s("password")) ? fail("账号或密码错误") : login(b, u);
        });
        b.on("login/loginNote", r -> {
            if (!b.checkSms(r.s("phone"), r.s("code"))) return fail("验证码错误");
            Map<String, Object> u = b.find("user", "phone", r.s("phone"));
            return login(b, u == null ? Accounts.newUser(b, r.s("phone")) : u);
        });
        b.on("login/lostpwd", r -> {
            Map<String, Object> u = b.find("user", "phone", r.s("phone"));
            if (u == null) return fail("该手机号未注册");
            if (!b.checkSms(r.s("phone"), r.s("code"))) return fail("验证码错误");
            Map<String, Object> c = b.insert("code", row("user_id", u.get("id"), "used", false));
            return ok(List.of(row("userId", UserApi.id(u), "codeId", UserApi.id(c))));
        });
        b.on("login/setpwd", r -> {
            Map<String, Object> c = b.find("code", "id", r.s("code_id"));
            if (c == null || Boolean.TRUE.equals(c.get("used")) || !r.s("user_id").equals(c.get("user_id"))) return fail("验证已失效，请重新获取验证码");
            if (r.s("password").isEmpty()) return fail("请输入密码");
            c.put("used", true);
            Accounts.user(b, r.s("user_id")).put("password", r.s("password"));
            return reply(true, "密码设置成功", null);
        });
    }

    /** The sign-in reply: the user's id, level values and the publish rates. */
    @SuppressWarnings("unchecked")
    static Object login(Backend b, Map<String, Object> u) {
        Map<String, Object> l = Accounts.level(b, u);
        Map<String, Object> d = row("id", UserApi.id(u), "status", l.get("status"), "overdraft", l.get("overdraft"), "discount", String.valueOf(l.get("discount")));
        d.putAll((Map<String, Object>) b.data.get("scale"));
        return reply(true, "登录成功", List.of(d));
    }
}
