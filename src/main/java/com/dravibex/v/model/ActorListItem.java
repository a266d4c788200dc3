/*
 * Groups Actor entries under an area id and a label. The label getter chooses between two stored
 * labels depending on the language setting.
 */
package com.dravibex.v.model;

import com.dravibex.v.utils.LocalUtils;

import java.util.List;

public class ActorListItem {
    private List<Actor> actors;
    private String area_label;
    private int area_id;
    private String area_zhlabel;

    public List<Actor> getActors() {
        return actors;
    }

    public int getArea_id() {
        return area_id;
    }

    public String getArea_label() {
        // When getLang() is false and area_zhlabel is non-empty, that label is returned.
        // Otherwise, including a null or empty area_zhlabel, area_label is returned, which may
        // itself be null. area_zhlabel has no setter in this class.
        if (!LocalUtils.getInstance().getLang()){
            if (area_zhlabel != null && !area_zhlabel.isEmpty()) {
                return area_zhlabel;
            }
        }
        return area_label;
    }

    public void setActors(List<Actor> actors) {
        this.actors = actors;
    }

    public void setArea_id(int area_id) {
        this.area_id = area_id;
    }

    public void setArea_label(String area_label) {
        this.area_label = area_label;
    }
}
