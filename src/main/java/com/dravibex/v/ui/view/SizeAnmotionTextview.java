/*
 * Turns a "###"-delimited string into styled text. The mode number picks the styling: colour one
 * segment, enlarge and bold one, or, for mode 8, strip the markers and colour the whole text red
 * or gray. The last mode is stored on the instance. Plain setTextSize calls are measured in dip.
 */
package com.dravibex.v.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class SizeAnmotionTextview extends AppCompatTextView {
    int mode;

    public SizeAnmotionTextview(Context context) {
        super(context);
    }

    /**
     * Bolds the first four characters of the current text. The fixed span end of 4 means the text
     * must have at least four characters, or setSpan throws.
     */
    public void setMyText() {
        String text = getText().toString();
        StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
        SpannableStringBuilder sp = new SpannableStringBuilder(text);
        sp.setSpan(boldSpan, 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        setText(sp);
    }

    public SizeAnmotionTextview(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    public void setTextSize(float size) {
        // The one-argument form normally means sp; routing it to dip keeps sizes independent of
        // the system font scale.
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
    }

    public void setMyText(String text, int mode, int color) {
        if (text == null) return;
        this.mode = mode;
        // In mode 8, any "###" marker removes every marker and makes the whole text red; text
        // without a marker is shown gray.
        if (mode == 8) {
            if (text.contains("###")) {
                text = text.replace("###", "");
                setTextColor(Color.RED);
            } else {
                setTextColor(Color.GRAY);
            }
            setText(text);
            return;
        }

        // split drops trailing empty strings, so "a###" gives a single part and is shown unchanged
        // by the length check below.
        String[] titles = text.split("###");
        if (titles.length < 2) {
            setText(text);
            return;
        }
        SpannableStringBuilder sp = null;
        // With two parts, the second part is coloured. With three or more, only the middle part is
        // coloured and any parts after the third are dropped. For example, "Pay ###5### now"
        // becomes "Pay 5 now" with the colour spanning index 4 to 5.
        if (mode == 1) {
            if (titles.length == 2) {
                String newTitle = titles[0] + titles[1];
                sp = new SpannableStringBuilder(newTitle);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                sp.setSpan(colorSpan, titles[0].length(), newTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            } else {
                String newTitle = titles[0] + titles[1] + titles[2];
                sp = new SpannableStringBuilder(newTitle);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                sp.setSpan(colorSpan, titles[0].length(), titles[0].length() + titles[1].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else if (mode == 2 || mode == 3) {
            // Modes 2 and 3 drop the first part and show the second part bold at twice the size,
            // followed by the third. With only two parts, sp stays null.
            if (titles.length >= 3) {
                String newTitle = titles[1] + titles[2];
                sp = new SpannableStringBuilder(newTitle);
                StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);
                RelativeSizeSpan rs = new RelativeSizeSpan(2f);
                sp.setSpan(rs, 0, titles[1].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                sp.setSpan(boldSpan, 0, titles[1].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        } else if (mode == 4) {
            // Mode 4 styles only input with exactly three parts; any other count leaves sp null.
            if (titles.length == 3) {
                String newTitle = titles[0] + titles[1] + titles[2];
                sp = new SpannableStringBuilder(newTitle);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
                sp.setSpan(colorSpan, titles[0].length(), titles[0].length() + titles[1].length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        // Any mode other than 1, 2, 3, 4 or 8, or a part count those branches do not handle, shows
        // the original text with its markers intact.
        if (sp != null) {
            setText(sp);
        } else {
            setText(text);
        }

    }
}
