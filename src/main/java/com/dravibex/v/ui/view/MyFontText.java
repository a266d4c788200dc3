/*
 * TextView whose constructors, for code and for XML inflation, both load fonts/test.ttf from the
 * app assets and set it as the typeface.
 */
package com.dravibex.v.ui.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView drawn with the app font from assets/fonts/test.ttf.
 */
public class MyFontText extends TextView {

    public MyFontText(Context context) {
        super(context);
        // Each view builds its own Typeface from the asset.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/test.ttf"));
    }

    public MyFontText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/test.ttf"));
    }
}
