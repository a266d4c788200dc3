/*
 * Holds one comment as read from JSON, extending ISMaxCountBeen. It carries the author, text, like
 * and reply counters, and a reply_info string.
 */
package com.torvinia.v.model;

public class Comment extends ISMaxCountBeen {

    /**
     * comment_id is a String, while pid and uid are ints.
     */
    public String comment_id;
    public int pid;
    public int uid;
    public String content;
    public String nickname;
    public String avatar;
    /**
     * Stored as an int, not a boolean.
     */
    public int is_like;
    public int likes_num;
    public String time_flag;
    public int reply_num;

    /**
     * Kept as a single string with no getter or setter. Callers read the public field directly.
     */
    public String reply_info;

    public String getComment_id() {
        return comment_id;
    }

    public void setComment_id(String comment_id) {
        this.comment_id = comment_id;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getIs_like() {
        return is_like;
    }

    public void setIs_like(int is_like) {
        this.is_like = is_like;
    }

    public int getLikes_num() {
        return likes_num;
    }

    public void setLikes_num(int likes_num) {
        this.likes_num = likes_num;
    }

    public String getTime_flag() {
        return time_flag;
    }

    public void setTime_flag(String time_flag) {
        this.time_flag = time_flag;
    }

    public int getReply_num() {
        return reply_num;
    }

    public void setReply_num(int reply_num) {
        this.reply_num = reply_num;
    }
}
