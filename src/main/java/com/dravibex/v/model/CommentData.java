/*
 * Holds a message, one Comment in data, and an int display value.
 */
package com.dravibex.v.model;

public class CommentData {
    public String message;
    public Comment data;
    public int display;
}
