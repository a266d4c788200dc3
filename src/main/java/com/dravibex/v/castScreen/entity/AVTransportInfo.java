package com.dravibex.v.castScreen.entity;

/**
 * The renderer's transport state: TRANSITIONING, PLAYING, PAUSED_PLAYBACK or STOPPED.
 */
public class AVTransportInfo {
    private String state;

    /**
     * The state string is stored exactly as ControlManager reads it from the renderer.
     */
    public AVTransportInfo(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
