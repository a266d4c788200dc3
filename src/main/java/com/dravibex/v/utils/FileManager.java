package com.dravibex.v.utils;

import android.text.TextUtils;

import com.dravibex.v.base.BWNApplication;
import com.dravibex.v.model.VideoChapter;

import java.io.File;

/**
 * Paths under the app's external files dir: videos/<video_id>/ for downloads, apk/ for updates.
 */
public class FileManager {

    public static String getSDCardRoot() {
        // Ends with a slash so callers can append sub-paths directly.
        return BWNApplication.applicationContext.getExternalFilesDir(null).getAbsolutePath() + "/";
    }

    public static String getAPP() {
        return getSDCardRoot() + "apk/";
    }

    // File of a chapter: <chapter_id>.m3u8 for HLS links, <chapter_id>.mp4 otherwise.
    private static String getVideoPath(VideoChapter videoChapter) {
        // ".m3u" matches both .m3u and .m3u8 links. A null link gives ".mp4". Example: video 12,
        // chapter 345 with an .m3u8 link gives <root>videos/12/345.m3u8.
        String type = videoChapter.resource_url != null && videoChapter.resource_url.contains(".m3u") ? ".m3u8" : ".mp4";
        return getSDCardRoot() + "videos/" + videoChapter.video_id + "/" + videoChapter.chapter_id + type;
    }

    /**
     * Target of a chapter download, also stored in resource_local; null when the chapter has no
     * link.
     */
    public static String getVideosFile(VideoChapter videoChapter) {
        if (TextUtils.isEmpty(videoChapter.resource_url)) {
            return null;
        }
        String path = getVideoPath(videoChapter);
        // Makes sure videos/<video_id>/ exists before the download. mkdirs returns false without
        // error when the folder is already there.
        new File(path).getParentFile().mkdirs();
        // Set only on the passed object; nothing is saved to the store here.
        videoChapter.resource_local = path;
        return path;
    }

    // The chapter's downloaded file, or null if there is none.
    public static String getVideos(VideoChapter videoChapter) {
        String path = getVideoPath(videoChapter);
        // Only existence is checked, not the file's size.
        return new File(path).exists() ? path : null;
    }

    /**
     * Aria keeps the ts segments of an m3u8 download in a hidden folder beside the playlist. The
     * flag is not used.
     */
    public static String getM3u8TempFile(boolean flag, VideoChapter videoChapter) {
        File file = new File(getVideoPath(videoChapter));
        // Example: <root>videos/12/345.m3u8 gives <root>videos/12/.345.m3u8_0.
        return file.getParent() + "/." + file.getName() + "_0";
    }

    // Deletes a file, or a folder with everything in it.
    public static void deleteFile(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        // listFiles returns null for a plain file, a missing path or an unreadable folder, so the
        // recursion stops there.
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteFile(child);
            }
        }
        // Children go first because File.delete fails on a folder that is not empty. Failures are
        // ignored.
        file.delete();
    }

    public static long getTotalSizeOfFilesInDir(File file) {
        // A missing path is neither a file nor a listable folder, so it counts as 0.
        if (file.isFile()) {
            return file.length();
        }
        long total = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                total += getTotalSizeOfFilesInDir(child);
            }
        }
        return total;
    }
}
