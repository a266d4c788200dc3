/*
 * One playback speed choice for a menu: a speed factor, its label text and whether it is checked.
 */
package com.torvinia.v.model;

public class VideoInfoMenuDialogSpeed {
    public float Speed;
    public String text;
    public boolean ischeck;
    /**
     * Leaves ischeck at its default false.
     */
    public VideoInfoMenuDialogSpeed(float speed, String text) {
        Speed = speed;
        this.text = text;
    }
    public VideoInfoMenuDialogSpeed(float speed, String text,boolean checked) {
        Speed = speed;
        this.text = text;
        ischeck=checked;
    }

    public VideoInfoMenuDialogSpeed() {
    }
}
