/*
 * Forwards JSON logging to LogJsonUtils.printJson with the same arguments.
 */
package com.dravibex.v.utils;

public class LogUtils {

    public static void printJson(String json, String tag) {
        LogJsonUtils.printJson(json, tag);
    }
}
