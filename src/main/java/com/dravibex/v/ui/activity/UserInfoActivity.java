/*
 * Loads the profile once in initData and routes every reply through initInfo. Each button fills
 * readerParams, and send then posts it with a listener tied to that path. initInfo returns early
 * on a code-sent reply and otherwise treats the reply as a profile. It refreshes avatar, uid,
 * nickname and mobile, then shows a success toast after a save or a bind.
 */
package com.dravibex.v.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.utils.LanguageUtil;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The profile from /user/info: avatar, uid, nickname (saved with /user/set-info) and the phone
 * number (bound with /user/send-code and /user/bind-mobile). A change posts RefreshMine.
 */
public class UserInfoActivity extends BaseActivity {

    private ImageView avatarImage;
    /**
     * uidText and mobileText are display only; nicknameEdit is filled from each profile reply and
     * read back on save.
     */
    private TextView uidText, mobileText;
    private EditText nicknameEdit, phoneEdit, codeEdit;

    @Override
    public int initContentView() {
        hasTitleBar = true;
        titleRes = R.string.UserInfoActivity_title;
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {
        avatarImage = findViewById(R.id.activity_userinfo_avatar);
        uidText = findViewById(R.id.activity_userinfo_uid);
        mobileText = findViewById(R.id.activity_userinfo_mobile);
        nicknameEdit = findViewById(R.id.activity_userinfo_nickname);
        phoneEdit = findViewById(R.id.activity_userinfo_phone);
        codeEdit = findViewById(R.id.activity_userinfo_code);
        findViewById(R.id.activity_userinfo_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // readerParams is a shared field that send reads, so each handler fills it just
                // before calling send.
                readerParams = new ReaderParams(activity);
                readerParams.putExtraParams("nickname", nicknameEdit.getText().toString());
                send("/user/set-info");
            }
        });
        findViewById(R.id.activity_userinfo_getcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readerParams = new ReaderParams(activity);
                readerParams.putExtraParams("mobile", phoneEdit.getText().toString());
                send("/user/send-code");
            }
        });
        findViewById(R.id.activity_userinfo_bind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readerParams = new ReaderParams(activity);
                readerParams.putExtraParams("mobile", phoneEdit.getText().toString());
                readerParams.putExtraParams("code", codeEdit.getText().toString());
                send("/user/bind-mobile");
            }
        });
    }

    // Each answer is read with the path it was sent to, so a second tap cannot mix them up.
    private void send(final String path) {
        httpUtils.sendRequestRequestParams(path, readerParams.generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                url = path;
                initInfo(response);
            }

            // An error leaves the views as they are and shows nothing.
            @Override
            public void onErrorResponse(String error) {
            }
        });
    }

    @Override
    public void initData() {
        // The first request carries no extra fields, and its reply only fills the views, since
        // neither toast branch matches.
        readerParams = new ReaderParams(activity);
        send("/user/info");
    }

    @Override
    public void initInfo(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // A send-code reply is not a profile, so the method stops before reading uid from it.
            if (url.equals("/user/send-code")) {
                MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.LoginActivity_codesent));
                return;
            }
            MyGlide.GlideImageHeadNoSize(activity, jsonObject.optString("avatar"), avatarImage);
            // getString throws when uid is absent. The catch then skips the remaining fields and
            // the toast, though the avatar is already set. optString, used for the other fields,
            // gives an empty string for a missing key.
            uidText.setText("ID: " + jsonObject.getString("uid"));
            nicknameEdit.setText(jsonObject.optString("nickname"));
            // String.format fills the localized template with the number; a missing mobile puts an
            // empty string there.
            mobileText.setText(String.format(LanguageUtil.getString(activity, R.string.UserInfoActivity_mobile), jsonObject.optString("mobile")));
            // Only the two change paths toast and post RefreshMine(true); a /user/info reply only
            // refreshes the views.
            if (url.equals("/user/set-info")) {
                MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.UserInfoActivity_saveyes));
                EventBus.getDefault().post(new RefreshMine(true));
            } else if (url.equals("/user/bind-mobile")) {
                MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.UserInfoActivity_bangdingyes));
                EventBus.getDefault().post(new RefreshMine(true));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
