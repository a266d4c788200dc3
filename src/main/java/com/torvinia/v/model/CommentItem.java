/*
 * Holds a list of Comment entries, on top of PublicPage.
 */
package com.torvinia.v.model;

import java.util.List;

public class CommentItem extends PublicPage {
    public List<Comment> list;
}
