/*
 * Receives the outcome of a runtime permission request: granted and denied lists, a combined
 * multi-permission result, the rationale dialog to show and its cancel, and a final flag once a
 * round ends.
 */
package com.sankuai.waimai.foundation.core.base.permission;

import android.app.Dialog;
import android.support.annotation.NonNull;

import java.util.List;

public interface PermissionCallback {
    void onGranted(@NonNull List<String> permissions); //权限授权

    void onDenied(@NonNull List<String> permissions); // 权限拒绝

    void onPermissionsResult(List<String> grantedList, List<String> deniedList, List<String> deniedRationaleList); //多权限授权结果

    void onCancel();   //权限拒绝的Rationale的Dialog点击取消

    void showRationale(Dialog rationaleDialog);   //权限拒绝的Rationale的对话框

    void onComplete(boolean isAllGranted);   //权限一轮请求之后的回调

}
