/*
 * Holds one category page: a title, its videos as BaseVideo objects and its search box entries, on
 * top of what PublicPage carries.
 */
package com.dravibex.v.model;

import java.util.List;

public class CategoryItem extends PublicPage {
    public String title;
    public List<BaseVideo> list;
    public List<SearchBox> search_box;

    public List<BaseVideo> getList() {
        return list;
    }
    public List<SearchBox> getSearch_box() {
        return search_box;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<BaseVideo> list) {
        this.list = list;
    }

    public void setSearch_box(List<SearchBox> search_box) {
        this.search_box = search_box;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Prints search_box, list and title in that order, using each list's own toString.
     */
    @Override
    public String toString() {
        return "CategoryItem{" +
                "search_box=" + search_box +
                ", list=" + list +
                ", title='" + title + '\'' +
                '}';
    }
}
