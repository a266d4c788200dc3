/*
 * Holds the text, creation time, reply and image list of one entry. Each is exposed through a
 * getter and setter that do no validation or conversion.
 */
package com.dravibex.v.model;

import java.util.List;

public class AnswerFeedBackListBean {

    private String content;
    /**
     * Kept as a raw string; nothing here parses it into a date.
     */
    private String created_at;
    private String reply;
    private List<String> images;

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    /**
     * Returns the stored list itself rather than a copy, so callers can modify it; it is null
     * until set.
     */
    public List<String> getImages() {
        return images;
    }

    public String getReply() {
        return reply;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setReply(String reply) {
        this.reply = reply;
    }
}
