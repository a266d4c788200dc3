// Stand-in for the app's backend: startup config, sign-in, Mine, tasks, payments, tickets, withdrawals, feedback.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import static stubserver.State.i;
import static stubserver.State.obj;
import static stubserver.State.page;
import static stubserver.State.s;

class UserApi {

    /** AppUpdate plus host pool, help links, announcement and currency unit. */
    static JsonElement start(Req r) {
        JsonObject c = r.st.config;
        return obj("ip_pool", Collections.singletonList(r.base), "service_announcement", c.get("service_announcement"),
                "help_link", c.get("help_link"), "start_page", c.get("start_page"), "currency_unit", c.get("currency_unit"),
                "version_update", obj("status", r.st.updateStatus, "msg", c.getAsJsonObject("version_update").get("msg"),
                        "url", r.st.updateUrl));
    }

    static String signPop(Req r, User u) {
        if (LocalDate.now().equals(u.lastSign)) {
            return "";
        }
        JsonArray awards = r.st.config.getAsJsonArray("sign_awards");
        return "Sign in today for +" + awards.get(u.signStreak() % awards.size()).getAsInt() + " points";
    }

    static JsonObject login(Req r, User u) {
        return obj("token", u.token, "uid", String.valueOf(u.uid), "nickname", u.nickname, "avatar", u.avatar,
                "is_vip", u.isVip() ? 1 : 0, "mobile", u.mobile, "is_guest", u.guest ? 1 : 0, "sign_pop", signPop(r, u));
    }

    /** Guest login: the same guest for the same udid, else a new one. */
    static JsonElement deviceLogin(Req r) {
        String udid = r.str("udid", "");
        User u = null;
        for (User x : r.st.byUid.values()) {
            if (x.guest && !udid.isEmpty() && udid.equals(x.udid)) {
                u = x;
            }
        }
        if (u == null) {
            u = r.st.newUser(udid, r.str("invite_code", ""));
        }
        return login(r, u);
    }

    /** Stands in for the SMS gateway: a new code is kept for the number and printed, never answered. */
    static JsonElement sendCode(Req r) {
        String mobile = r.str("mobile", "");
        if (!mobile.matches("\\d{6,15}")) {
            throw new Req.ApiError(305, "Enter a valid phone number");
        }
        String code = String.format("%04d", new Random().nextInt(10000));
        r.st.smsCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return obj("mobile", mobile);
    }

    static String checkCode(Req r) {
        String mobile = r.str("mobile", "");
        if (!r.str("code", "").equals(r.st.smsCodes.get(mobile))) {
            throw new Req.ApiError(308, "Wrong verification code");
        }
        return mobile;
    }

    static User byMobile(State st, String mobile) {
        for (User x : st.byUid.values()) {
            if (mobile.equals(x.mobile)) {
                return x;
            }
        }
        return null;
    }

    /** Phone login: the account of that number, else the current guest becomes it, else a new account. */
    static JsonElement login(Req r) {
        String mobile = checkCode(r);
        User u = byMobile(r.st, mobile);
        if (u == null) {
            u = r.optUser();
            if (u == null || !u.guest) {
                u = r.st.newUser(null, r.str("invite_code", ""));
            }
            u.guest = false;
            u.mobile = mobile;
            u.nickname = "User " + mobile.substring(mobile.length() - 4);
        }
        return login(r, u);
    }

    static JsonElement logout(Req r) {
        r.st.newToken(r.user());
        return new JsonObject();
    }

    static JsonObject info(User u) {
        return obj("uid", String.valueOf(u.uid), "nickname", u.nickname, "avatar", u.avatar, "mobile", u.mobile,
                "is_vip", u.isVip() ? 1 : 0, "vip_expire", u.isVip() ? u.vipUntil.toString() : "", "coupons", u.coupons,
                "score", u.score, "invite_code", u.inviteCode, "is_guest", u.guest ? 1 : 0);
    }

    static JsonElement userInfo(Req r) {
        return info(r.user());
    }

    /** Changes nickname and/or avatar. */
    static JsonElement setInfo(Req r) {
        User u = r.user();
        u.nickname = r.str("nickname", u.nickname);
        u.avatar = r.str("avatar", u.avatar);
        return info(u);
    }

