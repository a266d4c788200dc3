/*
 * Holds a company string and a list of AppIntent entries; only the list has accessors.
 */
package com.dravibex.v.model;

import java.util.List;

public class AboutUsBean {
    public String company;
    public List<AppIntent> about;

    public List<AppIntent> getAbout() {
        return about;
    }

    public void setAbout(List<AppIntent> about) {
        this.about = about;
    }
}
