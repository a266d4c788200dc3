/*
 * Models one row of the "mine" page, which can come from one of several sources. The sources are a
 * copied BaseAd, server fields such as label, tag, content and action, or a local entry with an
 * icon resource, title and launch Intent. addMineLocalList builds the fixed local entries, each
 * pairing a string resource with an Intent for PublicActivity, FeedBackActivity or
 * SettingActivity. The constructors differ only in which of isTopLine and needLogin they set, and
 * any flag they skip stays false.
 */
package com.dravibex.v.model;

import android.app.Activity;
import android.content.Intent;

import com.dravibex.v.R;
import com.dravibex.v.ui.activity.FeedBackActivity;
import com.dravibex.v.ui.activity.PublicActivity;
import com.dravibex.v.ui.activity.SettingActivity;
import com.dravibex.v.utils.LanguageUtil;

import java.util.List;

/**
 * 我的页面模型
 */
public class MineModel extends BaseAd {
    public String url;
    public int type;
    public boolean isTopLine;
    public boolean needLogin;
    /**
     * Marked transient, so Java serialization skips the Intent while the other fields are written.
     */
    public transient Intent intent;
    /**
     * 本地标题
     */
    public String title;
    /**
     * 副标题
     */
    public String subTitle;
    /**
     * 本地图标
     */
    public int iconLocal;
    /**
     * 图标
     */
    public String icon;
    public String date;
    /**
     * feedback/feedback_list //反馈列表
     * label : 已回复
     */
    public String label;
    /**
     * 我的 消息数量
     */
    public String message_noread_num;
    public List<BaseTag> tag;
    /**
     * 内容
     */
    public String content;
    /**
     * action : h5
     * content : <p>asdasdasd</p>
     */

    public String action;
    /**
     * VIP会员专享
     */
    public String sub_title;
    /**
     * 是否在线 true 是 false 不在线
     */
    public boolean isonLine;

    /**
     * Copies only the fields inherited from BaseAd. Every field declared in this class keeps its
     * default, so a row built from an ad has a null intent and both flags set to false.
     */
    public MineModel(BaseAd ad) {
        advert_id = ad.advert_id;
        ad_type = ad.ad_type;
        ad_title = ad.ad_title;
        ad_image = ad.ad_image;
        ad_skip_url = ad.ad_skip_url;
        ad_url_type = ad.ad_url_type;
        ad_width = ad.ad_width;
        time = ad.time;
        ad_height = ad.ad_height;
        ad_android_key = ad.ad_android_key;
        desc = ad.desc;

    }

    public MineModel() {

    }

    /**
     * Leaves needLogin false.
     */
    public MineModel(int iconLocal, String title, String subTitle, boolean isTopLine, Intent intent) {
        this.iconLocal = iconLocal;
        this.title = title;
        this.subTitle = subTitle;
        this.isTopLine = isTopLine;
        this.intent = intent;
    }

    /**
     * The only constructor that sets both needLogin and isTopLine.
     */
    public MineModel(int iconLocal, boolean needLogin, String title, String subTitle, boolean isTopLine, Intent intent) {
        this.iconLocal = iconLocal;
        this.title = title;
        this.subTitle = subTitle;
        this.isTopLine = isTopLine;
        this.needLogin = needLogin;
        this.intent = intent;
    }

    /**
     * Leaves isTopLine false.
     */
    public MineModel(int iconLocal, boolean needLogin, String title, String subTitle, Intent intent) {
        this.iconLocal = iconLocal;
        this.title = title;
        this.subTitle = subTitle;
        this.needLogin = needLogin;
        this.intent = intent;
    }


    /**
     * Leaves both isTopLine and needLogin false.
     */
    public MineModel(int iconLocal, String title, String subTitle, Intent intent) {
        this.iconLocal = iconLocal;
        this.title = title;
        this.subTitle = subTitle;
        this.intent = intent;
    }

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public int getIconLocal() {
        return iconLocal;
    }

    public Intent getIntent() {
        return intent;
    }

    public String getLabel() {
        return label;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String getSub_title() {
        return sub_title;
    }

    public List<BaseTag> getTag() {
        return tag;
    }

    public String getTitle() {
        return title;
    }

    public boolean isTopLine() {
        return isTopLine;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconLocal(int iconLocal) {
        this.iconLocal = iconLocal;
    }

    public void setIntent(Intent intent) {
        this.intent = intent;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTag(List<BaseTag> tag) {
        this.tag = tag;
    }

    public void setTitle(String title) {
        this.title = title;

    }

    public void setTopLine(boolean topLine) {
        isTopLine = topLine;
    }

    /**
     * Appends six entries after any the list already holds, in this order: order, history,
     * comment, offline cache, feedback and settings. The four PublicActivity intents carry a
     * "title" extra and an "OPTION" extra, with values 18, 7, 11 and 6. History and cache also
     * carry "rightTitle".
     */
    public static void addMineLocalList(Activity context, List<MineModel> list) {
        // Only this entry sets isTopLine to true, and it also sets needLogin.
        list.add(new MineModel(R.mipmap.icon_mine_order, true,
                LanguageUtil.getString(context, R.string.fragment_My_Order), "",
                true,
                new Intent(context, PublicActivity.class).putExtra("title", LanguageUtil.getString(context, R.string.fragment_My_Order)
                ).putExtra("OPTION", 18)));
        // needLogin is false here, while the comment entry below sets it to true.
        list.add(new MineModel(R.mipmap.icon_mine_history, false,
                LanguageUtil.getString(context, R.string.activity_history_title),
                "",
                new Intent(context, PublicActivity.class)
                        .putExtra("title", LanguageUtil.getString(context, R.string.activity_history_title))
                        .putExtra("OPTION", 7)
                        .putExtra("rightTitle", LanguageUtil.getString(context, R.string.acitivty_right_bianji))
        ));
        list.add(new MineModel(R.mipmap.icon_mine_comment, true,
                LanguageUtil.getString(context, R.string.activity_my_comment),
                "",
                new Intent(context, PublicActivity.class)
                        .putExtra("title", LanguageUtil.getString(context, R.string.activity_my_comment))
                        .putExtra("OPTION", 11)
        ));
        // Uses the four-argument constructor, so this entry and the two after it need no login.
        list.add(new MineModel(R.mipmap.icon_mine_cache,
                LanguageUtil.getString(context, R.string.fragment_OfflineCache),
                "",
                new Intent(context, PublicActivity.class)
                        .putExtra("title", LanguageUtil.getString(context, R.string.fragment_OfflineCache))
                        .putExtra("OPTION", 6)
                        .putExtra("rightTitle", LanguageUtil.getString(context, R.string.acitivty_right_bianji))
        ));
        // Launches FeedBackActivity directly, with no title or OPTION extras.
        list.add(new MineModel(R.mipmap.icon_mine_feedback,
                LanguageUtil.getString(context, R.string.fragment_Help_and_feedback),
                "",
                new Intent(context, FeedBackActivity.class)
        ));

        list.add(new MineModel(R.mipmap.icon_mine_set,
                LanguageUtil.getString(context, R.string.MineNewFragment_set),
                "",
                new Intent(context, SettingActivity.class)
        ));

    }


    /**
     * Returns this so the call can be chained onto a constructor.
     */
    public MineModel setUrl(String url) {
        this.url = url;
        return this;
    }
}
