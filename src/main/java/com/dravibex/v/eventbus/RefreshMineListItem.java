/*
 * Holds an optional string in mCutUri; the no-argument constructor leaves it null.
 */
package com.dravibex.v.eventbus;

public class RefreshMineListItem {

    public String mCutUri;

    public RefreshMineListItem(String cutUri) {
        this.mCutUri = cutUri;
    }

    public RefreshMineListItem() {
    }
}
