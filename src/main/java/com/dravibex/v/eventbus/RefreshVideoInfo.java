/*
 * Each constructor sets either the isRefresh flag or a Comment, leaving the other field at false
 * or null.
 */
package com.dravibex.v.eventbus;

import com.dravibex.v.model.Comment;

public class RefreshVideoInfo {
    public boolean isRefresh;
    public Comment comment;

    public RefreshVideoInfo(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public RefreshVideoInfo(Comment comment) {
        this.comment = comment;
    }

}
