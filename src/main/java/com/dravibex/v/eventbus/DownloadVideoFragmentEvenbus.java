/*
 * Message object pairing an int status with one payload. Each constructor sets state and a single
 * payload shape: a video, a chapter, a list of either, or a chapter plus a speed string. Reference
 * fields a constructor skips stay null, so a receiver must read the field that matches how the
 * object was built.
 */
package com.dravibex.v.eventbus;

import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoChapter;

import java.util.ArrayList;
import java.util.List;

public class DownloadVideoFragmentEvenbus {

    /**
     * Set by every constructor; the meaning of each value is defined outside this class.
     */
    public int state;
    public BaseVideo baseVideo;
    public VideoChapter videoChapter;
    public String M3u8Speed;
    public ArrayList<BaseVideo> baseVideoArrayList;
    public List<VideoChapter> videoChapters;

    /**
     * Only this constructor fills M3u8Speed; every other constructor leaves it null.
     */
    public DownloadVideoFragmentEvenbus(int state, String m3u8Speed, VideoChapter videoChapter) {
        this.state = state;
        M3u8Speed = m3u8Speed;
        this.videoChapter = videoChapter;
    }

    public DownloadVideoFragmentEvenbus(int state, BaseVideo baseVideo) {
        this.state = state;
        this.baseVideo = baseVideo;
    }

    public DownloadVideoFragmentEvenbus(int state, VideoChapter videoChapter) {
        this.state = state;
        this.videoChapter = videoChapter;
    }
    public DownloadVideoFragmentEvenbus(int state, ArrayList<BaseVideo> baseVideoArrayList) {
        this.state = state;
        this.baseVideoArrayList = baseVideoArrayList;
    }
    public DownloadVideoFragmentEvenbus(int state, List<VideoChapter> videoChapters) {
        this.state = state;
        this.videoChapters = videoChapters;
    }

}
