/*
 * Callbacks and commands for a video player screen: placing the player, toggling fullscreen,
 * switching quality or source, adjusting the UI, reacting to playback states, and receiving
 * elapsed play time.
 */
package com.dravibex.v.model;

public interface JzvdStdSetInterface {
    /**
     * 设置放到对应的控件上
     */
    void set();

    /**
     * 设置全屏
     */
    void setScreenFullscreen(boolean isFullscreen);

    /**
     * 切换画质
     */
    void changeOption();

    /**
     * 切换线路
     */
    void changeSource();

    /**
     * 显示处理
     */
    void jzvdUiINVISIBLE(boolean isFullscreen);

    /**
     * 开始播放后
     */
    void onStatePlaying();

    /**
     * 暂停
     */
    void onStatePause();

    /**
     * 播放完成
     */
    void onStateAutoComplete();

    /**
     * 准备开始播放后
     */
    void onStatePreparingPlaying();

    /**
     * 返回播放了多久
     *
     * @param time 1604706876414
     */
    void progrssTime(long time);
}
