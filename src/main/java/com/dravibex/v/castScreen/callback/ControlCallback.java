package com.dravibex.v.castScreen.callback;

/**
 * Answer of a renderer to a cast command.
 */
public interface ControlCallback {

    void onSuccess();

    /**
     * ControlManager passes -1 when no device is chosen and 701 when the device refuses.
     */
    void onError(int errorCode, String errorMsg);
}
