/*
 * One playback source for a video. It holds an id, name, icon, link and selection flag, read and
 * written through plain accessors.
 */
package com.dravibex.v.model;

public class VideoSource {

    public int source_id;
    public String name;
    public String icon;
    public String resource_url;
    /**
     * An int flag, like VideoChapter.checked; nothing in this class limits it to 0 or 1.
     */
    public int checked;// 是否选中
    public int getChecked() {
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
