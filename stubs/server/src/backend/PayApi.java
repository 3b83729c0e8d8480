/*
 * Registers the recharge routes. pay/recharge inserts an unpaid row and builds its snid from the
 * digits of Accounts.now plus the row id. alipay/notify credits a paid order once, because a
 * repeat notice finds status 1 and returns early.
 */
package backend;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import static backend.Backend.*;

/**
 * 3.7 payment and the Alipay notice: a recharge is an unpaid order until alipay/notify reports it
 * paid (posted by the Alipay stand-in, only when a test made the payment paid).
 * recharge row: snid, user_id, money, status (0 unpaid, 1 paid), prepay_id, created_at, pay_time.
 */
class PayApi {
    static void register(Backend b) {
        b.on("pay/recharge", r -> UserApi.with(b, r, u -> {
            double money = Accounts.money(r.d("money"));
            if (!(money > 0)) return fail("请输入充值金额");
            Map<String, Object> o = b.insert("recharge", row("snid", "", "user_id", u.get("id"), "money", money, "status", 0, "prepay_id", "", "created_at", Accounts.now(), "pay_time", ""));
            o.put("snid", "CZ" + Accounts.now().replaceAll("\\D", "") + o.get("id"));
            return ok(List.of(row("snid", o.get("snid"))));
        }));
        b.on("weixin/index", r -> {
            Map<String, Object> o = b.find("recharge", "snid", r.s("snid"));
            if (o == null || i(o.get("status")) != 0) return fail("订单不存在或已支付");
            if ("".equals(o.get("prepay_id"))) o.put("prepay_id", "wx" + UUID.randomUUID().toString().replace("-", ""));
            return ok(List.of(row("prepay_id", o.get("prepay_id"), "appid", b.data.get("wx_appid"), "return_msg", "OK")));
        });
        b.on("alipay/notify", r -> {
            Map<String, Object> o = b.find("recharge", "snid", r.s("out_trade_no"));
            if (o != null && i(o.get("status")) == 1) return "success";
            if (!"TRADE_SUCCESS".equals(r.s("trade_status")) || o == null || i(o.get("status")) != 0
                    || Math.abs(r.d("total_fee") - ((Number) o.get("money")).doubleValue()) > 0.001) return "fail";
            o.put("status", 1);
            o.put("pay_time", Accounts.now());
            Accounts.credit(b, (String) o.get("user_id"), ((Number) o.get("money")).doubleValue(), "充值");
            Accounts.message(b, o.get("user_id"), "充值成功", "充值 " + o.get("money") + " 元已到账。");
            return "success";
        });
    }
}
