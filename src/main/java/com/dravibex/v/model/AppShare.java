/*
 * Holds five strings: qr_code, title, desc, button_word and invite_code. The first four are
 * private with plain getters and setters, while invite_code is a public field with no accessors.
 */
package com.dravibex.v.model;

public class AppShare {
    private String qr_code;
    private String title;
    private String desc;
    private String button_word;
    public String invite_code;
    public String getButton_word() {
        return button_word;
    }

    public String getDesc() {
        return desc;
    }

    public String getQr_code() {
        return qr_code;
    }

    public String getTitle() {
        return title;
    }

    public void setButton_word(String button_word) {
        this.button_word = button_word;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setQr_code(String qr_code) {
        this.qr_code = qr_code;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
