/*
 * Shows lists of BaseVideo items in a RecyclerView, with the look chosen by an integer style fixed
 * at construction. The constructor turns style and screen width into cover sizes and spacing.
 * onCreateHolder picks one of three row layouts by style. onHolder fills each row: cover, rank
 * badge, score, names, detail lines and tag. It also wires a click that goes either to a supplied
 * SCOnItemClickListener or straight to a video page. Rows, the activity and click timing come from
 * BaseRecAdapter.
 */
package com.dravibex.v.ui.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.dravibex.v.R;
import com.dravibex.v.base.BaseRecAdapter;
import com.dravibex.v.base.BaseRecViewHolder;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.ui.activity.VideoInfoLookActivity;
import com.dravibex.v.ui.tiktok.ActivityTikTok;
import com.dravibex.v.ui.utils.ImageUtil;
import com.dravibex.v.ui.utils.MyGlide;
import com.dravibex.v.ui.utils.MyShape;
import com.dravibex.v.ui.utils.MyToash;
import com.dravibex.v.ui.view.screcyclerview.SCOnItemClickListener;
import com.dravibex.v.utils.ScreenSizeUtils;

import java.util.List;

public class PublicVideoListAdapter extends BaseRecAdapter<BaseVideo, PublicVideoListAdapter.ViewHolder> {
    /**
     * Optional. When it is set, clicks for every style except 20 are passed to it instead of
     * opening a page.
     */
    private SCOnItemClickListener myscOnItemClickListener;
    /**
     * Chooses the layout, the cover size, the rank badges and which text fields are filled.
     * onHolder compares it against 1, 2, 3, 10, 16, 19 and 20.
     */
    private int style;
    private int smallSpacing;
    /**
     * Cover size in pixels, computed once in the constructor and applied to each row's image and
     * bottom strip.
     */
    private int imgWidth;
    private int imgHeight;
    /**
     * Radius for the rank badge shapes in style 19. Styles 1 and 5 also set it, but only style 19
     * draws those shapes.
     */
    private int cornerRadius;
    /**
     * Left and top padding for style 1 grid columns.
     */
    private int gapSmall;
    private int gapTiny;
    public View activity_recycleview_maxfoot;
    private boolean showISMaxCount;

    public PublicVideoListAdapter(boolean showISMaxCount, Activity activity, int style, List<BaseVideo> list) {
        this(activity, style, list);
        this.showISMaxCount = true;
    }

    public PublicVideoListAdapter(boolean showISMaxCount, Activity activity, int style, List<BaseVideo> list, SCOnItemClickListener myscOnItemClickListener) {
        this(activity, style, list, myscOnItemClickListener);
        this.showISMaxCount = true;
    }

    public PublicVideoListAdapter(Activity activity, int style, List<BaseVideo> list, SCOnItemClickListener myscOnItemClickListener) {
        this(activity, style, list);
        this.myscOnItemClickListener = myscOnItemClickListener;
    }


    /**
     * Every other constructor ends here. It computes all size fields from the screen width, so the
     * adapter must be rebuilt if the style or width changes.
     */
    public PublicVideoListAdapter(Activity activity, int style, List<BaseVideo> list) {
        super(list, activity);
        this.style = style;
        smallSpacing = ImageUtil.dp2px(activity, 3);


        int width = ScreenSizeUtils.getInstance(activity).getScreenWidth();

        // Example for style 3 on a 1080px screen, if 30dp is 90px: imgWidth = (1080 - 90) / 2 =
        // 495 and imgHeight = 495 * 400 / 688 = 287. That is two landscape covers per row.
        if (style == 3) {
            //2列
            imgWidth = (width - ImageUtil.dp2px(activity, 30)) / 2;
            imgHeight = imgWidth * 400 / 688;
        } else if (style == 2) {
            //1列
            imgWidth = width - ImageUtil.dp2px(activity, 20);
            imgHeight = imgWidth * 400 / 688;
        } else if (style == 5 || style == 1) {
            cornerRadius = ImageUtil.dp2px(activity, 10);
            gapSmall = ImageUtil.dp2px(activity, 2);
            gapTiny = ImageUtil.dp2px(activity, 1);
            //三列
            imgWidth = (width - ImageUtil.dp2px(activity, 40)) / 3;
            imgHeight = imgWidth * 4 / 3;
        } else if (style == 19) {
            cornerRadius = ImageUtil.dp2px(activity, 2);
        }else {
            //三列
            imgWidth = (width - ImageUtil.dp2px(activity, 60)) / 3;
            imgHeight = imgWidth * 4 / 3;
            MyToash.Log("http1--", style + "  " + imgWidth + "   " + imgHeight);
        }
    }

