/*
 * Callback interface that a download task uses to report progress, success with the file, failure,
 * pause and cancellation.
 */
package com.dravibex.v.net.DownLoadUtils;

import java.io.File;

/**
 * 下载的回调接口
 */
public interface DownloadListener {
    void onProgress(long size, int progress);

    void onSuccess(File file);

    void onFailed();

    void onPaused();

    void onCanceled();
}
