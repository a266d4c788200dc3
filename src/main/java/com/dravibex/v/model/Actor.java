package com.dravibex.v.model;

import com.dravibex.v.utils.LocalUtils;

/**
 * An actor (/actor/list, /actor/area-list, VideoInfo.actors).
 */
public class Actor {
    public long actor_id;
    public String name;
    public String zhname;
    public String avatar;
    public int area_id;

    /**
     * zhname in Chinese when it is set, else name.
     */
    public String getName() {
        // zhname is used only when getLang() is false and zhname is non-empty. An empty zhname
        // falls back to name.
        if (!LocalUtils.getInstance().getLang() && zhname != null && !zhname.isEmpty()) {
            return zhname;
        }
        return name;
    }
}
