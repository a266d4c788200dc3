/*
 * Callback that receives a list of VideoChapter objects from whoever invokes it.
 */
package com.dravibex.v.model;

import java.util.List;

public interface GetVideoChapterList {
    public void getVideoChapterList(List<VideoChapter> list);
}
