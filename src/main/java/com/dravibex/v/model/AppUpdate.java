package com.dravibex.v.model;

import java.util.List;

/**
 * Startup settings from "/app/start": start page, version update, host pool, service
 * announcement and help links.
 */
public class AppUpdate {
    /**
     * Fields absent from the reply stay null under Gson, so start_page, ip_pool, help_link and
     * version_update need null checks.
     */
    public PublicIntent start_page;
    public VersionUpdateBean version_update;
    public List<String> ip_pool;
    public String service_announcement;
    public HelpLink help_link;

    /**
     * status: 0 no update, 1 optional, 2 forced; url is the APK download.
     */
    public static class VersionUpdateBean {
        private int status;
        private String msg;
        private String url;

        public int getStatus() {
            return status;
        }

        public String getMsg() {
            return msg;
        }

        public String getUrl() {
            return url;
        }
    }
}
