/*
 * Holds one page of Comment objects, extending PublicPage.
 */
package com.dravibex.v.model;

import java.util.List;

public class CommentItem extends PublicPage {
    public List<Comment> list;
}