    @Override
    public ViewHolder onCreateHolder() {
        // Styles up to 10 use the grid cell layout. Above 10, style 19 uses the search index row
        // and every other style uses the vertical row. All three are bound by the same ViewHolder,
        // so each must hold all its ids.
        if (style > 10) {
            if (style == 19) {
                return new ViewHolder(getViewByRes(R.layout.item_serachindex));

            } else {
                return new ViewHolder(getViewByRes(R.layout.item_public_video_list_adapter_vertical));
            }
        } else {
            return new ViewHolder(getViewByRes(R.layout.item_publicvideolistadapter));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onHolder(ViewHolder holder, BaseVideo video, int position) {


        Log.d("电影信息", video.toString());
        holder.item_publicvideolistadapter_video.setVisibility(View.VISIBLE);

        // NoLinePosition is set in the base adapter. The row at that position hides its divider
        // and every other row shows it.
        holder.view_03.setVisibility(position == NoLinePosition ? View.GONE : View.VISIBLE);

        ViewGroup.LayoutParams imgParams = holder.itemPublicvideolistadapterImg.getLayoutParams();
        imgParams.width = imgWidth;
        imgParams.height = imgHeight;
        holder.itemPublicvideolistadapterImg.setLayoutParams(imgParams);
        // The bottom strip is kept as wide as the cover and 20dp high, so overlays drawn on it
        // line up with the image.
        ViewGroup.LayoutParams bottomParams = holder.item_video_list_bottom.getLayoutParams();
        bottomParams.width = imgWidth;
        bottomParams.height = ImageUtil.dp2px(activity, 20);
        holder.item_video_list_bottom.setLayoutParams(bottomParams);
        // Style 1 pads by column in a three-wide grid. Position 0, 3, 6 gets no left padding,
        // position 1, 4, 7 gets gapTiny, and position 2, 5, 8 gets gapSmall. For example, position
        // 4 takes the middle branch because (4 - 1) % 3 is 0.
        if (style == 1) {
            if (position % 3 == 0) {
                holder.item_publicvideolistadapter_layout.setPadding(0, gapSmall, 0, 0);
            } else if ((position - 1) % 3 == 0) {
                holder.item_publicvideolistadapter_layout.setPadding(gapTiny, gapSmall, 0, 0);
            } else {
                holder.item_publicvideolistadapter_layout.setPadding(gapSmall, gapSmall, 0, 0);
            }
        } else if ((style == 16 && position < 20) || (style == 19 && position < 3)) {
            holder.item_publicvideolistadapter_rank.setVisibility(View.VISIBLE);
            holder.item_publicvideolistadapter_rank.setText("" + (position + 1));
            if (style == 16) {
                int img = position == 0 ? R.mipmap.img_rank_one : position == 1 ? R.mipmap.img_rank_two : position == 2 ? R.mipmap.img_rank_three : R.mipmap.img_rank_default;
                holder.item_publicvideolistadapter_rank.setBackgroundResource(img);
            } else {
                int color = position == 0 ? R.color.rank_1 : position == 1 ? R.color.rank_2 : R.color.rank_3;
                holder.item_publicvideolistadapter_rank.setBackground(MyShape.setMyshape(cornerRadius, ContextCompat.getColor(activity, color)));
            }

        } else {
            // Style 19 rows from the fourth onward still get a number, drawn on a gray shape.
            // Every other style hides the rank view.
            if (style == 19) {
                holder.item_publicvideolistadapter_rank.setText("" + (position + 1));
                holder.item_publicvideolistadapter_rank.setBackground(MyShape.setMyshape(cornerRadius, ContextCompat.getColor(activity, R.color.gray_A3)));
            } else {
                holder.item_publicvideolistadapter_rank.setVisibility(View.GONE);
            }

        }


        // A non-empty flag wins over the score. If both are empty the text is cleared, so a
        // recycled row never keeps an old value.
        if (!TextUtils.isEmpty(video.flag)) {
            holder.itemPublicvideolistadapterScore.setText(video.flag);
        } else {

            if (!TextUtils.isEmpty(video.score)) {
                holder.itemPublicvideolistadapterScore.setText(video.score);
            } else {
                holder.itemPublicvideolistadapterScore.setText("");
            }
        }

        if (!TextUtils.isEmpty(video.getVideo_name())) {

            holder.itemPublicvideolistadapterName.setText(video.getVideo_name());
        } else {
            holder.itemPublicvideolistadapterName.setText("");
        }

        if (!TextUtils.isEmpty(video.video_zhname)){
            holder.zhName.setText(video.video_zhname);
        } else {
            holder.zhName.setText("");
        }

        // A new listener is set on each bind and captures this row's position and video. The click
        // therefore always acts on the item last bound to the view.
        holder.item_publicvideolistadapter_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time = System.currentTimeMillis();
                // ClickTime is shared by every row and moves only when a click is accepted. With
                // clicks at 1000, 1500 and 2000 ms, the second is dropped because 500 <= 800, and
                // the third passes because 1000 > 800.
                if (time - ClickTime <= 800) {
                    return;
                }
                ClickTime = time;

                // Style 19 sends a plain item click to the listener, while the other listener
                // styles call OnItemLongClickListener. Without a listener, or in style 20, the row
                // opens a page itself unless video_id is -1.
                if (style != 20 && myscOnItemClickListener != null) {
                    if (style != 19) {
                        myscOnItemClickListener.OnItemLongClickListener(0, position, video);
                    } else {
                        myscOnItemClickListener.OnItemClickListener(0, position, video);
                    }
                } else if (video.video_id != -1) {
                    // An item with isDuanju equal to 1 opens the short-drama player, and any other
                    // value opens the video info page. Both receive the whole item under the extra
                    // key "baseVideo".
                    Intent intent = new Intent(activity, video.isDuanju == 1 ? ActivityTikTok.class : VideoInfoLookActivity.class);
                    intent.putExtra("baseVideo", video);
                    activity.startActivity(intent);
                }


            }

        });


