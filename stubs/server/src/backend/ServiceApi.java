/*
 * Registers the service routes on the Backend and reuses InformationApi's list, comment and praise
 * helpers. The STATUS and ORDER arrays give the status texts, and NEXT and ORDER_NEXT, checked
 * through allowed, decide which status changes edit_status and order_status accept. Money only
 * moves through Accounts: pay takes it from the buyer or publisher after a password check, and
 * returns a reason string on refusal, which the handler passes on through fail. credit pays out
 * refunds and income, and each credit writes its own memo text.
 */
package backend;

import java.util.List;
import java.util.Map;

import static backend.Backend.*;
import static backend.InformationApi.*;

/**
 * service/*: services (服务) and their orders.
 * service: id, user_id, title, content, imgs (upload keys), type (category of data.json types "2"), city_id, price (per unit),
 *   number (units still offered), comment_number, status, start_time, end_time, mobile, lat, lng, address, created_at.
 *   status: 1 进行中 2 已撤回 3 已结束 (every unit booked) 4 草稿 5 已删除 (not listed).
 * service_order, keys = the JSON fields of my.bean.ServiceOrderBean's rows (UserApi's user/service_order adds the viewer's
 *   user_name/user_img/mobile/next_status and reads title, content, comment count from the service): id, service_id,
 *   service_title, service_content, price, number, paid_price (price·number the buyer paid), total_price (the provider's
 *   income price·number), order_status (status text), status, created_at; also user_id (the buyer), service_user_id (the
 *   provider), consult_price, updated_at.
 * Money, from the texts of IssueActivity, ServerRobOrderActivity and ServiceOrderFragment:
 *   add: the provider pays service_charge + T + T·service_bili, T = price·number: the charge and the share go to the
 *     platform, T is held as his deposit, price a unit.
 *   order: the buyer pays price·n with his password, held until the order ends; n units leave the service.
 *   order 1 待服务: provider [2 服务完成], buyer [3 协商终止]; 2 待确认: buyer [4 确认完成].
 *   4 确认完成: the provider gets the buyer's price·n and his deposit price·n back.
 *   3 协商终止 with price p (0 <= p <= price·n, agreed between the two, e.g. by the row's phone button): the provider gets
 *     p and his deposit price·n back, the buyer gets price·n - p back; the order ends as 5 协商终止.
 *   edit_status 2 (撤回): the provider gets the deposit of the units not booked back.
 */
public class ServiceApi {
    static final String[] STATUS = {"", "进行中", "已撤回", "已结束", "草稿", "已删除"};
    static final String[] ORDER = {"", "待服务", "待确认", "协商终止", "已完成", "协商终止"};
    /** The statuses each order status may move to by service/order_status. */
    static final int[][] ORDER_NEXT = {{}, {2, 3}, {4}, {}, {}, {}};
    /** The statuses each service status may move to by service/edit_status. */
    static final int[][] NEXT = {{}, {2}, {5}, {5}, {5}, {}};

