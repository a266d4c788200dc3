/*
 * Lets the user enter an Alipay account and name for withdrawals, either binding new ones or
 * changing existing ones. initView reads the "status" extra, where 0 means a new binding and any
 * other value means a change, and sets the button text to match. initData asks "/user/alipay-info"
 * for the tip text. initInfo shows that text and fills in the saved account only when status is 1.
 * A checked button click sends the values to "/user/bind-alipay"; on success, a toast and a
 * RefreashWithDraw event follow two seconds later, and then the screen closes.
 */
package com.dravibex.v.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.eventbus.RefreashWithDraw;
import com.dravibex.v.model.AliInfoBean;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.utils.LanguageUtil;

import org.greenrobot.eventbus.EventBus;

public class WithDrawManageActivity extends BaseActivity {

    @BindView(R.id.fragment_ali_title)
    TextView fragment_ali_title;
    @BindView(R.id.fragment_ali_number)
    EditText fragment_ali_number;
    @BindView(R.id.fragment_zhifubao_name_tv)
    TextView fragment_zhifubao_name_tv;
    @BindView(R.id.fragment_zhifubao_name)
    EditText fragment_zhifubao_name;
    @BindView(R.id.activity_with_draw_zhifubao_layout)
    LinearLayout activityWithDrawZhifubaoLayout;
    @BindView(R.id.activity_bind_phone_btn)
    Button activityBindPhoneBtn;
    @BindView(R.id.activity_with_draw_tips)
    TextView activity_with_draw_tips;
    /**
     * Read from the "status" extra in initView. A value such as 2 shows the change label but
     * leaves the fields empty, because only 1 fills them in.
     */
    private int status;

    /**
     * Replaces readerParams with a new instance carrying the two Alipay fields. The error callback
     * does nothing, so a failed request leaves the screen open with no message.
     */
    public void bindAliPay(String number, String aliName) {
        readerParams = new ReaderParams(activity);
        readerParams.putExtraParams("alipay_accounts", number);
        readerParams.putExtraParams("alipay_name", aliName);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/bind-alipay", readerParams.generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String result) {
                // Waits 2000 ms after the response before showing the toast, posting the event and
                // closing.
                MyToash.setDelayedHandle(2000, new MyToash.DelayedHandle() {
                    @Override
                    public void handle() {
                        MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.UserInfoActivity_bangdingyes));
                        EventBus.getDefault().post(new RefreashWithDraw());
                        finish();
                    }
                });
            }

            @Override
            public void onErrorResponse(String result) {

            }
        });
    }

    @Override
    public int initContentView() {
        hasTitleBar = true;
        titleRes = R.string.activity_manage_zhifubao;
        return R.layout.activity_with_draw_manage;
    }

    @Override
    public void initData() {
        // Sends readerParams without building it here, so it must already be set up before initData runs.
        HttpUtils.getInstance(activity).sendRequestRequestParams("/user/alipay-info", readerParams.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initInfo(String result) {
        AliInfoBean aliInfoBean = gson.fromJson(result, AliInfoBean.class);
        // Only status 1 fills in the saved account; the tip text is set for every status.
        if (status == 1) {
            fragment_zhifubao_name.setText(aliInfoBean.alipay_name);
            fragment_ali_number.setText(aliInfoBean.alipay_accounts);
        }
        activity_with_draw_tips.setText(aliInfoBean.intro);
    }

    @Override
    public void initView() {
        // A missing extra defaults to 0, which is the new-binding mode with save text and hint
        // text.
        status = intent.getIntExtra("status", 0);
        if (status == 0) {
            activityBindPhoneBtn.setText(LanguageUtil.getString(activity, R.string.activity_safety_save));
            fragment_ali_number.setHint(LanguageUtil.getString(activity, R.string.activity_edit_aliaccounts));
            fragment_zhifubao_name.setHint(LanguageUtil.getString(activity, R.string.activity_edit_name));
        } else {
            activityBindPhoneBtn.setText(LanguageUtil.getString(activity, R.string.activity_safety_modify));
        }
        // The button background is a custom shape built from 22 and the main color.
        activityBindPhoneBtn.setBackground(MyShape.setMyCustomizeShape(this, 22, R.color.maincolor));
    }

    @OnClick(R.id.activity_bind_phone_btn)
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // Clicks within 800 ms of the last accepted one are dropped. For example, a second tap 500
        // ms after the first is ignored, while one after 900 ms goes through.
        if ((currentTimeMillis - lastClickTime <= 800))
            return;
        lastClickTime = currentTimeMillis;
        switch (view.getId()) {
            case R.id.activity_bind_phone_btn:
                String alipayName = fragment_zhifubao_name.getText().toString();
                String number = fragment_ali_number.getText().toString();
                // The account is checked before the name, so when both are empty only the account
                // error shows.
                if (number.isEmpty()) {
                    MyToash.ToashError(activity, R.string.UserInfoActivity_alinumberonull);
                    return;
                }
                if (alipayName.isEmpty()) {
                    MyToash.ToashError(activity, R.string.UserInfoActivity_alinameonull);
                    return;
                }
                bindAliPay(number, alipayName);
                break;
            default:
                break;
        }

    }

}
