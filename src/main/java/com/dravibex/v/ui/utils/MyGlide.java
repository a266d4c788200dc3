package com.dravibex.v.ui.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dravibex.v.R;

/**
 * Glide.with(activity) ties each load to the activity lifecycle. Loads stop when it is destroyed,
 * and a destroyed activity makes Glide throw.
 */
public class MyGlide {

    // Cover cropped to the view.
    public static void GlideImage(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).centerCrop().into(imageView);
    }

    // As loaded; the view's scale type applies.
    public static void GlideImageNoSize(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).into(imageView);
    }

    // Round avatar, default head until loaded or on error.
    public static void GlideImageHeadNoSize(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).circleCrop()
                .placeholder(R.mipmap.icon_def_head).error(R.mipmap.icon_def_head).into(imageView);
    }

    /**
     * Loads like GlideImageNoSize: no crop and no placeholder.
     */
    public static void GlideImageSplash(Activity activity, String url, ImageView imageView) {
        Glide.with(activity).load(url).into(imageView);
    }
}
