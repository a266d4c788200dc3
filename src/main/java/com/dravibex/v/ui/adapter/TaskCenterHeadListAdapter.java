/*
 * Binds the sign-in days into grid cells. Each cell is coloured as signed or unsigned from one
 * count given at construction.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseListAdapter;
import com.dravibex.v.model.TaskCenterBean;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyShape;

import java.util.List;

/**
 * The sign-in strip of the task centre: one cell per day with its award. Days up to total
 * (signed days minus one) are drawn as signed.
 */
public class TaskCenterHeadListAdapter extends BaseListAdapter<TaskCenterBean.TaskSingList> {
    /**
     * This is the index of the last signed day. No setter exists, so a new count needs a new
     * adapter.
     */
    private int total;

    public TaskCenterHeadListAdapter(Activity activity, List<TaskCenterBean.TaskSingList> list, int total) {
        super(activity, list);
        this.total = total;
    }

    @Override
    public int getViewByRes() {
        return R.layout.item_task_sign_day;
    }

    @Override
    public View getOwnView(int position, TaskCenterBean.TaskSingList day, View view, ViewGroup parent) {
        // Example: total 2 marks positions 0, 1 and 2 as signed; total -1 marks none.
        boolean signed = position <= total;
        int textColor = ContextCompat.getColor(activity, signed ? R.color.maincolor : R.color.white);
        TextView award = view.findViewById(R.id.item_sign_day_award);
        TextView title = view.findViewById(R.id.item_sign_day_title);
        award.setText(day.desc);
        award.setTextColor(textColor);
        title.setText(day.title);
        title.setTextColor(textColor);
        // Signed cells get a white fill with main-colour text; the others get a fixed fill with
        // white text. Corners are 4 dp.
        view.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 4),
                signed ? ContextCompat.getColor(activity, R.color.white) : 0x33FFFFFF));
        return view;
    }
}
