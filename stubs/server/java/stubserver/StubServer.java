/*
 * Stand-in for the app's backend, which cannot be had: a small HTTP/1.1 server on 127.0.0.1
 * (java.net.ServerSocket, every answer with "Content-Length" as written, Connection: close).
 * Data comes from stubs/server/data.json (or the file in system property stub.data); users,
 * history, favourites, comments, orders and the rest live in memory for the run; the phone accounts
 * of data.json ("accounts") start with their withdrawals and feedback. Start it with
 * StubServer.start(port) in a test.
 *
 * API: every call is POST <path> with a JSON object body whose values are strings (numbers are
 * accepted too); the login token is the body's "token". The reply is
 * {"code":0,"msg":"","data":<payload>}. Errors carry data null and a code: 301 not logged in,
 * 302 no movie tickets, 303 already signed in today, 304 not found, 305 missing input, 308 wrong
 * verification code, 309 number already bound, 404 unknown path, 500 server fault, 812 order unpaid.
 * Paged payloads: page_num (1-based; page_size optional) -> {list, current_page, total_page,
 * total_count, page_size}; with no page_num the whole list comes as one page.
 * Server paths in payloads (/img/, /media/, /site/, /app/) are made absolute from the
 * request's Host header, e.g. http://127.0.0.1:18080/img/cover-1.png.
 *
 * Paths named in the app's code (payload = the model the caller parses):
 *   /video/index channel_id -> MainItemMobel {banner, king_kong, tags, label:[BaseLabelBean + list]}
 *       (ad rows: ad_type != 0 with ad_image + ad_skip_url, or ad_android_key for the ad SDK)
 *   /video/refresh recommend_id -> [BaseVideo] (next videos of the section's channel)
 *   /video/user-watch-log -> BaseVideo of the latest watch record, {} without one
 *   /video/filter <search_box fields: channel_id, category, miniarea, year>, type?, page_num
 *       -> CategoryItem {title, list:[BaseVideo], search_box:[SearchBox], paging}
 *       SearchBox = {field, label, zhlabel, list:[{value ("" = all), display, zhdisplay, checked 0/1}]}
 *   /topic/list channel_id ("0" = all), page_num -> TopicList
 *   /channel/list type? (1 home tabs, 3 discover tabs, none = grid incl. "0" rank) -> {list:[Channels]}
 *   /channel/tab -> [{channel_id, channel_name, channel_zhname}] (VIP zone tabs)
 *   /video/vip channel_id, page_num -> VideoList (VIP videos of the channel)
 *   /rank/tab -> Channelslist {list:[{rank_id, channel_name, channel_zhname}], period:[{period_id, period_name, years?}], hot_word}
 *   /rank/list rank_id, period_id? (none = the first period), page_num -> VideoList of the videos released in
 *       the period's last "years" years (all without "years"), in the list's order
 *   /search/hot-word keyword? -> SerachTabVideoBeen {tab:[{title, list}], hot_word}
 *   /search/result keyword, channel_id? ("0" = all), page_num? -> {tabs:[Channels] (always the same
 *       tabs: All + home channels), list:[BaseVideo], paging}
 *   /video/info video_id, chapter_id?, source_id? -> VideoInfoBeen {info, purchase_info, advert [],
 *       guess_like, comments}; without chapter_id the last watched chapter and position come back.
 *       Each line of "source" has its own stream URL (the chapter's media, ?source=<id> after the
 *       first line); info.resource_url is the chosen line's.
 *       purchase_info.probation is 1 for a paid video (data "probation": 1) until the user buys it
 *       with a ticket or is VIP.
 *   /user/fav video_id -> {status 1 added / 0 removed}
 *   /user/add-watch-log video_id, chapter_id?, source_id?, watch_time (s) -> {video_id}; always code 0
 *   /video/chapter video_id -> [VideoChapter] (same text every time for a host)
 *   /video/buy-option video_id -> VideoDownBeen {status 1 may watch / 0 locked, alter {title, desc[],
 *       items:[{title, action cost_coupon|buy_coupon|buy_vip}]}, down_list[]}
 *   /video/buy-confirm video_id -> {video_id, coupons}: spends one ticket; 302 without tickets
 *   /comment/list video_id, chapter_id? (0 = whole video), page_num -> CommentItem (newest first)
 *   /comment/post-comment video_id, chapter_id?, comment_id? (reply), content
 *       -> CommentData {message, display, data: Comment}
 *   /user/center -> UserInfoItem {uid, nickname, avatar, is_vip, mobile, coupons, score, vip_info{title, desc},
 *       task_center{title, desc, list:[MineModel]}, advert{ad_type 0}, tab_bar:[AppIntent]}; for an unknown token
 *       no uid, task_center {"", "", []} and tab_bar only
 *   /task/center -> TaskCenterBean; /user/sign -> {award (text), sign_days, score}; 303 when done today.
 *       A task once done adds its task_award to the score and the points log (before any answer to the user)
 *   /user/score page_num -> ScoreBean, rows ScoreListBean {date, title, desc, score}
 *   /user/watch-log page_num -> VideoHistory {list:[{date, list:[BaseVideo + watch_time, log_id,
 *       play_date, play_time, title (chapter)]}]}
 *   /user/fav-list page_num -> FavoriteBean {list:[BaseVideo]}
 *   /user/message -> MessageBean {list:[{message_id, title, content, date, is_read}]} (listing marks read)
 *   /user/comment page_num -> UserCommentBean {list:[Comment + video_id, video_name, cover]}
 *   /user/order-list -> MyOrderBean (+ order_id, goods_id, status 0)
 *   /user/extract-record page_num, page_size -> GoldHistoryBean (the account's withdrawals in data.json)
 *   /user/invite-list -> GoodFriendBean {list:[{uid, nickname, created_at}]}
 *   /user/alipay-info -> AliInfoBean; /user/bind-alipay alipay_accounts, alipay_name -> AliInfoBean
 *   /pay/vip-center -> VipPayBean {user_info, server_protocol, icon, goods_list:[PayListBean + days]}
 *   /pay/coupon-center -> VipPayBean {user_info, coupon_desc, goods_list:[PayListBean + num]}
 *       (both without user_info for an unknown token)
 *   /pay/check-order order_id? -> always 812 (unpaid), for order_id or the latest order
 *   /coupon/list status? (0 unused, 1 used), page_num? -> CouponBean {unused_num, used_num, desc, intro,
 *       list:[BaseVideo + cost, expire_at, tag]}
 *   /user/sync-device device_id -> {device_id}; kept per user (needs token)
 *
 * More paths the app calls, chosen here in the same style:
 *   /app/start -> AppUpdate {start_page: PublicIntent, version_update {status 0/1/2, msg, url},
 *       ip_pool:[base url], service_announcement, currency_unit, help_link {user_agreement,
 *       privacy_policy, membership_service, vip_policy, logoff_protocol, screen, notify}}
 *   /user/device-login udid?, invite_code? -> {token, uid, nickname, avatar, is_vip, mobile,
 *       is_guest, sign_pop (sign-in reminder text, "" once signed in today)}; same guest for the same udid
 *   /user/send-code mobile -> {mobile}; the code goes out as an SMS would: printed ("SMS to <mobile>: <code>")
 *       and kept for /user/login and /user/bind-mobile
 *   /user/login mobile, code, invite_code? -> as device-login; a guest token in the body becomes that account
 *   /user/logout -> {} (the token stops working)
 *   /user/info -> {uid, nickname, avatar, mobile, is_vip, vip_expire, coupons, score, invite_code, is_guest}
 *   /user/set-info nickname?, avatar? -> as /user/info
 *   /user/bind-mobile mobile, code -> as /user/info
 *   /user/del-watch-log log_id (comma-separated video ids; none or "all" clears) -> {total_count}
 *   /user/fav-del video_id (comma-separated) -> {total_count}
 *   /pay/create-order goods_id, channel_id (pal_channel) -> {order_id, pay_url (WebView, isPay),
 *       channel_code, pay_type, total_fee}; the order stays unpaid
 *   /topic/videos topic_id, page_num -> VideoList + topic
 *   /video/share video_id -> VideoShare {cover, video_name, category, actors, qr_code, intro}
 *   /user/share-info -> AppShare {qr_code, title, desc, button_word, invite_code}
 *   /actor/area-list -> {list:[ActorListItem {area_id, area_label, area_zhlabel, actors:[Actor]}]}
 *   /actor/list area_id?, page_num -> ActorList {list:[Actor {actor_id, name, zhname, avatar, area_id}]}
 *   /actor/videos actor_id, page_num -> VideoList + actor
 *   /user/feedback content -> {content, created_at} (kept; no reply is made up)
 *   /user/feedback-list page_num -> {list:[AnswerFeedBackListBean], paging}; a reply only where data.json has one
 *   /help/list -> FeedBackAnswerBean {help_list:[{name, list:[{title, answer}]}]}
 *
 * GET (HEAD too; Range -> 206 with Content-Range):
 *   /site/<page> HTML: user-agreement, privacy-policy, notify, membership-service, vip-policy, logoff,
 *       cast-help, pay?order_id=
 *   /media/<chapter_id>.mp4, /media/<chapter_id>.m3u8 (VOD playlist of root-relative /media/<chapter_id>/<n>.ts),
 *   /media/<chapter_id>/<n>.ts (n 0..2), /img/<name>.png, /app/<name>.apk: generated bytes, see mediaBytes;
 *       a video (the mp4, or the ts segments together) is over 1 MB
 *
 * Test hooks (nothing in the app calls them): grantVip, grantTickets, setVersionUpdate, user,
 * userByToken, lastUser, deviceId, favourites, smsCode, baseUrl, mediaDelay.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class StubServer {
    public static final int DEFAULT_PORT = 18080;
    public static final int TS_SEGMENTS = 3;
    /** Test hook: ms to wait after each 8 KB of a video answer (0 = none), so a download can be caught running. */
    public static volatile int mediaDelay;
    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();
    private static final Map<String, byte[]> PNGS = new ConcurrentHashMap<>();
    private static final Pattern MP4 = Pattern.compile("/media/(\\d+)\\.mp4");
    private static final Pattern M3U8 = Pattern.compile("/media/(\\d+)\\.m3u8");
    private static final Pattern TS = Pattern.compile("/media/(\\d+)/(\\d+)\\.ts");
    private static final Pattern PNG = Pattern.compile("/img/([\\w.-]+)\\.png");
    private static final Pattern APK = Pattern.compile("/app/([\\w.-]+)\\.apk");

    final int port;
    final State state;
    private ServerSocket socket;
    private Thread acceptor;

    public StubServer(int port) {
        this.port = port;
        state = new State(loadData());
    }

    static JsonObject loadData() {
        String path = System.getProperty("stub.data", "stubs/server/data.json");
        try (Reader in = Files.newBufferedReader(Paths.get(path), UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Starts a server on the port (once per port) with a daemon accept thread. */
    public static synchronized StubServer start(int port) {
        StubServer s = RUNNING.get(port);
        if (s == null) {
            s = new StubServer(port);
            s.listen();
            RUNNING.put(port, s);
        }
        return s;
    }

    void listen() {
        try {
            socket = new ServerSocket();
            socket.setReuseAddress(true);
            socket.bind(new InetSocketAddress("127.0.0.1", port));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                while (!socket.isClosed()) {
                    try {
                        final Socket c = socket.accept();
                        Thread worker = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                serve(c);
                            }
                        }, "stub-server-conn");
                        worker.setDaemon(true);
                        worker.start();
                    } catch (IOException e) {
                        // closed by stop()
                    }
                }
            }
        }, "stub-server-" + port);
        t.setDaemon(true);
        t.start();
        acceptor = t;
    }

    public void stop() {
        synchronized (StubServer.class) {
            RUNNING.remove(port);
        }
        try {
            socket.close();
            // The port is free only once the accept thread has left accept().
            acceptor.join();
        } catch (IOException | InterruptedException e) {
            // already closed
        }
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + socket.getLocalPort();
    }

    // ---- test hooks ----

    private User need(int uid) {
        User u = state.byUid.get(uid);
        if (u == null) {
            throw new IllegalArgumentException("No user " + uid);
        }
        return u;
    }

    /** VIP for days more (from today, or from the end of a running VIP). */
    public void grantVip(int uid, int days) {
        synchronized (state) {
            User u = need(uid);
            u.vipUntil = (u.isVip() ? u.vipUntil : LocalDate.now()).plusDays(days);
        }
    }

    public void grantVip(int uid) {
        grantVip(uid, 30);
    }

    public void grantTickets(int uid, int n) {
        synchronized (state) {
            need(uid).coupons += n;
        }
    }

    /** version_update of /app/start: status 0 none, 1 optional, 2 forced; url absolute or a server path like /app/new.apk. */
    public void setVersionUpdate(int status, String url) {
        synchronized (state) {
            state.updateStatus = status;
            if (url != null) {
                state.updateUrl = url;
            }
        }
    }

    public User user(int uid) {
        synchronized (state) {
            return state.byUid.get(uid);
        }
    }

    public User userByToken(String token) {
        synchronized (state) {
            return state.byToken.get(token);
        }
    }

    /** The most recently created user, or null. */
    public User lastUser() {
        synchronized (state) {
            User last = null;
            for (User u : state.byUid.values()) {
                last = u;
            }
            return last;
        }
    }

    public String deviceId(int uid) {
        synchronized (state) {
            return need(uid).deviceId;
        }
    }

    /** The last verification code sent to the number, as its SMS would deliver it. */
    public String smsCode(String mobile) {
        synchronized (state) {
            return state.smsCodes.get(mobile);
        }
    }

    /** Favourite video ids, oldest first. */
    public List<Long> favourites(int uid) {
        synchronized (state) {
            return new ArrayList<>(need(uid).favs);
        }
    }

    // ---- HTTP ----

    private static String readLine(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                sb.append((char) c);
            }
        }
        return c == -1 && sb.length() == 0 ? null : sb.toString();
    }

    void serve(Socket c) {
        try (Socket s = c) {
            s.setSoTimeout(30000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            String line = readLine(in);
            if (line == null || line.isEmpty()) {
                return;
            }
            String[] request = line.split(" ");
            Map<String, String> headers = new HashMap<>();
            for (String h = readLine(in); h != null && !h.isEmpty(); h = readLine(in)) {
                int i = h.indexOf(':');
                if (i > 0) {
                    headers.put(h.substring(0, i).trim().toLowerCase(Locale.ROOT), h.substring(i + 1).trim());
                }
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            String base = "http://" + headers.getOrDefault("host", "127.0.0.1:" + port);
            String target = request.length > 1 ? request[1] : "/";
            OutputStream out = new BufferedOutputStream(s.getOutputStream());
            if (request[0].equals("POST")) {
                byte[] json = api(target.split("\\?")[0], new String(body, UTF_8), base).getBytes(UTF_8);
                send(out, "200 OK", "application/json; charset=utf-8", json, 0, json.length, null, false);
            } else {
                get(out, target, headers.get("range"), request[0].equals("HEAD"));
            }
            out.flush();
        } catch (IOException | RuntimeException e) {
            // the client went away or sent garbage
        }
    }

    private static void send(OutputStream out, String status, String type, byte[] b, int off, int len, String extra,
                             boolean head) throws IOException {
        StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(status).append("\r\n")
                .append("Content-Type: ").append(type).append("\r\n")
                .append("Content-Length: ").append(len).append("\r\n")
                .append("Accept-Ranges: bytes\r\n")
                .append("Connection: close\r\n");
        if (extra != null) {
            sb.append(extra).append("\r\n");
        }
        out.write(sb.append("\r\n").toString().getBytes(ISO_8859_1));
        for (int i = off; !head && i < off + len; i += 8192) {
            out.write(b, i, Math.min(8192, off + len - i));
            if (mediaDelay > 0 && type.startsWith("video/")) {
                out.flush();
                try {
                    Thread.sleep(mediaDelay);
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
            }
        }
    }

    private void get(OutputStream out, String target, String range, boolean head) throws IOException {
        String path = target.split("\\?")[0];
        String query = target.contains("?") ? target.substring(target.indexOf('?') + 1) : "";
        byte[] b = null;
        String type = "text/plain; charset=utf-8";
        if (path.startsWith("/site/")) {
            String html;
            synchronized (state) {
                html = state.page(path.substring(6), query);
            }
            if (html != null) {
                b = html.getBytes(UTF_8);
                type = "text/html; charset=utf-8";
            }
        } else if (path.equals("/")) {
            b = "ok".getBytes(UTF_8);
        } else {
            b = mediaBytes(path);
            type = path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".m3u8") ? "application/vnd.apple.mpegurl"
                    : path.endsWith(".ts") ? "video/mp2t" : path.endsWith(".png") ? "image/png"
                    : "application/vnd.android.package-archive";
        }
        if (b == null) {
            byte[] msg = "not found".getBytes(UTF_8);
            send(out, "404 Not Found", "text/plain; charset=utf-8", msg, 0, msg.length, null, head);
            return;
        }
        if (range == null || !range.startsWith("bytes=")) {
            send(out, "200 OK", type, b, 0, b.length, null, head);
            return;
        }
        String[] r = range.substring(6).split(",")[0].split("-", -1);
        int from;
        int to = b.length - 1;
        if (r[0].trim().isEmpty()) {
            from = Math.max(0, b.length - Integer.parseInt(r[1].trim()));
        } else {
            from = Integer.parseInt(r[0].trim());
            if (!r[1].trim().isEmpty()) {
                to = Math.min(to, Integer.parseInt(r[1].trim()));
            }
        }
        if (from > to) {
            send(out, "416 Range Not Satisfiable", type, b, 0, 0, "Content-Range: bytes */" + b.length, head);
            return;
        }
        send(out, "206 Partial Content", type, b, from, to - from + 1,
                "Content-Range: bytes " + from + "-" + to + "/" + b.length, head);
    }

    /** The JSON reply text for one API call. */
    String api(String path, String body, String base) {
        JsonObject json = new JsonObject();
        try {
            JsonElement e = JsonParser.parseString(body);
            if (e.isJsonObject()) {
                json = e.getAsJsonObject();
            }
        } catch (JsonParseException e) {
            // an empty or broken body counts as {}
        }
        JsonObject reply = new JsonObject();
        synchronized (state) {
            try {
                JsonElement data = dispatch(path, new Req(state, json, base));
                reply.addProperty("code", 0);
                reply.addProperty("msg", "");
                reply.add("data", State.abs(data, base));
            } catch (Req.ApiError e) {
                reply.addProperty("code", e.code);
                reply.addProperty("msg", e.getMessage());
                reply.add("data", JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                reply.addProperty("code", 500);
                reply.addProperty("msg", "Server error: " + e);
                reply.add("data", JsonNull.INSTANCE);
            }
        }
        return reply.toString();
    }

    static JsonElement dispatch(String path, Req r) {
        switch (path) {
            case "/app/start": return UserApi.start(r);
            case "/user/device-login": return UserApi.deviceLogin(r);
            case "/user/send-code": return UserApi.sendCode(r);
            case "/user/login": return UserApi.login(r);
            case "/user/logout": return UserApi.logout(r);
            case "/user/info": return UserApi.userInfo(r);
            case "/user/set-info": return UserApi.setInfo(r);
            case "/user/bind-mobile": return UserApi.bindMobile(r);
            case "/user/sync-device": return UserApi.syncDevice(r);
            case "/user/center": return UserApi.center(r);
            case "/user/message": return UserApi.message(r);
            case "/task/center": return UserApi.taskCenter(r);
            case "/user/sign": return UserApi.sign(r);
            case "/user/score": return UserApi.score(r);
            case "/pay/vip-center": return UserApi.vipCenter(r);
            case "/pay/coupon-center": return UserApi.couponCenter(r);
            case "/pay/create-order": return UserApi.createOrder(r);
            case "/pay/check-order": return UserApi.checkOrder(r);
            case "/user/order-list": return UserApi.orderList(r);
            case "/coupon/list": return UserApi.couponList(r);
            case "/user/extract-record": return UserApi.extractRecord(r);
            case "/user/alipay-info": return UserApi.alipayInfo(r);
            case "/user/bind-alipay": return UserApi.bindAlipay(r);
            case "/user/invite-list": return UserApi.inviteList(r);
            case "/user/share-info": return UserApi.shareInfo(r);
            case "/user/feedback": return UserApi.feedback(r);
            case "/user/feedback-list": return UserApi.feedbackList(r);
            case "/help/list": return UserApi.help(r);
            case "/video/index": return VideoApi.index(r);
            case "/video/refresh": return VideoApi.refresh(r);
            case "/video/user-watch-log": return VideoApi.userWatchLog(r);
            case "/video/filter": return VideoApi.filter(r);
            case "/video/vip": return VideoApi.vip(r);
            case "/video/info": return VideoApi.info(r);
            case "/video/chapter": return VideoApi.chapter(r);
            case "/video/buy-option": return VideoApi.buyOption(r);
            case "/video/buy-confirm": return VideoApi.buyConfirm(r);
            case "/video/share": return VideoApi.share(r);
            case "/topic/list": return VideoApi.topicList(r);
            case "/topic/videos": return VideoApi.topicVideos(r);
            case "/channel/list": return VideoApi.channelList(r);
            case "/channel/tab": return VideoApi.channelTab(r);
            case "/rank/tab": return VideoApi.rankTab(r);
            case "/rank/list": return VideoApi.rankList(r);
            case "/search/hot-word": return VideoApi.hotWord(r);
            case "/search/result": return VideoApi.searchResult(r);
            case "/comment/list": return VideoApi.commentList(r);
            case "/comment/post-comment": return VideoApi.postComment(r);
            case "/user/add-watch-log": return VideoApi.addWatchLog(r);
            case "/user/watch-log": return VideoApi.watchLog(r);
            case "/user/del-watch-log": return VideoApi.delWatchLog(r);
            case "/user/fav": return VideoApi.fav(r);
            case "/user/fav-list": return VideoApi.favList(r);
            case "/user/fav-del": return VideoApi.favDel(r);
            case "/user/comment": return VideoApi.userComment(r);
            case "/actor/area-list": return VideoApi.actorAreas(r);
            case "/actor/list": return VideoApi.actorList(r);
            case "/actor/videos": return VideoApi.actorVideos(r);
            default: throw new Req.ApiError(404, "Unknown path " + path);
        }
    }

    // ---- generated media ----

    /**
     * The bytes served at a media path (query ignored), or null: /media/<id>.mp4, /media/<id>.m3u8,
     * /media/<id>/<n>.ts, /img/<name>.png, /app/<name>.apk. The same path always gives the same bytes.
     */
    public static byte[] mediaBytes(String path) {
        path = path.split("\\?")[0];
        Matcher m;
        if ((m = MP4.matcher(path)).matches()) {
            long id = Long.parseLong(m.group(1));
            byte[] head = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
            byte[] b = noise(id, 1_100_000 + (int) (id % 5) * 25_000);
            System.arraycopy(head, 0, b, 0, head.length);
            return b;
        } else if ((m = M3U8.matcher(path)).matches()) {
            StringBuilder sb = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n"
                    + "#EXT-X-PLAYLIST-TYPE:VOD\n");
            for (int n = 0; n < TS_SEGMENTS; n++) {
                sb.append("#EXTINF:10.0,\n").append("/media/").append(m.group(1)).append('/').append(n).append(".ts\n");
            }
            return sb.append("#EXT-X-ENDLIST\n").toString().getBytes(UTF_8);
        } else if ((m = TS.matcher(path)).matches()) {
            int n = Integer.parseInt(m.group(2));
            if (n >= TS_SEGMENTS) {
                return null;
            }
            byte[] b = noise(Long.parseLong(m.group(1)) * 31 + n, 188 * 1900);
            for (int i = 0; i < b.length; i += 188) {
                b[i] = 0x47;
            }
            return b;
        } else if ((m = PNG.matcher(path)).matches()) {
            return PNGS.computeIfAbsent(m.group(1), StubServer::png).clone();
        } else if ((m = APK.matcher(path)).matches()) {
            byte[] b = noise(m.group(1).hashCode(), 64 * 1024);
            b[0] = 'P';
            b[1] = 'K';
            b[2] = 3;
            b[3] = 4;
            return b;
        }
        return null;
    }

    private static byte[] noise(long seed, int len) {
        byte[] b = new byte[len];
        long x = seed * 0x9E3779B97F4A7C15L + 1;
        for (int i = 0; i < len; i++) {
            x = x * 6364136223846793005L + 1442695040888963407L;
            b[i] = (byte) (x >>> 56);
        }
        return b;
    }

    /** A 96x96 PNG of one colour taken from the name. */
    private static byte[] png(String name) {
        int h = name.hashCode();
        BufferedImage img = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(64 + (h & 0x7F), 64 + (h >> 8 & 0x7F), 64 + (h >> 16 & 0x7F)).getRGB();
        for (int y = 0; y < 96; y++) {
            for (int x = 0; x < 96; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
