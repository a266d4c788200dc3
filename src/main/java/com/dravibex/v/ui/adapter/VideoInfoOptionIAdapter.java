/*
 * Binds a video's episodes into cells whose look and tap behaviour depend on flag. In flags 1 to
 * 3, a tap on any episode other than the current one posts RefarshVideoInfo for it. In flag 4,
 * taps toggle an episode's membership in checkedList, and chooseAll fills or empties that list.
 * getDownStatus looks up the stored chapter by chapter_id and decides which episodes can be
 * chosen.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.eventbus.RefarshVideoInfo;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoChapter;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ObjectBoxUtils;
import com.dravibex.v.utils.ScreenSizeUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Episode cells. flag: 1 the strip under the player (four fit across), 2 the episode dialog,
 * 3 the fullscreen menu (light text on dark), 4 the download picker (a tap selects or
 * unselects; episodes already downloaded or queued cannot be chosen).
 * A tap on another episode posts RefarshVideoInfo with its chapter_id and no source, and
 * dismisses the dialog the adapter sits in.
 */
public class VideoInfoOptionIAdapter extends BaseRecAdapter<VideoChapter, VideoInfoOptionIAdapter.ViewHolder> {

    /**
     * The dialog is dismissed after a tap in any flag but 4. It may be null, in which case nothing
     * is dismissed.
     */
    private Dialog dialog;
    private int flag;
    private BaseVideo baseVideo;
    /**
     * Episodes chosen in the download picker.
     */
    public List<VideoChapter> checkedList = new ArrayList<>();

    public VideoInfoOptionIAdapter(Dialog dialog, Activity activity, int flag, BaseVideo baseVideo, List<VideoChapter> list) {
        super(list, activity);
        this.dialog = dialog;
        this.flag = flag;
        this.baseVideo = baseVideo;
    }

    @Override
    public ViewHolder onCreateHolder() {
        return new ViewHolder(getViewByRes(R.layout.item_videoinfo_chapter));
    }

    @Override
    public void onHolder(ViewHolder holder, VideoChapter chapter, int position) {
        // Example: a 1080 px screen where 24 dp is 72 px gives cells of (1080 - 72) / 4 = 252 px.
        if (flag == 1) {
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            params.width = (ScreenSizeUtils.getInstance(activity).getScreenWidth() - ImageUtil.dp2px(activity, 24)) / 4;
            holder.itemView.setLayoutParams(params);
        }
        holder.title.setText(chapter.getTitle());
        int radius = ImageUtil.dp2px(activity, 4);
        if (flag == 3) {
            // Flag 3 shows the current episode, the one with checked == 1, in the main colour; the
            // others are white, all on a fixed fill.
            holder.title.setTextColor(chapter.checked == 1 ? ContextCompat.getColor(activity, R.color.maincolor) : Color.WHITE);
            holder.title.setBackground(MyShape.setMyshape(radius, Color.parseColor("#33FFFFFF")));
        } else {
            // In the download picker the highlight means chosen for download; elsewhere it marks
            // the episode with checked == 1.
            boolean checked = flag == 4 ? checkedList.contains(chapter) : chapter.checked == 1;
            holder.title.setTextColor(ContextCompat.getColor(activity, checked ? R.color.maincolor : R.color.videoinfo_trysee_text_text));
            holder.title.setBackground(MyShape.setMyshape(radius, ContextCompat.getColor(activity, R.color.graybg)));
        }
        // The label is hidden first because holders are reused; only flag 4 can show it again.
        holder.state.setVisibility(View.GONE);
        if (flag == 4) {
            int downStatus = getDownStatus(chapter);
            if (downStatus != 0) {
                holder.state.setVisibility(View.VISIBLE);
                // Status 4 shows the downloaded label, and any other non-zero status shows the
                // waiting label. In both cases the title turns grey.
                holder.state.setText(LanguageUtil.getString(activity, downStatus == 4 ? R.string.video_down_yixiazai : R.string.video_dowwaiting));
                holder.title.setTextColor(ContextCompat.getColor(activity, R.color.gray_A3));
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 4) {
                    // Episodes with a stored status cannot be toggled. remove returns false when
                    // the episode was not chosen, and the episode is then added.
                    if (getDownStatus(chapter) == 0) {
                        if (!checkedList.remove(chapter)) {
                            checkedList.add(chapter);
                        }
                        // Only this cell is rebound.
                        notifyItemChanged(position);
                    }
                    return;
                }
                // A tap on the episode with checked == 1 posts nothing but still closes the
                // dialog.
                if (chapter.checked != 1) {
                    BaseVideo video = new BaseVideo();
                    video.video_id = baseVideo.video_id;
                    video.chapter_id = chapter.chapter_id;
                    EventBus.getDefault().post(new RefarshVideoInfo(video, null));
                }
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * The stored download state of the episode, 0 when it was never queued.
     */
    public static int getDownStatus(VideoChapter chapter) {
        // This is one lookup per call, and onHolder and chooseAll call it once per episode.
        VideoChapter stored = ObjectBoxUtils.getVideoChapterMovie(chapter.chapter_id);
        return stored == null ? 0 : stored.downStatus;
    }

    /**
     * Download picker: chooses every episode that can still be downloaded, or none when all
     * of them are chosen already. Returns whether all are chosen now.
     */
    public boolean chooseAll() {
        List<VideoChapter> free = new ArrayList<>();
        for (VideoChapter chapter : list) {
            if (getDownStatus(chapter) == 0) {
                free.add(chapter);
            }
        }
        // Example: with 10 free episodes and 3 chosen, all 10 become chosen; with 10 chosen, the
        // list is cleared. The test compares sizes only, not contents.
        boolean all = checkedList.size() < free.size();
        checkedList.clear();
        if (all) {
            checkedList.addAll(free);
        }
        notifyDataSetChanged();
        return all;
    }

    class ViewHolder extends BaseRecViewHolder {
        TextView title;
        TextView state;

        ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.item_videoinfo_chapter_title);
            state = view.findViewById(R.id.item_videoinfo_chapter_state);
        }
    }
}
