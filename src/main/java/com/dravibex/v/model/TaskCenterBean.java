/*
 * Models the task-centre screen: an ad, sign-in progress, a score summary and grouped task menus.
 * Each group is a TaskCenterListDate with a heading and its TaskCenterListBean entries. Every
 * nested type is a non-static inner class, so each instance is bound to an outer TaskCenterBean
 * instance.
 */
package com.dravibex.v.model;

import java.util.List;

public class TaskCenterBean {

    public BaseAd advert;
    public TaskSingInfo sign_info;
    public TaskInfo info;
    public List<TaskCenterListDate> task_menu;

    public class TaskCenterListDate extends ISMaxCountBeen {

        public String task_title;
        public List<TaskCenterListBean> task_list;
    }

    public class TaskSingInfo {


        public int sign_days;
        public String lable;
        public int sign_status;
        public List<TaskSingList> sign_list;
        public List<TaskSingList> list;
    }

    public class TaskSingList {

        public int status;
        public String desc;
        public String label;
        public String title;
        public int award;
    }

    public class TaskInfo {
        public int score;
        public String rules;
        public String desc;
    }
}
