/*
 * Holds one help entry: a title, its answer text and an isClick flag.
 */
package com.dravibex.v.model;

public class FeedBackAnswerListBean {
    public String answer;
    public String title;

    /**
     * Starts true on every new instance, so callers see true until setClick(false) is called.
     */
    public boolean isClick = true;

    public String getAnswer() {
        return answer;
    }

    public String getTitle() {
        return title;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isClick() {
        return isClick;
    }

    public void setClick(boolean click) {
        isClick = click;
    }
}
