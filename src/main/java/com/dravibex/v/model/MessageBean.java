package com.dravibex.v.model;

import java.util.List;

/**
 * The user's messages, all on one page.
 */
public class MessageBean extends PublicPage {
    public List<MessageItem> list;

    /**
     * Row of the message list; its other fields are inherited from ISMaxCountBeen.
     */
    public static class MessageItem extends ISMaxCountBeen {
        public String title;
        public String content;
        public String date;
    }
}
