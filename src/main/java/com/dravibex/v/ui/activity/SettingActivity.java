/*
 * Shows the logout button only to a logged-in user. A tap sends /user/logout, clears the stored
 * token and uid, tells other screens through two EventBus events, and closes the page.
 */
package com.dravibex.v.ui.activity;

import android.view.View;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.eventbus.RefreshOutLogin;
import com.dravibex.v.utils.UserUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Settings: log out (shown when logged in).
 */
public class SettingActivity extends BaseActivity {

    @Override
    public int initContentView() {
        hasTitleBar = true;
        titleRes = R.string.MineNewFragment_set;
        return R.layout.activity_setting;
    }

    @Override
    public void initView() {
        View logout = findViewById(R.id.activity_setting_logout);
        // Visibility is decided once, when the view is built.
        logout.setVisibility(UserUtils.isLogin(activity) ? View.VISIBLE : View.GONE);
        logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The token goes with the request before it is cleared here.
                httpUtils.sendRequestRequestParams("/user/logout", readerParams.generateParamsJson(), false, responseListener);
                // The screen does not wait for the logout reply: the local state is cleared right
                // away, and initInfo ignores any answer.
                UserUtils.putToken(activity, null);
                UserUtils.putUID(activity, null);
                // Both events go out after the clearing, so subscribers that read UserUtils see
                // the logged-out state.
                EventBus.getDefault().post(new RefreshOutLogin());
                EventBus.getDefault().post(new RefreshMine(false));
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String response) {
    }
}
