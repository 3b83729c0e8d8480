package backend;

import java.util.List;
import java.util.Map;

import static backend.Backend.*;
import static backend.InformationApi.*;

/**
 * demand/*: demands (需求) and their orders.
 * demand: id, user_id, title, content, img (upload keys), type (category of data.json types "3"), city_id, price (per unit,
 *   paid by the publisher), income (per unit to the taker: price less demand_bili), amount (units still open), total_price
 *   (price·amount as published), reply_count, status, start_time, end_time, mobile, lat, lng, address, created_at.
 *   status: 1 进行中 2 已撤回 3 已结束 (every unit taken) 4 草稿 5 已删除 (not listed).
 * demand_order, keys = the JSON fields of my.bean.DemandOrderBean's rows (UserApi's user/demand_order adds the viewer's
 *   user_name/user_img/mobile/type/next_status and reads title, content, img, reply_count from the demand): id, snid,
 *   user_id (the taker), demand_user_id (the publisher), demand_id, demand_title, demand_content, demand_img, demand_type,
 *   total_price (the taker's earnings income·amount), paid_price (int: price·amount the publisher paid for these units),
 *   consult_price (the 协商终止 amount), price (int unit price), bond (int deposit), bili (demand_bili), status, pay_time,
 *   amount, created_at, updated_at, city_id, order_status (status text); for the exact sums also unit_price, income, deposit.
 * Money, from the texts of IssueActivity, RobOrderActivity and DemandOrderFragment:
 *   release: the publisher pays price·amount + demand_cost; demand_cost goes to the platform, price·amount is held.
 *   grabSingle: the taker pays a deposit (保证金) price·n·discount (his VIP level's); n units leave the demand.
 *   order 1 进行中: taker [2 申请验收], publisher [6 确认完成, 7 协商终止]; 2 待验收: publisher [6 确认完成, 7 协商终止].
 *   6 确认完成: the taker gets income·n (单次收益) and his deposit back; the platform keeps the demand_bili share.
 *   7 协商终止 with price p (0 <= p <= price·n, agreed between the two, e.g. by the row's phone button): the taker gets p
 *     less the demand_bili share and his deposit back, the publisher gets price·n - p back; the order ends as status 6
 *     (deletable) with order_status "协商终止", so the screen shows consult_price.
 *   recall (撤回): the publisher gets price·amount of the units still open back; demand_cost stays paid.
 *   8 已过期 is known to the screen; nothing here sets it.
 */
public class DemandApi {
    static final String[] STATUS = {"", "进行中", "已撤回", "已结束", "草稿", "已删除"};
    static final String[] ORDER = {"", "进行中", "待验收", "", "", "", "已完成", "协商终止", "已过期"};
    /** The statuses each order status may move to by demand/order_status. */
    static final int[][] ORDER_NEXT = {{}, {2, 6, 7}, {6, 7}, {}, {}, {}, {}, {}, {}};

