/*
 * Shows one row per downloaded video, reusing the chapter row layout with the same edit checkbox
 * and cover sizing as the chapter list. onHolder sets the checkbox from Edit and Editlist, sizes
 * the cover box, loads or clears the cover and sets the name. It then calls upDataProcess, which
 * hides the progress bar and writes the downloaded-chapter count into title2. The pause overlay
 * and title3 are not set here, so they keep whatever the layout or an earlier bind gave them.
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
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.utils.LanguageUtil;
import com.dravibex.v.utils.ScreenSizeUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownVideoAdapter extends BaseRecAdapter<BaseVideo, DownVideoAdapter.ViewHolder> {

  public boolean Edit;
  /**
   * Holder last bound for each video, keyed through BaseVideo's equality. A recycled holder can
   * stay listed under a video it no longer shows.
   */
  public Map<BaseVideo, ViewHolder> videoViewHolderMap;
  public ArrayList<BaseVideo> Editlist;
  private int itemWidth;
  private int itemHeight;
  private int itemSpacing;

  public DownVideoAdapter(List<BaseVideo> list, Activity context, SCOnItemClickListener listener) {
    super(list, context, listener);
    // Same cover rule as the chapter list: width is 208/705 of the screen width minus 20dp, and
    // height is 0.5714 of that width.
    itemWidth = (int) ((ScreenSizeUtils.getInstance(context).getScreenWidth() - ImageUtil
        .dp2px(context, 20)) * 208f / 705f);
    itemHeight = (int) (0.5714f * itemWidth);
    videoViewHolderMap = new HashMap<>();
    itemSpacing = ImageUtil.dp2px(context, 2);
    Editlist = new ArrayList<>();
  }

  public void upDataProcess(ViewHolder holder, BaseVideo video) {
    holder.downVideoProgress.setVisibility(View.GONE);
    // down_chapters is formatted into the string resource, so a count of 3 fills the resource's
    // placeholder with 3.
    holder.item_player_record_title2.setText(
        String.format(LanguageUtil.getString(activity, R.string.activity_videoinfo_change_down_yet_down),video.down_chapters));
  }

  @Override public ViewHolder onCreateHolder() {
    return new ViewHolder(getViewByRes(R.layout.item_down_video));
  }

  @Override public void onHolder(ViewHolder holder, BaseVideo video, int position) {
    if (Edit) {
      holder.itemBianjiCheckBox.setVisibility(View.VISIBLE);
      if (Editlist.contains(video)) {
        holder.itemBianjiCheckBox.setChecked(true);
      } else {
        holder.itemBianjiCheckBox.setChecked(false);
      }
    } else {
      holder.itemBianjiCheckBox.setVisibility(View.GONE);
    }
    // Unlike the chapter list, rows are indexed by video object rather than by position.
    videoViewHolderMap.put(video, holder);
    //设置大小
    ViewGroup.LayoutParams layoutParams = holder.item_player_record_img_layout.getLayoutParams();
    layoutParams.height = itemHeight;
    layoutParams.width = itemWidth;
    holder.item_player_record_img_layout.setLayoutParams(layoutParams);
    // Clearing the view for an empty cover keeps a recycled row from showing another video's
    // image.
    if (!TextUtils.isEmpty(video.cover)) {
      MyGlide.GlideImage(activity, video.cover, holder.itemPlayerRecordImg);
    } else {
      Glide.with(activity).clear(holder.itemPlayerRecordImg);
    }
    holder.itemPlayerRecordTitle.setText(video.getVideo_name());
    upDataProcess(holder, video);
  }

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
