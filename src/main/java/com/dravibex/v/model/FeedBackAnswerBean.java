/*
 * Sits at the top of the help answers tree: a list of named groups, each a FeedBackAnswerNameBean
 * holding FeedBackAnswerListBean entries.
 */
package com.dravibex.v.model;

import java.util.List;

public class FeedBackAnswerBean {
    public List<FeedBackAnswerNameBean> help_list;

    public List<FeedBackAnswerNameBean> getHelp_list() {
        return help_list;
    }

    public void setHelp_list(List<FeedBackAnswerNameBean> help_list) {
        this.help_list = help_list;
    }
}
