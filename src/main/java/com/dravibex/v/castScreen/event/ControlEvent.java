package com.dravibex.v.castScreen.event;

import com.dravibex.v.castScreen.entity.AVTransportInfo;
import com.dravibex.v.castScreen.entity.RenderingControlInfo;

/**
 * Posted on EventBus for each event of the renderer being cast to.
 */
public class ControlEvent {
    private AVTransportInfo avtInfo;
    private RenderingControlInfo rcInfo;

    /**
     * ControlManager builds both parts from the same renderer callback, so they describe one
     * moment.
     */
    public ControlEvent(AVTransportInfo avtInfo, RenderingControlInfo rcInfo) {
        this.avtInfo = avtInfo;
        this.rcInfo = rcInfo;
    }

    public AVTransportInfo getAvtInfo() {
        return avtInfo;
    }

    public RenderingControlInfo getRcInfo() {
        return rcInfo;
    }
}
