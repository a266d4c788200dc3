/*
 * setAd is the only entry point, and it can be called again on the same container, for example
 * when a list row is rebound. It clears the container and then takes one of three paths: an SDK
 * express ad loaded asynchronously, a server image sized to the screen width, or a hidden
 * container. The image path builds a clickable ImageView that opens ad_skip_url through
 * WebViewActivity, either in-app or in an outside browser.
 */
package com.dravibex.v.model;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.dravibex.v.ui.activity.WebViewActivity;
import com.dravibex.v.ui.bwad.TTAdManagerHolder;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.utils.ScreenSizeUtils;

import java.util.List;

/**
 * Ad fields the server puts on list rows (sections, topics, Mine rows, video detail).
 * ad_type 0 = no ad. An ad with ad_android_key comes from the ad SDK, otherwise it is the
 * server's image ad_image, which opens ad_skip_url.
 */
public class BaseAd {
    public String advert_id;
    public int ad_type;
    public String ad_title;
    public String ad_image;
    public String ad_skip_url;
    /**
     * 1 = in-app web page, other = outside browser
     */
    public int ad_url_type;
    public int ad_width;
    public int ad_height;
    public int time;
    public String ad_android_key;
    public String desc;

    public BaseAd() {
    }

    /**
     * Fills the container with this ad; slot is the place (1 list row, 8 task centre).
     * The container is hidden when there is nothing to show.
     */
    public void setAd(Activity activity, FrameLayout frameLayout, int slot) {
        // Clearing first keeps a rebound row from stacking one ad view on top of another.
        frameLayout.removeAllViews();
        // An SDK key wins over ad_image even when both are set. The container's visibility is left
        // as it is until the load callback runs.
        if (!TextUtils.isEmpty(ad_android_key)) {
            loadSdkAd(activity, frameLayout);
        } else if (!TextUtils.isEmpty(ad_image)) {
            frameLayout.setVisibility(View.VISIBLE);
            // With no valid size the height is WRAP_CONTENT. Because adjustViewBounds is set, the
            // image's own aspect then decides the height.
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Example: on a 1080 px screen, an ad of 640 x 200 gets 1080 * 200 / 640 = 337 px of
            // height.
            if (ad_width > 0 && ad_height > 0) {
                // full width, the ad's own proportions
                height = ScreenSizeUtils.getInstance(activity).getScreenWidth() * ad_height / ad_width;
            }
            frameLayout.addView(getImageAd(activity), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }

    private ImageView getImageAd(final Activity activity) {
        ImageView imageView = new ImageView(activity);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setAdjustViewBounds(true);
        imageView.setContentDescription(ad_title);
        MyGlide.GlideImageNoSize(activity, ad_image, imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no target URL the tap does nothing, and the image still shows.
                if (TextUtils.isEmpty(ad_skip_url)) {
                    return;
                }
                Intent intent = new Intent(activity, WebViewActivity.class);
                intent.putExtra("url", ad_skip_url);
                // Only type 1 passes a title, for the in-app page. Every other type sends the
                // extra that tells WebViewActivity to hand the URL to an outside browser.
                if (ad_url_type == 1) {
                    intent.putExtra("title", ad_title);
                } else {
                    intent.putExtra("is_otherBrowser", true);
                }
                activity.startActivity(intent);
            }
        });
        return imageView;
    }

    private void loadSdkAd(Activity activity, final FrameLayout frameLayout) {
        // ad_width and ad_height are passed through as the accepted image size, even when they are
        // 0.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(ad_android_key)
                .setImageAcceptedSize(ad_width, ad_height)
                .build();
        TTAdManagerHolder.get().createAdNative(activity).loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load clears and hides the container, so no empty gap is left in the
                // list.
                frameLayout.removeAllViews();
                frameLayout.setVisibility(View.GONE);
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    // An empty result is routed through onError so it gets the same cleanup as a
                    // failure.
                    onError(0, "");
                    return;
                }
                frameLayout.setVisibility(View.VISIBLE);
                // Only the first returned ad is used. The view is added before render() so the
                // rendered ad has a parent to draw into.
                frameLayout.addView(ads.get(0).getExpressAdView());
                ads.get(0).render();
            }
        });
    }
}
