// Stand-in for the Alibaba Cloud push SDK (com.alibaba.sdk.android.push), which Maven Central does not serve.
// register() always succeeds and hands out one device id (random UUID hex) for the process.
package com.alibaba.sdk.android.push;

import android.content.Context;

import java.util.UUID;

public class CloudPushService {
    private String deviceId;

    public void register(Context context, CommonCallback callback) {
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        callback.onSuccess("success");
    }

    public String getDeviceId() {
        return deviceId;
    }
}
