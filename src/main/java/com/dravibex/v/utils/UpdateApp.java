package com.dravibex.v.utils;

import android.app.Activity;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.model.AppUpdate;
import com.dravibex.v.model.HelpLink;
import com.dravibex.v.model.IPPOOL;
import com.dravibex.v.net.HttpUtils;
import com.dravibex.v.net.ReaderParams;

import io.objectbox.Box;
import io.objectbox.BoxStore;

/**
 * Reads the startup settings from "/app/start": the pool check keeps them for putIPPOOLS and
 * putServiceAnnouncement, getRequestData stores them for MainActivity ("Update") and HelpLink.
 */
public class UpdateApp {

    public interface UpdateAppInterface {
        void Next(String appInfo, AppUpdate appUpdate);
    }

    private Activity activity;
    private AppUpdate poolInfo;

    public UpdateApp(Activity activity) {
        this.activity = activity;
    }

    /**
     * Always calls back, with null when the settings could not be read; the app then keeps the
     * host it was built with.
     */
    public void PoolCheck(Activity activity, final UpdateAppInterface updateAppInterface) {
        ReaderParams params = new ReaderParams(activity);
        // The activity parameter is used here, not the field.
        HttpUtils.getInstance(activity).sendRequestRequestParams("/app/start", params.generateParamsJson(), false, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                // Kept for putIPPOOLS and putServiceAnnouncement, so they must run after Next. An
                // empty response parses to null.
                poolInfo = HttpUtils.getGson().fromJson(response, AppUpdate.class);
                updateAppInterface.Next(response, poolInfo);
            }

            @Override
            public void onErrorResponse(String error) {
                // poolInfo keeps any value from an earlier successful check.
                updateAppInterface.Next(null, null);
            }
        });
    }

    /**
     * Asked again after login. Next gets a null AppUpdate when the request fails.
     */
    public void getRequestData(boolean flag, final UpdateAppInterface updateAppInterface) {
        ReaderParams params = new ReaderParams(activity);
        HttpUtils.getInstance(activity).sendRequestRequestParams("/app/start", params.generateParamsJson(), flag, new HttpUtils.ResponseListener() {
            @Override
            public void onResponse(String response) {
                AppUpdate appUpdate = HttpUtils.getGson().fromJson(response, AppUpdate.class);
                // The raw response is stored before the callback, so Next already finds "Update".
                ShareUitls.putString(activity, "Update", response);
                putHelpLink(appUpdate.help_link);
                updateAppInterface.Next(response, appUpdate);
            }

            @Override
            public void onErrorResponse(String error) {
                updateAppInterface.Next(null, null);
            }
        });
    }

    private void putHelpLink(HelpLink helpLink) {
        if (helpLink == null) {
            return;
        }
        // A null link removes its key, because ShareUitls drops keys set to null.
        ShareUitls.putString(activity, "UserPolicy", helpLink.getUser_agreement());
        ShareUitls.putString(activity, "PrivacyPolicy", helpLink.getPrivacy_policy());
        ShareUitls.putString(activity, "MembershipService", helpLink.getMembership_service());
        ShareUitls.putString(activity, "VipPolicy", helpLink.getVip_policy());
        ShareUitls.putString(activity, "OutUserPolicy", helpLink.getLogoff_protocol());
        ShareUitls.putString(activity, "Notify", helpLink.getNotify());
        // The cast-screen help page.
        ShareUitls.putString(activity, "HelpLink", helpLink.getScreen());
    }

    /**
     * Replaces the stored host pool with the one from the pool check.
     */
    public void putIPPOOLS(Activity activity) {
        BoxStore boxStore = BWNApplication.applicationContext.boxStore;
        // Without a pool in the response, the stored pool is kept as it is.
        if (poolInfo == null || poolInfo.ip_pool == null || boxStore == null) {
            return;
        }
        Box<IPPOOL> box = boxStore.boxFor(IPPOOL.class);
        // Cleared first so hosts dropped from the new pool do not stay. An empty pool leaves the
        // box empty.
        box.removeAll();
        for (String address : poolInfo.ip_pool) {
            box.put(new IPPOOL(address));
        }
    }

    /**
     * A missing announcement clears the stored one, so MainActivity shows nothing.
     */
    public void putServiceAnnouncement(Activity activity) {
        if (poolInfo == null) {
            return;
        }
        // The activity parameter is used here, not the field.
        ShareUitls.putString(activity, "service_announcement", poolInfo.service_announcement);
    }
}
