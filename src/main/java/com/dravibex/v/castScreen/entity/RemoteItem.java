package com.dravibex.v.castScreen.entity;

/**
 * A network media item handed to a renderer: its metadata and the URL the renderer plays.
 */
public class RemoteItem {
    private String title;
    private String id;
    private String creator;
    private long size;
    private String duration;
    private String resolution;
    private String url;

    /**
     * Only title and url are read back. url goes to setAVTransportURI and title goes along with
     * it; the other fields are stored as given.
     */
    public RemoteItem(String title, String id, String creator, long size, String duration, String resolution, String url) {
        this.title = title;
        this.id = id;
        this.creator = creator;
        this.size = size;
        this.duration = duration;
        this.resolution = resolution;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
