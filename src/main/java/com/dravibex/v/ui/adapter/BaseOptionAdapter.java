/*
 * BaseRecAdapter calls onCreateHolder for each new row and onHolder for each bind, and both switch
 * on OPTION, so every item must be the bean type that its case casts to. Manage state lives in
 * Edit, AllChoose and checkedBookList. Each change goes through setEdit or refreshBtn, which keeps
 * the bottom-bar texts and the check boxes in step. Deletion posts the checked ids to the server
 * and prunes the local list only once a response arrives.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.GoldHistoryListBean;
import com.dravibex.v.model.ISMaxCountBeen;
import com.dravibex.v.model.MessageBean;
import com.dravibex.v.model.MyOrderListBean;
import com.dravibex.v.model.ScoreListBean;
import com.dravibex.v.model.TaskCenterBean;
import com.dravibex.v.model.TaskCenterListBean;
import com.dravibex.v.model.UserCommentBean;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.ui.tiktok.ActivityTikTok;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.utils.LanguageUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of BaseOptionFragment, one row layout per OPTION: 11 my comments, 12 favourites,
 * 14 messages, 15 points, 18 orders, 22 task groups, 24 withdraw records.
 * Favourites have a manage mode: the host's title-bar right text switches it, the rows get a check
 * box, and the host's bottom bar holds editText (select all) and manageText (delete).
 */
public class BaseOptionAdapter extends BaseRecAdapter<ISMaxCountBeen, BaseOptionAdapter.ViewHolder> {
    /**
     * Set once in the constructor; both the row layout and the cast in onHolder depend on it.
     */
    public int OPTION;
    public int total_count;
    /**
     * While true, tapping a favourite row toggles its selection instead of opening the video.
     */
    public boolean Edit;
    /**
     * Select all is on: rows loaded later are checked too.
     */
    public boolean AllChoose;
    /**
     * Checked rows are matched with equals through contains, remove and removeAll, so whatever
     * BaseVideo counts as equal decides which rows show as checked.
     */
    public List<ISMaxCountBeen> checkedBookList = new ArrayList<>();
    private TextView editText, manageText;
    /**
     * Looked up only when OPTION is 12; setEdit uses it and is reached only through the favourites
     * controls and the delete callback.
     */
    private TextView topbarRightTv;

    public BaseOptionAdapter(List<ISMaxCountBeen> list, Activity activity, int OPTION, TextView editText, TextView manageText) {
        super(list, activity);
        this.OPTION = OPTION;
        this.editText = editText;
        this.manageText = manageText;
        // Only favourites wire the title-bar and bottom-bar controls; for other options editText
        // and manageText are only stored.
        if (OPTION == 12) {
            initManage();
        }
    }

