/*
 * Sends the typed phone number and code to one of two endpoints and reads the reply by which one
 * was sent last. Both buttons go through send, which records the path in the inherited url field.
 * initInfo compares that field to tell a code-sent reply from a login reply, which carries token
 * and uid.
 */
package com.dravibex.v.ui.activity;

import android.view.View;
import android.widget.EditText;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Phone login: /user/send-code, then /user/login with mobile and code. The token and uid are
 * stored, RefreshMine(true) reloads the screens that show the account, and the page closes.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Read afresh on every tap; their text is sent as typed, empty text included.
     */
    private EditText phoneEdit, codeEdit;

    @Override
    public int initContentView() {
        hasTitleBar = true;
        titleRes = R.string.LoginActivity_login;
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        phoneEdit = findViewById(R.id.activity_login_phone);
        codeEdit = findViewById(R.id.activity_login_code);
        findViewById(R.id.activity_login_getcode).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send("/user/send-code");
            }
        });
        findViewById(R.id.activity_login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send("/user/login");
            }
        });
    }

    private void send(String path) {
        // Must be set before the request, since initInfo picks its branch by this field.
        url = path;
        // Both fields go with either path, so send-code also carries the code field, empty or not.
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("mobile", phoneEdit.getText().toString());
        readerParams.putExtraParams("code", codeEdit.getText().toString());
        httpUtils.sendRequestRequestParams(url, readerParams.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (url.equals("/user/send-code")) {
                MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.LoginActivity_codesent));
            } else {
                // getString throws JSONException when token or uid is absent; the catch then skips
                // the toast, the event and finish, so the page stays open.
                UserUtils.putToken(activity, jsonObject.getString("token"));
                UserUtils.putUID(activity, jsonObject.getString("uid"));
                MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.LoginActivity_success));
                EventBus.getDefault().post(new RefreshMine(true));
                finish();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
