package com.dravibex.v.ui.view.base64decoder;

import android.util.Base64;

import java.io.IOException;

/**
 * Decodes Base64 text, such as the data of an image data URL.
 */
public class BASE64Decoder {

    public byte[] decodeBuffer(String s) throws IOException {
        try {
            return Base64.decode(s, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            // Bad Base64 arrives as IOException with the original as cause, so callers handle one
            // checked exception.
            throw new IOException(e);
        }
    }
}
