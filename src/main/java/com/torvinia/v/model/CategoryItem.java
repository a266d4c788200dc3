/*
 * Holds one category result as read from JSON: search-box filters, the matching videos and a
 * title, on top of PublicPage. toString prints the list through each BaseVideo's own toString.
 */
package com.torvinia.v.model;

import java.util.List;

public class CategoryItem extends PublicPage {
    public List<SearchBox> search_box;

    public List<BaseVideo> list;

    public String title;

    public List<SearchBox> getSearch_box() {
        return search_box;
    }

    public void setSearch_box(List<SearchBox> search_box) {
        this.search_box = search_box;
    }

    public List<BaseVideo> getList() {
        return list;
    }

    public void setList(List<BaseVideo> list) {
        this.list = list;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "CategoryItem{" +
                "search_box=" + search_box +
                ", list=" + list +
                ", title='" + title + '\'' +
                '}';
    }
}
