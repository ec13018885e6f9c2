// Stand-in for XXPermissions' settings-page callback (com.github.getActivity:XXPermissions is not
// served here): told on return from the settings page whether the permissions are granted now.
package com.hjq.permissions;

public interface OnPermissionPageCallback {

    void onGranted();

    default void onDenied() {
    }
}
