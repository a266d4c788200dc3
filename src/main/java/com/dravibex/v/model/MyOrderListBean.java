/*
 * Holds one order row. It inherits the ISMaxCount flag from ISMaxCountBeen and adds type, text,
 * date, prices and a status label, each with a plain getter and setter. total_fee has no accessor
 * and is read or written directly.
 */
package com.dravibex.v.model;

public class MyOrderListBean extends ISMaxCountBeen {
    /**
     * type : 0
     * content : 测试标题内容
     * date : 2021-01-11
     * title : 机具采暖
     * current_price : 2356
     * original_price : 1456
     */

    public int type;
    public String content;
    public String date;
    public String title;
    /**
     * Both prices are stored as Strings even though the sample shows numbers.
     */
    public String current_price;
    public String original_price;
    //status_label": "未支付"
    public String status_label;
    public String total_fee;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCurrent_price() {
        return current_price;
    }

    public void setCurrent_price(String current_price) {
        this.current_price = current_price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public void setOriginal_price(String original_price) {
        this.original_price = original_price;
    }

    public String getStatus_label() {
        return status_label;
    }

    public void setStatus_label(String status_label) {
        this.status_label = status_label;
    }
}
