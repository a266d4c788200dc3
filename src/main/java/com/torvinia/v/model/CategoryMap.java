/*
 * Wraps a raw, untyped Map so it can be passed as a Serializable.
 */
package com.torvinia.v.model;

import java.io.Serializable;
import java.util.Map;

public class CategoryMap implements Serializable {

    public Map map;

    public CategoryMap(Map map){
        this.map = map;
    }
}
