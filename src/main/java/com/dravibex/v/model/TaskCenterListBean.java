/*
 * Describes one task-centre entry and routes a tap on it. taskCenter maps task_action to a
 * destination. Most actions start an activity, but "index" and "finish_info" post a ToMain event
 * on the default EventBus instead. Before posting, they close the current activity when isMain is
 * false. The one-argument constructor sets isMain to true, so the calling activity stays open. The
 * no-argument constructor leaves isMain false.
 */
package com.dravibex.v.model;

import android.app.Activity;
import android.content.Intent;

import com.dravibex.v.eventbus.ToMain;
import com.dravibex.v.ui.activity.AppShareActivity;
import com.dravibex.v.ui.activity.LoginActivity;
import com.dravibex.v.ui.activity.RechargeActivity;
import com.dravibex.v.ui.activity.UserInfoActivity;

import org.greenrobot.eventbus.EventBus;

public class TaskCenterListBean {

    public String task_id;
    public String task_icon;
    public String task_label;
    public String task_desc;
    public String task_award;
    public String task_action;
    public int task_state;
    /**
     * Read only by the "index" and "finish_info" branches of taskCenter.
     */
    public boolean isMain;

    /**
     * Sets only the action; the other strings stay null and task_state stays 0.
     */
    public TaskCenterListBean(String task_action) {
        this.task_action = task_action;
        this.isMain = true;
    }
    public String getTask_action() {
        return task_action;
    }

    public String getTask_award() {
        return task_award;
    }

    public String getTask_desc() {
        return task_desc;
    }

    public String getTask_icon() {
        return task_icon;
    }

    public String getTask_id() {
        return task_id;
    }

    public String getTask_label() {
        return task_label;
    }

    public int getTask_state() {
        return task_state;
    }

    public void setTask_action(String task_action) {
        this.task_action = task_action;
    }

    public void setTask_award(String task_award) {
        this.task_award = task_award;
    }

    public void setTask_desc(String task_desc) {
        this.task_desc = task_desc;
    }

    public void setTask_icon(String task_icon) {
        this.task_icon = task_icon;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public void setTask_label(String task_label) {
        this.task_label = task_label;
    }

    public void setTask_state(int task_state) {
        this.task_state = task_state;
    }

    /**
     * If task_action is null the switch throws NullPointerException. An unknown action opens
     * nothing.
     */
    public void taskCenter(Activity activity) {
        Intent intent = new Intent();
        switch (task_action) {
            case "login":
                intent.setClass(activity, LoginActivity.class);
                break;
            case "recharge":
                intent.setClass(activity, RechargeActivity.class);
                // "recharge" and "vip_center" open the same screen; only "recharge" adds the extra
                // action 1.
                intent.putExtra("action", 1);
                break;
            case "vip_center":
                intent.setClass(activity, RechargeActivity.class);
                break;
            case "share_app":
                intent.setClass(activity, AppShareActivity.class);
                break;
            case "user_info":
            // Both profile-related actions open UserInfoActivity.
            case "bind_mobile":
                intent.setClass(activity, UserInfoActivity.class);
                break;
            case "index":
                // Example: with isMain false, "index" finishes this activity and then posts
                // ToMain(1); with isMain true, only the event is posted. The branch returns before
                // startActivity because the Intent was never given a class.
                if(!isMain) activity.finish();
                EventBus.getDefault().post(new ToMain(1));
                return;
            case "finish_info":
                if(!isMain) activity.finish();
                // Follows the same pattern as "index" but posts ToMain(4).
                EventBus.getDefault().post(new ToMain(4));
                return;
            default:
                return;
        }
        activity.startActivity(intent);
    }

    /**
     * With isMain left false, the "index" and "finish_info" actions also finish the calling
     * activity.
     */
    public TaskCenterListBean() {
    }
}
