/*
 * Purchase details for a video: a trial flag and trial time, the action and title used after a
 * trial, an action, a task time and the recharge page text. The nested PurchaseContentBean holds
 * that page's detail lines and bottom items. Accessors exist only for probation,
 * probation_purchase, probation_title and purchase_content; probation_time, action and
 * video_task_time are used as public fields.
 */
package com.torvinia.v.model;

import java.util.List;

/**
 * 字段说明:
 * 字段          类型      说明
 * purchase_content    json     钱包充值页文案
 * purchase_content.content     数组         明细内容列表
 * purchase_content.items       数组         底部文案列表集合
 * purchase_content.items.title 字符串      标题
 * purchase_content.items.action   字符串      动作参数
 * probation_purchase:(试看后，动作参数)
 * probation_title:（试看后，文案）
 */


public class VideoInfoPurchaseinfo {
    public int probation;
    public String probation_purchase;
    public int probation_time;
    public String probation_title;
    public String action;
    public int video_task_time;

    /**
     * 钱包充值页文案
     */
    public PurchaseContentBean purchase_content;

    public int getProbation() {
        return probation;
    }

    public void setProbation(int probation) {
        this.probation = probation;
    }

    public String getProbation_purchase() {
        return probation_purchase;
    }

    public void setProbation_purchase(String probation_purchase) {
        this.probation_purchase = probation_purchase;
    }

    public String getProbation_title() {
        return probation_title;
    }

    public void setProbation_title(String probation_title) {
        this.probation_title = probation_title;
    }

    public PurchaseContentBean getPurchase_content() {
        return purchase_content;
    }

    public void setPurchase_content(PurchaseContentBean purchase_content) {
        this.purchase_content = purchase_content;
    }

    /**
     * Inner, not static, so each instance is tied to an enclosing VideoInfoPurchaseinfo; creating
     * one needs an outer object, e.g. outer.new PurchaseContentBean().
     */
    public class PurchaseContentBean {
        public String[] content;
        public List<VideoInfoPurchaseinfoButtomItem> items;

        public String[] getContent() {
            return content;
        }

        public void setContent(String[] content) {
            this.content = content;
        }


    }


}
