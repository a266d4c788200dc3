/*
 * Fills the help list from /help/list and, for a logged-in user, the list of their own feedback.
 * Every row is a TextView made by addText and appended to one of two LinearLayouts. The help reply
 * goes through the shared responseListener to initInfo. The feedback list and the submit button
 * use listeners of their own. A successful submit clears the box and reloads the feedback list.
 */
package com.dravibex.v.ui.activity;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.model.AnswerFeedBackListBean;
import com.dravibex.v.model.FeedBackAnswerBean;
import com.dravibex.v.model.FeedBackAnswerListBean;
import com.dravibex.v.model.FeedBackAnswerNameBean;
import com.dravibex.v.model.PublicPage;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.LoginUtils;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.UserUtils;

import java.util.List;

/**
 * Help and feedback: the questions and answers of /help/list (a tap on a question shows or hides
 * its answer), a feedback form (/user/feedback) and the user's feedback with the replies
 * (/user/feedback-list).
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Both layouts are emptied before each rebuild, so reloading never duplicates rows.
     */
    private LinearLayout helpLayout, listLayout;
    private EditText contentEdit;

    /**
     * Reply shape of /user/feedback-list. No page_num is sent, so the paging fields are not used
     * here.
     */
    public static class FeedBackList extends PublicPage {
        public List<AnswerFeedBackListBean> list;
    }

    @Override
    public int initContentView() {
        hasTitleBar = true;
        titleRes = R.string.fragment_Help_and_feedback;
        return R.layout.activity_feedback;
    }

    @Override
    public void initView() {
        helpLayout = findViewById(R.id.activity_feedback_help);
        listLayout = findViewById(R.id.activity_feedback_list);
        contentEdit = findViewById(R.id.activity_feedback_content);
        findViewById(R.id.activity_feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not logged in: goToLogin opens the login screen and returns false, and nothing
                // is sent.
                if (!LoginUtils.goToLogin(activity)) {
                    return;
                }
                ReaderParams params = new ReaderParams(activity);
                // The text is sent as typed; an empty box goes as an empty string.
                params.putExtraParams("content", contentEdit.getText().toString());
                // A listener of its own keeps this reply apart from the help list, which initInfo
                // parses.
                httpUtils.sendRequestRequestParams("/user/feedback", params.generateParamsJson(), false, new HttpUtils.ResponseListener() {
                    @Override
                    public void onResponse(String response) {
                        MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.FeedBackActivity_success));
                        contentEdit.setText("");
                        getFeedBackList();
                    }

                    // A non-zero code has already shown the server's msg in HttpUtils, so nothing
                    // more is done here.
                    @Override
                    public void onErrorResponse(String error) {
                    }
                });
            }
        });
    }

    @Override
    public void initData() {
        httpUtils.sendRequestRequestParams("/help/list", readerParams.generateParamsJson(), true, responseListener);
        // The feedback list needs a login, so logged-out users see only the help list.
        if (UserUtils.isLogin(activity)) {
            getFeedBackList();
        }
    }

    private void getFeedBackList() {
        httpUtils.sendRequestRequestParams("/user/feedback-list", readerParams.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // Cleared first because this also runs after every successful submit.
                listLayout.removeAllViews();
                for (AnswerFeedBackListBean bean : HttpUtils.getGson().fromJson(response, FeedBackList.class).list) {
                    // Replaces addText's 5 dp top and bottom padding with 10 dp on top and none
                    // below, which separates one feedback entry from the next.
                    addText(listLayout, bean.getContent(), 14, R.color.black).setPadding(0, ImageUtil.dp2px(activity, 10), 0, 0);
                    addText(listLayout, bean.getCreated_at(), 12, R.color.gray_A3);
                    // The reply line is shown only when a non-empty reply exists.
                    if (bean.getReply() != null && !bean.getReply().isEmpty()) {
                        addText(listLayout, String.format(LanguageUtil.getString(activity, R.string.FeedBackActivity_reply), bean.getReply()), 13, R.color.maincolor);
                    }
                }
            }

            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    /**
     * The help groups: the name, then each question with its answer, hidden while isClick.
     */
    @Override
    public void initInfo(String response) {
        helpLayout.removeAllViews();
        FeedBackAnswerBean feedBackAnswerBean = gson.fromJson(response, FeedBackAnswerBean.class);
        // Each group's name comes first in bold, followed by its questions.
        for (FeedBackAnswerNameBean nameBean : feedBackAnswerBean.getHelp_list()) {
            addText(helpLayout, nameBean.getName(), 15, R.color.black).setTypeface(Typeface.DEFAULT_BOLD);
            for (final FeedBackAnswerListBean item : nameBean.getList()) {
                TextView title = addText(helpLayout, item.getTitle(), 14, R.color.videoinfo_trysee_text_text);
                final TextView answer = addText(helpLayout, item.getAnswer(), 13, R.color.gray_A3);
                // isClick true means the answer is hidden; tapping the question flips it.
                answer.setVisibility(item.isClick() ? View.GONE : View.VISIBLE);
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The toggle state lives on the parsed item, so a new help reply starts
                        // again from the server's values.
                        item.setClick(!item.isClick());
                        answer.setVisibility(item.isClick() ? View.GONE : View.VISIBLE);
                    }
                });
            }
        }
    }

    /**
     * Size is in sp, as setTextSize(float) uses. Each row gets 5 dp top and bottom padding and is
     * appended to the layout. It is returned so callers can adjust padding or typeface.
     */
    private TextView addText(LinearLayout layout, String text, int sizeSp, int colorRes) {
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextSize(sizeSp);
        textView.setTextColor(ContextCompat.getColor(activity, colorRes));
        textView.setPadding(0, ImageUtil.dp2px(activity, 5), 0, ImageUtil.dp2px(activity, 5));
        layout.addView(textView);
        return textView;
    }
}
