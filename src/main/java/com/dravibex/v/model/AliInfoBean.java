/*
 * Plain holder of three public string fields with no methods.
 */
package com.dravibex.v.model;

public class AliInfoBean {

    public String alipay_accounts;
    public String alipay_name;
    public String intro;

}