    static void register(Backend b) {
        b.on("demand/index", r -> ok(recs(b, "demand", page(list(b, "demand", r, r.s("title"), r.s("type"), r.s("sort_type").equals("1") ? "distance" : ""), r.i("page"), 20), r)));
        b.on("demand/detail", r -> {
            Map<String, Object> d = b.find("demand", "id", r.s("id"));
            if (d == null) return fail("需求不存在");
            return ok(List.of(row("info", rec(b, "demand", d, r), "reply", comments(b, "demand", d.get("id"), r, "reply_info"))));
        });
        b.on("demand/praise", r -> praise(b, r, "demand"));
        b.on("demand/reply", r -> comment(b, r, "demand", r.s("id"), r.s("reply_id"), r.s("content"), "reply_count"));
        b.on("demand/replydetail", r -> replyDetail(b, r, "demand"));
        b.on("demand/release", r -> {
            boolean publish = !r.s("status").equals("4");
            double price = r.d("price"), total = Accounts.money(price * r.i("amount"));
            if (Accounts.user(b, r.s("user_id")) == null) return fail("请先登录");
            if (r.s("title").trim().isEmpty()) return fail("标题不能为空");
            if (r.s("content").trim().isEmpty()) return fail("内容不能为空");
            if (!category(b, "3", r.s("type"))) return fail("请选择行业");
            if (!(price > 0) || r.i("amount") < 1) return fail("请输入正确的单次服务费和数量");
            if (publish) {
                String why = Accounts.pay(b, r.s("user_id"), r.s("password"), Accounts.money(total + scale(b, "demand_cost")), "发布需求：" + r.s("title"));
                if (why != null) return fail(why);
            }
            add(b, "demand", row("user_id", r.i("user_id"), "title", r.s("title"), "content", r.s("content"), "img", r.s("img"), "type", r.i("type"),
                    "city_id", r.i("city_id"), "price", price, "income", Accounts.money(price * (1 - scale(b, "demand_bili"))), "amount", r.i("amount"),
                    "total_price", total, "reply_count", 0, "status", publish ? 1 : 4, "start_time", r.s("start_time"), "end_time", r.s("end_time"),
                    "mobile", r.s("mobile"), "lat", r.d("lat"), "lng", r.d("lng"), "address", r.s("address"), "created_at", Accounts.now()));
            return reply(true, publish ? "发布成功" : "已保存为草稿", null);
        });
        b.on("demand/edit_list", r -> editList(b, r, "demand", 5));
        b.on("demand/recall", r -> {
            Map<String, Object> d = mineDemand(b, r);
            if (d == null || i(d.get("status")) != 1) return fail(d == null ? "需求不存在" : "需求" + STATUS[i(d.get("status"))] + "，不能撤回");
            Accounts.credit(b, r.s("user_id"), Accounts.money(d(d.get("price")) * i(d.get("amount"))), "需求撤回退款：" + d.get("title"));
            d.put("status", 2);
            return reply(true, "撤回成功", null);
        });
        b.on("demand/demanddel", r -> {
            Map<String, Object> d = mineDemand(b, r);
            if (d == null || !allowed(new int[]{2, 3, 4}, i(d.get("status")))) return fail(d == null ? "需求不存在" : "需求" + STATUS[i(d.get("status"))] + "，不能删除");
            d.put("status", 5);
            return reply(true, "删除成功", null);
        });
        b.on("demand/grabSingle", r -> {
            Map<String, Object> d = b.find("demand", "id", r.s("id")), u = Accounts.user(b, r.s("user_id"));
            int n = r.i("amount");
            if (u == null) return fail("请先登录");
            if (d == null || i(d.get("status")) != 1) return fail("需求已结束");
            if (same(d.get("user_id"), r.s("user_id"))) return fail("不能抢自己发布的需求");
            if (n < 1 || n > i(d.get("amount"))) return fail("数量有误，还可抢" + d.get("amount") + "次");
            double price = d(d.get("price")), deposit = Accounts.money(price * n * d(Accounts.level(b, u).get("discount")));
            String why = Accounts.pay(b, r.s("user_id"), r.s("password"), deposit, "抢单保证金：" + d.get("title"));
            if (why != null) return fail(why);
            d.put("amount", i(d.get("amount")) - n);
            if (i(d.get("amount")) == 0) d.put("status", 3);
            String now = Accounts.now();
            Map<String, Object> o = add(b, "demand_order", row("snid", "", "user_id", r.i("user_id"), "demand_user_id", i(d.get("user_id")),
                    "demand_id", d.get("id"), "demand_title", d.get("title"), "demand_content", d.get("content"), "demand_img", d.get("img"),
                    "demand_type", d.get("type"), "total_price", Accounts.money(d(d.get("income")) * n), "paid_price", (int) Math.round(price * n),
                    "consult_price", 0.0, "price", (int) Math.round(price), "bond", (int) Math.round(deposit), "bili", str(scale(b, "demand_bili")),
                    "status", 1, "pay_time", now, "amount", n, "created_at", now, "updated_at", now, "city_id", d.get("city_id"),
                    "order_status", ORDER[1], "unit_price", price, "income", d(d.get("income")), "deposit", deposit));
            o.put("snid", "D" + now.replaceAll("\\D", "") + o.get("id"));
            return reply(true, "抢单成功", null);
        });
        b.on("demand/order_status", r -> {
            Map<String, Object> o = b.find("demand_order", "id", r.s("id"));
            if (o == null) return fail("订单不存在");
            int to = r.i("status");
            if (!allowed(ORDER_NEXT[i(o.get("status"))], to)) return fail("订单" + o.get("order_status") + "，不能进行此操作");
            double sum = Accounts.money(d(o.get("unit_price")) * i(o.get("amount"))), p = Accounts.money(r.d("price"));
            if (to == 7 && (r.s("price").trim().isEmpty() || p < 0 || p > sum)) return fail("协商终止的金额不能大于订单金额");
            String taker = str(o.get("user_id")), title = str(o.get("demand_title"));
            if (to == 6 || to == 7) {
                double earned = to == 7 ? p * (1 - scale(b, "demand_bili")) : d(o.get("income")) * i(o.get("amount"));
                Accounts.credit(b, taker, Accounts.money(earned), "需求订单收益：" + title);
                Accounts.credit(b, taker, d(o.get("deposit")), "抢单保证金退回：" + title);
                if (to == 7) {
                    Accounts.credit(b, str(o.get("demand_user_id")), Accounts.money(sum - p), "协商终止退款：" + title);
                    o.put("consult_price", p);
                }
            }
            o.put("status", to == 7 ? 6 : to);
            o.put("order_status", ORDER[to]);
            o.put("updated_at", Accounts.now());
            return reply(true, "订单" + ORDER[to], null);
        });
    }

    /** The request's demand when it is the user's own. */
    static Map<String, Object> mineDemand(Backend b, Req r) {
        Map<String, Object> d = b.find("demand", "id", r.s("id"));
        return d != null && same(d.get("user_id"), r.s("user_id")) ? d : null;
    }
}
