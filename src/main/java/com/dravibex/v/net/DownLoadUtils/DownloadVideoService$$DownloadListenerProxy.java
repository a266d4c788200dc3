/*
 * Aria listener adapter that forwards each task event for a DownloadVideoService to the handle
 * method of the same event. The methods annotated with @Download in that service are the targets,
 * and each call passes the task through unchanged.
 */
package com.dravibex.v.net.DownLoadUtils;

import com.arialyy.aria.core.scheduler.AptNormalTaskListener;
import com.arialyy.aria.core.task.DownloadTask;

public final class DownloadVideoService$$DownloadListenerProxy extends
        AptNormalTaskListener<DownloadTask> {
  private DownloadVideoService obj;

  @Override
  public void setListener(Object obj) {
    // This must run before any event arrives, because every callback dereferences this field. An
    // object of another type fails the cast.
    this.obj = (DownloadVideoService) obj;
  }

  @Override
  public void onPre(DownloadTask task) {
    this.obj.handlePre(task);
  }

  @Override
  public void onTaskCancel(DownloadTask task) {
    this.obj.handleTaskCancel(task);
  }

  @Override
  public void onTaskComplete(DownloadTask task) {
    this.obj.handleTaskComplete(task);
  }

  @Override
  public void onTaskFail(DownloadTask task, Exception e) {
    this.obj.handleTaskFail(task, e);
  }

  @Override
  public void onTaskResume(DownloadTask task) {
    this.obj.handleTaskResume(task);
  }

  @Override
  public void onTaskRunning(DownloadTask task) {
    this.obj.handleTaskRunning(task);
  }

  @Override
  public void onTaskStop(DownloadTask task) {
    this.obj.handleTaskStop(task);
  }
}