    static JsonElement bindMobile(Req r) {
        User u = r.user();
        String mobile = checkCode(r);
        User other = byMobile(r.st, mobile);
        if (other != null && other != u) {
            throw new Req.ApiError(309, "This number is already bound");
        }
        u.mobile = mobile;
        u.guest = false;
        return info(u);
    }

    /** Push registration: keeps device_id for the user. */
    static JsonElement syncDevice(Req r) {
        User u = r.user();
        u.deviceId = r.str("device_id", "");
        return obj("device_id", u.deviceId);
    }

    static int unread(User u) {
        int n = 0;
        for (JsonObject m : u.messages) {
            n += i(m, "is_read") == 0 ? 1 : 0;
        }
        return n;
    }

    /** UserInfoItem; without uid (and with an empty task_center) when the token is unknown, so the app logs out. */
    static JsonElement center(Req r) {
        User u = r.optUser();
        if (u == null) {
            return obj("task_center", obj("title", "", "desc", "", "list", new JsonArray()), "tab_bar", r.st.arr("tab_bar"));
        }
        JsonArray tabs = new JsonArray();
        for (JsonElement e : r.st.arr("tab_bar")) {
            JsonObject t = e.getAsJsonObject().deepCopy();
            String action = s(t, "action");
            int num = action.equals("coupon") ? u.coupons : action.equals("score") ? u.score
                    : action.equals("collect") ? u.favs.size() : unread(u);
            t.addProperty("num", String.valueOf(num));
            tabs.add(t);
        }
        JsonObject tc = r.st.config.getAsJsonObject("task_center");
        JsonObject o = info(u);
        o.add("vip_info", obj("title", u.isVip() ? "VIP until " + u.vipUntil : "Not a VIP yet",
                "desc", r.st.config.get("vip_desc")));
        o.add("task_center", obj("title", tc.get("title"), "desc", String.format(s(tc, "desc"), u.signStreak()),
                "list", r.st.arr("mine_rows")));
        o.add("advert", obj("ad_type", 0));
        o.add("tab_bar", tabs);
        return o;
    }

