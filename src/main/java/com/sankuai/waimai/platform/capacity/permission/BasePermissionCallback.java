package com.sankuai.waimai.platform.capacity.permission;

import android.app.Dialog;
import android.support.annotation.NonNull;

import com.sankuai.waimai.foundation.core.base.permission.PermissionCallback;

import java.util.List;

/**
 * A permission callback that hears nothing unless a method is overridden.
 */
public abstract class BasePermissionCallback implements PermissionCallback {

    @Override
    public void onGranted(@NonNull List<String> permissions) {
    }

    @Override
    public void onDenied(@NonNull List<String> permissions) {
    }

    @Override
    public void onPermissionsResult(List<String> grantedList, List<String> deniedList, List<String> deniedRationaleList) {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void showRationale(Dialog rationaleDialog) {
    }

    @Override
    public void onComplete(boolean isAllGranted) {
    }
}
