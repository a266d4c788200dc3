// Stand-in for the UMeng share SDK (com.umeng.socialize), which Maven Central does not serve.
package com.umeng.socialize;

/**
 * Both setters drop their keys in this stub; the real SDK keeps them for sharing.
 */
public class PlatformConfig {

    public static void setWeixin(String id, String secret) {
    }

    public static void setQQZone(String id, String key) {
    }
}
