/*
 * Holds one alternate play line of a video: an id, a checked marker, a name, an icon and a
 * resource url.
 */
package com.torvinia.v.model;

/**
 * 视频多源播放地址
 */
public class VideoSource {
    /**
     *  source_id    整型    多源播放地址ID
     *    name    字符串    多源播放地址名称
     *    icon    字符串    播放地址对应图标
     *   resource_url    字符串    播放地址的url
     *    checked    整型    当前播放线路
     */
    public int source_id,checked;
    public String name,icon,resource_url;
    /**
     * checked is an int, not a boolean; it marks the line now playing, and nothing here ties it to
     * other sources, so several entries may be marked at once.
     */
    public  int getChecked() {
        return checked;
    }
    public void setChecked(int checked) {
        this.checked = checked;
    }
    public int getSource_id() {
        return source_id;
    }

    public void setSource_id(int source_id) {
        this.source_id = source_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getResource_url() {
        return resource_url;
    }

    public void setResource_url(String resource_url) {
        this.resource_url = resource_url;
    }
}
