/*
 * Withdrawal page data: intro text, Alipay binding status, account and name, remaining currency
 * with its unit, and the list of withdrawal items.
 */
package com.dravibex.v.model;

import java.util.List;

public class WithDrawBean {
    public String extract_intro;
    public int alipay_status;
    public String alipay_accounts;
    public String alipay_name;
    public int currency_remain;
    public String currency_unit;
    public List<WithDrawListBean> extract_item;

}
