/*
 * Holds the help_list of answer entries, read and replaced through one getter and setter pair.
 */
package com.torvinia.v.model;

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
