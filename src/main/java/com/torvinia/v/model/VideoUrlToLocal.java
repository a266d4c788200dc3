/*
 * Pairs a remote url, a text field for its md5 and a local path.
 */
package com.torvinia.v.model;

public class VideoUrlToLocal {
    public String httpUrl;
    public String  httpUrlMd5;
    public String  localUrl;
}