    /** MessageBean: all messages, newest first; listing marks them read. */
    static JsonElement message(Req r) {
        User u = r.user();
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject m : u.messages) {
            list.add(0, m.deepCopy());
            m.addProperty("is_read", 1);
        }
        return page(list, r, 20);
    }

    /** TaskCenterBean: sign-in strip, points and tasks with their state. */
    static JsonElement taskCenter(Req r) {
        User u = r.user();
        JsonArray awards = r.st.config.getAsJsonArray("sign_awards");
        int days = u.signStreak();
        JsonArray signs = new JsonArray();
        for (int k = 0; k < awards.size(); k++) {
            signs.add(obj("status", k < days ? 1 : 0, "desc", "+" + awards.get(k).getAsInt(), "label", "Day " + (k + 1),
                    "title", "Day " + (k + 1), "award", awards.get(k)));
        }
        JsonArray menu = new JsonArray();
        for (JsonElement e : r.st.arr("task_menu")) {
            JsonObject group = e.getAsJsonObject().deepCopy();
            for (JsonElement t : group.getAsJsonArray("task_list")) {
                t.getAsJsonObject().addProperty("task_state", taskDone(u, s(t.getAsJsonObject(), "task_action")) ? 1 : 0);
            }
            menu.add(group);
        }
        return obj("advert", obj("ad_type", 0),
                "sign_info", obj("sign_days", days, "sign_status", LocalDate.now().equals(u.lastSign) ? 1 : 0,
                        "sign_list", signs, "lable", r.st.config.get("sign_label"), "list", new JsonArray()),
                "info", obj("score", u.score, "rules", r.st.config.get("score_rule"), "desc", "Points: " + u.score),
                "task_menu", menu);
    }

    static boolean taskDone(User u, String action) {
        return action.equals("login") && !u.guest || action.equals("vip_center") && u.isVip()
                || action.equals("finish_info") && !u.nickname.startsWith("Guest ")
                || action.equals("index") && !u.watch.isEmpty();
    }

    /** Each task done since the last call adds its award to the score and the points log, once a task. */
    static void awardTasks(State st, User u) {
        for (JsonElement group : st.arr("task_menu")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("task_list")) {
                JsonObject t = e.getAsJsonObject();
                if (taskDone(u, s(t, "task_action")) && u.awardedTasks.add(s(t, "task_id"))) {
                    st.addScore(u, Integer.parseInt(s(t, "task_award").replace("+", "")), s(t, "task_label"));
                }
            }
        }
    }

    /** Daily sign-in: {award} text; an error when already signed in today. */
    static JsonElement sign(Req r) {
        User u = r.user();
        LocalDate today = LocalDate.now();
        if (today.equals(u.lastSign)) {
            throw new Req.ApiError(303, "Already signed in today");
        }
        JsonArray awards = r.st.config.getAsJsonArray("sign_awards");
        u.signDays = u.signStreak() % awards.size() + 1;
        u.lastSign = today;
        int award = awards.get(u.signDays - 1).getAsInt();
        r.st.addScore(u, award, "Daily sign-in, day " + u.signDays);
        return obj("award", "+" + award + " " + s(r.st.config, "currency_unit"), "sign_days", u.signDays, "score", u.score);
    }

    /** ScoreBean: balance, today, total earned and the log, newest first. */
    static JsonElement score(Req r) {
        User u = r.user();
        String today = State.date(System.currentTimeMillis(), "yyyy-MM-dd");
        int todayScore = 0;
        int total = 0;
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject l : u.scoreLog) {
            int n = i(l, "score");
            total += Math.max(0, n);
            todayScore += s(l, "day").equals(today) ? Math.max(0, n) : 0;
            list.add(0, l);
        }
        JsonObject o = page(list, r, 20);
        o.addProperty("current_score", u.score);
        o.addProperty("today_score", todayScore);
        o.addProperty("total_score", total);
        o.add("score_rule", r.st.config.get("score_rule"));
        return o;
    }

    /** Null for an unknown token: the app then shows its logged-out card. */
    static JsonObject payUser(User u, String desc) {
        return u == null ? null : obj("username", u.nickname, "vip_stats", u.isVip() ? 1 : 0, "avatar", u.avatar, "desc", desc);
    }

    static JsonArray goods(State st, String key) {
        JsonArray list = new JsonArray();
        for (JsonElement e : st.arr(key)) {
            JsonObject g = e.getAsJsonObject().deepCopy();
            g.add("pal_channel", st.arr("pay_channels"));
            list.add(g);
        }
        return list;
    }

    static JsonElement vipCenter(Req r) {
        User u = r.optUser();
        return obj("user_info", payUser(u, u != null && u.isVip() ? "VIP until " + u.vipUntil : "Not a VIP yet"),
                "server_protocol", "/site/vip-policy", "icon", r.st.arr("vip_icons"), "goods_list", goods(r.st, "vip_goods"));
    }

    static JsonElement couponCenter(Req r) {
        User u = r.optUser();
        return obj("user_info", payUser(u, "Tickets: " + (u == null ? 0 : u.coupons)),
                "coupon_desc", r.st.data.get("coupon_desc"), "goods_list", goods(r.st, "coupon_goods"));
    }

    /** Pay start: makes an unpaid order and answers the pay page URL. Payments never complete here. */
    static JsonElement createOrder(Req r) {
        User u = r.user();
        String goodsId = r.str("goods_id", "");
        JsonObject g = r.st.find("vip_goods", "goods_id", goodsId);
        int type = 1;
        if (g == null) {
            g = r.st.find("coupon_goods", "goods_id", goodsId);
            type = 2;
        }
        if (g == null) {
            throw new Req.ApiError(304, "Goods not found");
        }
        JsonObject channel = r.st.find("pay_channels", "channel_id", r.str("channel_id", "1"));
        if (channel == null) {
            channel = r.st.arr("pay_channels").get(0).getAsJsonObject();
        }
        String id = "O" + (100000 + r.st.nextOrder++);
        JsonObject o = obj("order_id", id, "type", type, "goods_id", g.get("goods_id"), "title", g.get("title"),
                "content", g.get("desc"), "date", State.now(), "current_price", g.get("current_price"),
                "original_price", g.get("original_price"), "status_label", "Unpaid", "total_fee", g.get("current_price"),
                "status", 0, "channel_code", channel.get("channel_code"));
        u.orders.add(o);
        return obj("order_id", id, "pay_url", s(channel, "gateway") + "?order_id=" + id, "channel_code",
                channel.get("channel_code"), "pay_type", channel.get("pay_type"), "total_fee", g.get("current_price"));
    }

    /** Always unpaid (812): for order_id, else the latest order. */
    static JsonElement checkOrder(Req r) {
        User u = r.user();
        JsonObject o = r.str("order_id") != null ? r.st.findOrder(r.str("order_id"))
                : u.orders.isEmpty() ? null : u.orders.get(u.orders.size() - 1);
        throw new Req.ApiError(812, o == null ? "No order to check" : "Order " + s(o, "order_id") + " is not paid");
    }

    static JsonElement orderList(Req r) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject o : r.user().orders) {
            list.add(0, o);
        }
        return page(list, r, 20);
    }

    /** CouponBean: status 0 (default) lists unused tickets, 1 the videos bought with them. */
    static JsonElement couponList(Req r) {
        User u = r.user();
        List<JsonElement> list = new ArrayList<>();
        if (r.num("status") == 1) {
            for (JsonObject c : u.usedCoupons) {
                list.add(0, c);
            }
        } else {
            for (int k = 0; k < u.coupons; k++) {
                list.add(obj("video_id", 0, "video_name", "Movie ticket", "cover", "/img/ticket.png", "cost", "1",
                        "expire_at", "", "tag", "Unused", "flag", ""));
            }
        }
        JsonObject o = page(list, r, 20);
        o.addProperty("unused_num", u.coupons);
        o.addProperty("used_num", u.usedCoupons.size());
        o.add("desc", r.st.data.getAsJsonObject("coupon_desc").get("desc"));
        o.add("intro", r.st.data.getAsJsonObject("coupon_desc").get("intro"));
        return o;
    }

    /** The account's withdrawal records (from data.json), newest first. */
    static JsonElement extractRecord(Req r) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject w : r.user().withdraws) {
            list.add(0, w);
        }
        return page(list, r, 20);
    }

    static JsonElement alipayInfo(Req r) {
        User u = r.user();
        return obj("alipay_accounts", u.alipayAccount, "alipay_name", u.alipayName, "intro", r.st.config.get("alipay_intro"));
    }

    static JsonElement bindAlipay(Req r) {
        User u = r.user();
        String account = r.str("alipay_accounts", "");
        String name = r.str("alipay_name", "");
        if (account.isEmpty() || name.isEmpty()) {
            throw new Req.ApiError(305, "Fill in the account and the name");
        }
        u.alipayAccount = account;
        u.alipayName = name;
        return alipayInfo(r);
    }

    static JsonElement inviteList(Req r) {
        return page(new ArrayList<>(r.user().invites), r, 20);
    }

    /** AppShare: the user's invite card. */
    static JsonElement shareInfo(Req r) {
        User u = r.user();
        JsonObject sh = r.st.config.getAsJsonObject("share");
        return obj("qr_code", "/img/qr-" + u.inviteCode + ".png", "title", sh.get("title"), "desc", sh.get("desc"),
                "button_word", sh.get("button_word"), "invite_code", u.inviteCode);
    }

    /** Keeps the posted feedback; nobody has replied to it yet. */
    static JsonElement feedback(Req r) {
        User u = r.user();
        String content = r.str("content", "");
        if (content.isEmpty()) {
            throw new Req.ApiError(305, "Write your feedback first");
        }
        JsonObject f = obj("content", content, "created_at", State.now());
        u.feedback.add(f);
        return f;
    }

    /** AnswerFeedBackListBean rows, newest first; a reply only where data.json holds one. */
    static JsonElement feedbackList(Req r) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject f : r.user().feedback) {
            list.add(0, f);
        }
        return page(list, r, 20);
    }

    /** FeedBackAnswerBean: the FAQ. */
    static JsonElement help(Req r) {
        return obj("help_list", r.st.arr("faq"));
    }
}
