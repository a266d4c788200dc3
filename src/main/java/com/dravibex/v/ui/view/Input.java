/*
 * Single shared instance, created on the first getInstance call, that hides the soft keyboard
 * through the InputMethodManager system service.
 */
package com.dravibex.v.ui.view;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Soft keyboard helper.
 */
public class Input {
    private static Input input;

    public static Input getInstance() {
        if (input == null) {
            input = new Input();
        }
        return input;
    }

    /**
     * Hides the soft keyboard opened for editText.
     */
    public void hindInput(EditText editText, Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token names the window holding editText; flag 0 hides the keyboard however it was
        // opened.
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
