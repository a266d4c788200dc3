/*
 * A share sheet that shows itself when constructed and requests the video's share card from
 * /video/share through BaseDialog's request helpers. initInfo fills the card's images and texts
 * from the JSON reply. Each platform button is visible only when its Constant switch is on. A tap
 * renders the card view into a PNG, hands it to a Umeng ShareAction for that platform and closes
 * the sheet; the outcome comes back as a toast.
 */
package com.dravibex.v.ui.dialog;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseDialog;
import com.dravibex.v.constant.Constant;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoShare;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.utils.LanguageUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.ByteArrayOutputStream;

/**
 * Share sheet of a video: the card from /video/share, drawn into an image and handed to the
 * chosen platform. The constructor shows it.
 */
public class VideoInfoShareDialog extends BaseDialog {

    /**
     * Only its video_id is read, as the request parameter.
     */
    private BaseVideo baseVideo;

    public VideoInfoShareDialog(FragmentActivity activity, BaseVideo baseVideo) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        this.baseVideo = baseVideo;
        // Shown at once, so the request in initData goes out as soon as the sheet is built.
        show();
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_videoinfo_share;
    }

    @Override
    public void initView() {
        getWindow().setBackgroundDrawableResource(R.color.white);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // WeChat friends and moments share one switch, as do QQ and Qzone.
        setPlatform(R.id.dialog_videoinfo_share_weixin, SHARE_MEDIA.WEIXIN, Constant.USE_WEIXIN);
        setPlatform(R.id.dialog_videoinfo_share_circle, SHARE_MEDIA.WEIXIN_CIRCLE, Constant.USE_WEIXIN);
        setPlatform(R.id.dialog_videoinfo_share_qq, SHARE_MEDIA.QQ, Constant.USE_QQ);
        setPlatform(R.id.dialog_videoinfo_share_qzone, SHARE_MEDIA.QZONE, Constant.USE_QQ);
        findViewById(R.id.dialog_videoinfo_share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void setPlatform(int id, SHARE_MEDIA platform, boolean use) {
        View view = findViewById(id);
        // A GONE button keeps its listener but can't be tapped.
        view.setVisibility(use ? View.VISIBLE : View.GONE);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(platform);
            }
        });
    }

    @Override
    public void initData() {
        readerParams.putExtraParams("video_id", baseVideo.video_id);
        // video_id is the only extra parameter; the reply goes to BaseDialog's responseListener.
        httpUtils.sendRequestRequestParams("/video/share", readerParams.generateParamsJson(), true, responseListener);
    }

    @Override
    public void initInfo(String json) {
        // A reply after the sheet was closed finds gson cleared.
        if (gson == null) {
            return;
        }
        // JSON fields map by name onto VideoShare. The cover loads through the sized Glide helper
        // and the QR code through the unsized one.
        VideoShare videoShare = gson.fromJson(json, VideoShare.class);
        MyGlide.GlideImage(activity, videoShare.getCover(), (ImageView) findViewById(R.id.dialog_videoinfo_share_cover));
        MyGlide.GlideImageNoSize(activity, videoShare.getQr_code(), (ImageView) findViewById(R.id.dialog_videoinfo_share_qr));
        ((TextView) findViewById(R.id.dialog_videoinfo_share_name)).setText(videoShare.getVideo_name());
        ((TextView) findViewById(R.id.dialog_videoinfo_share_category)).setText(videoShare.getCategory());
        ((TextView) findViewById(R.id.dialog_videoinfo_share_actors)).setText(videoShare.getActors());
        ((TextView) findViewById(R.id.dialog_videoinfo_share_intro)).setText(videoShare.getIntro());
    }

    private void share(SHARE_MEDIA platform) {
        View card = findViewById(R.id.dialog_videoinfo_share_card);
        // The bitmap takes the card's laid-out size, so the card must already be laid out;
        // createBitmap throws when the width or height is zero.
        Bitmap bitmap = Bitmap.createBitmap(card.getWidth(), card.getHeight(), Bitmap.Config.ARGB_8888);
        card.draw(new Canvas(bitmap));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality argument. The bytes become the UMImage that is
        // shared.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        new ShareAction(activity).setPlatform(platform).withMedia(new UMImage(activity, out.toByteArray())).setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                // Only success and error show a toast; start and cancel do nothing.
                MyToash.ToashSuccess(getContext(), LanguageUtil.getString(getContext(), R.string.AppShareActivity_share_ok));
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                MyToash.ToashError(getContext(), R.string.AppShareActivity_share_fail);
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
            }
        }).share();
        // Closes right after share() is called, without waiting for the platform's result.
        dismiss();
    }
}
