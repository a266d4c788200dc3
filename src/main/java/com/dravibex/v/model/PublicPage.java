/*
 * Pagination counters that ScoreBean and TopicList inherit for their paged lists.
 */
package com.dravibex.v.model;

public class PublicPage {
    public int current_page;
    public int page_size;
    public int total_count;
    public int total_page;
}
