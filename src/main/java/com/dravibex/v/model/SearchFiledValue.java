package com.dravibex.v.model;

import java.io.Serializable;

/**
 * One filter of the filter list (/video/filter): a field such as "channel_id" and its value.
 * Passed as the intent extra "SearchFiledValue".
 */
public class SearchFiledValue implements Serializable {
    /**
     * Serializable so it can travel as an intent extra; both fields must stay serializable.
     */
    public String field;
    public String value;

    public SearchFiledValue(String field, String value) {
        this.field = field;
        this.value = value;
    }
}
