/*
 * Two public fields, a single video and a list, stay null until assigned, because no constructor
 * sets them.
 */
package com.dravibex.v.eventbus;

import com.dravibex.v.model.BaseVideo;

import java.util.List;

public class ReadHistoryDelete {
    public BaseVideo baseVideo;
    public List<BaseVideo> baseVideoList;
}
