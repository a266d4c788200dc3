/*
 * Holds a boolean isPay plus a date string that stays null unless the two-argument constructor is
 * used.
 */
package com.dravibex.v.eventbus;

public class RefreshPaySuccess {
    public boolean isPay;
    public String date;

    public RefreshPaySuccess(boolean isPay) {
        this.isPay = isPay;
    }

    public RefreshPaySuccess(boolean isPay, String date) {
        this.isPay = isPay;
        this.date = date;
    }
}
