/*
 * Pairs a BaseVideo with a VideoSource; the constructor stores both references as given, with no
 * null checks or copying.
 */
package com.dravibex.v.eventbus;

import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.VideoSource;

public class RefarshVideoInfo {
    public BaseVideo baseVideo;
    public VideoSource videoSource;
    public RefarshVideoInfo(BaseVideo baseVideo, VideoSource videoSource) {
        this.baseVideo = baseVideo;
        this.videoSource = videoSource;
    }
}
