/*
 * Holds one page of orders, with the paging fields inherited from PublicPage and a list of
 * MyOrderListBean rows. The list stays null if the response omits it.
 */
package com.dravibex.v.model;

import java.util.List;

public class MyOrderBean extends PublicPage {


    /**
     * page_size : 20
     * page_total : 1
     * page_index : 1
     * isMaxCount : true
     * list : [{"type":0,"content":"测试标题内容","date":"2021-01-11","title":"机具采暖","current_price":2356,"original_price":1456},{"type":1,"content":"测试标题内容","date":"2021-01-11","title":"机具采暖","current_price":2356,"original_price":1456}]
     */

    public List<MyOrderListBean> list;

    public List<MyOrderListBean> getList() {
        return list;
    }

    public void setList(List<MyOrderListBean> list) {
        this.list = list;
    }


}
