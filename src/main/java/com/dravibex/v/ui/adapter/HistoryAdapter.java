/*
 * Shows the watch history as rows grouped under day headers and runs an edit mode for deleting
 * records. The constructor wires the host's views: the title-bar toggle calls setEdit, the
 * select-all text calls refreshBtn(true) and the delete text calls delete. checkedBookList and
 * AllChoose are the shared selection state. Row taps, select all and NotifyDataSetChanged change
 * them, and refreshBtn writes the button texts from them. delete sends the checked log_ids to the
 * server and, on success, removes those rows, leaves edit mode and posts events for other screens.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.eventbus.ReadHistoryDelete;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.ui.tiktok.ActivityTikTok;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.utils.LanguageUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Watch history. Each video carries its day in data; the first row of a day shows the day above it.
 * Edit mode: the host's title-bar right text switches it, the rows get a check box, and the host's
 * bottom bar holds editText (select all) and manageText (delete).
 */
public class HistoryAdapter extends BaseRecAdapter<BaseVideo, HistoryAdapter.ViewHolder> {
    public int total_count;
    /**
     * While true, rows show check boxes and a tap selects the row instead of opening the video.
     */
    public boolean Edit;
    /**
     * Select all is on: rows loaded later are checked too.
     */
    public boolean AllChoose;
    /**
     * The rows chosen for deletion. onHolder and the taps test it with contains, so membership
     * follows BaseVideo.equals.
     */
    public List<BaseVideo> checkedBookList = new ArrayList<>();
    private TextView editText, manageText;
    private TextView topbarRightTv;

