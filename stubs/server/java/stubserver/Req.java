// Stand-in for the app's backend: one API call (JSON body, base URL) as the handlers read it.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Req {
    final State st;
    final JsonObject body;
    /** http://host:port as the client reached the server. */
    final String base;

    Req(State st, JsonObject body, String base) {
        this.st = st;
        this.body = body;
        this.base = base;
    }

    /** Body values may arrive as strings or numbers. */
    String str(String key) {
        JsonElement e = body.get(key);
        if (e == null || e.isJsonNull()) {
            return null;
        }
        return e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    String str(String key, String def) {
        String s = str(key);
        return s == null || s.isEmpty() ? def : s;
    }

    long num(String key) {
        String s = str(key);
        if (s == null || s.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return (long) Double.parseDouble(s);
        }
    }

    /** The token's user, with the awards of tasks done since the last call added. */
    User optUser() {
        String token = str("token");
        User u = token == null ? null : st.byToken.get(token);
        if (u != null) {
            UserApi.awardTasks(st, u);
        }
        return u;
    }

    User user() {
        User u = optUser();
        if (u == null) {
            throw new ApiError(301, "Please log in first");
        }
        return u;
    }

    /** A non-zero reply code with its message. */
    static class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }
}
