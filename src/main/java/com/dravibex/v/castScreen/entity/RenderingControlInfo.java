/*
 * Immutable snapshot that ControlManager builds from each renderer change and carries to
 * subscribers inside a ControlEvent.
 */
package com.dravibex.v.castScreen.entity;

/**
 * The renderer's mute flag and volume (0-100).
 */
public class RenderingControlInfo {
    private boolean mute;
    private int volume;

    public RenderingControlInfo(boolean mute, int volume) {
        this.mute = mute;
        this.volume = volume;
    }

    public boolean isMute() {
        return mute;
    }

    public int getVolume() {
        return volume;
    }
}
