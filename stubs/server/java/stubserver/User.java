// Stand-in for the app's backend: one user account held in memory for the run (tests read it).
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class User {
    public int uid;
    public String token;
    public boolean guest = true;
    public String udid;
    public String mobile;
    public String nickname;
    public String avatar;
    public String inviteCode;
    /** Push device id from /user/sync-device. */
    public String deviceId;
    public LocalDate vipUntil;
    public int coupons;
    public int score;
    public int signDays;
    public LocalDate lastSign;
    public String alipayAccount = "";
    public String alipayName = "";
    /** Favourite video ids, oldest first. */
    public final LinkedHashSet<Long> favs = new LinkedHashSet<>();
    /** Watch records by video id, oldest first: video_id, chapter_id, source_id, watch_time, time. */
    public final LinkedHashMap<Long, JsonObject> watch = new LinkedHashMap<>();
    /** task_id of the tasks whose award was added. */
    public final Set<String> awardedTasks = new HashSet<>();
    /** Videos unlocked with a ticket. */
    public final Set<Long> bought = new HashSet<>();
    public final List<JsonObject> usedCoupons = new ArrayList<>();
    public final List<JsonObject> scoreLog = new ArrayList<>();
    public final List<JsonObject> orders = new ArrayList<>();
    public final List<JsonObject> withdraws = new ArrayList<>();
    public final List<JsonObject> invites = new ArrayList<>();
    public final List<JsonObject> feedback = new ArrayList<>();
    public final List<JsonObject> messages = new ArrayList<>();

    public boolean isVip() {
        return vipUntil != null && !vipUntil.isBefore(LocalDate.now());
    }

    /** Days signed in a row; 0 once a day was missed. */
    public int signStreak() {
        LocalDate today = LocalDate.now();
        if (lastSign == null || lastSign.isBefore(today.minusDays(1))) {
            return 0;
        }
        return signDays;
    }
}
