package com.torvinia.v.model;

import java.util.List;

/**
 * 提现 说明
 * <p>
 * `currency_remain`:   会员积分          整型
 * `currency_unit`:    会员积分单位    字符串
 * `extract_intro`:      提现说明信息    字符串
 * extract_item 提现信息
 * alipay_status 是否显示支付宝
 * alipay_accounts 支付宝账号
 * alipay_name
 */

public class WithDrawBean {

    public String alipay_name;
    public int alipay_status;
    /**
     * Stays 0 when the response omits the field.
     */
    public int currency_remain;
    public String currency_unit;
    public String extract_intro;
    public String alipay_accounts;
    /**
     * Null when the response has no extract_item.
     */
    public List<WithDrawListBean> extract_item;
}
