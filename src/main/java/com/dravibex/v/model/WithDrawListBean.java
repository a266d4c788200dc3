package com.dravibex.v.model;

/**
 * One withdraw amount on offer: money paid out for score points.
 */
public class WithDrawListBean {
    public String id;
    public String title;
    /**
     * money stays text as sent and is not parsed; score is a whole number of points.
     */
    public String money;
    public int score;
}