    public HistoryAdapter(List<BaseVideo> list, Activity activity, TextView editText, TextView manageText) {
        super(list, activity);
        this.editText = editText;
        this.manageText = manageText;
        // The title-bar views are looked up in the host activity, so its layout must hold
        // public_sns_topbar_right_tv and public_sns_topbar_right_other.
        topbarRightTv = activity.findViewById(R.id.public_sns_topbar_right_tv);
        activity.findViewById(R.id.public_sns_topbar_right_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Edit mode cannot be entered while the list passed to the constructor is empty.
                if (!list.isEmpty()) {
                    setEdit(!Edit);
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshBtn(true);
            }
        });
        manageText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
    }

    /**
     * For a first page: the selection keeps only videos still listed (all of them with select all).
     */
    public void NotifyDataSetChanged() {
        // Example: with select all on, a first page of 20 videos leaves all 20 checked. Otherwise
        // videos that left the list are dropped from the selection, so the delete count stays
        // true.
        if (AllChoose) {
            checkedBookList.clear();
            checkedBookList.addAll(list);
        } else {
            checkedBookList.retainAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaving edit mode drops the selection.
     */
    public void setEdit(boolean edit) {
        Edit = edit;
        if (!edit) {
            AllChoose = false;
            checkedBookList.clear();
        }
        // The toggle reads Cancel in edit mode and Edit otherwise. The bottom bar is the parent of
        // editText, so it shows only while editing.
        topbarRightTv.setText(LanguageUtil.getString(activity, edit ? R.string.app_cancel : R.string.acitivty_right_bianji));
        ((View) editText.getParent()).setVisibility(edit ? View.VISIBLE : View.GONE);
        // With false, refreshBtn only rewrites the button texts for the current selection.
        refreshBtn(false);
        notifyDataSetChanged();
    }

    /**
     * With change the select-all button was pressed and select all flips; the button texts then
     * follow the selection, e.g. "Delete(3)".
     */
    public void refreshBtn(boolean change) {
        if (change) {
            // The selection is cleared before it is refilled, so turning select all off leaves
            // nothing checked, not even the rows picked by hand.
            AllChoose = !AllChoose;
            checkedBookList.clear();
            if (AllChoose) {
                checkedBookList.addAll(list);
            }
            notifyDataSetChanged();
        }
        editText.setText(LanguageUtil.getString(activity, AllChoose ? R.string.cencle_select_all : R.string.app_allchoose));
        String delete = LanguageUtil.getString(activity, R.string.app_delete);
        // With nothing checked the label is the bare delete text, with no count.
        manageText.setText(checkedBookList.isEmpty() ? delete : delete + "(" + checkedBookList.size() + ")");
    }

    /**
     * Deletes the checked records on the server (log_id, comma-separated), then from the list;
     * ReadHistoryDelete tells who shows them, RefreshMine reloads Mine and this list.
     */
    private void delete() {
        // With nothing checked, no request is sent.
        if (checkedBookList.isEmpty()) {
            return;
        }
        // A copy is needed because setEdit(false) in the response clears checkedBookList, while
        // the event still needs the deleted videos.
        final List<BaseVideo> deleted = new ArrayList<>(checkedBookList);
        StringBuilder ids = new StringBuilder();
        for (BaseVideo video : deleted) {
            // Example: log_ids 12, 15 and 20 give "12,15,20".
            if (ids.length() > 0) {
                ids.append(",");
            }
            ids.append(video.log_id);
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("log_id", ids.toString());
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/del-watch-log", params.generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // Rows are removed before setEdit(false), whose notifyDataSetChanged then redraws
                // the shorter list. On an error response nothing changes and the selection stays.
                list.removeAll(deleted);
                setEdit(false);
                ReadHistoryDelete readHistoryDelete = new ReadHistoryDelete();
                readHistoryDelete.baseVideoList = deleted;
                EventBus.getDefault().post(readHistoryDelete);
                EventBus.getDefault().post(new RefreshMine(1));
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_option_video));
    }

    @Override
    public void onHolder(final ViewHolder holder, final BaseVideo video, int position) {
        // A day header shows on row 0 and wherever data differs from the row above. Example: data
        // Today, Today, Yesterday shows headers on rows 0 and 2. This groups correctly only when
        // the list is ordered by day.
        boolean firstOfDay = position == 0 || !TextUtils.equals(list.get(position - 1).data, video.data);
        holder.date.setVisibility(firstOfDay ? View.VISIBLE : View.GONE);
        holder.date.setText(video.data);
        // The divider is hidden only on the row at NoLinePosition, which is inherited and not set
        // in this class.
        holder.line.setVisibility(position == NoLinePosition ? View.GONE : View.VISIBLE);
        holder.checkBox.setVisibility(Edit ? View.VISIBLE : View.GONE);
        // The check state is set on every bind because holders are reused across videos.
        holder.checkBox.setChecked(checkedBookList.contains(video));
        if (!TextUtils.isEmpty(video.cover)) {
            MyGlide.GlideImage(activity, video.cover, holder.img);
        }
        holder.title.setText(video.getVideo_name());
        holder.title2.setText(video.title);
        holder.title3.setText(video.play_time);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Edit) {
                    if (checkedBookList.contains(video)) {
                        checkedBookList.remove(video);
                        // Unchecking any row ends select all, so videos loaded later are not
                        // checked. Checking every row by hand does not turn it back on.
                        AllChoose = false;
                    } else {
                        checkedBookList.add(video);
                    }
                    // Only this box and the button texts are updated; no rebind is needed.
                    holder.checkBox.setChecked(checkedBookList.contains(video));
                    refreshBtn(false);
                    return;
                }
                long time = System.currentTimeMillis();
                // Taps within 800 ms of the last accepted one are ignored, using the inherited
                // ClickTime, so a double tap opens only one screen.
                if (time - ClickTime <= 800) {
                    return;
                }
                ClickTime = time;
                // isDuanju == 1 opens ActivityTikTok and any other value opens
                // VideoInfoLookActivity; both get the video as the baseVideo extra.
                Intent intent = new Intent(activity, video.isDuanju == 1 ? ActivityTikTok.class : VideoInfoLookActivity.class);
                intent.putExtra("baseVideo", video);
                activity.startActivity(intent);
            }
        });
    }

    public class ViewHolder extends BaseRecViewHolder {
        TextView date;
        CheckBox checkBox;
        ImageView img;
        TextView title;
        TextView title2;
        TextView title3;
        View line;

        ViewHolder(View view) {
            super(view);
            date = view.findViewById(R.id.item_option_date);
            checkBox = view.findViewById(R.id.item_option_checkBox);
            img = view.findViewById(R.id.item_option_img);
            title = view.findViewById(R.id.item_option_title);
            title2 = view.findViewById(R.id.item_option_title2);
            title3 = view.findViewById(R.id.item_option_title3);
            line = view.findViewById(R.id.item_option_line);
        }
    }
}
