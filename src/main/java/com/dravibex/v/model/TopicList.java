/*
 * A page of topics together with the inherited paging counters.
 */
package com.dravibex.v.model;

import java.util.List;

//话题列表
public class TopicList extends PublicPage {

    public List<Topic> list;

}
