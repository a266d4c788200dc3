// Stand-in for the app's backend: catalogue, video detail, purchase, comments, history and favourites.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static stubserver.State.i;
import static stubserver.State.obj;
import static stubserver.State.page;
import static stubserver.State.s;

class VideoApi {

    /** MainItemMobel of one channel (channel 39 when none is given). */
    static JsonElement index(Req r) {
        JsonObject home = r.st.data.getAsJsonObject("home").getAsJsonObject(r.str("channel_id", "39"));
        if (home == null) {
            return obj("banner", new JsonArray(), "king_kong", new JsonArray(), "tags", new JsonArray(), "label", new JsonArray());
        }
        JsonObject o = home.deepCopy();
        JsonArray labels = new JsonArray();
        for (JsonElement e : home.getAsJsonArray("label")) {
            labels.add(label(r.st, e.getAsJsonObject()));
        }
        o.add("label", labels);
        return o;
    }

    static JsonObject label(State st, JsonObject l) {
        JsonObject o = l.deepCopy();
        o.remove("videos");
        o.add("list", State.json(st.baseVideos(l.getAsJsonArray("videos"))));
        if (!o.has("ad_type")) {
            o.addProperty("ad_type", 0);
        }
        return o;
    }

    static JsonObject findLabel(State st, int recommendId) {
        for (JsonElement home : st.data.getAsJsonObject("home").asMap().values()) {
            for (JsonElement l : home.getAsJsonObject().getAsJsonArray("label")) {
                if (i(l.getAsJsonObject(), "recommend_id") == recommendId) {
                    return l.getAsJsonObject();
                }
            }
        }
        throw new Req.ApiError(304, "Section not found");
    }

