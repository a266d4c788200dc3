/*
 * Wraps one long id that is set at construction and can still be written publicly.
 */
package com.dravibex.v.eventbus;

public class RefreashComicInfoBean {
    public long id;

    public RefreashComicInfoBean(long id) {
        this.id = id;
    }
}
