package com.sankuai.waimai.platform.capacity.permission;

import android.app.Dialog;
import android.support.annotation.NonNull;

import java.util.List;

/**
 * A permission callback told the outcome in one step: all granted or not, then the permissions
 * that were denied and those the system will no longer ask for; and the rationale dialog, once
 * made.
 */
public abstract class PermissionCallback extends BasePermissionCallback {

    /** Whether every permission asked for is granted. */
    public void onPermissionResult(boolean allGranted) {
    }

    public void onPermissionGranted(boolean allGranted) {
    }

    public void onGranted(boolean allGranted) {
    }

    public void onPermissionDenied(@NonNull List<String> permissions) {
    }

    public void onPermissionNeverAskAgain(@NonNull List<String> permissions) {
    }

    public void onDialogCreated(Dialog dialog) {
    }

    @Override
    public void onPermissionsResult(List<String> grantedList, List<String> deniedList, List<String> deniedRationaleList) {
        boolean allGranted = (deniedList == null || deniedList.isEmpty())
                && (deniedRationaleList == null || deniedRationaleList.isEmpty());
        onPermissionResult(allGranted);
        if (allGranted) {
            onPermissionGranted(true);
            onGranted(true);
            return;
        }
        if (deniedList != null && !deniedList.isEmpty()) {
            onPermissionDenied(deniedList);
        }
        if (deniedRationaleList != null && !deniedRationaleList.isEmpty()) {
            onPermissionNeverAskAgain(deniedRationaleList);
        }
    }

    @Override
    public void showRationale(Dialog rationaleDialog) {
        onDialogCreated(rationaleDialog);
    }
}
