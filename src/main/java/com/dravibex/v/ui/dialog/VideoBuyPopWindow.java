/*
 * Shows a popup over a dimmed window that lists purchase descriptions and option rows for one
 * video, then acts on the option the user picks. One constructor first asks the server at
 * /video/buy-option and, depending on the reply status, either shows the options or calls
 * BuySuccess at once. The other constructor shows the options it is given right away. showPop
 * builds the rows from a PurchaseOption; a tap checks login and then confirms with a coupon, opens
 * recharge, or opens VIP recharge. Each row tap and the close button dismiss the popup, and the
 * dismiss listener restores window alpha and hides the anchor.
 */
package com.dravibex.v.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dravibex.v.R;
import com.dravibex.v.model.PurchaseOption;
import com.dravibex.v.model.VideoDownBeen;
import com.dravibex.v.model.VideoInfoPurchaseinfoButtomItem;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;
import com.dravibex.v.ui.activity.RechargeActivity;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.LoginUtils;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.ui.view.SizeAnmotionTextview;
import com.dravibex.v.utils.ScreenSizeUtils;

import java.util.List;

public class VideoBuyPopWindow {

    ViewHolder viewHolder;

    private Activity activity;
    private PopupWindow popupWindow;
    View anchorView;
    /**
     * Full is true when no anchor view is given; when a root view is supplied it selects centered
     * placement instead of top placement.
     */
    private boolean Full;
    private View RootView;
    private long video_id;

    public VideoBuyPopWindow(Activity activity, long video_id, VideoBuySuccess success) {
        this.video_id = video_id;
        this.activity = activity;
        ReaderParams params1 = new ReaderParams(activity);
        params1.putExtraParams("video_id", video_id);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/video/buy-option", params1.generateParamsJson(), true, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String json) {
                VideoDownBeen videoDownBeen = HttpUtils.getGson().fromJson(json, VideoDownBeen.class);
                // A status of 0 shows the options from alter; any other status calls BuySuccess at
                // once without showing anything. An error reply does nothing at all.
                if (videoDownBeen.status == 0) {
                    showPop(videoDownBeen.alter, activity, success);
                } else {
                    success.BuySuccess();
                }
            }

