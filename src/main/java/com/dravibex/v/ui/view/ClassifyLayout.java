/*
 * Builds the filter rows into temphead from a CategoryItem: create walks its search boxes and
 * adds, for each, a horizontal scroller holding a RadioGroup of MyRadioButton chips, one per list
 * item. The map holds the chosen value per field and is read when rows are built; it is the
 * caller's own map, and a change on the channel_id row removes the other fields from it. All five
 * setters must run before create, since createRow reads the activity, map, data and listener.
 */
package com.dravibex.v.ui.view;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.core.content.ContextCompat;

import com.dravibex.v.R;
import com.dravibex.v.model.CategoryItem;
import com.dravibex.v.model.SearchBox;
import com.dravibex.v.ui.utils.ImageUtil;

import java.util.Map;

/**
 * Filter rows of the filter list: one 40dp row of chips per search box. Chip ids are their
 * positions in the box's list; the chip whose value is in the map is checked, else the first.
 */
public class ClassifyLayout {

    /**
     * checkedId is the chip's position in searchBox.list, so searchBox.list.get(checkedId) gives
     * the chosen item.
     */
    public interface OncheckListener {
        void onCheckedChanged(RadioGroup group, int checkedId, SearchBox searchBox);
    }

    public static class Builder {
        private Map<String, String> map;
        private Activity activity;
        private LinearLayout temphead;
        private OncheckListener oncheckListener;
        private CategoryItem categoryItem;

        public Builder setMap(Map<String, String> map) {
            this.map = map;
            return this;
        }

        public Builder setContext(Activity activity) {
            this.activity = activity;
            return this;
        }

        public Builder setTemphead(LinearLayout temphead) {
            this.temphead = temphead;
            return this;
        }

        public Builder setOncheckListener(OncheckListener oncheckListener) {
            this.oncheckListener = oncheckListener;
            return this;
        }

        public Builder setData(CategoryItem categoryItem) {
            this.categoryItem = categoryItem;
            return this;
        }

        public void create() {
            // Rows are appended after any views temphead already has; each is full width and 40dp
            // high.
            for (SearchBox searchBox : categoryItem.search_box) {
                temphead.addView(createRow(searchBox), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ImageUtil.dp2px(activity, 40)));
            }
        }

        private HorizontalScrollView createRow(final SearchBox searchBox) {
            HorizontalScrollView scrollView = new HorizontalScrollView(activity);
            scrollView.setHorizontalScrollBarEnabled(false);
            RadioGroup group = new RadioGroup(activity);
            group.setOrientation(LinearLayout.HORIZONTAL);
            group.setGravity(Gravity.CENTER_VERTICAL);
            // The first state set that matches wins: checked chips take maincolor, and the empty
            // set catches every other state; with the order reversed, the empty set would match
            // all of them.
            ColorStateList textColor = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                    new int[]{ContextCompat.getColor(activity, R.color.maincolor), Color.parseColor("#333333")});
            // A field missing from the map gives null, which leaves checkedId at 0.
            String chosen = map.get(searchBox.field);
            int checkedId = 0;
            for (int i = 0; i < searchBox.list.size(); i++) {
                SearchBox.SearchBoxItem item = searchBox.list.get(i);
                MyRadioButton radioButton = new MyRadioButton(activity, searchBox.field);
                radioButton.setId(i);
                // Without the radio circle only the text shows, its colour telling checked from
                // not checked.
                radioButton.setButtonDrawable(null);
                radioButton.setText(item.getDisplay());
                radioButton.setTextColor(textColor);
                radioButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                radioButton.setPadding(ImageUtil.dp2px(activity, 10), 0, ImageUtil.dp2px(activity, 10), 0);
                group.addView(radioButton, new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                // If several items carry the chosen value, the last one is checked; values a, b, b
                // with chosen b give checkedId 2.
                if (chosen != null && chosen.equals(item.value)) {
                    checkedId = i;
                }
            }
            // The check happens before the listener is set, so building the row does not call
            // oncheckListener.
            group.check(checkedId);
            group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    // another channel has other rows, so their choices are dropped
                    if (searchBox.field.equals("channel_id")) {
                        for (SearchBox box : categoryItem.search_box) {
                            if (box != searchBox) {
                                map.remove(box.field);
                            }
                        }
                    }
                    // The listener is called with no null check, so it must be set whenever a row
                    // exists.
                    oncheckListener.onCheckedChanged(group, checkedId, searchBox);
                }
            });
            scrollView.addView(group);
            return scrollView;
        }
    }
}
