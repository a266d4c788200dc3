/*
 * Wraps a raw Map so that it can be passed around as a Serializable object.
 */
package com.dravibex.v.model;

import java.io.Serializable;
import java.util.Map;

public class CategoryMap implements Serializable {
    public Map map;

    public CategoryMap(Map map) {
        this.map = map;
    }
}
