/*
 * Adds score totals, rules text and history entries to the inherited paging counters.
 */
package com.dravibex.v.model;

import java.util.List;

public class ScoreBean extends PublicPage {

    public int current_score;
    public String score_rule;
    public int today_score;
    public int total_score;
    public List<ScoreListBean> list;
}
