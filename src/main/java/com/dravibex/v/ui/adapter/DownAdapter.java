/*
 * Binds downloaded or downloading video chapters to rows of a recycler list. onHolder sets the
 * edit checkbox from Edit and Editlist, sizes the cover box, loads or clears the cover and writes
 * first status labels by downStatus. It then calls upDataProcess(holder, chapter), which settles
 * progress, the pause overlay and both labels. For a finished chapter that method may also fill in
 * down_total from the local file, or turn the chapter into a failed one, saving it through
 * ObjectBoxUtils. The String overload only rewrites the speed label on a holder that is already
 * bound.
 */
package com.dravibex.v.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.model.VideoChapter;
import com.dravibex.v.net.DownLoadUtils.NetSpeedUtils;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.utils.FileManager;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ObjectBoxUtils;
import com.dravibex.v.utils.ScreenSizeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownAdapter extends BaseRecAdapter<VideoChapter, DownAdapter.ViewHolder> {

  /**
   * When true, onHolder shows the checkbox on each row and ticks rows whose chapter is in
   * Editlist. Both values are read only at bind time, so a change shows up only after rows are
   * rebound.
   */
  public boolean Edit;
  public List<VideoChapter> Editlist;
  /**
   * Holder last bound at each adapter position. A later bind of the same position replaces the
   * entry, and nothing here removes entries.
   */
  public Map<Integer, ViewHolder> integerViewHolderMap;
  int itemWidth, itemHeight;
  int itemSpacing;

  public DownAdapter(List<VideoChapter> list, Activity context, SCOnItemClickListener listener) {
    super(list, context, listener);
    // Cover width is 208/705 of the screen width less 20dp. For example, a 1080px screen with
    // dp2px returning 60 gives 1020 * 208 / 705 = 300.9, truncated to 300.
    itemWidth = (int) ((ScreenSizeUtils.getInstance(context).getScreenWidth() - ImageUtil
        .dp2px(context, 20)) * 208f / 705f);
    // Height keeps a fixed ratio to width, so 0.5714 * 300 = 171.4, truncated to 171.
    itemHeight = (int) (0.5714f * itemWidth);
    integerViewHolderMap = new HashMap<>();
    itemSpacing = ImageUtil.dp2px(context, 2);
    Editlist = new ArrayList<>();
  }

  /**
   * Writes a speed such as "1.2MB" as "1.2MB/S". It touches only title2, so visibility and
   * progress stay as the last full bind left them.
   */
  public void upDataProcess(ViewHolder holder, String speed) {
    holder.item_player_record_title2.setText(speed + "/S");
  }

  @Override public ViewHolder onCreateHolder() {
    return new ViewHolder(getViewByRes(R.layout.item_down_video));
  }

  @Override public void onHolder(ViewHolder holder, VideoChapter chapter, int position) {
    if (Edit) {
      holder.itemBianjiCheckBox.setVisibility(View.VISIBLE);
      if (Editlist.contains(chapter)) {
        holder.itemBianjiCheckBox.setChecked(true);
      } else {
        holder.itemBianjiCheckBox.setChecked(false);
      }
    } else {
      holder.itemBianjiCheckBox.setVisibility(View.GONE);
    }
    integerViewHolderMap.put(position, holder);
    //设置大小
    ViewGroup.LayoutParams layoutParams = holder.item_player_record_img_layout.getLayoutParams();
    layoutParams.height = itemHeight;
    layoutParams.width = itemWidth;
    holder.item_player_record_img_layout.setLayoutParams(layoutParams);
    if (!TextUtils.isEmpty(chapter.cover)) {
      MyGlide.GlideImage(activity, chapter.cover, holder.itemPlayerRecordImg);
    } else {
      // Holders are recycled, so without this clear a row with no cover would keep another
      // chapter's picture.
      Glide.with(activity).clear(holder.itemPlayerRecordImg);
    }
    holder.itemPlayerRecordTitle.setText(chapter.getTitle());
    // Statuses 1 and 2 read as waiting, 3 as paused and 4 as finished. upDataProcess, called next,
    // rewrites title2 and title3 on each of its paths, so these texts are only a starting value.
    switch (chapter.downStatus) {
      case 1:
      case 2:
        // 等待
        holder.item_player_record_title2.setText(
            LanguageUtil.getString(activity, R.string.video_dowwaiting));
        break;
      case 3:
        holder.item_player_record_title2.setText(
            LanguageUtil.getString(activity, R.string.video_down_yizanting));
        break;
      case 4:
        // 完成
        holder.downVideoProgress.setVisibility(View.GONE);
        holder.item_player_record_title2.setText(
            NetSpeedUtils.getInstance().displayFileSize(chapter.down_total));
        holder.item_player_record_title3.setText(
            LanguageUtil.getString(activity, R.string.video_down_yixiazai));
        break;
    }
    upDataProcess(holder, chapter);
  }

  public void upDataProcess(ViewHolder holder, VideoChapter chapter) {
    // A finished chapter has down_progress pinned at 100, and its progress bar and pause overlay
    // are hidden. The else branch turns these back on, because the holder may later be reused for
    // an unfinished chapter.
    if (chapter.downStatus == 4) {
      holder.item_player_record_title3.setVisibility(View.GONE);
      holder.item_player_record_pause.setVisibility(View.GONE);
      holder.item_player_record_pause_img.setVisibility(View.GONE);
      // 完成
      chapter.down_progress = 100;
      holder.downVideoProgress.setVisibility(View.GONE);
      // A zero down_total means the size was never recorded, so the local file's length is used
      // instead. For example, a 5,000,000-byte file is saved and shown as that size. A missing
      // path or an empty file falls through to the failure path.
      if (chapter.down_total == 0) {
        if (chapter.resource_local != null) {
          int total = (int) new File(chapter.resource_local).length();
          chapter.down_total = total;
          if (total != 0) {
            ObjectBoxUtils.addData(chapter, VideoChapter.class);
            holder.item_player_record_title2.setText(
                NetSpeedUtils.getInstance().displayFileSize(chapter.down_total));
            holder.item_player_record_title3.setText(
                LanguageUtil.getString(activity, R.string.video_down_yixiazai));
            return;
          }
        }
        // Failure path: title3 is shown again because it was hidden above. The chapter moves to
        // status 5 with task id 0, any local file is deleted, resource_url is cleared, and the
        // chapter is saved before the fixed retry label and the failure text are set.
        holder.item_player_record_title3.setVisibility(View.VISIBLE);
        chapter.downStatus = 5;
        chapter.mTaskId = 0;
        String resource_local = chapter.resource_local;
        if (resource_local != null) {
          FileManager.deleteFile(resource_local);
          chapter.resource_url = null;
        }
        ObjectBoxUtils.addData(chapter, VideoChapter.class);
        holder.item_player_record_title2.setText("قايتا سىناش");
        holder.item_player_record_title3.setText(
            LanguageUtil.getString(activity, R.string.video_down_failed2));
        return;
      }
      // Size already known: the chapter is saved with down_progress now 100, then its size and the
      // finished label are shown.
      ObjectBoxUtils.addData(chapter, VideoChapter.class);
      // 完成
      holder.item_player_record_title2.setText(
          NetSpeedUtils.getInstance().displayFileSize(chapter.down_total));
      holder.item_player_record_title3.setText(
          LanguageUtil.getString(activity, R.string.video_down_yixiazai));
    } else {
      //设置数据
      if (holder.item_player_record_title3.getVisibility() == View.GONE) {
        holder.item_player_record_title3.setVisibility(View.VISIBLE);
      }
      if (holder.downVideoProgress.getVisibility() == View.GONE) {
        holder.downVideoProgress.setVisibility(View.VISIBLE);
      }
      // For example, down_progress 42 gives the finished-label text followed by " 42%".
      holder.item_player_record_title3.setText(
          LanguageUtil.getString(activity, R.string.video_down_yixiazai) + " " + chapter.down_progress
              + "%");
      holder.downVideoProgress.setProgress(chapter.down_progress);
      if (chapter.downStatus == 3) {
        // 暂停
        holder.item_player_record_pause.setVisibility(View.VISIBLE);
        holder.item_player_record_pause_img.setVisibility(View.VISIBLE);
        holder.item_player_record_title2.setText(
            LanguageUtil.getString(activity, R.string.video_down_yizanting));
      } else {
        // The pause overlay is hidden for every status other than 3.
        if (holder.item_player_record_pause.getVisibility() == View.VISIBLE) {
          holder.item_player_record_pause.setVisibility(View.GONE);
          holder.item_player_record_pause_img.setVisibility(View.GONE);
        }
        // A speed string on the chapter takes priority. Without one, status 6 gets its own waiting
        // text and every other status gets the plain waiting text.
        if (chapter.downSpeed != null) {
          holder.item_player_record_title2.setText(chapter.downSpeed);
        } else {
          if (chapter.downStatus != 6) {
            holder.item_player_record_title2.setText(
                LanguageUtil.getString(activity, R.string.video_dowwaiting));
          } else {
            holder.item_player_record_title2.setText(
                LanguageUtil.getString(activity, R.string.video_dowwaiting_getTask));
          }
        }
      }
    }
  }

  /**
   * Row views, filled by DownAdapter$ViewHolder_ViewBinding using the ids in the annotations.
   */
  public class ViewHolder extends BaseRecViewHolder {

    @BindView(R.id.item_bianji_checkBox) public CheckBox itemBianjiCheckBox;
    @BindView(R.id.item_player_record_img) public ImageView itemPlayerRecordImg;
    @BindView(R.id.item_player_record_pause_img) public View item_player_record_pause_img;
    @BindView(R.id.item_player_record_pause) public View item_player_record_pause;
    @BindView(R.id.item_player_record_title) public TextView itemPlayerRecordTitle;
    @BindView(R.id.down_video_progress) public ProgressBar downVideoProgress;
    @BindView(R.id.item_player_record_title2) public TextView item_player_record_title2;
    @BindView(R.id.item_player_record_title3) public TextView item_player_record_title3;

    @BindView(R.id.item_player_record_img_layout) public View item_player_record_img_layout;
    @BindView(R.id.item_player_record_img_vip) public TextView item_player_record_img_vip;

    ViewHolder(View view) {
      super(view);
    }
  }
}
