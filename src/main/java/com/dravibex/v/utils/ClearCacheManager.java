/*
 * Removes all BaseVideo, VideoChapter and IPPOOL entities from the ObjectBox store held by the
 * application, and does nothing when that store is null.
 */
package com.dravibex.v.utils;

import android.content.Context;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.model.BaseVideo;
import com.dravibex.v.model.IPPOOL;
import com.dravibex.v.model.VideoChapter;

import io.objectbox.BoxStore;

public class ClearCacheManager {

    // Empties every ObjectBox box.
    public static void clearObjectBoxAllCache(Context context) {
        BoxStore boxStore = BWNApplication.applicationContext.boxStore;
        if (boxStore != null) {
            boxStore.boxFor(BaseVideo.class).removeAll();
            boxStore.boxFor(VideoChapter.class).removeAll();
            boxStore.boxFor(IPPOOL.class).removeAll();
        }
    }
}
