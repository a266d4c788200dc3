/*
 * Purchase and trial state shown with a video. It holds a probation status code with its title and
 * prompt text, a trial time, a click action, a task time, and a nested PurchaseContentBean of text
 * lines and button items. Accessors cover only some of the fields; probation_time, action and
 * video_task_time are reached through the public fields directly.
 */
package com.dravibex.v.model;

import java.util.List;

public class VideoInfoPurchaseinfo {
    // 播放权限状态
    public int probation;
    public String probation_title; //动态标题
    public String probation_purchase; //动态提示
    public int probation_time;
    public String action; //点击方式
    public PurchaseContentBean purchase_content;

    public int getProbation() {
        return probation;
    }

    public String getProbation_purchase() {
        return probation_purchase;
    }

    public String getProbation_title() {
        return probation_title;
    }

    public PurchaseContentBean getPurchase_content() {
        return purchase_content;
    }

    public void setProbation(int probation) {
        this.probation = probation;
    }

    public void setProbation_purchase(String probation_purchase) {
        this.probation_purchase = probation_purchase;
    }

    public void setProbation_title(String probation_title) {
        this.probation_title = probation_title;
    }

    public void setPurchase_content(PurchaseContentBean purchase_content) {
        this.purchase_content = purchase_content;
    }

    public int video_task_time;

    /**
     * An inner class, not a static one, so each instance is tied to an enclosing
     * VideoInfoPurchaseinfo; direct creation needs outer.new PurchaseContentBean().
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
