/*
 * Wraps one Comment with a display int and a message string.
 */
package com.torvinia.v.model;

public class CommentData {
    public Comment data;
    public int display;
    public String message;
}
