/*
 * Builds GradientDrawable backgrounds with one radius or four corner radii, a fill colour and
 * optionally a stroke. The overloads that take colour resources or dp resolve those and then pass
 * on to the plain ones.
 */
package com.dravibex.v.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.core.content.ContextCompat;

/**
 * Rounded backgrounds. Radii and stroke widths are px unless a method says dp; corners go
 * top-left, top-right, bottom-right, bottom-left.
 */
public class MyShape {

    public static Drawable setMyshape(int radius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(color);
        return drawable;
    }

    /**
     * Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException on text
     * it cannot read.
     */
    public static Drawable setMyshape(int radius, String color) {
        return setMyshape(radius, Color.parseColor(color));
    }

    public static Drawable setMyshape(int topLeft, int topRight, int bottomRight, int bottomLeft, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // Each corner takes an x and a y radius, so every value is repeated; for example, 8, 8, 0,
        // 0 rounds only the top corners.
        drawable.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft});
        drawable.setColor(color);
        return drawable;
    }

    // The colour is a colour resource.
    public static Drawable setMyshape(Context context, int topLeft, int topRight, int bottomRight, int bottomLeft, int colorRes) {
        return setMyshape(topLeft, topRight, bottomRight, bottomLeft, ContextCompat.getColor(context, colorRes));
    }

    public static Drawable setMyshape(Context context, int topLeft, int topRight, int bottomRight, int bottomLeft, int strokeWidth, int strokeColor, int fillColor) {
        // The cast holds because that overload always builds a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) setMyshape(topLeft, topRight, bottomRight, bottomLeft, fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }

    // Radius in dp, colour a colour resource.
    public static Drawable setMyCustomizeShape(Context context, int radius, int colorRes) {
        // Example: a radius of 4 at density 3 becomes 12 px.
        return setMyshape(ImageUtil.dp2px(context, radius), ContextCompat.getColor(context, colorRes));
    }

    // Radius in dp, stroke width in px.
    public static Drawable setMyshapeStroke2(Context context, int radius, int strokeWidth, int strokeColor, int fillColor) {
        // Only the radius is converted to px here.
        GradientDrawable drawable = (GradientDrawable) setMyshape(ImageUtil.dp2px(context, radius), fillColor);
        drawable.setStroke(strokeWidth, strokeColor);
        return drawable;
    }
}
