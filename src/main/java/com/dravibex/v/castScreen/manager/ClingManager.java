package com.dravibex.v.castScreen.manager;

import com.dravibex.v.castScreen.entity.RemoteItem;

/**
 * Entry of the cast feature: starts the device search and keeps the item to cast.
 */
public class ClingManager {
    /**
     * Created on the first getInstance call and shared from then on.
     */
    private static ClingManager INSTANCE;
    private RemoteItem remoteItem;

    public static ClingManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ClingManager();
        }
        return INSTANCE;
    }

    /**
     * Searches the network for renderers; DeviceManager keeps what answers.
     */
    public void startClingService() {
        // Each call replaces DeviceManager's list with this search's result.
        DeviceManager.getInstance().searchDevices();
    }

    public RemoteItem getRemoteItem() {
        return remoteItem;
    }

    public void setRemoteItem(RemoteItem remoteItem) {
        this.remoteItem = remoteItem;
    }

    /**
     * Local files are not served to renderers, so there is no local item.
     */
    public RemoteItem getLocalItem() {
        // Callers must handle null.
        return null;
    }
}