        // Style 19 rows stop here, so no cover, tag, detail lines or category are set for them.
        if (style != 19) {
            // Styles 2 and 3 prefer the horizontal cover and fall back to the normal cover. When
            // neither exists, Glide's request is cleared so a recycled row does not keep a
            // previous image.
            if (style == 2 || style == 3) {
                if (!TextUtils.isEmpty(video.horizontal_cover)) {
                    MyGlide.GlideImageNoSize(activity, video.horizontal_cover, holder.itemPublicvideolistadapterImg);
                } else {
                    if (!TextUtils.isEmpty(video.cover)) {
                        MyGlide.GlideImageNoSize(activity, video.cover, holder.itemPublicvideolistadapterImg);
                    } else {
                        Glide.with(activity).clear(holder.itemPublicvideolistadapterImg);
                    }
                }
            } else {
                if (!TextUtils.isEmpty(video.cover)) {
                    MyGlide.GlideImageNoSize(activity, video.cover, holder.itemPublicvideolistadapterImg);
                } else {
                    Glide.with(activity).clear(holder.itemPublicvideolistadapterImg);
                }
            }


            if (!TextUtils.isEmpty(video.buytype)) {
                holder.itemPublicvideolistadapterVip.setText(video.buytype);
                holder.itemPublicvideolistadapterVip.setBackgroundResource(R.mipmap.video_vip_bg);


            }

            // Style 10 and above fill the detail lines. Styles 16 and 20 show intro and cats and
            // hide the area line. Other styles show year and category joined by one space, so year
            // "2020" with no category gives "2020 ", plus director and artist.
            if (style >= 10) {
                if (style == 20 || style == 16) {
                    holder.itemPublicVideoListAdapterArea.setVisibility(View.GONE);
                    holder.itemPublicVideoListAdapterAuthor.setText(!TextUtils.isEmpty(video.getIntro()) ? video.getIntro() : "");
                    holder.itemPublicVideoListAdapterActors.setText(!TextUtils.isEmpty(video.cats) ? video.cats : "");
                } else {

                    holder.itemPublicVideoListAdapterArea.setText(
                            (TextUtils.isEmpty(video.year) ? "" : video.year) + " " + (TextUtils.isEmpty(video.getCategory()) ? "" : video.getCategory()));
                    holder.itemPublicVideoListAdapterAuthor.setText(TextUtils.isEmpty(video.director) ? "" : video.director);
                    holder.itemPublicVideoListAdapterActors.setText(TextUtils.isEmpty(video.artist) ? "" : video.artist);
                }
            }


            // The tag decides whether the label is shown. When a tag is present, it replaces any
            // buytype text set just above.
            if (!TextUtils.isEmpty(video.tag)) {
                holder.itemPublicvideolistadapterVip.setVisibility(View.VISIBLE);

                holder.itemPublicvideolistadapterVip.setText(video.tag);
                holder.itemPublicvideolistadapterVip.setBackgroundResource(R.mipmap.video_vip_bg);


            } else {
                holder.itemPublicvideolistadapterVip.setVisibility(View.GONE);
            }

            // Only styles up to 10 use this line for the display category, and they clear it when
            // that is empty. Style 10 therefore fills both this line and the detail lines.
            if (style <= 10 && !TextUtils.isEmpty(video.getShowCategory())) {
                holder.item_publicvideolistadapter_watchnum.setText(video.getShowCategory());
            } else if (style <= 10) {
                holder.item_publicvideolistadapter_watchnum.setText("");
            }

        }
    }

    class ViewHolder extends BaseRecViewHolder {
        @BindView(R.id.item_publicvideolistadapter_img)
        ImageView itemPublicvideolistadapterImg;
        @BindView(R.id.item_publicvideolistadapter_vip)
        TextView itemPublicvideolistadapterVip;
        @BindView(R.id.item_publicvideolistadapter_score)
        TextView itemPublicvideolistadapterScore;
        @BindView(R.id.item_publicvideolistadapter_ShadowLayout)
        FrameLayout itemPublicvideolistadapterShadowLayout;
        @BindView(R.id.item_publicvideolistadapter_name)
        TextView itemPublicvideolistadapterName;
        @BindView(R.id.item_publicvideolistadapter_layout)
        LinearLayout item_publicvideolistadapter_layout;
        @BindView(R.id.item_video_list_bottom)
        FrameLayout item_video_list_bottom;
        @BindView(R.id.item_public_video_list_adapter_author)
        TextView itemPublicVideoListAdapterAuthor;
        @BindView(R.id.item_public_video_list_adapter_actors)
        TextView itemPublicVideoListAdapterActors;
        @BindView(R.id.item_public_video_list_adapter_area)
        TextView itemPublicVideoListAdapterArea;
        @BindView(R.id.item_publicvideolistadapter_rank)
        TextView item_publicvideolistadapter_rank;
        @BindView(R.id.view_03)
        View view_03;
        @BindView(R.id.item_publicvideolistadapter_video)
        View item_publicvideolistadapter_video;
        @BindView(R.id.item_publicvideolistadapter_watchnum)
        TextView item_publicvideolistadapter_watchnum;
        @BindView(R.id.zhName)
        TextView zhName;

        ViewHolder(View view) {
            super(view);
        }
    }


}
