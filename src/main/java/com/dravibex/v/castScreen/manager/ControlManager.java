/*
 * Drives the chosen renderer from DeviceManager: a new cast sets its URI and plays, while play and
 * pause act on whatever is loaded. Every command reports back through the ControlCallback before
 * the method returns, because the renderer calls return a boolean at once. Renderer changes reach
 * the UI only through EventBus, as ControlEvents. The CastState field is kept for the page to read
 * and write; DeviceManager resets it to STOPED when the device changes.
 */
package com.dravibex.v.castScreen.manager;

import com.dravibex.v.castScreen.callback.ControlCallback;
import com.dravibex.v.castScreen.entity.AVTransportInfo;
import com.dravibex.v.castScreen.entity.RemoteItem;
import com.dravibex.v.castScreen.entity.RenderingControlInfo;
import com.dravibex.v.castScreen.event.ControlEvent;

import org.greenrobot.eventbus.EventBus;

import dlnastub.DlnaRenderer;

/**
 * Sends play and pause to the current device and keeps the cast state the page shows.
 */
public class ControlManager {

    /**
     * The UI's own cast states. STOPED is spelled this way and is referenced by that name
     * elsewhere, so keep the spelling.
     */
    public enum CastState {
        TRANSITIONING, PLAYING, PAUSED, STOPED
    }

    private static ControlManager INSTANCE;
    /**
     * Starts as stopped. DeviceManager.setCurrClingDevice sets it back to STOPED whenever a
     * different device replaces the current one.
     */
    private CastState state = CastState.STOPED;
    private boolean isMute;

    public static ControlManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ControlManager();
        }
        return INSTANCE;
    }

    public CastState getState() {
        return state;
    }

    public void setState(CastState state) {
        this.state = state;
    }

    public void setMute(boolean mute) {
        isMute = mute;
    }

    /**
     * Hands the item's URL to the device and starts it.
     */
    public void newPlayCast(RemoteItem item, ControlCallback callback) {
        DlnaRenderer device = DeviceManager.getInstance().getCurrClingDevice();
        // This is checked before the URI is set, so with no device chosen the caller gets -1
        // rather than the 701 from answer().
        if (device == null) {
            callback.onError(-1, "no device");
            return;
        }
        // The URI has to be set before play(), or the renderer would resume its previous item.
        device.setAVTransportURI(item.getUrl(), item.getTitle());
        answer(device.play(), callback);
    }

    public void playCast(ControlCallback callback) {
        DlnaRenderer device = DeviceManager.getInstance().getCurrClingDevice();
        // With no device the && short-circuits to false, so the caller gets the same 701 error as
        // a refused play. The same holds for pause.
        answer(device != null && device.play(), callback);
    }

    public void pauseCast(ControlCallback callback) {
        DlnaRenderer device = DeviceManager.getInstance().getCurrClingDevice();
        answer(device != null && device.pause(), callback);
    }

    /**
     * Follows the device's events: each one is posted as a ControlEvent.
     */
    public void initScreenCastCallback() {
        DlnaRenderer device = DeviceManager.getInstance().getCurrClingDevice();
        if (device == null) {
            return;
        }
        // This replaces any listener already on the device. Call it after a device is chosen;
        // otherwise it returns without following anything.
        device.setListener(new DlnaRenderer.Listener() {
            @Override
            public void onChange(DlnaRenderer renderer) {
                EventBus.getDefault().post(new ControlEvent(new AVTransportInfo(renderer.getState()),
                        new RenderingControlInfo(renderer.isMute(), renderer.getVolume())));
            }
        });
    }

    private void answer(boolean success, ControlCallback callback) {
        if (success) {
            callback.onSuccess();
        } else {
            // 701: UPnP AVTransport "transition not available"
            callback.onError(701, "Transition not available");
        }
    }
}