            @Override
            public void onErrorResponse(String data) {

            }
        });

    }

    /**
     * Fields are set before showPop because it reads anchorView, Full and RootView; a null
     * anchorView makes the popup center on rootView.
     */
    public VideoBuyPopWindow(View anchorView, Activity activity, View rootView, PurchaseOption purchaseOption, long video_id, VideoBuySuccess success) {
        this.activity = activity;
        this.video_id = video_id;
        this.anchorView = anchorView;
        Full = anchorView == null;
        RootView = rootView;
        showPop(purchaseOption, activity, success);
    }

    public void showPop(PurchaseOption purchaseOption, Activity activity, VideoBuySuccess success) {
        // Dims the activity window to 70% alpha; the dismiss listener sets it back to 1.
        ScreenSizeUtils.getInstance(activity).setBackgroundAlpha(0.7f, activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_videoinfo_buydialog, null);
        viewHolder = new ViewHolder(view);
        view.setBackground(MyShape.setMyshape(ImageUtil.dp2px(activity, 10), Color.WHITE));
        viewHolder.dialogVideoinfoButtomClose.setImageResource(R.mipmap.activity_login_close);
        // The cast requires the title's parent to be a RelativeLayout; the added rule centers the
        // title there.
        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) viewHolder.dialogVideoinfoButtomTitle.getLayoutParams();
        layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
        viewHolder.dialogVideoinfoButtomTitle.setLayoutParams(layoutParams2);
        viewHolder.dialogVideoinfoButtomTitle.setText(purchaseOption.title);

        String des[] = purchaseOption.desc;
        // Each description string becomes one bold 30dp-high line, added in order; a null or empty
        // array adds nothing.
        if (des != null && des.length > 0) {
            for (int i = 0; i < des.length; i++) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImageUtil.dp2px(activity, 30));
                SizeAnmotionTextview sizeAnmotionTextview = new SizeAnmotionTextview(activity);
                sizeAnmotionTextview.setMyText(des[i], Typeface.BOLD, ContextCompat.getColor(activity, R.color.videoinfo_trysee_text_text));
                sizeAnmotionTextview.setTextSize(14);
                sizeAnmotionTextview.setPadding(0, 0, ImageUtil.dp2px(activity, 20), 0);
                sizeAnmotionTextview.setGravity(Gravity.CENTER_VERTICAL);
                viewHolder.dialogVideoinfoBuydialogDes.addView(sizeAnmotionTextview, layoutParams);
            }
        }
        List<VideoInfoPurchaseinfoButtomItem> stringlist = purchaseOption.items;
        if (stringlist != null && !stringlist.isEmpty()) {
            int i = 0;
            // i starts counting at 1, so it equals items.size() only on the last row. With 3
            // items, only the third row gets the white background with two 10dp-rounded corners.
            // Each row is preceded by a 1px grayline divider, the first row included.
            for (VideoInfoPurchaseinfoButtomItem item : purchaseOption.items) {
                i++;
                View xian = new View(activity);
                LinearLayout.LayoutParams lp1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1);
                xian.setBackgroundColor(ContextCompat.getColor(activity, R.color.grayline));
                viewHolder.dialogVideoinfoBuydialogButton.addView(xian, lp1);

                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ImageUtil.dp2px(activity, 45));
                SizeAnmotionTextview text = new SizeAnmotionTextview(activity);

                text.setMyText(item.title, Typeface.BOLD, ContextCompat.getColor(activity, R.color.videoinfo_trysee_text_text));
                text.setTextSize(15);
                text.setGravity(Gravity.CENTER);
                viewHolder.dialogVideoinfoBuydialogButton.addView(text, layoutParams);
                if (i == purchaseOption.items.size()) {
                    text.setBackground(MyShape.setMyshape(0, 0, ImageUtil.dp2px(activity, 10), ImageUtil.dp2px(activity, 10), Color.WHITE));
                }
                text.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // When goToLogin returns false no action runs, but the popup is dismissed
                        // either way. The action "cost_coupon" posts /video/buy-confirm,
                        // "buy_coupon" opens RechargeActivity with MovieTicke set to true,
                        // "buy_vip" opens it without extras, and any other value does nothing.
                        if (LoginUtils.goToLogin(activity)) {
                            if (item.action.equals("cost_coupon")) {
                                ReaderParams params1 = new ReaderParams(activity);
                                params1.putExtraParams("video_id", video_id);
                                HttpUtils.getInstance(activity).sendRequestRequestParams("/video/buy-confirm", params1.generateParamsJson(), true, new HttpUtils.ResponseListener() {
                                    @Override
                                    public void onResponse(String json) {
                                       // Any response reaching onResponse, whatever its body,
                                       // counts as a purchase here.
                                       if (success!=null){
                                           success.BuySuccess();
                                       }
                                    }

                                    @Override
                                    public void onErrorResponse(String data) {

                                    }
                                });
                            } else if (item.action.equals("buy_coupon")) {
                                activity.startActivity(new Intent(activity, RechargeActivity.class).putExtra("MovieTicke", true));
                            } else if (item.action.equals("buy_vip")) {
                                activity.startActivity(new Intent(activity, RechargeActivity.class));
                            }
                        }
                        popupWindow.dismiss();
                    }
                });
            }

        }
        // The popup width is the screen width minus 80dp. On a 1080 px screen at density 3 that is
        // 1080 - 240 = 840 px. Being focusable and outside-touchable, it closes on an outside tap,
        // and that also runs the dismiss listener.
        popupWindow = new PopupWindow(view, ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 80), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.sign_pop_anim);
        // The anchor is visible only while the popup is shown; onDismiss hides it again.
        if (anchorView != null) {
            anchorView.setVisibility(View.VISIBLE);
        }
        // On the request-based path RootView stays null, so the popup is shown centered against a
        // newly created View.
        if (RootView == null) {
            popupWindow.showAtLocation(new View(activity), Gravity.CENTER, 0, 0);
        } else {
            popupWindow.showAtLocation(RootView, Full ? Gravity.CENTER : Gravity.TOP, 0, 0);
        }
        popupWindow.update();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (anchorView != null) {
                    anchorView.setVisibility(View.GONE);
                }
                ScreenSizeUtils.getInstance(activity).setBackgroundAlpha(1f, activity);
            }
        });
    }


    class ViewHolder {
        @BindView(R.id.dialog_videoinfo_buttom_close)
        ImageView dialogVideoinfoButtomClose;
        @BindView(R.id.dialog_videoinfo_buttom_title)
        TextView dialogVideoinfoButtomTitle;
        @BindView(R.id.dialog_videoinfo_buydialog_des)
        LinearLayout dialogVideoinfoBuydialogDes;
        @BindView(R.id.dialog_videoinfo_buydialog_button)
        LinearLayout dialogVideoinfoBuydialogButton;

        /**
         * Dismissing here also runs the dismiss listener, which restores alpha and hides the
         * anchor.
         */
        @OnClick({R.id.dialog_videoinfo_buttom_close_layout})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.dialog_videoinfo_buttom_close_layout:
                    popupWindow.dismiss();
                    break;
            }
        }

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Called after a coupon purchase is confirmed, or when the buy-option reply has a status other
     * than 0.
     */
    public interface VideoBuySuccess {
        void BuySuccess();
    }
}
