/*
 * Serializable pair of a tab text and a colour string, with plain accessors and a toString that
 * prints both values quoted; neither value is checked.
 */
package com.dravibex.v.model;

import java.io.Serializable;

public class BaseTag implements Serializable {
    public String color;
    public String tab;

    public String getColor() {
        return color;
    }

    public String getTab() {
        return tab;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTab(String tab) {
        this.tab = tab;
    }

    @Override
    public String toString() {
        return "BaseTag{" +
                "tab='" + tab + '\'' +
                ", color='" + color + '\'' +
                '}';
    }
}
