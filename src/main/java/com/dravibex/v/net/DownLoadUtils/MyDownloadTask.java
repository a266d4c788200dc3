/*
 * Streams a URL straight to a file in 8 KB chunks on the AsyncTask worker thread. Whole-percent
 * progress is sent to the listener through publishProgress. onPostExecute then hands over the
 * file, or deletes it and reports failure. The download reaches the listener only through those
 * main-thread callbacks.
 */
package com.dravibex.v.net.DownLoadUtils;

import android.app.Application;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads params[0] to the file params[1] off the main thread; progress and the result reach
 * the listener on the main thread.
 */
public class MyDownloadTask extends AsyncTask<String, Integer, Boolean> {
    private DownloadListener listener;
    private File file;
    private long total;

    public MyDownloadTask(DownloadListener listener, Application application) {
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        // The file is created here, before the network call, so onPostExecute has a File to delete
        // even when the connection fails.
        file = new File(params[1]);
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(params[0]).openConnection();
            // Any status other than 200, redirects included, ends as a failure that deletes the
            // target.
            if (connection.getResponseCode() != 200) {
                return false;
            }
            // This is -1 when the server sends no length, and onProgressUpdate then passes -1 on
            // as the total.
            total = connection.getContentLengthLong();
            InputStream inputStream = connection.getInputStream();
            FileOutputStream outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            long done = 0;
            int last = -1;
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, len);
                done += len;
                // Reports each whole percent once; an unknown length reports nothing until the end.
                if (total > 0) {
                    // Example: 409600 bytes done of 1000000 gives 40960000 / 1000000 = 40, which
                    // is published once.
                    int percent = (int) (done * 100 / total);
                    if (percent != last) {
                        last = percent;
                        publishProgress(percent);
                    }
                }
            }
            outputStream.close();
            inputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        // The listener receives the total byte count together with the percent, not the bytes
        // done.
        listener.onProgress(total, values[0]);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            listener.onSuccess(file);
        } else {
            // A failed or partial download leaves no file behind, because the target is deleted
            // before onFailed runs.
            file.delete();
            listener.onFailed();
        }
    }
}
