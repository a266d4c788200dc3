// Stand-in for the app's backend: the data from data.json and the in-memory state of one run.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.UUID;

class State {
    final JsonObject data;
    final JsonObject config;
    final Map<Long, JsonObject> videos = new LinkedHashMap<>();
    final Map<String, User> byToken = new HashMap<>();
    final Map<Integer, User> byUid = new LinkedHashMap<>();
    /** Comments, oldest first: comment_id, video_id, chapter_id, uid, pid, nickname, avatar, content, time, ... */
    final List<JsonObject> comments = new ArrayList<>();
    /** Detail opens per video; they raise the "hot" rank. */
    final Map<Long, Integer> views = new HashMap<>();
    /** Shuffles done per recommend_id. */
    final Map<Integer, Integer> refreshes = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    int nextUid = 10001;
    int nextComment = 1;
    int nextOrder = 1;
    int nextMessage = 1;
    int updateStatus;
    String updateUrl;

    State(JsonObject data) {
        this.data = data;
        config = data.getAsJsonObject("config");
        for (JsonElement e : data.getAsJsonArray("videos")) {
            videos.put(e.getAsJsonObject().get("video_id").getAsLong(), e.getAsJsonObject());
        }
        long t = System.currentTimeMillis() - 3600_000L;
        for (JsonElement e : data.getAsJsonArray("comments")) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("comment_id", String.valueOf(nextComment++));
            c.addProperty("uid", 0);
            c.addProperty("pid", 0);
            c.addProperty("time", t += 60_000L);
            comments.add(c);
        }
        JsonObject update = config.getAsJsonObject("version_update");
        updateStatus = update.get("status").getAsInt();
        updateUrl = update.get("url").getAsString();
        for (JsonElement e : data.getAsJsonArray("accounts")) {
            JsonObject a = e.getAsJsonObject();
            User u = newUser(null, "");
            u.guest = false;
            u.mobile = s(a, "mobile");
            u.nickname = s(a, "nickname");
            for (JsonElement w : a.getAsJsonArray("withdraws")) {
                u.withdraws.add(w.getAsJsonObject());
            }
            for (JsonElement f : a.getAsJsonArray("feedback")) {
                u.feedback.add(f.getAsJsonObject());
            }
        }
    }

    // ---- JSON helpers ----

    static JsonElement json(Object v) {
        if (v == null) {
            return JsonNull.INSTANCE;
        } else if (v instanceof JsonElement) {
            return (JsonElement) v;
        } else if (v instanceof Number) {
            return new JsonPrimitive((Number) v);
        } else if (v instanceof Boolean) {
            return new JsonPrimitive((Boolean) v);
        } else if (v instanceof Collection) {
            JsonArray a = new JsonArray();
            for (Object o : (Collection<?>) v) {
                a.add(json(o));
            }
            return a;
        }
        return new JsonPrimitive(v.toString());
    }

    /** obj("key", value, "key2", value2, ...) */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            o.add((String) kv[i], json(kv[i + 1]));
        }
        return o;
    }

    static String s(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int i(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    /** Copy of the tree with server paths (/img/, /media/, /site/, /app/) made absolute. */
    static JsonElement abs(JsonElement e, String base) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                o.add(en.getKey(), abs(en.getValue(), base));
            }
            return o;
        } else if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) {
                a.add(abs(x, base));
            }
            return a;
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String v = e.getAsString();
            if (v.matches("/(img|media|site|app)/.*")) {
                return new JsonPrimitive(base + v);
            }
        }
        return e;
    }

    JsonArray arr(String key) {
        return data.getAsJsonArray(key);
    }

    /** The element of data[key] whose field equals value, or null. */
    JsonObject find(String key, String field, String value) {
        for (JsonElement e : arr(key)) {
            if (s(e.getAsJsonObject(), field).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One page of all (page_num, page_size); without page_num everything on one page. */
    static JsonObject page(List<? extends JsonElement> all, Req r, int size) {
        int page = (int) Math.max(1, r.num("page_num"));
        if (r.str("page_num") == null) {
            size = Math.max(1, all.size());
        } else if (r.num("page_size") > 0) {
            size = (int) r.num("page_size");
        }
        int from = Math.min(all.size(), (page - 1) * size);
        JsonArray list = new JsonArray();
        for (JsonElement e : all.subList(from, Math.min(all.size(), from + size))) {
            list.add(e);
        }
        return obj("list", list, "current_page", page, "total_page", Math.max(1, (all.size() + size - 1) / size),
                "total_count", all.size(), "page_size", size);
    }

    static String now() {
        return date(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    static String date(long ms, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(ms));
    }

    // ---- videos ----

    JsonObject video(long id) {
        return videos.get(id);
    }

    JsonObject needVideo(Req r) {
        JsonObject v = videos.get(r.num("video_id"));
        if (v == null) {
            throw new Req.ApiError(304, "Video not found");
        }
        return v;
    }

    JsonArray chapters(JsonObject v) {
        return v.getAsJsonArray("chapters");
    }

    static String mediaUrl(JsonObject v, JsonObject chapter) {
        return "/media/" + chapter.get("chapter_id").getAsLong() + "." + s(v, "media");
    }

    /** A VideoChapter; chapter ids are unique across videos. */
    JsonObject chapter(JsonObject v, int index, long checkedId) {
        JsonArray cs = chapters(v);
        JsonObject c = cs.get(index).getAsJsonObject();
        long id = c.get("chapter_id").getAsLong();
        return obj("chapter_id", id, "video_id", v.get("video_id"),
                "last_chapter", index > 0 ? cs.get(index - 1).getAsJsonObject().get("chapter_id") : 0,
                "next_chapter", index + 1 < cs.size() ? cs.get(index + 1).getAsJsonObject().get("chapter_id") : 0,
                "mime_type", s(v, "media").equals("mp4") ? "video/mp4" : "application/x-mpegURL",
                "title", c.get("title"), "cover", v.get("cover"), "horizontal_cover", v.get("horizontal_cover"),
                "resource_url", mediaUrl(v, c), "play_limit", 0, "tag", "", "checked", id == checkedId ? 1 : 0);
    }

    /** A BaseVideo: the video's plain fields plus its first chapter and chapter count. */
    JsonObject baseVideo(JsonObject v) {
        JsonObject o = new JsonObject();
        for (Entry<String, JsonElement> en : v.entrySet()) {
            if (en.getValue().isJsonPrimitive()) {
                o.add(en.getKey(), en.getValue());
            }
        }
        o.addProperty("total_chapter", chapters(v).size());
        o.add("chapter_id", chapters(v).get(0).getAsJsonObject().get("chapter_id"));
        return o;
    }

    List<JsonElement> baseVideos(Iterable<?> ids) {
        List<JsonElement> list = new ArrayList<>();
        for (Object id : ids) {
            JsonObject v = video(id instanceof JsonElement ? ((JsonElement) id).getAsLong() : ((Number) id).longValue());
            if (v != null) {
                list.add(baseVideo(v));
            }
        }
        return list;
    }

    int hot(JsonObject v) {
        return i(v, "hot") + 10 * views.getOrDefault(v.get("video_id").getAsLong(), 0);
    }

    /** All videos by "hot" (plays), "score" or "year" (newest), best first. */
    List<JsonObject> sorted(String sort) {
        List<JsonObject> list = new ArrayList<>(videos.values());
        Comparator<JsonObject> c;
        if (sort.equals("score")) {
            c = Comparator.comparingDouble(v -> Double.parseDouble(s(v, "score")));
        } else if (sort.equals("year")) {
            c = Comparator.comparing((JsonObject v) -> s(v, "year")).thenComparingLong(v -> v.get("video_id").getAsLong());
        } else {
            c = Comparator.comparingInt(this::hot);
        }
        list.sort(c.reversed());
        return list;
    }

    /** Paid videos (probation 1) play in full once bought with a ticket, or for a VIP. */
    static boolean unlocked(User u, JsonObject v) {
        return i(v, "probation") == 0 || u != null && (u.isVip() || u.bought.contains(v.get("video_id").getAsLong()));
    }

    JsonObject comment(JsonObject c) {
        JsonObject o = c.deepCopy();
        long min = (System.currentTimeMillis() - c.get("time").getAsLong()) / 60_000L;
        o.addProperty("time_flag", min < 1 ? "just now" : min < 60 ? min + " min ago"
                : date(c.get("time").getAsLong(), "yyyy-MM-dd HH:mm"));
        return o;
    }

    // ---- users ----

    User newUser(String udid, String inviteCode) {
        User u = new User();
        u.uid = nextUid++;
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.udid = udid;
        u.nickname = "Guest " + u.uid;
        u.avatar = "/img/avatar-" + u.uid + ".png";
        u.inviteCode = "INV" + u.uid;
        byToken.put(u.token, u);
        byUid.put(u.uid, u);
        JsonObject w = config.getAsJsonObject("welcome");
        message(u, s(w, "title"), s(w, "content"));
        for (User inviter : byUid.values()) {
            if (inviter != u && inviter.inviteCode.equals(inviteCode)) {
                inviter.invites.add(obj("uid", u.uid, "nickname", u.nickname, "created_at", now()));
                addScore(inviter, i(config, "invite_award"), "Invited " + u.nickname);
            }
        }
        return u;
    }

    void message(User u, String title, String content) {
        u.messages.add(obj("message_id", nextMessage++, "title", title, "content", content, "date", now(), "is_read", 0));
    }

    void addScore(User u, int n, String title) {
        u.score += n;
        u.scoreLog.add(obj("date", now(), "title", title, "desc", (n >= 0 ? "+" : "") + n, "score", n,
                "day", date(System.currentTimeMillis(), "yyyy-MM-dd")));
    }

    /** A new token for the user; the old one stops working. */
    void newToken(User u) {
        byToken.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(u.token, u);
    }

    JsonObject findOrder(String orderId) {
        for (User u : byUid.values()) {
            for (JsonObject o : u.orders) {
                if (s(o, "order_id").equals(orderId)) {
                    return o;
                }
            }
        }
        return null;
    }

    /** An HTML help page from data.json; the pay page also shows its order. */
    String page(String name, String query) {
        JsonObject p = data.getAsJsonObject("pages").getAsJsonObject(name);
        if (p == null) {
            return null;
        }
        String body = "<p>" + s(p, "body") + "</p>";
        if (query.startsWith("order_id=")) {
            JsonObject o = findOrder(query.substring(9));
            if (o != null) {
                body += "<p>Order " + s(o, "order_id") + ": " + s(o, "title") + ", " + s(o, "total_fee")
                        + ", " + s(o, "status_label") + "</p>";
            }
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + s(p, "title") + "</title></head><body><h1>" + s(p, "title") + "</h1>" + body + "</body></html>";
    }
}
