package com.dravibex.v.model;

/**
 * 是否有更多订单
 */
public class ISMaxCountBeen {

    /**
     * ISMaxCount : true
     */
    public boolean ISMaxCount;
}
