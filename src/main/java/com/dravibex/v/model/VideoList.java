/*
 * One page of BaseVideo entries on top of PublicPage.
 */
package com.dravibex.v.model;

import java.util.List;

public class VideoList extends PublicPage {
    public List<BaseVideo> list;
}
