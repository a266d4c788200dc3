/*
 * Holds one category tag together with its search filter groups, as shown in the sample payload.
 * It has plain accessors, except for getTitle, which can substitute zhtitle for title depending on
 * a language flag. No accessor exists for zhtitle, icon or action, so callers read or write those
 * fields directly.
 */
package com.dravibex.v.model;

import com.dravibex.v.utils.LocalUtils;

import java.util.List;

public class MainTags {

    /**
     * cat_id : 16
     * channel_id : 1
     * name : 日韩剧
     * title : 日韩剧
     * icon : /Public/myadmin3/img/zx.png
     * action : category
     * search : [{"cat_id":16,"name":"按年份","field":"year","values":["2019","2020"],"word":null},{"cat_id":16,"name":"按类型","field":"type_id","values":[{"name":"喜剧","value":9,"select":false},{"name":"犯罪","value":13,"select":false}],"word":null},{"cat_id":16,"name":"按语言","field":"language","values":[{"name":"中文","value":"中文","select":false},{"name":"英语","value":"英语","select":false},{"name":"法语","value":"法语","select":false},{"name":"日语","value":"日语","select":false},{"name":"韩语","value":"韩语","select":false},{"name":"西班牙语","value":"西班牙语","select":false}],"word":null},{"cat_id":16,"name":"按地区","field":"area","values":[{"name":"中国大陆","value":"中国大陆","select":false},{"name":"香港","value":"香港","select":false},{"name":"台湾","value":"台湾","select":false},{"name":"欧美","value":"欧美","select":false},{"name":"日本","value":"日本","select":false},{"name":"韩国","value":"韩国","select":false},{"name":"泰国","value":"泰国","select":false},{"name":"其他","value":"其他","select":false}],"word":null}]
     */

    public int cat_id;
    public int channel_id;
    public String name;
    public String title;
    public String zhtitle;
    public String icon;
    public String action;
    public List<SearchFiledValue> search;

    public void setCat_id(int cat_id) {
        this.cat_id = cat_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public int getCat_id() {

        return cat_id;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setName(String name) {
        this.name = name;
    }
    public String getName() {
        return name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * When LocalUtils.getInstance().getLang() is false and zhtitle is non-null and non-empty,
     * zhtitle is returned. Otherwise the title field is returned. For example, title "A" with
     * zhtitle "" returns "A" whichever way the flag is set.
     */
    public String getTitle() {
        String title = this.title;
        if (!LocalUtils.getInstance().getLang()){
            if (this.zhtitle!=null && !this.zhtitle.isEmpty()){
                title = this.zhtitle;
            }
        }
        return title;
    }

    public void setSearch(List<SearchFiledValue> search) {
        this.search = search;
    }

    public List<SearchFiledValue> getSearch() {
        return search;
    }

    /**
     * Prints the raw title field rather than getTitle's choice, and leaves out zhtitle.
     */
    @Override
    public String toString() {
        return "MainTags{" +
                "cat_id=" + cat_id +
                ", channel_id=" + channel_id +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", icon='" + icon + '\'' +
                ", action='" + action + '\'' +
                ", search=" + search +
                '}';
    }
}
