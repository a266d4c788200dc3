/*
 * Status message with the same fields and constructors as DownloadVideoFragmentEvenbus: an int
 * state plus one payload chosen by the constructor, with the unused references left null.
 */
package com.dravibex.v.eventbus;

import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoChapter;

import java.util.ArrayList;
import java.util.List;

public class DownloadVideoServiceEvenbus {

    /**
     * Written by every constructor; the set of valid codes is not defined here.
     */
    public int state;
    public BaseVideo baseVideo;
    public VideoChapter videoChapter;
    /**
     * Filled only by the three-argument constructor and null for all other forms.
     */
    public String M3u8Speed;
    public ArrayList<BaseVideo> baseVideoArrayList;
    public List<VideoChapter> videoChapters;

    public DownloadVideoServiceEvenbus(int state, String m3u8Speed, VideoChapter videoChapter) {
        this.state = state;
        M3u8Speed = m3u8Speed;
        this.videoChapter = videoChapter;
    }

    public DownloadVideoServiceEvenbus(int state, BaseVideo baseVideo) {
        this.state = state;
        this.baseVideo = baseVideo;
    }

    public DownloadVideoServiceEvenbus(int state, VideoChapter videoChapter) {
        this.state = state;
        this.videoChapter = videoChapter;
    }
    public DownloadVideoServiceEvenbus(int state, ArrayList<BaseVideo> baseVideoArrayList) {
        this.state = state;
        this.baseVideoArrayList = baseVideoArrayList;
    }
    /**
     * Stores the caller's list reference, so later changes the sender makes to that list are seen
     * by whoever reads this field.
     */
    public DownloadVideoServiceEvenbus(int state, List<VideoChapter> videoChapters) {
        this.state = state;
        this.videoChapters = videoChapters;
    }

}
