package com.dravibex.v.castScreen.manager;

import java.util.ArrayList;
import java.util.List;

import dlnastub.DlnaRenderer;

/**
 * The renderers found on the network and the one chosen to cast to.
 */
public class DeviceManager {
    private static DeviceManager INSTANCE;
    private List<DlnaRenderer> clingDeviceList = new ArrayList<>();
    private DlnaRenderer currClingDevice;

    public static DeviceManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new DeviceManager();
        }
        return INSTANCE;
    }

    public void searchDevices() {
        // Each search replaces the whole list; devices from earlier searches are dropped.
        clingDeviceList = DlnaRenderer.search();
    }

    public List<DlnaRenderer> getClingDeviceList() {
        // Returns the list itself. A caller holding it keeps the old list after the next search.
        return clingDeviceList;
    }

    /**
     * Null while no device is chosen.
     */
    public DlnaRenderer getCurrClingDevice() {
        return currClingDevice;
    }

    /**
     * Another device starts with no cast: the old one's events are no longer followed.
     */
    public void setCurrClingDevice(DlnaRenderer device) {
        // Choosing the same device again keeps its listener and state. Passing null after a device
        // clears its listener, sets STOPED and leaves no device chosen.
        if (currClingDevice != null && currClingDevice != device) {
            currClingDevice.setListener(null);
            ControlManager.getInstance().setState(ControlManager.CastState.STOPED);
        }
        currClingDevice = device;
    }
}
