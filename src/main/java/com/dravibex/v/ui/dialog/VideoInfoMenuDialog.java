/*
 * A side panel over the fullscreen player whose content is set by flag in initView, and for the
 * device list also in onStart. The menu stores the chosen speed in
 * VideoInfoLookActivity.videoInfoMenuDialogSpeed and applies it to the MyJzvdStd player; the cast
 * button hands over to the activity's setDeviceDialog. Episodes reuse VideoInfoOptionIAdapter and
 * sources reuse VideoInfoButtomDialog.setSourceList. The device list stores the tapped renderer in
 * DeviceManager and notifies OnCheckDeviceListener.
 */
package com.dravibex.v.ui.dialog;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseDialog;
import com.dravibex.v.castScreen.manager.DeviceManager;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoInfoBeen;
import com.dravibex.v.model.VideoInfoMenuDialogSpeed;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.ui.adapter.VideoInfoOptionIAdapter;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.view.jzvideo.MyJzvdStd;
import com.dravibex.v.utils.LanguageUtil;

import java.util.ArrayList;
import java.util.List;

import dlnastub.DlnaRenderer;

/**
 * Side panel over the fullscreen player. flag: 0 the menu (speed, cast), 1 episodes,
 * 2 sources, 3 the cast devices (searched again at every show).
 */
public class VideoInfoMenuDialog extends BaseDialog {

    public interface OnCheckDeviceListener {
        void checkDevice();
    }

    /**
     * The speeds offered, left to right. A button shows as checked only when its value equals the
     * stored speed exactly.
     */
    private static final float[] SPEEDS = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 2.0f};

    private VideoInfoLookActivity lookActivity;
    private MyJzvdStd jzVideo;
    private BaseVideo baseVideo;
    private VideoInfoBeen videoInfoBeen;
    private int flag;
    private OnCheckDeviceListener onCheckDeviceListener;

    /**
     * Sets the player and video data that flags 0, 1 and 2 need, on top of the shorter
     * constructor.
     */
    public VideoInfoMenuDialog(VideoInfoLookActivity activity, MyJzvdStd jzVideo, BaseVideo baseVideo, VideoInfoBeen videoInfoBeen, int flag, String title) {
        this(activity, flag, title);
        this.jzVideo = jzVideo;
        this.baseVideo = baseVideo;
        this.videoInfoBeen = videoInfoBeen;
    }

    /**
     * Leaves jzVideo, baseVideo and videoInfoBeen null, which suits only flag 3; flag 0 reads
     * jzVideo as soon as a speed is tapped.
     */
    public VideoInfoMenuDialog(VideoInfoLookActivity activity, int flag, String title) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        lookActivity = activity;
        this.flag = flag;
        this.title = title;
        bottomPosition = false;
    }

    public void setOnCheckDeviceListener(OnCheckDeviceListener onCheckDeviceListener) {
        this.onCheckDeviceListener = onCheckDeviceListener;
    }

    @Override
    public int initContentView() {
        return R.layout.dialog_videoinfo_menu;
    }

    @Override
    public void initView() {
        // 320 dp wide and full height. FLAG_FULLSCREEN keeps the status bar hidden while the panel
        // is over the fullscreen player. Flag 3 replaces the given title with the localized
        // device-list title.
        getWindow().setLayout(ImageUtil.dp2px(activity, 320), ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((TextView) findViewById(R.id.dialog_videoinfo_menu_title)).setText(flag == 3 ? LanguageUtil.getString(activity, R.string.VideoFindDeviceDialog_title) : title);
        ListView listView = findViewById(R.id.dialog_videoinfo_menu_list);
        switch (flag) {
            case 0:
                findViewById(R.id.dialog_videoinfo_menu_setting).setVisibility(View.VISIBLE);
                initSpeed();
                findViewById(R.id.dialog_videoinfo_menu_cast).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dismiss();
                        // Closes before the activity opens the device panel, so the two panels
                        // don't stack.
                        lookActivity.setDeviceDialog();
                    }
                });
                break;
            case 1:
                RecyclerView recyclerView = findViewById(R.id.dialog_videoinfo_menu_rcy);
                recyclerView.setVisibility(View.VISIBLE);
                recyclerView.setLayoutManager(new GridLayoutManager(activity, 4));
                // Mode 3 tells the shared episode adapter it is serving this panel rather than the
                // sheet, which uses 2 or 4.
                recyclerView.setAdapter(new VideoInfoOptionIAdapter(this, activity, 3, baseVideo, videoInfoBeen.info.videos));
                break;
            case 2:
                listView.setVisibility(View.VISIBLE);
                // The same source logic as the sheet, with this panel's row layout.
                VideoInfoButtomDialog.setSourceList(listView, R.layout.item_videoinfo_menu_text, baseVideo, videoInfoBeen.info.source, this);
                break;
            case 3:
                // Only the empty view is set here. The list itself is filled in onStart, so it is
                // rebuilt each time the panel shows.
                listView.setEmptyView(findViewById(R.id.dialog_videoinfo_menu_empty));
                break;
        }
    }

    /**
     * One button per speed; the chosen one is kept by the page, 1x until one is chosen.
     */
    private void initSpeed() {
        LinearLayout speedLayout = findViewById(R.id.dialog_videoinfo_menu_speed);
        // With no stored choice the speed counts as 1x. For example, a stored 1.5 marks the 1.5X
        // button.
        float current = lookActivity.videoInfoMenuDialogSpeed == null ? 1.0f : lookActivity.videoInfoMenuDialogSpeed.Speed;
        for (float s : SPEEDS) {
            // The label is the float followed by "X", so 0.75 gives "0.75X" and 1.0 gives "1.0X".
            VideoInfoMenuDialogSpeed speed = new VideoInfoMenuDialogSpeed(s, s + "X", s == current);
            TextView textView = new TextView(activity);
            textView.setText(speed.text);
            textView.setTextSize(13);
            textView.setGravity(Gravity.CENTER);
            textView.setTextColor(speed.ischeck ? ContextCompat.getColor(activity, R.color.maincolor) : Color.WHITE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored on the activity so the next panel marks it. It is applied to the
                    // player only when a media interface exists; otherwise it is just remembered.
                    lookActivity.videoInfoMenuDialogSpeed = speed;
                    if (jzVideo.mediaInterface != null) {
                        jzVideo.mediaInterface.setSpeed(speed.Speed);
                    }
                    dismiss();
                }
            });
            // Width 0 with weight 1 splits the row equally among the six buttons.
            speedLayout.addView(textView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (flag == 3) {
            // Starts a search and reads the list right away, as VideoFindDeviceDialogFragment
            // does; nothing here refreshes it while the panel stays open.
            DeviceManager.getInstance().searchDevices();
            List<DlnaRenderer> devices = DeviceManager.getInstance().getClingDeviceList();
            List<String> names = new ArrayList<>();
            for (DlnaRenderer device : devices) {
                names.add(device.getName());
            }
            ListView listView = findViewById(R.id.dialog_videoinfo_menu_list);
            listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            listView.setAdapter(new ArrayAdapter<>(getContext(), R.layout.item_videoinfo_menu_text, names));
            // Pre-checks the current device's row, found by indexOf in the same list the names
            // came from.
            listView.setItemChecked(devices.indexOf(DeviceManager.getInstance().getCurrClingDevice()), true);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The panel stays open after a choice; only the callback is notified.
                    DeviceManager.getInstance().setCurrClingDevice(devices.get(position));
                    if (onCheckDeviceListener != null) {
                        onCheckDeviceListener.checkDevice();
                    }
                }
            });
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public void initInfo(String json) {
    }
}
