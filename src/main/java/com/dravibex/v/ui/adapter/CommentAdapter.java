/*
 * Extends BaseRecAdapter: it caps the row count for the preview and picks, per row, between the
 * placeholder text and a full comment. The cap works by overriding getItemCount, so rows past
 * maxCount are never bound even though the list holds them. Every bind resets the visibility of
 * each optional view, since holders are recycled.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.model.Comment;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.utils.LanguageUtil;

import java.util.List;

/**
 * Comment rows. A Comment without comment_id is the placeholder row of an empty list.
 * The preview under the player (flag 0) shows at most maxCount rows, no quoted reply, and
 * under its last row a link to all totalComment comments when there are more.
 */
public class CommentAdapter extends BaseRecAdapter<Comment, CommentAdapter.ViewHolder> {

    /**
     * Total number of comments of the video, set by the page.
     */
    public int totalComment;
    /**
     * Rows shown at most, 0 for all.
     */
    private int maxCount;
    /**
     * 0 the preview under the player, 1 the comment list.
     */
    private int flag;

    public CommentAdapter(Activity activity, List<Comment> list, SCOnItemClickListener<Comment> listener) {
        // No cap and flag 1: the full comment list.
        this(activity, list, listener, 0, 1);
    }

    public CommentAdapter(Activity activity, List<Comment> list, SCOnItemClickListener<Comment> listener, int maxCount, int flag) {
        super(list, activity, listener);
        this.maxCount = maxCount;
        this.flag = flag;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // For example, maxCount 3 with 10 comments gives 3 rows, maxCount 3 with 2 comments gives
        // 2, and maxCount 0 gives all 10.
        return maxCount > 0 ? Math.min(maxCount, count) : count;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_comment));
    }

    @Override
    public void onHolder(ViewHolder holder, Comment comment, int position) {
        holder.line.setVisibility(position == NoLinePosition ? View.GONE : View.VISIBLE);
        // The link goes only on the last shown row of the preview, and only when the total exceeds
        // the rows shown: 3 shown of totalComment 12 shows it, 3 of 3 does not. If the page never
        // sets totalComment it stays 0 and the link never shows.
        boolean more = flag == 0 && position == getItemCount() - 1 && totalComment > getItemCount();
        holder.more.setVisibility(more ? View.VISIBLE : View.GONE);
        if (more) {
            // The string resource takes totalComment as its format argument.
            holder.more.setText(String.format(LanguageUtil.getString(activity, R.string.CommentAdapter_more), totalComment));
        }
        // Checked after the link logic, so the placeholder row still follows it; the early return
        // skips the avatar and text binding.
        if (comment.comment_id == null) {
            holder.layout.setVisibility(View.GONE);
            holder.empty.setVisibility(View.VISIBLE);
            holder.empty.setText(LanguageUtil.getString(activity, R.string.no_data_comment2));
            return;
        }
        holder.empty.setVisibility(View.GONE);
        holder.layout.setVisibility(View.VISIBLE);
        MyGlide.GlideImageHeadNoSize(activity, comment.getAvatar(), holder.avatar);
        holder.nickname.setText(comment.getNickname());
        holder.content.setText(comment.getContent());
        holder.time.setText(comment.getTime_flag());
        if (flag != 0 && !TextUtils.isEmpty(comment.reply_info)) {
            holder.reply.setVisibility(View.VISIBLE);
            holder.reply.setText(comment.reply_info);
        } else {
            // Hidden on every other path so a recycled row does not keep an earlier reply.
            holder.reply.setVisibility(View.GONE);
        }
    }

    /**
     * Holds both states of a row, the comment layout and the empty text, which onHolder switches
     * between.
     */
    class ViewHolder extends BaseRecViewHolder {
        View layout;
        ImageView avatar;
        TextView nickname;
        TextView content;
        TextView reply;
        TextView time;
        TextView empty;
        TextView more;
        View line;

        ViewHolder(View view) {
            super(view);
            layout = view.findViewById(R.id.item_comment_layout);
            avatar = view.findViewById(R.id.item_comment_avatar);
            nickname = view.findViewById(R.id.item_comment_nickname);
            content = view.findViewById(R.id.item_comment_content);
            reply = view.findViewById(R.id.item_comment_reply);
            time = view.findViewById(R.id.item_comment_time);
            empty = view.findViewById(R.id.item_comment_empty);
            more = view.findViewById(R.id.item_comment_more);
            line = view.findViewById(R.id.item_comment_line);
        }
    }
}
