// Stand-in for XXPermissions' OnPermissionCallback (com.github.getActivity:XXPermissions is not
// served here): hears the granted part of a request and, if any, the denied part.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {

    /** permissions: those granted; allGranted: whether they are all that was asked for. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** permissions: those denied; doNotAskAgain: the system will not ask for them again. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
