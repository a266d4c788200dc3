package com.dravibex.v.model;

/**
 * One row of the points log: when, what for, and the change as text (e.g. "+10").
 */
public class ScoreListBean extends ISMaxCountBeen {
    /**
     * Date text as the server formats it; it is not parsed.
     */
    public String date;
    public String title;
    public String desc;
}
