/*
 * Holds one page of base videos, adding a public list to PublicPage.
 */
package com.torvinia.v.model;

import java.util.List;

public class VideoList extends PublicPage {

    public List<BaseVideo> list;
}
