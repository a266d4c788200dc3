// Stand-in for XXPermissions (com.hjq.permissions), which Maven Central does not serve: Android's own permission check and request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
