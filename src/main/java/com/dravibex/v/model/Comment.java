/*
 * Holds one comment: its id, its text, the author's nickname and avatar, a time label, the numeric
 * uid and pid, the like and reply counts, the is_like value and reply_info, on top of
 * ISMaxCountBeen. Every field is public, so getters and direct access reach the same values.
 * reply_info has neither a getter nor a setter.
 */
package com.dravibex.v.model;

public class Comment extends ISMaxCountBeen{
    public String comment_id;
    public String content;
    public String nickname;
    public String avatar;
    public String time_flag;
    public int uid;
    public int pid;
    public int likes_num;
    public int reply_num;
    public int is_like;
    public String reply_info;

    public String getAvatar() {
        return avatar;
    }

    public String getComment_id() {
        return comment_id;
    }

    public String getContent() {
        return content;
    }

    /**
     * is_like is an int rather than a boolean, so callers compare its value themselves.
     */
    public int getIs_like() {
        return is_like;
    }

    public int getLikes_num() {
        return likes_num;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPid() {
        return pid;
    }

    public int getReply_num() {
        return reply_num;
    }

    public String getTime_flag() {
        return time_flag;
    }

    public int getUid() {
        return uid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public void setLikes_num(int likes_num) {
        this.likes_num = likes_num;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }

    public void setTime_flag(String time_flag) {
        this.time_flag = time_flag;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
