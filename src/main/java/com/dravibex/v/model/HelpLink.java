/*
 * Holds help and policy link strings in two independent ways. Instance fields have getters and
 * setters, while static lookups read stored values through ShareUitls under fixed keys. Setting a
 * field stores nothing, and the static methods never read the fields. When the stored value is
 * null or empty, some static lookups fall back to a built-in address and others return the empty
 * default.
 */
package com.dravibex.v.model;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.dravibex.v.utils.ShareUitls;

public class HelpLink {
    private String user_agreement;
    private String privacy_policy;
    private String membership_service;
    private String vip_policy;

    private String logoff_protocol;

    private String screen;
    private String notify;

    public String getUser_agreement() {
        return user_agreement;
    }

    public String getPrivacy_policy() {
        return privacy_policy;
    }

    public String getMembership_service() {
        return membership_service;
    }

    public String getVip_policy() {
        return vip_policy;
    }

    /**
     * Returns the value stored under HelpLink, or the empty default when nothing is stored.
     */
    public static String getHelpLink(Context context){
        return ShareUitls.getString(context ,"HelpLink" , "");
    }

    public void setNotify(String notify) {
        this.notify = notify;
    }

    public void setUser_agreement(String user_agreement) {
        this.user_agreement = user_agreement;
    }

    public void setPrivacy_policy(String privacy_policy) {
        this.privacy_policy = privacy_policy;
    }

    public void setMembership_service(String membership_service) {
        this.membership_service = membership_service;
    }

    public void setVip_policy(String vip_policy) {
        this.vip_policy = vip_policy;
    }


    public static String getUserPolicy(Activity activity){
        String userPolicy = ShareUitls.getString(activity ,"UserPolicy" , "");
        // TextUtils.isEmpty treats both null and the empty string as missing, so either one yields
        // the built-in user agreement address.
        if(TextUtils.isEmpty(userPolicy)){
            userPolicy = "http://app.example/site/user-agreement";
        }
        return userPolicy;
    }

    /**
     * Has no fallback, unlike getUserPolicy, so callers must handle an empty result.
     */
    public static String getOutUserPolicy(Activity activity){
        return ShareUitls.getString(activity ,"OutUserPolicy" , "");
    }

    /**
     * 隐私政策
     */
    public static String getHelpLinkPrivacyPolicy(Activity activity){
        String privacyPolicy = ShareUitls.getString(activity ,"PrivacyPolicy" , "");
        if(TextUtils.isEmpty(privacyPolicy)){
            privacyPolicy = "http://app.example/site/privacy-policy";
        }
        return privacyPolicy;
    }

    /**
     * 会员服务协议
     */
    public static String getMembershipService(Activity activity){
        return ShareUitls.getString(activity ,"MembershipService" , "");
    }

    public static String getVIPPolicy(Activity activity){
        return ShareUitls.getString(activity ,"VipPolicy" , "");
    }

    public String getNotify() {
        return notify;
    }

    /**
     * Static overload of getNotify: it reads storage and falls back to a built-in address, whereas
     * the instance getNotify returns only the field.
     */
    public static String getNotify(Activity activity) {
        String notify = ShareUitls.getString(activity ,"Notify" , "");
        if(TextUtils.isEmpty(notify)){
            notify = "http://app.example/site/notify";
        }
        return notify;
    }

    public String getScreen() {
        return screen;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public String getLogoff_protocol() {
        return logoff_protocol;
    }

    public void setLogoff_protocol(String logoff_protocol) {
        this.logoff_protocol = logoff_protocol;
    }
}