    private void initManage() {
        // Both views are found in the host activity, so its layout must already contain these ids
        // when the adapter is built.
        topbarRightTv = activity.findViewById(R.id.public_sns_topbar_right_tv);
        activity.findViewById(R.id.public_sns_topbar_right_other).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list has nothing to select, so the toggle does nothing until rows
                // exist.
                if (!list.isEmpty()) {
                    setEdit(!Edit);
                }
            }
        });
        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshBtn(OPTION, true);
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
     * Leaving manage mode drops the selection.
     */
    public void setEdit(boolean edit) {
        Edit = edit;
        if (!edit) {
            AllChoose = false;
            checkedBookList.clear();
        }
        topbarRightTv.setText(LanguageUtil.getString(activity, edit ? R.string.app_cancel : R.string.acitivty_right_bianji));
        ((View) editText.getParent()).setVisibility(edit ? View.VISIBLE : View.GONE);
        // Refreshes the button texts without flipping select all, e.g. back to the plain delete
        // text once leaving clears the selection.
        refreshBtn(OPTION, false);
        // A full rebind, so every row shows or hides its check box.
        notifyDataSetChanged();
    }

    /**
     * With change the select-all button was pressed and select all flips; the button texts then
     * follow the selection, e.g. "Delete(3)".
     */
    public void refreshBtn(int option, boolean change) {
        // Other options have no bottom bar to update.
        if (option != 12) {
            return;
        }
        if (change) {
            AllChoose = !AllChoose;
            // Cleared first so that selecting all after some single picks adds no duplicates;
            // turning it off leaves nothing checked.
            checkedBookList.clear();
            if (AllChoose) {
                checkedBookList.addAll(list);
            }
            // Only this path rebinds all rows; a single-row toggle sets its own check box instead.
            notifyDataSetChanged();
        }
        editText.setText(LanguageUtil.getString(activity, AllChoose ? R.string.cencle_select_all : R.string.app_allchoose));
        String delete = LanguageUtil.getString(activity, R.string.app_delete);
        manageText.setText(checkedBookList.isEmpty() ? delete : delete + "(" + checkedBookList.size() + ")");
    }

    /**
     * Removes the checked favourites on the server, then from the list; RefreshMine reloads Mine
     * and this list.
     */
    private void delete() {
        // Nothing checked means no request is sent.
        if (checkedBookList.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (ISMaxCountBeen bean : checkedBookList) {
            // A comma goes only between ids: with videos 5, 8 and 9 checked the value is "5,8,9".
            if (ids.length() > 0) {
                ids.append(",");
            }
            // The cast holds because only OPTION 12 wires the delete button, and its rows are
            // bound as BaseVideo.
            ids.append(((BaseVideo) bean).video_id);
        }
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("video_id", ids.toString());
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/fav-del", params.generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // Any onResponse, whatever its body, counts as success. Rows are removed before
                // setEdit(false), because setEdit clears checkedBookList and then rebinds the
                // list.
                list.removeAll(checkedBookList);
                setEdit(false);
                EventBus.getDefault().post(new RefreshMine(1));
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    @Override
    public ViewHolder onCreateHolder() {
        // Options 11, 14, 15 and 18 share the plain text row; they differ only in which TextViews
        // onHolder fills.
        switch (OPTION) {
            case 12:
                return new ViewHolder(getViewByRes(R.layout.item_option_video));
            case 22:
                return new ViewHolder(getViewByRes(R.layout.item_task_center));
            case 24:
                return new ViewHolder(getViewByRes(R.layout.item_withdraw_record));
            default:
                return new ViewHolder(getViewByRes(R.layout.item_option_text));
        }
    }

    @Override
    public void onHolder(ViewHolder holder, ISMaxCountBeen item, int position) {
        // Not every row layout has a divider, so this field can be null. NoLinePosition comes from
        // the base adapter and marks the row drawn without one.
        if (holder.line != null) {
            holder.line.setVisibility(position == NoLinePosition ? View.GONE : View.VISIBLE);
        }
        switch (OPTION) {
            case 11:
                UserCommentBean.UserComment comment = (UserCommentBean.UserComment) item;
                setText(holder.title, comment.content);
                setText(holder.title2, comment.video_name);
                setText(holder.title3, comment.time_flag);
                break;
            case 12:
                setVideo(holder, (BaseVideo) item);
                break;
            case 14:
                MessageBean.MessageItem message = (MessageBean.MessageItem) item;
                setText(holder.title, message.title);
                setText(holder.title2, message.content);
                setText(holder.title3, message.date);
                break;
            case 15:
                ScoreListBean score = (ScoreListBean) item;
                setText(holder.title, score.title);
                // Points rows never have a second line; passing null hides it, including on a
                // recycled row.
                setText(holder.title2, null);
                setText(holder.title3, score.date);
                // right is set directly without a null check, so the text row layout used by
                // options 15 and 18 must include it.
                holder.right.setText(score.desc);
                break;
            case 18:
                MyOrderListBean order = (MyOrderListBean) item;
                setText(holder.title, order.getTitle());
                setText(holder.title2, order.getStatus_label());
                setText(holder.title3, order.getDate());
                holder.right.setText(order.getCurrent_price());
                break;
            case 22:
                TaskCenterBean.TaskCenterListDate group = (TaskCenterBean.TaskCenterListDate) item;
                holder.title.setText(group.task_title);
                // Recycled holders keep their old task views; clearing first stops tasks from
                // another group piling up.
                holder.taskList.removeAllViews();
                for (TaskCenterListBean task : group.task_list) {
                    holder.taskList.addView(getTaskView(task, holder.taskList));
                }
                break;
            case 24:
                GoldHistoryListBean record = (GoldHistoryListBean) item;
                // Withdraw records set text directly and leave visibility as the layout defines
                // it.
                holder.title3.setText(record.updated_at);
                holder.title.setText(record.fat_apply_money);
                holder.right.setText(record.fat_status);
                break;
        }
    }

    /**
     * Empty or null text hides the view, so a row drops lines it has no data for; a later bind
     * with data shows them again.
     */
    private void setText(TextView textView, String text) {
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    /**
     * A favourite: in manage mode a tap checks it, otherwise it opens the video.
     */
    private void setVideo(final ViewHolder holder, final BaseVideo video) {
        holder.checkBox.setVisibility(Edit ? View.VISIBLE : View.GONE);
        // Recomputed on every bind so a recycled row does not keep another video's checked state.
        holder.checkBox.setChecked(checkedBookList.contains(video));
        if (!TextUtils.isEmpty(video.cover)) {
            MyGlide.GlideImage(activity, video.cover, holder.img);
        }
        setText(holder.title, video.getVideo_name());
        setText(holder.title2, video.getShowCategory());
        setText(holder.title3, video.flag);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Edit) {
                    if (checkedBookList.contains(video)) {
                        checkedBookList.remove(video);
                        // Unchecking any row ends select all, so the button goes back to its
                        // select-all text.
                        AllChoose = false;
                    } else {
                        checkedBookList.add(video);
                    }
                    // Only this row's box is updated, so no full rebind is needed.
                    holder.checkBox.setChecked(checkedBookList.contains(video));
                    refreshBtn(OPTION, false);
                    return;
                }
                long time = System.currentTimeMillis();
                // ClickTime belongs to the base adapter and is shared by all rows, so any open
                // within 800 ms of the last one is dropped.
                if (time - ClickTime <= 800) {
                    return;
                }
                ClickTime = time;
                // isDuanju 1 opens ActivityTikTok and any other value opens VideoInfoLookActivity;
                // both receive the video as baseVideo.
                Intent intent = new Intent(activity, video.isDuanju == 1 ? ActivityTikTok.class : VideoInfoLookActivity.class);
                intent.putExtra("baseVideo", video);
                activity.startActivity(intent);
            }
        });
    }

    /**
     * One task of a group; a task not done yet goes where its task_action says.
     */
    private View getTaskView(final TaskCenterListBean task, ViewGroup parent) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_task_center_task, parent, false);
        // Without an icon URL the layout's own image stays.
        if (!TextUtils.isEmpty(task.task_icon)) {
            MyGlide.GlideImageNoSize(activity, task.task_icon, view.findViewById(R.id.item_task_icon));
        }
        ((TextView) view.findViewById(R.id.item_task_label)).setText(task.task_label);
        ((TextView) view.findViewById(R.id.item_task_award)).setText(task.task_award);
        ((TextView) view.findViewById(R.id.item_task_desc)).setText(task.task_desc);
        TextView button = view.findViewById(R.id.item_task_button);
        int radius = ImageUtil.dp2px(activity, 12);
        // A done task gets a grey button and no listener. Task views are inflated fresh on each
        // bind, so no stale listener carries over.
        if (task.task_state == 1) {
            button.setText(LanguageUtil.getString(activity, R.string.task_done));
            button.setBackground(MyShape.setMyshape(radius, ContextCompat.getColor(activity, R.color.gray_A3)));
        } else {
            button.setText(LanguageUtil.getString(activity, R.string.task_go));
            button.setBackground(MyShape.setMyshape(radius, ContextCompat.getColor(activity, R.color.maincolor)));
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long time = System.currentTimeMillis();
                    if (time - ClickTime <= 800) {
                        return;
                    }
                    ClickTime = time;
                    // Where the task leads is decided by TaskCenterListBean.taskCenter.
                    task.taskCenter(activity);
                }
            });
        }
        return view;
    }

    /**
     * Holds every view any row layout may have; ids missing from the inflated layout leave their
     * field null, so onHolder touches only the fields that its OPTION's layout provides.
     */
    public class ViewHolder extends BaseRecViewHolder {
        CheckBox checkBox;
        ImageView img;
        TextView title;
        TextView title2;
        TextView title3;
        TextView right;
        View line;
        LinearLayout taskList;

        ViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.item_option_checkBox);
            img = view.findViewById(R.id.item_option_img);
            title = view.findViewById(R.id.item_option_title);
            title2 = view.findViewById(R.id.item_option_title2);
            title3 = view.findViewById(R.id.item_option_title3);
            right = view.findViewById(R.id.item_option_right);
            line = view.findViewById(R.id.item_option_line);
            taskList = view.findViewById(R.id.item_task_list);
        }
    }
}
