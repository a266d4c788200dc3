/*
 * Carries one string, stored exactly as passed in the SerachKeyWors field.
 */
package com.dravibex.v.eventbus;

public class RefreashSearchBean {
    public String SerachKeyWors;

    public RefreashSearchBean(String serachKeyWors) {
        SerachKeyWors = serachKeyWors;
    }
}
