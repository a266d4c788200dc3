package com.dravibex.v.model;

public class MyIntegerBean {

    /**
     * info : {"current_score":9,"total_score":9,"today_score":0,"score_rule":"asdsadasdsadasd"}
     * score_list : {"page_size":2,"page_total":2,"page_index":1,"list":[{"date":"2021-02-22 13:39:07","title":"观看电影<宅男精品>","desc":"观看,1分钟"},{"date":"2021-02-22 13:38:14","title":"观看电影<宅男精品>","desc":"观看,30钟"}]}
     */

    public IntegerInfo info;
    /**
     * IntegerInfo is an inner class that is not static, so building one by hand needs an outer
     * instance. A JSON library fills it as it reads info.
     */
    public MyIntegerListBean score_list;
public class IntegerInfo{
    /**
     * current_score : 9
     * total_score : 9
     * today_score : 0
     * score_rule : asdsadasdsadasd
     */
    public int current_score;//积分
    public int total_score;//累计积分
    public int today_score;//今日积分
    public String score_rule;//积分规则
}


}
