package com.dravibex.v.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.eventbus.RefreshMine;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.SearchFiledValue;
import com.dravibex.v.ui.dialog.GetDialog;
import com.dravibex.v.ui.fragment.BaseOptionFragment;
import com.dravibex.v.ui.fragment.CategoryFragment;
import com.dravibex.v.ui.fragment.DownFragment;
import com.dravibex.v.ui.fragment.PublicSecondaryFragment;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * Generic host: shows the fragment picked by the int extra OPTION under the common top bar.
 * Extras: title; rightTitle (text of the right button of the bar, e.g. the edit toggle);
 * 0 SearchFiledValue, 17 topic_id, 68 baseVideo; 22 isSing (sign in at once).
 * OPTION: 0 filter list, 6 downloads, 68 chapters of one download, 17 topic videos,
 * 7 history, 11 comments, 12 favourites, 14 messages, 15 points, 18 orders, 22 task centre,
 * 24 withdraw records.
 */
public class PublicActivity extends BaseActivity {

    private int OPTION;

    @Override
    public int initContentView() {
        hasTitleBar = true;
        return R.layout.activity_public;
    }

    @Override
    public void initView() {
        // A missing OPTION gives 0, the filter list, which reads the SearchFiledValue extra.
        OPTION = intent.getIntExtra("OPTION", 0);
        ((TextView) findViewById(R.id.public_sns_topbar_title)).setText(intent.getStringExtra("title"));
        RelativeLayout rightOther = findViewById(R.id.public_sns_topbar_right_other);
        String rightTitle = intent.getStringExtra("rightTitle");
        // Without rightTitle the right button keeps the visibility the layout gives it.
        if (!TextUtils.isEmpty(rightTitle)) {
            rightOther.setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.public_sns_topbar_right_tv)).setText(rightTitle);
        }
        Fragment fragment;
        switch (OPTION) {
            case 0:
                // Unchecked cast; a missing extra hands null to the fragment.
                fragment = new CategoryFragment((List<SearchFiledValue>) intent.getSerializableExtra("SearchFiledValue"));
                break;
            case 6:
                fragment = new DownFragment(6);
                break;
            case 68:
                fragment = new DownFragment(68, (BaseVideo) intent.getSerializableExtra("baseVideo"));
                break;
            case 17:
                fragment = new PublicSecondaryFragment("/topic/videos", 17, intent.getStringExtra("topic_id"));
                break;
            // Every other value, unknown ones included, goes to BaseOptionFragment with the number
            // itself.
            default:
                // The fragment stores its two texts crosswise: its adapter gets select all first,
                // delete second. The right button of the bar is shown only while there is content.
                fragment = new BaseOptionFragment(OPTION, (TextView) findViewById(R.id.activity_public_buttom_1),
                        (TextView) findViewById(R.id.activity_public_buttom_2), rightOther);
                break;
        }
        findViewById(R.id.activity_public_fragment).setVisibility(View.VISIBLE);
        getSupportFragmentManager().beginTransaction().add(R.id.activity_public_fragment, fragment).commit();
    }

    @Override
    public void initData() {
        // The sign request goes out only for the task centre opened with isSing true, reusing
        // readerParams as it stands.
        if (OPTION == 22 && intent.getBooleanExtra("isSing", false)) {
            httpUtils.sendRequestRequestParams("/user/sign", readerParams.generateParamsJson(), false, responseListener);
        }
    }

    /**
     * The sign-in reply: shows the award; RefreshMine reloads the task centre and Mine.
     */
    @Override
    public void initInfo(String response) {
        try {
            // A reply without award throws before the dialog shows, so no RefreshMine is posted
            // either.
            new GetDialog().SingPopwindow(activity, new JSONObject(response).getString("award"));
            // Posted with no argument, unlike the login and logout pages, which pass true or
            // false.
            EventBus.getDefault().post(new RefreshMine());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
