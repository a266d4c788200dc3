package com.dravibex.v.ui.view;

import android.content.Context;
import android.widget.RadioButton;

/**
 * A filter chip of ClassifyLayout; it knows the field of its row, such as "channel_id".
 */
public class MyRadioButton extends RadioButton {
    private String field;

    /**
     * field is fixed when the chip is built. ClassifyLayout passes its row's searchBox.field.
     */
    public MyRadioButton(Context context, String field) {
        super(context);
        this.field = field;
    }

    public String getField() {
        return field;
    }
}