    static void register(Backend b) {
        b.on("service/index", r -> ok(recs(b, "service", page(list(b, "service", r, r.s("title"), r.s("type"), r.s("sort_type").equals("1") ? "distance" : ""), r.i("page"), 20), r)));
        b.on("service/detail", r -> {
            Map<String, Object> s = b.find("service", "id", r.s("id"));
            if (s == null) return fail("服务不存在");
            return ok(List.of(row("info", rec(b, "service", s, r), "comment", comments(b, "service", s.get("id"), r, "list"))));
        });
        b.on("service/praise", r -> praise(b, r, "service"));
        b.on("service/comment", r -> comment(b, r, "service", r.s("service_id"), r.s("infor_reply_id"), r.s("contents"), "comment_number"));
        b.on("service/replydetail", r -> replyDetail(b, r, "service"));
        b.on("service/add", r -> save(b, r, true));
        b.on("service/draft", r -> save(b, r, false));
        b.on("service/edit_list", r -> editList(b, r, "service", 5));
        b.on("service/edit_status", r -> {
            Map<String, Object> s = b.find("service", "id", r.s("id"));
            if (s == null) return fail("服务不存在");
            int from = i(s.get("status")), to = r.i("status");
            if (!allowed(NEXT[from], to)) return fail("服务" + STATUS[from] + "，不能改为" + (to > 0 && to < STATUS.length ? STATUS[to] : to));
            if (from == 1) Accounts.credit(b, str(s.get("user_id")), Accounts.money(d(s.get("price")) * i(s.get("number"))), "服务撤回退回保证金：" + s.get("title"));
            s.put("status", to);
            return reply(true, STATUS[to], null);
        });
        b.on("service/order", r -> {
            Map<String, Object> s = b.find("service", "id", r.s("id"));
            int n = r.i("number");
            if (Accounts.user(b, r.s("user_id")) == null) return fail("请先登录");
            if (s == null || i(s.get("status")) != 1) return fail("服务已结束");
            if (same(s.get("user_id"), r.s("user_id"))) return fail("不能预约自己发布的服务");
            if (n < 1 || n > i(s.get("number"))) return fail("数量有误，还可预约" + s.get("number") + "次");
            double sum = Accounts.money(d(s.get("price")) * n);
            String why = Accounts.pay(b, r.s("user_id"), r.s("password"), sum, "预约服务：" + s.get("title"));
            if (why != null) return fail(why);
            s.put("number", i(s.get("number")) - n);
            if (i(s.get("number")) == 0) s.put("status", 3);
            add(b, "service_order", row("service_id", s.get("id"), "service_title", s.get("title"), "service_content", s.get("content"),
                    "price", d(s.get("price")), "number", n, "paid_price", sum, "total_price", sum, "order_status", ORDER[1], "status", 1,
                    "created_at", Accounts.now(), "user_id", r.i("user_id"), "service_user_id", i(s.get("user_id")), "consult_price", 0.0, "updated_at", Accounts.now()));
            return reply(true, "预约成功", null);
        });
        b.on("service/order_status", r -> {
            Map<String, Object> o = b.find("service_order", "id", r.s("id"));
            if (o == null) return fail("订单不存在");
            int to = r.i("status");
            if (!allowed(ORDER_NEXT[i(o.get("status"))], to)) return fail("订单" + o.get("order_status") + "，不能进行此操作");
            double sum = d(o.get("paid_price")), p = Accounts.money(r.d("price"));
            if (to == 3 && (r.s("price").trim().isEmpty() || p < 0 || p > sum)) return fail("协商终止的金额不能大于订单金额");
            String provider = str(o.get("service_user_id")), title = str(o.get("service_title"));
            if (to == 3 || to == 4) {
                Accounts.credit(b, provider, to == 3 ? p : sum, "服务订单收入：" + title);
                Accounts.credit(b, provider, sum, "服务保证金退回：" + title);
                if (to == 3) {
                    Accounts.credit(b, str(o.get("user_id")), Accounts.money(sum - p), "协商终止退款：" + title);
                    o.put("consult_price", p);
                }
            }
            o.put("status", to == 3 ? 5 : to);
            o.put("order_status", ORDER[to]);
            o.put("updated_at", Accounts.now());
            return reply(true, "订单" + ORDER[to], null);
        });
    }

    /** service/add (publish: service_charge, the deposit price·number and its service_bili share, paid with the password) and service/draft. */
    static Object save(Backend b, Req r, boolean publish) {
        double price = r.d("price"), deposit = Accounts.money(price * r.i("number"));
        if (Accounts.user(b, r.s("user_id")) == null) return fail("请先登录");
        if (r.s("title").trim().isEmpty()) return fail("标题不能为空");
        if (r.s("content").trim().isEmpty()) return fail("内容不能为空");
        if (!category(b, "2", r.s("type"))) return fail("请选择行业");
        if (!(price > 0) || r.i("number") < 1) return fail("请输入正确的单次服务费和数量");
        if (publish) {
            double total = scale(b, "service_charge") + deposit + deposit * scale(b, "service_bili");
            String why = Accounts.pay(b, r.s("user_id"), r.s("password"), Accounts.money(total), "发布服务：" + r.s("title"));
            if (why != null) return fail(why);
        }
        add(b, "service", row("user_id", r.i("user_id"), "title", r.s("title"), "content", r.s("content"), "imgs", r.s("imgs"), "type", r.i("type"),
                "city_id", r.i("city_id"), "price", price, "number", r.i("number"), "comment_number", 0, "status", publish ? 1 : 4,
                "start_time", r.s("start_time"), "end_time", r.s("end_time"), "mobile", r.s("mobile"), "lat", r.d("lat"), "lng", r.d("lng"),
                "address", r.s("address"), "created_at", Accounts.now()));
        return reply(true, publish ? "发布成功" : "已保存为草稿", null);
    }
}
