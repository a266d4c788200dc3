/*
 * Carries one boolean, refreshTaskcenter, set through the constructor and publicly writable.
 */
package com.dravibex.v.eventbus;

public class RefreashTaskCemter {
    public boolean refreshTaskcenter;

    public RefreashTaskCemter(boolean refreshTaskcenter) {
        this.refreshTaskcenter = refreshTaskcenter;
    }
}
