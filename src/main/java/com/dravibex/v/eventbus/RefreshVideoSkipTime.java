/*
 * Holds totalTime, which stays 0 when the no-argument constructor is used.
 */
package com.dravibex.v.eventbus;

public class RefreshVideoSkipTime {

    public int totalTime;

    public RefreshVideoSkipTime() {
    }

    public RefreshVideoSkipTime(int totalTime) {
        this.totalTime = totalTime;
    }
}
