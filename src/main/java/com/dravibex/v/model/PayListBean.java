/*
 * Holds one purchasable package: its prices as strings, display text in two languages, a goods id
 * and the payment channels offered for it. Each entry in pal_channel is a PalChannelBean carrying
 * an icon, title, channel id and code, pay type and gateway, reached through getters and setters.
 * The package's isChoose flag and each channel's choose flag are public fields that callers read
 * and write directly.
 */
package com.dravibex.v.model;

import java.util.List;

public class PayListBean {
    /**
     * Both prices are kept as strings, so they are stored exactly as received and no arithmetic
     * happens here.
     */
    public String original_price;
    public String current_price;
    public boolean isChoose;
    public String desc;
    public String tag;
    public String title;
    /**
     * The zh-prefixed fields are alternate-language copies of desc, tag and title; this class has
     * no logic that picks between them.
     */
    public String zhdesc;
    public String zhtag;
    public String zhtitle;
    public int goods_id;

    public List<PalChannelBean> pal_channel;

    /**
     * A non-static inner class, so each instance is tied to an enclosing PayListBean.
     */
    public class PalChannelBean{

        /**
         * Unlike the private fields below, this selection flag has no accessor.
         */
        public boolean choose;

        private String icon;
        private String title;
        private int channel_id;
        private String channel_code;
        private int pay_type;
        private String gateway;

        public String getChannel_code() {
            return channel_code;
        }

        public int getChannel_id() {
            return channel_id;
        }

        public String getGateway() {
            return gateway;
        }

        public String getIcon() {
            return icon;
        }

        public int getPay_type() {
            return pay_type;
        }

        public String getTitle() {
            return title;
        }

        public void setChannel_code(String channel_code) {
            this.channel_code = channel_code;
        }

        public void setChannel_id(int channel_id) {
            this.channel_id = channel_id;
        }

        public void setGateway(String gateway) {
            this.gateway = gateway;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPay_type(int pay_type) {
            this.pay_type = pay_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        @Override
        public String toString() {
            // Includes the choose flag along with every stored channel field.
            return "PalChannelBean{" +
                    "choose=" + choose +
                    ", icon='" + icon + '\'' +
                    ", title='" + title + '\'' +
                    ", channel_id=" + channel_id +
                    ", channel_code='" + channel_code + '\'' +
                    ", pay_type=" + pay_type +
                    ", gateway='" + gateway + '\'' +
                    '}';
        }
    }

}