    /** Next set of videos for a section, rotating through its channel's videos; a JSON array. */
    static JsonElement refresh(Req r) {
        int id = (int) r.num("recommend_id");
        JsonObject l = findLabel(r.st, id);
        String channel = s(l, "channel_id");
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject v : r.st.videos.values()) {
            if (channel.equals("0") || channel.isEmpty() || s(v, "channel_id").equals(channel)) {
                pool.add(v);
            }
        }
        int n = r.st.refreshes.merge(id, 1, Integer::sum);
        int count = Math.min(pool.size(), Math.max(1, l.getAsJsonArray("videos").size()));
        int start = pool.size() > count ? n * count : n;
        JsonArray a = new JsonArray();
        for (int k = 0; k < count; k++) {
            a.add(r.st.baseVideo(pool.get((start + k) % pool.size())));
        }
        return a;
    }

    /** Boxes that apply to the chosen channel, with the chosen option checked. */
    static JsonArray searchBoxes(Req r, String channel) {
        JsonArray boxes = new JsonArray();
        for (JsonElement e : r.st.arr("search_box")) {
            JsonObject b = e.getAsJsonObject().deepCopy();
            JsonArray channels = b.getAsJsonArray("channels");
            if (channels != null && !channels.contains(new JsonPrimitive(channel))) {
                continue;
            }
            b.remove("channels");
            String chosen = r.str(s(b, "field"), "");
            for (JsonElement item : b.getAsJsonArray("list")) {
                item.getAsJsonObject().addProperty("checked", s(item.getAsJsonObject(), "value").equals(chosen) ? 1 : 0);
            }
            boxes.add(b);
        }
        return boxes;
    }

    /** CategoryItem: videos matching every chosen filter field (the fields of search_box). */
    static JsonElement filter(Req r) {
        String channel = r.str("channel_id", "");
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject v : r.st.videos.values()) {
            boolean ok = true;
            for (JsonElement e : r.st.arr("search_box")) {
                String field = s(e.getAsJsonObject(), "field");
                String want = r.str(field, "");
                if (!want.isEmpty() && !want.equals(s(v, field))) {
                    ok = false;
                }
            }
            if (ok) {
                list.add(r.st.baseVideo(v));
            }
        }
        JsonObject o = page(list, r, 9);
        JsonObject ch = r.st.find("channels", "channel_id", channel);
        o.addProperty("title", ch == null ? "All" : s(ch, "channel_name"));
        o.add("search_box", searchBoxes(r, channel));
        return o;
    }

    static JsonObject topic(State st, JsonObject t) {
        JsonObject o = t.deepCopy();
        o.remove("videos");
        int plays = 0;
        for (JsonElement id : t.getAsJsonArray("videos")) {
            plays += st.hot(st.video(id.getAsLong()));
        }
        o.addProperty("play_num", plays);
        o.addProperty("video_num", t.getAsJsonArray("videos").size());
        o.addProperty("ad_type", 0);
        return o;
    }

    /** TopicList of a channel (all topics for no channel or "0"). */
    static JsonElement topicList(Req r) {
        String channel = r.str("channel_id", "0");
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : r.st.arr("topics")) {
            if (channel.equals("0") || s(e.getAsJsonObject(), "channel_id").equals(channel)) {
                list.add(topic(r.st, e.getAsJsonObject()));
            }
        }
        return page(list, r, 10);
    }

    /** VideoList of one topic, plus the topic's fields under "topic". */
    static JsonElement topicVideos(Req r) {
        JsonObject t = r.st.find("topics", "topic_id", r.str("topic_id", ""));
        if (t == null) {
            throw new Req.ApiError(304, "Topic not found");
        }
        JsonObject o = page(r.st.baseVideos(t.getAsJsonArray("videos")), r, 12);
        o.add("topic", topic(r.st, t));
        return o;
    }

    /** {list:[Channels]}: type 1 home tabs, type 3 discover tabs, otherwise the grid (with "0" = rank). */
    static JsonElement channelList(Req r) {
        String type = r.str("type", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : r.st.arr("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (type.equals("1") && i(c, "home") == 0 || type.equals("3") && i(c, "discover") == 0) {
                continue;
            }
            list.add(c);
        }
        return obj("list", list);
    }

    /** VIP zone tabs: a JSON array of {channel_id, channel_name}. */
    static JsonElement channelTab(Req r) {
        JsonArray a = new JsonArray();
        for (JsonElement e : r.st.arr("channels")) {
            JsonObject c = e.getAsJsonObject();
            if (i(c, "vip") == 1) {
                a.add(obj("channel_id", c.get("channel_id"), "channel_name", c.get("channel_name"),
                        "channel_zhname", c.get("channel_zhname")));
            }
        }
        return a;
    }

    static List<JsonElement> where(State st, String field, String value) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject v : st.videos.values()) {
            if (value.isEmpty() || value.equals("0") || s(v, field).equals(value)) {
                list.add(st.baseVideo(v));
            }
        }
        return list;
    }

    /** VideoList of the VIP videos of a channel. */
    static JsonElement vip(Req r) {
        List<JsonElement> list = where(r.st, "channel_id", r.str("channel_id", ""));
        list.removeIf(v -> i(v.getAsJsonObject(), "vip") != 1);
        return page(list, r, 12);
    }

    static JsonElement rankTab(Req r) {
        JsonObject rank = r.st.data.getAsJsonObject("rank");
        return obj("list", rank.get("list"), "period", rank.get("period"), "hot_word", r.st.arr("hot_word"));
    }

    /**
     * VideoList of one rank list, sorted by its key (hot counts detail opens), over the videos of the
     * period: those of its last "years" release years (all without "years"); no period_id = the first.
     */
    static JsonElement rankList(Req r) {
        JsonObject rank = null;
        for (JsonElement e : r.st.data.getAsJsonObject("rank").getAsJsonArray("list")) {
            if (s(e.getAsJsonObject(), "rank_id").equals(r.str("rank_id", "1"))) {
                rank = e.getAsJsonObject();
            }
        }
        if (rank == null) {
            throw new Req.ApiError(304, "Rank not found");
        }
        JsonArray periods = r.st.data.getAsJsonObject("rank").getAsJsonArray("period");
        JsonObject period = periods.get(0).getAsJsonObject();
        for (JsonElement e : periods) {
            if (s(e.getAsJsonObject(), "period_id").equals(r.str("period_id", ""))) {
                period = e.getAsJsonObject();
            }
        }
        int newest = 0;
        for (JsonObject v : r.st.videos.values()) {
            newest = Math.max(newest, Integer.parseInt(s(v, "year")));
        }
        int from = period.has("years") ? newest - i(period, "years") + 1 : 0;
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject v : r.st.sorted(s(rank, "sort"))) {
            if (Integer.parseInt(s(v, "year")) >= from) {
                list.add(r.st.baseVideo(v));
            }
        }
        return page(list, r, 20);
    }

    /** SerachTabVideoBeen: tabs of recommended videos. */
    static JsonElement hotWord(Req r) {
        JsonArray tabs = new JsonArray();
        for (JsonElement e : r.st.arr("search_tabs")) {
            List<JsonElement> list = new ArrayList<>();
            for (JsonObject v : r.st.sorted(s(e.getAsJsonObject(), "sort"))) {
                if (list.size() < 9) {
                    list.add(r.st.baseVideo(v));
                }
            }
            tabs.add(obj("title", e.getAsJsonObject().get("title"), "list", list));
        }
        return obj("tab", tabs, "hot_word", r.st.arr("hot_word"));
    }

    /** Fixed channel tabs (the count never changes) plus one page of matches for keyword in channel_id. */
    static JsonElement searchResult(Req r) {
        JsonArray tabs = new JsonArray();
        tabs.add(obj("channel_id", "0", "channel_name", "All", "channel_zhname", "All zh"));
        for (JsonElement c : channelList(new Req(r.st, obj("type", "1"), r.base)).getAsJsonObject().getAsJsonArray("list")) {
            tabs.add(c);
        }
        String key = r.str("keyword", "").toLowerCase(Locale.ROOT);
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement e : where(r.st, "channel_id", r.str("channel_id", "0"))) {
            JsonObject v = e.getAsJsonObject();
            String text = (s(v, "video_name") + " " + s(v, "video_zhname") + " " + s(v, "artist") + " " + s(v, "director"))
                    .toLowerCase(Locale.ROOT);
            if (!key.isEmpty() && text.contains(key)) {
                list.add(v);
            }
        }
        JsonObject o = page(list, r, 12);
        o.add("tabs", tabs);
        return o;
    }

    static int chapterIndex(State st, JsonObject v, long chapterId) {
        JsonArray cs = st.chapters(v);
        for (int k = 0; k < cs.size(); k++) {
            if (cs.get(k).getAsJsonObject().get("chapter_id").getAsLong() == chapterId) {
                return k;
            }
        }
        return 0;
    }

    static JsonArray actors(State st, JsonObject v) {
        JsonArray a = new JsonArray();
        for (JsonElement id : v.getAsJsonArray("actors")) {
            a.add(st.find("actors", "actor_id", id.getAsString()));
        }
        return a;
    }

    static List<JsonObject> videoComments(State st, long videoId, long chapterId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject c : st.comments) {
            if (c.get("video_id").getAsLong() == videoId && (chapterId == 0 || c.get("chapter_id").getAsLong() == chapterId)) {
                list.add(0, st.comment(c));
            }
        }
        return list;
    }

    static JsonObject purchaseInfo(Req r, JsonObject v) {
        User u = r.optUser();
        boolean locked = !State.unlocked(u, v);
        List<JsonObject> items = new ArrayList<>();
        items.add(obj("title", "Use 1 ticket (" + (u == null ? 0 : u.coupons) + " left)", "action", "cost_coupon"));
        items.add(obj("title", "Buy tickets", "action", "buy_coupon"));
        items.add(obj("title", "Join VIP", "action", "buy_vip"));
        return obj("probation", locked ? 1 : 0, "probation_title", locked ? "Free preview" : "",
                "probation_purchase", locked ? "Unlock the full video with a ticket" : "", "probation_time", locked ? 30 : 0,
                "action", locked ? "cost_coupon" : "", "video_task_time", 0,
                "purchase_content", obj("content", Collections.singletonList(locked ? "The preview has ended." : ""),
                        "items", locked ? items : new ArrayList<>()));
    }

    /** VideoInfoBeen for video_id; chapter_id and source_id choose the episode and line, else the last watched. */
    static JsonElement info(Req r) {
        State st = r.st;
        JsonObject v = st.needVideo(r);
        long vid = v.get("video_id").getAsLong();
        User u = r.optUser();
        JsonObject w = u == null ? null : u.watch.get(vid);
        long chapterId = r.num("chapter_id") != 0 ? r.num("chapter_id") : w != null ? w.get("chapter_id").getAsLong() : 0;
        JsonObject current = st.chapter(v, chapterIndex(st, v, chapterId), 0);
        chapterId = current.get("chapter_id").getAsLong();
        long sourceId = r.num("source_id") != 0 ? r.num("source_id") : w != null ? w.get("source_id").getAsLong() : 0;
        if (st.find("sources", "source_id", String.valueOf(sourceId)) == null) {
            sourceId = st.arr("sources").get(0).getAsJsonObject().get("source_id").getAsLong();
        }
        int lastPlay = w != null && w.get("chapter_id").getAsLong() == chapterId ? w.get("watch_time").getAsInt() : 0;
        st.views.merge(vid, 1, Integer::sum);

        JsonArray chapters = new JsonArray();
        for (int k = 0; k < st.chapters(v).size(); k++) {
            chapters.add(st.chapter(v, k, chapterId));
        }
        // Each line streams from its own URL: the chapter's media, with ?source=<id> after the first line.
        JsonArray sources = new JsonArray();
        String playUrl = null;
        for (JsonElement e : st.arr("sources")) {
            JsonObject src = e.getAsJsonObject().deepCopy();
            String url = s(current, "resource_url") + (sources.size() == 0 ? "" : "?source=" + s(src, "source_id"));
            boolean chosen = src.get("source_id").getAsLong() == sourceId;
            src.addProperty("resource_url", url);
            src.addProperty("checked", chosen ? 1 : 0);
            sources.add(src);
            playUrl = chosen ? url : playUrl;
        }
        int episodes = chapters.size();
        JsonObject info = obj("video_id", vid, "next_chapter", current.get("next_chapter"), "video_name", v.get("video_name"),
                "chapter_title", current.get("title"), "flag", v.get("flag"), "area", v.get("miniarea"), "year", v.get("year"),
                "cover", v.get("cover"), "horizontal_cover", v.get("horizontal_cover"),
                "download_name", s(v, "video_name") + " " + s(current, "title"), "intro", v.get("intro"), "cats", v.get("cats"),
                "tag", v.get("tag"), "resource_url", playUrl, "play_video_id", String.valueOf(chapterId),
                "is_fav", u != null && u.favs.contains(vid) ? 1 : 0, "episode_num", episodes, "play_limit", 0,
                "play_chapter_id", chapterId, "is_down", v.get("is_down"), "type", v.get("type"),
                "total_comment", videoComments(st, vid, 0).size(), "last_play_time", lastPlay, "is_live", 0,
                "actors", actors(st, v), "videos", chapters, "source", sources);
        List<JsonElement> guess = new ArrayList<>();
        for (JsonObject g : st.sorted("hot")) {
            if (g != v && guess.size() < 6 && s(g, "channel_id").equals(s(v, "channel_id"))) {
                guess.add(st.baseVideo(g));
            }
        }
        for (JsonObject g : st.sorted("hot")) {
            if (g != v && guess.size() < 6 && !s(g, "channel_id").equals(s(v, "channel_id"))) {
                guess.add(st.baseVideo(g));
            }
        }
        List<JsonObject> comments = videoComments(st, vid, 0);
        return obj("info", info, "purchase_info", purchaseInfo(r, v), "advert", new JsonArray(), "guess_like", guess,
                "comments", comments.subList(0, Math.min(3, comments.size())));
    }

    /** All chapters of a video as a JSON array (stable text: nothing per user). */
    static JsonElement chapter(Req r) {
        JsonObject v = r.st.needVideo(r);
        JsonArray a = new JsonArray();
        for (int k = 0; k < r.st.chapters(v).size(); k++) {
            a.add(r.st.chapter(v, k, 0));
        }
        return a;
    }

    /** VideoDownBeen: status 1 when the user may watch in full, else 0 with the purchase popup. */
    static JsonElement buyOption(Req r) {
        JsonObject v = r.st.needVideo(r);
        User u = r.optUser();
        boolean open = State.unlocked(u, v);
        JsonArray down = new JsonArray();
        for (int k = 0; k < r.st.chapters(v).size(); k++) {
            down.add(r.st.chapter(v, k, 0).get("resource_url"));
        }
        JsonObject p = purchaseInfo(r, v);
        List<String> desc = new ArrayList<>();
        desc.add(s(v, "video_name") + " needs 1 movie ticket.");
        desc.add("You have " + (u == null ? 0 : u.coupons) + " tickets.");
        return obj("status", open ? 1 : 0, "down_list", open ? down : new JsonArray(),
                "alter", obj("title", "Unlock " + s(v, "video_name"), "desc", desc,
                        "items", p.getAsJsonObject("purchase_content").get("items")));
    }

    /** Spends one ticket and unlocks the video for the user. */
    static JsonElement buyConfirm(Req r) {
        User u = r.user();
        JsonObject v = r.st.needVideo(r);
        long vid = v.get("video_id").getAsLong();
        if (!State.unlocked(u, v)) {
            if (u.coupons <= 0) {
                throw new Req.ApiError(302, "No movie tickets left");
            }
            u.coupons--;
            u.bought.add(vid);
            JsonObject used = r.st.baseVideo(v);
            used.addProperty("cost", "1");
            used.addProperty("expire_at", State.now());
            used.addProperty("tag", "Used");
            u.usedCoupons.add(used);
        }
        return obj("video_id", vid, "coupons", u.coupons);
    }

    /** CommentItem: newest first; chapter_id 0 or absent means the whole video. */
    static JsonElement commentList(Req r) {
        JsonObject v = r.st.needVideo(r);
        return page(videoComments(r.st, v.get("video_id").getAsLong(), r.num("chapter_id")), r, 10);
    }

    /** CommentData {message, display, data: Comment}; comment_id makes it a reply. */
    static JsonElement postComment(Req r) {
        User u = r.user();
        JsonObject v = r.st.needVideo(r);
        String content = r.str("content", "");
        if (content.isEmpty()) {
            throw new Req.ApiError(305, "Write something first");
        }
        JsonObject parent = null;
        for (JsonObject c : r.st.comments) {
            if (s(c, "comment_id").equals(r.str("comment_id", "-"))) {
                parent = c;
            }
        }
        JsonObject c = obj("comment_id", String.valueOf(r.st.nextComment++), "video_id", v.get("video_id"),
                "chapter_id", r.num("chapter_id"), "uid", u.uid, "pid", parent == null ? 0 : parent.get("comment_id").getAsInt(),
                "nickname", u.nickname, "avatar", u.avatar, "content", content, "time", System.currentTimeMillis(),
                "likes_num", 0, "reply_num", 0, "is_like", 0,
                "reply_info", parent == null ? "" : s(parent, "nickname") + ": " + s(parent, "content"),
                "video_name", v.get("video_name"), "cover", v.get("cover"));
        r.st.comments.add(c);
        if (parent != null) {
            parent.addProperty("reply_num", i(parent, "reply_num") + 1);
            User author = r.st.byUid.get(i(parent, "uid"));
            if (author != null && author != u) {
                r.st.message(author, "New reply", u.nickname + " replied: " + content);
            }
        }
        return obj("message", "Comment posted", "display", 1, "data", r.st.comment(c));
    }

    /** Saves the play position; always code 0, unknown videos are not kept. */
    static JsonElement addWatchLog(Req r) {
        User u = r.optUser();
        JsonObject v = r.st.video(r.num("video_id"));
        if (u != null && v != null) {
            long vid = v.get("video_id").getAsLong();
            long chapterId = r.num("chapter_id");
            JsonObject c = r.st.chapter(v, chapterIndex(r.st, v, chapterId), 0);
            u.watch.remove(vid);
            u.watch.put(vid, obj("video_id", vid, "chapter_id", c.get("chapter_id"), "chapter_title", c.get("title"),
                    "source_id", r.num("source_id"), "watch_time", r.num("watch_time"), "time", System.currentTimeMillis()));
        }
        return obj("video_id", r.num("video_id"));
    }

    static JsonObject watched(State st, JsonObject w) {
        JsonObject b = st.baseVideo(st.video(w.get("video_id").getAsLong()));
        long time = w.get("time").getAsLong();
        b.add("chapter_id", w.get("chapter_id"));
        b.add("play_chapter_id", w.get("chapter_id"));
        b.add("source_id", w.get("source_id"));
        b.add("title", w.get("chapter_title"));
        b.addProperty("watch_time", w.get("watch_time").getAsString());
        b.addProperty("log_id", w.get("video_id").getAsString());
        b.addProperty("play_date", State.date(time, "yyyy-MM-dd"));
        b.addProperty("play_time", State.date(time, "HH:mm"));
        return b;
    }

    /** The latest watched video as a BaseVideo, or {} with no history. */
    static JsonElement userWatchLog(Req r) {
        User u = r.optUser();
        if (u == null || u.watch.isEmpty()) {
            return new JsonObject();
        }
        List<JsonObject> all = new ArrayList<>(u.watch.values());
        return watched(r.st, all.get(all.size() - 1));
    }

    /** VideoHistory: one page of records, newest first, grouped by day. */
    static JsonElement watchLog(Req r) {
        User u = r.user();
        List<JsonElement> all = new ArrayList<>();
        for (JsonObject w : u.watch.values()) {
            all.add(0, watched(r.st, w));
        }
        JsonObject o = page(all, r, 20);
        JsonArray groups = new JsonArray();
        JsonObject group = null;
        for (JsonElement e : o.getAsJsonArray("list")) {
            String day = s(e.getAsJsonObject(), "play_date");
            if (group == null || !s(group, "date").equals(day)) {
                group = obj("date", day, "list", new JsonArray());
                groups.add(group);
            }
            group.getAsJsonArray("list").add(e);
        }
        o.add("list", groups);
        return o;
    }

    /** Deletes history records by log_id (comma-separated video ids); empty or "all" clears it. */
    static JsonElement delWatchLog(Req r) {
        User u = r.user();
        String ids = r.str("log_id", "all");
        if (ids.equals("all")) {
            u.watch.clear();
        } else {
            for (String id : ids.split(",")) {
                u.watch.remove(Long.parseLong(id.trim()));
            }
        }
        return obj("total_count", u.watch.size());
    }

    /** Toggles a favourite: {status: 1 added, 0 removed}. */
    static JsonElement fav(Req r) {
        User u = r.user();
        long vid = r.st.needVideo(r).get("video_id").getAsLong();
        boolean added = u.favs.add(vid);
        if (!added) {
            u.favs.remove(vid);
        }
        return obj("status", added ? 1 : 0);
    }

    /** FavoriteBean: favourite videos, newest first. */
    static JsonElement favList(Req r) {
        List<Long> ids = new ArrayList<>(r.user().favs);
        Collections.reverse(ids);
        return page(r.st.baseVideos(ids), r, 12);
    }

    /** Removes favourites by video_id (comma-separated). */
    static JsonElement favDel(Req r) {
        User u = r.user();
        for (String id : r.str("video_id", "").split(",")) {
            if (!id.trim().isEmpty()) {
                u.favs.remove(Long.parseLong(id.trim()));
            }
        }
        return obj("total_count", u.favs.size());
    }

    /** UserCommentBean: the user's comments, newest first (Comment + video_id, video_name, cover). */
    static JsonElement userComment(Req r) {
        User u = r.user();
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject c : r.st.comments) {
            if (i(c, "uid") == u.uid) {
                list.add(0, r.st.comment(c));
            }
        }
        return page(list, r, 10);
    }

    /** VideoShare of a video. */
    static JsonElement share(Req r) {
        JsonObject v = r.st.needVideo(r);
        List<String> names = new ArrayList<>();
        for (JsonElement a : actors(r.st, v)) {
            names.add(s(a.getAsJsonObject(), "name"));
        }
        return obj("cover", v.get("cover"), "video_name", v.get("video_name"),
                "category", s(v, "miniarea") + " / " + s(v, "category"), "actors", String.join(" / ", names),
                "qr_code", "/img/qr-video-" + v.get("video_id").getAsLong() + ".png", "intro", v.get("intro"));
    }

    /** {list:[ActorListItem]}: actors grouped by area. */
    static JsonElement actorAreas(Req r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : r.st.arr("actor_areas")) {
            JsonObject area = e.getAsJsonObject().deepCopy();
            JsonArray actors = new JsonArray();
            for (JsonElement a : r.st.arr("actors")) {
                if (i(a.getAsJsonObject(), "area_id") == i(area, "area_id")) {
                    actors.add(a);
                }
            }
            area.add("actors", actors);
            list.add(area);
        }
        return obj("list", list);
    }

    /** ActorList: actors of area_id (all when absent). */
    static JsonElement actorList(Req r) {
        List<JsonElement> list = new ArrayList<>();
        for (JsonElement a : r.st.arr("actors")) {
            if (r.num("area_id") == 0 || i(a.getAsJsonObject(), "area_id") == r.num("area_id")) {
                list.add(a);
            }
        }
        return page(list, r, 20);
    }

    /** VideoList of one actor's videos, plus the actor under "actor". */
    static JsonElement actorVideos(Req r) {
        JsonObject actor = r.st.find("actors", "actor_id", r.str("actor_id", ""));
        if (actor == null) {
            throw new Req.ApiError(304, "Actor not found");
        }
        List<JsonElement> list = new ArrayList<>();
        for (JsonObject v : r.st.videos.values()) {
            if (v.getAsJsonArray("actors").contains(actor.get("actor_id"))) {
                list.add(r.st.baseVideo(v));
            }
        }
        JsonObject o = page(list, r, 12);
        o.add("actor", actor);
        return o;
    }
}
