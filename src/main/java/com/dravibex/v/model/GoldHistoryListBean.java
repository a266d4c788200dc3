/*
 * Holds fat_apply_money, fat_status and updated_at as strings, on top of ISMaxCountBeen.
 */
package com.dravibex.v.model;

public class GoldHistoryListBean extends ISMaxCountBeen {
    public String fat_apply_money;
    public String fat_status;
    public String updated_at;
}
