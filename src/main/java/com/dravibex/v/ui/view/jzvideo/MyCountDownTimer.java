/*
 * Counts down by posting a delayed message to its own handler every mCountdownInterval
 * milliseconds, calling onTick with the remaining count and calling onFinish after it reaches
 * zero. start resets the flags and begins a chain of messages, and cancel stops that chain.
 * onPause and onResume hold and release the count without ending the chain.
 */
package com.dravibex.v.ui.view.jzvideo;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.dravibex.v.ui.utils.MyToash;

public abstract class MyCountDownTimer {
    public long mMillisInFuture;
    public long mCountdownInterval;
    private boolean IsCancelled;
    private boolean IsOnPause;

    public MyCountDownTimer(long millisInFuture, long countDownInterval) {


        MyToash.Log("mMillisInFuture", millisInFuture + "  " + countDownInterval);
        this.mMillisInFuture = millisInFuture;
        this.mCountdownInterval = countDownInterval;
    }


    public final synchronized void cancel() {
        IsCancelled = true;
        tickHandler.removeMessages(0);
    }


    public boolean isOnPause() {
        return IsOnPause;
    }

    public void onPause() {
        if (!IsCancelled) {
            IsOnPause = true;
        }
    }

    public void onResume() {
        IsOnPause = false;
    }

    public void setOnPause(boolean onPause) {
        IsOnPause = onPause;
    }

    public abstract void onFinish();


    public abstract void onTick(long millisUntilFinished);


    /**
     * Example: an mMillisInFuture of 3 gives onTick(3) at once, then 2, 1 and 0 one interval
     * apart, and onFinish one interval later, because each message subtracts one rather than the
     * interval.
     */
    public final synchronized MyCountDownTimer start() {
        IsCancelled = false;
        IsOnPause = false;

        MyToash.Log("mMillisInFuture1", mMillisInFuture + "  " + mCountdownInterval);

        if (mMillisInFuture <= 0) {
            onFinish();
            return this;
        }

        onTick(mMillisInFuture);
        // A restart drops the running chain's pending tick, so only one chain runs.
        tickHandler.removeMessages(0);
        tickHandler.sendEmptyMessageDelayed(0, mCountdownInterval);

        return this;
    }


    @SuppressLint("HandlerLeak")
    Handler tickHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            MyToash.Log("mMillisInFuture2", mMillisInFuture + "  " + mCountdownInterval);


            if (!IsCancelled && !IsOnPause) {
                if (mMillisInFuture <= 0) {
                    IsCancelled = true;
                    onFinish();
                } else {
                    mMillisInFuture--;
                    onTick(mMillisInFuture);
                    tickHandler.sendEmptyMessageDelayed(0, mCountdownInterval);
                }
            } else {
                // While paused, the chain re-posts without decrementing, so onResume takes effect
                // at the next message; once cancelled, nothing is posted and the chain ends.
                if (IsOnPause) {
                    tickHandler.sendEmptyMessageDelayed(0, mCountdownInterval);
                }
            }
        }
    };
}
