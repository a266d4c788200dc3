package com.dravibex.v.model;

import java.util.List;

/**
 * 我的积分列表
 */
public class MyIntegerListBean extends PublicPage {

    /**
     * page_size : 2
     * page_total : 2
     * page_index : 1
     * list : [{"date":"2021-02-22 13:39:07","title":"观看电影<宅男精品>","desc":"观看,1分钟"},{"date":"2021-02-22 13:38:14","title":"观看电影<宅男精品>","desc":"观看,30钟"}]
     */

    public List<IntegerList> list;
    /**
     * This class is not static and is tied to an instance of MyIntegerListBean. Paging fields come
     * from PublicPage.
     */
    public class IntegerList {
        /**
         * date : 2021-02-22 13:39:07
         * title : 观看电影<宅男精品>
         * desc : 观看,1分钟
         */

        public String date;
        public String title;
        public String desc;
    }
}
