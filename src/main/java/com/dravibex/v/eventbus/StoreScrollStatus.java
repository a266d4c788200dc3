/*
 * Holds an int PRODUCT plus either SCROLL_Y or a TextView, with STATUS set by two of the three
 * constructors. Fields a constructor skips keep 0, false or null. A nested one-method interface
 * lets a listener receive a built instance.
 */
package com.dravibex.v.eventbus;

import android.widget.TextView;

public class StoreScrollStatus {

    public int PRODUCT;
    public boolean STATUS;
    public int SCROLL_Y;
    /**
     * A live view reference, set only by the third constructor and otherwise null.
     */
    public TextView textView;

    public StoreScrollStatus(int PRODUCT, int SCROLL_Y) {
        this.PRODUCT = PRODUCT;
        this.SCROLL_Y = SCROLL_Y;
    }

    public StoreScrollStatus(int PRODUCT, boolean STATUS, int SCROLL_Y) {
        this.PRODUCT = PRODUCT;
        this.STATUS = STATUS;
        this.SCROLL_Y = SCROLL_Y;
    }

    public StoreScrollStatus(int PRODUCT, boolean STATUS, TextView textView) {
        this.PRODUCT = PRODUCT;
        this.STATUS = STATUS;
        this.textView = textView;
    }


    /**
     * Callback whose single method is handed a StoreScrollStatus.
     */
    public interface StoreScrollStatusInterface {
        void StoreScrollStatusListener(StoreScrollStatus storeScrollStatus);
    }
}
