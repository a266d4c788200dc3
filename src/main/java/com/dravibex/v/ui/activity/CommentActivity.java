/*
 * Lists comments for a video, or for one chapter when chapter_id is non-zero, page by page, and
 * lets the user post a new comment or a reply from the input box. initView reads the ids from the
 * intent and builds the adapter over comments. initData requests one page of "/comment/list", and
 * initInfo merges it into comments and updates the title and empty state. The send key calls the
 * static sendComment. Its callback either inserts the new comment at the top or, for a reply,
 * reloads from page 1. Leaving returns result 111 with total_count.
 */
package com.dravibex.v.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.eventbus.RefreshVideoInfo;
import com.dravibex.v.model.Comment;
import com.dravibex.v.model.CommentData;
import com.dravibex.v.model.CommentItem;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.adapter.CommentAdapter;
import com.dravibex.v.ui.utils.LoginUtils;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.ui.view.Input;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.ui.view.screcyclerview.SCRecyclerView;
import com.dravibex.v.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class CommentActivity extends BaseActivity {

    @BindView(R.id.public_recycleview)
    SCRecyclerView publicRecycleview;
    @BindView(R.id.activity_comment_title)
    TextView activityTitle;
    @BindView(R.id.activity_comment_list_add_comment)
    EditText activity_comment_list_add_comment;
    @BindView(R.id.fragment_option_noresult)
    LinearLayout fragment_option_noresult;
    @BindView(R.id.fragment_option_noresult_text)
    TextView fragment_option_noresult_text;
    @BindView(R.id.activity_comment_layout)
    RelativeLayout activity_comment_layout;
    @BindView(R.id.activity_layout)
    FrameLayout activity_layout;
    private CommentAdapter mAdapter;
    private CommentItem commentItem;
    /**
     * Shared with mAdapter and always changed in place, so the adapter sees every update.
     */
    List<Comment> comments;
    private long video_id;
    /**
     * 0 means the whole video. A non-zero value adds chapter_id to both the list and post requests
     * and switches the title string.
     */
    private long chapter_id;
    private int total_chapter;
    /**
     * Counts top-level comments. It starts from the intent extra, rises by one for each top-level
     * post made here, and is returned to the caller on exit; replies leave it unchanged.
     */
    private int total_count;
    /**
     * Non-null means the next post is a reply to this comment; it is set from the intent or by
     * tapping a comment, and cleared once the reply is posted.
     */
    private String mCommentId;
    /**
     * Taken from the intent and used only for the reply hint set in init.
     */
    private String mNickName;

    @Override
    public int initContentView() {
        customTitleBar = true;
        return R.layout.activity_comment;
    }

    @Override
    public void initData() {
        params = new ReaderParams(context);
        // pageNum, params, httpUtils and listener are inherited. pageNum 1 makes initInfo replace
        // the list instead of appending to it.
        params.putExtraParams("page_num", pageNum);
        params.putExtraParams("video_id", video_id + "");
        if (chapter_id != 0)
            params.putExtraParams("chapter_id", chapter_id + "");
        httpUtils.sendRequestRequestParams("/comment/list", params.generateParamsJson(), true, listener);
    }

    @Override
    public void initInfo(String result) {
        commentItem = gson.fromJson(result, CommentItem.class);
        // The title format depends on chapter_id and shows the server's total_count, which
        // includes every comment rather than just the loaded page.
        if (chapter_id == 0) {
            activityTitle.setText(String.format(LanguageUtil.getString(context, R.string.commentListActivityBookPing), commentItem.total_count));
        } else {
            if (commentItem != null)
                activityTitle.setText(String.format(LanguageUtil.getString(context, R.string.CommentListActivityChapter), commentItem.total_count));
        }
        listSize = commentItem.list.size();
        // A page is merged only while current_page ≤ total_page and it has items. Page 1 clears
        // the list first, resets NoLinePosition to -1 and re-enables load-more, so a reload after
        // a reply starts clean.
        if (commentItem.current_page <= commentItem.total_page && listSize != 0) {
            if (pageNum == 1) {
                comments.clear();
                mAdapter.NoLinePosition = -1;
                publicRecycleview.setLoadingMoreEnabled(true);
            }
            comments.addAll(commentItem.list);

        }
        // On the last page, NoLinePosition marks the final row and load-more stops. For example,
        // current_page 3 of 3 with 45 comments loaded gives 44. With no comments it becomes -1.
        if (commentItem.current_page >= commentItem.total_page) {
            mAdapter.NoLinePosition = comments.size() - 1;
            publicRecycleview.setLoadingMoreEnabled(false);
        }
        mAdapter.notifyDataSetChanged();

        // When nothing is loaded, the recycler is swapped for a vertically centred no-comments
        // message.
        if (comments.isEmpty()) {
            fragment_option_noresult.setVisibility(View.VISIBLE);
            fragment_option_noresult.setGravity(Gravity.CENTER_VERTICAL);
            fragment_option_noresult_text.setText(LanguageUtil.getString(context, R.string.no_data_comment2));
            publicRecycleview.setVisibility(View.GONE);
        } else {
            fragment_option_noresult.setVisibility(View.GONE);
            publicRecycleview.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initView() {

        // Missing extras fall back to 0 or null. A null comment_id means the first post is
        // top-level.
        video_id = intent.getLongExtra("video_id", 0);
        chapter_id = intent.getLongExtra("chapter_id", 0);
        total_chapter = intent.getIntExtra("total_chapter", 0);
        total_count = intent.getIntExtra("total_count", 0);
        mCommentId = intent.getStringExtra("comment_id");
        mNickName = intent.getStringExtra("nickname");
        setupRecycleView(publicRecycleview, 1, 0);
        comments = new ArrayList<>();
        activity_comment_list_add_comment.setBackground(MyShape.setMyCustomizeShape(context, 20, R.color.white));
        mAdapter = new CommentAdapter(context, comments, itemClickListener);
        publicRecycleview.setAdapter(mAdapter, true);
        init();
    }

    SCOnItemClickListener itemClickListener = new SCOnItemClickListener<Comment>() {
        @Override
        public void OnItemClickListener(int section, int position, Comment data) {
            // toggleSoftInput flips the keyboard state, so a keyboard that is already open gets
            // hidden here.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            activity_comment_list_add_comment.requestFocus();
            // The hint names the tapped comment's author and mCommentId takes its id, so the next
            // send becomes a reply to that comment.
            activity_comment_list_add_comment.setHint(LanguageUtil.getString(context, R.string.CommentListActivity_huifu) + comments.get(position).getNickname());
            mCommentId = data.comment_id;
        }

        @Override
        public void OnItemLongClickListener(int section, int position, Comment data) {

        }
    };

    private void init() {

        // Turning off horizontal scrolling and allowing unlimited lines makes long text wrap
        // downward instead of scrolling sideways.
        activity_comment_list_add_comment.setHorizontallyScrolling(false);
        activity_comment_list_add_comment.setMaxLines(Integer.MAX_VALUE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.CUPCAKE) {
            activity_comment_list_add_comment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the IME send action posts. Other actions return false so default editor
                    // handling still runs.
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        String commentContent = activity_comment_list_add_comment.getText().toString();
                        // 发送评论
                        if (TextUtils.isEmpty(commentContent) || Pattern.matches("\\s*", commentContent)) {
                            MyToash.ToashError(context, LanguageUtil.getString(context, R.string.CommentListActivity_some));
                            return true;
                        }
                        sendComment(activity_comment_list_add_comment, context, video_id, mCommentId, chapter_id, commentContent, new SendSuccess() {
                            @Override
                            public void Success(Comment comment) {
                                // The count in the title rises for replies too, while the
                                // activity's total_count below rises only for top-level posts.
                                commentItem.total_count++;
                                if (chapter_id == 0) {
                                    activityTitle.setText(String.format(LanguageUtil.getString(context, R.string.commentListActivityBookPing), commentItem.total_count));
                                } else {
                                    activityTitle.setText(String.format(LanguageUtil.getString(context, R.string.CommentListActivityChapter), commentItem.total_count));
                                }
                                // A top-level post is inserted at index 0 without a refetch. A
                                // reply first clears mCommentId so the next send is top-level
                                // again, then reloads from page 1 so the reply is shown in its
                                // thread.
                                if (mCommentId == null) {
                                    total_count++;
                                    comments.add(0, comment);
                                    mAdapter.notifyDataSetChanged();
                                    fragment_option_noresult.setVisibility(View.GONE);
                                    publicRecycleview.setVisibility(View.VISIBLE);
                                    MyToash.Log("commentListSize" + comments.toString());
                                } else {
                                    mCommentId = null;
                                    pageNum = 1;
                                    initData();
                                }
                            }
                        });
                        return true;
                    }
                    return false;
                }
            });
        }

        // The reply hint and keyboard appear only when the intent supplied both a comment id and a
        // nickname. An id alone still makes the first post a reply, but without a hint.
        if (mCommentId != null && mNickName != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            activity_comment_list_add_comment.requestFocus();
            activity_comment_list_add_comment.setHint(LanguageUtil.getString(context, R.string.CommentListActivity_huifu) + mNickName);
        }
    }

    @OnClick({R.id.activity_comment_back})
    public void onCommentOnclick(View view) {
        switch (view.getId()) {
            case R.id.activity_comment_back:
                // Code 111 carries total_count back. The system back key does the same in
                // onKeyDown.
                setResult(111, new Intent().putExtra("total_count", total_count));
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs on every finish, so each exit path uses the activity_close animation.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back button: the same result 111 with total_count is set before finishing,
        // and the event is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            Intent intent = new Intent();
            intent.putExtra("total_count", total_count);
            setResult(111, intent);
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    public interface SendSuccess {
        void Success(Comment comment);
    }

    /**
     * Static so other screens can post with their own EditText and callback. It checks login,
     * builds the request, and on reply clears the input, then hands the parsed comment to the
     * callback.
     */
    public static void sendComment(EditText editText, Activity activity, long video_id, String comment_id, long chapter_id, String commentContent, SendSuccess callback) {
        // When goToLogin returns false, nothing is sent and the callback never runs.
        if (!LoginUtils.goToLogin(activity)) return;
        ReaderParams params = new ReaderParams(activity);
        params.putExtraParams("video_id", video_id);
        if (chapter_id != 0)
            params.putExtraParams("chapter_id", chapter_id);
        // A null comment_id posts a top-level comment; a non-null one posts a reply to that
        // comment.
        if (comment_id != null)
            params.putExtraParams("comment_id", comment_id);
        params.putExtraParams("content", commentContent);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/comment/post-comment", params.generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onErrorResponse(String msg) {
                // On error the input is also hidden and cleared, so the typed text is lost.
                Input.getInstance().hindInput(editText, activity);
                editText.setText("");
            }

            @Override
            public void onResponse(String msg) {
                Input.getInstance().hindInput(editText, activity);
                editText.setText("");
                // Posted on every response, even when callback is null.
                EventBus.getDefault().post(new RefreshMine(1));
                // Any exception from parsing or from the callback is swallowed. It then also skips
                // the success toast and the RefreshVideoInfo event, which come after the callback.
                try {
                    if (callback != null) {
                        CommentData commentData = HttpUtils.getGson().fromJson(msg, CommentData.class);
                        callback.Success(commentData.data);
                        MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.CommentListActivity_success));
                        EventBus.getDefault().post(new RefreshVideoInfo(commentData.data));
                    }
                } catch (Exception e) {
                }
            }

        });
    }
}
