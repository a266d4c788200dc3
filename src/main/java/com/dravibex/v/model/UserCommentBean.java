package com.dravibex.v.model;

import java.util.List;

/**
 * One page of the user's own comments.
 */
public class UserCommentBean extends PublicPage {
    public List<UserComment> list;

    /**
     * A comment with the name of the video it was written on.
     */
    public static class UserComment extends Comment {
        /**
         * The only field added to Comment: the title of the commented video.
         */
        public String video_name;
    }
}
