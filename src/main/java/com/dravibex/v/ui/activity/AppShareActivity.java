/*
 * Shows the invite card filled from /user/share-info and adds the invited-friends fragment below
 * it. The share button is debounced, then draws the card view as it currently looks into a PNG and
 * opens the share panel with it. The card must have been laid out and filled before sharing, since
 * its on-screen pixels are what gets sent.
 */
package com.dravibex.v.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseActivity;
import com.dravibex.v.model.AppShare;
import com.dravibex.v.ui.fragment.GoodFriendFragment;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.utils.LanguageUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;

/**
 * Invite friends: the user's invite card from the server (title, text, QR code, invite code),
 * whose button shares the card as a picture, and the friends invited so far (GoodFriendFragment).
 */
public class AppShareActivity extends BaseActivity {
    /**
     * The card container. Its drawn pixels, including the title, text, QR code and code, become
     * the shared image.
     */
    View activity_app_share_card;
    TextView activity_app_share_title;
    TextView activity_app_share_desc;
    ImageView activity_app_share_qr;
    TextView activity_app_share_code;
    Button activity_app_share_button;

    @Override
    public int initContentView() {
        hasTitleBar = true;
        titleRes = R.string.AppShareActivity_title;
        return R.layout.activity_app_share;
    }

    @Override
    public void initView() {
        activity_app_share_card = findViewById(R.id.activity_app_share_card);
        activity_app_share_title = findViewById(R.id.activity_app_share_title);
        activity_app_share_desc = findViewById(R.id.activity_app_share_desc);
        activity_app_share_qr = findViewById(R.id.activity_app_share_qr);
        activity_app_share_code = findViewById(R.id.activity_app_share_code);
        activity_app_share_button = findViewById(R.id.activity_app_share_button);
        activity_app_share_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps within 800 ms of the last accepted tap are ignored. With taps at 1000, 1700
                // and 1900 ms, the 1700 tap is dropped and the 1900 tap shares.
                long click = System.currentTimeMillis();
                if (click - lastClickTime <= 800) {
                    return;
                }
                lastClickTime = click;
                share();
            }
        });
        // The friends list is a separate fragment with its own data.
        getSupportFragmentManager().beginTransaction().add(R.id.activity_app_share_friends, new GoodFriendFragment()).commit();
    }

    @Override
    public void initData() {
        // Sends only what the inherited readerParams holds plus the token; no extra parameters are
        // added.
        httpUtils.sendRequestRequestParams("/user/share-info", readerParams.generateParamsJson(), false, responseListener);
    }

    @Override
    public void initInfo(String response) {
        AppShare appShare = gson.fromJson(response, AppShare.class);
        activity_app_share_title.setText(appShare.getTitle());
        activity_app_share_desc.setText(appShare.getDesc());
        MyGlide.GlideImageNoSize(activity, appShare.getQr_code(), activity_app_share_qr);
        // The invite code is formatted into the localized string resource.
        activity_app_share_code.setText(String.format(LanguageUtil.getString(activity, R.string.AppShareActivity_invite_code), appShare.invite_code));
        activity_app_share_button.setText(appShare.getButton_word());
    }

    /**
     * Draws the invite card into a PNG and offers it to the share platforms.
     */
    private void share() {
        // The bitmap takes the card's current size. Bitmap.createBitmap throws when either side is
        // 0, so the card must have been laid out.
        Bitmap bitmap = Bitmap.createBitmap(activity_app_share_card.getWidth(), activity_app_share_card.getHeight(), Bitmap.Config.ARGB_8888);
        activity_app_share_card.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Offers four platforms. Only a completed share or an error shows a toast; start and
        // cancel do nothing.
        new ShareAction(activity).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE)
                .withMedia(new UMImage(activity, out.toByteArray())).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA platform) {
                    }

                    @Override
                    public void onResult(SHARE_MEDIA platform) {
                        MyToash.ToashSuccess(activity, LanguageUtil.getString(activity, R.string.AppShareActivity_share_ok));
                    }

                    @Override
                    public void onError(SHARE_MEDIA platform, Throwable t) {
                        MyToash.ToashError(activity, R.string.AppShareActivity_share_fail);
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA platform) {
                    }
                }).open();
    }
}
