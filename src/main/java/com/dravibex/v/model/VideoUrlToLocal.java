package com.dravibex.v.model;

public class VideoUrlToLocal {
    public String httpUrl; // 请求地址
    /**
     * Lookups by this key require the MD5 and httpUrl to stay in step.
     */
    public String httpUrlMd5; // 地址的MD5值 用于查找
    public String localUrl; // 本地
}
