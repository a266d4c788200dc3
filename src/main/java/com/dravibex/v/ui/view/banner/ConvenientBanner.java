/*
 * ViewPager that turns its own pages: initBanner installs an adapter that builds one ImageView per
 * PublicIntent, loaded through MyGlide, and posts the turning runnable, which moves one page
 * forward and posts itself again after interval ms. A banner with fewer than two items never
 * turns.
 */
package com.dravibex.v.ui.view.banner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dravibex.v.model.PublicIntent;
import com.dravibex.v.ui.utils.MyGlide;

import java.util.List;

/**
 * Banner of PublicIntent images that turns to the next page every interval ms and starts
 * over after the last one.
 */
public class ConvenientBanner extends ViewPager {
    /**
     * Set by initBanner before the first post and read by every repost.
     */
    private long interval;
    private final Runnable turning = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                // With 3 pages, page 2 turns to (2 + 1) % 3 = 0.
                int next = (getCurrentItem() + 1) % adapter.getCount();
                // Forward turns scroll smoothly; the wrap back to the first page jumps.
                setCurrentItem(next, next != 0);
                // Because the repost happens only here, the loop stops once the adapter is gone or
                // holds a single page.
                postDelayed(turning, interval);
            }
        }
    };

    public ConvenientBanner(Context context) {
        super(context);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the list in the banner (again on each call). A tap runs the item's intentBannerTo
     * with flag 1, otherwise its intentTo.
     */
    public static void initBanner(final Activity activity, final List<PublicIntent> list, ConvenientBanner banner, int interval, final int flag) {
        // Dropping the pending turn first keeps repeated calls from running two loops at once.
        banner.removeCallbacks(banner.turning);
        banner.interval = interval;
        banner.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return list.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The ImageView returned by instantiateItem is itself the page key.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                final PublicIntent publicIntent = list.get(position);
                ImageView imageView = new ImageView(activity);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageView.setContentDescription(publicIntent.getTitle());
                MyGlide.GlideImage(activity, publicIntent.image, imageView);
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (flag == 1) {
                            publicIntent.intentBannerTo(activity);
                        } else {
                            publicIntent.intentTo(activity);
                        }
                    }
                });
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Pages leaving the pager's kept range are removed, and instantiateItem rebuilds
                // them when they come back.
                container.removeView((View) object);
            }
        });
        // The first turn comes one full interval after the banner is set.
        banner.postDelayed(banner.turning, interval);
    }
}
