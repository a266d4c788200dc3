/*
 * One entry in a playback speed menu: the rate, its label and whether it is selected.
 */
package com.dravibex.v.model;

public class VideoInfoMenuDialogSpeed {
    public float Speed;
    public String text;
    public boolean ischeck;
    /**
     * The two-argument form leaves ischeck at Java's default of false.
     */
    public VideoInfoMenuDialogSpeed(float speed, String text) {
        Speed = speed;
        this.text = text;
    }
    public VideoInfoMenuDialogSpeed(float speed, String text, boolean ischeck) {
        Speed = speed;
        this.text = text;
        this.ischeck = ischeck;
    }

    public VideoInfoMenuDialogSpeed() {
    }
}
