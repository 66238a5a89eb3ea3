/*
 * Checks a fixed set of runtime permissions and, when any is missing, shows a single dialog that
 * names them and offers to open the app's settings page. A permission counts as granted only if
 * checkSelfPermission grants it and, from Android M on, its app-op is also allowed. The static
 * permissionDialogShown flag is set when the dialog appears. openAppSettings and dismissDialog
 * clear it, and OpenSettingsListener and CancelListener call them from the dialog's buttons.
 */
package com.meituan.android.quickpass.manage.lib.permission;

import android.Manifest;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Process;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.meituan.android.quickpass.manage.lib.utils.DebugLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PermissionHelper {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Guards against stacking dialogs: while it is true, showPermissionDialog returns at once. The
     * dialog is not cancelable, so only a button click clears it.
     */
    private static boolean permissionDialogShown;
    private static String[] permissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION

    };
    /**
     * Parallel to permissions: the label at index i names the permission at index i in the dialog
     * text, so both arrays must keep the same order and length.
     */
    private static String[] permissionLabels = {
            "获取手机信息",
            "写外置存储",
            "获取精确位置信息",
            "读外置存储",
            "获取模糊位置信息"
    };

    public static String[] getPermissions() {
        return permissions;
    }

    /**
     * 检查是否授权
     *
     * @param context     Context
     * @param permissions 权限组
     * @return 是否为true
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        if (PatchProxy.isSupport(new Object[]{context, permissions}, null, quickRedirect, true, "8a3628748d33ed2c906932329c89256d", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, permissions}, null, quickRedirect, true, "8a3628748d33ed2c906932329c89256d");
        }
        // A null context answers false and an empty array answers true, before any permission is
        // checked.
        if (context == null) {
            return false;
        }
        if (permissions.length <= 0) {
            return true;
        }
        // Stops at the first permission that is denied by either check.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED || !isPermissionAllowed(context, permission)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isPermissionAllowed(Context context, String permission) {
        if (PatchProxy.isSupport(new Object[]{context, permission}, null, quickRedirect, true, "5a4bce844e91809f62e4b1861185377e", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, permission}, null, quickRedirect, true, "5a4bce844e91809f62e4b1861185377e");
        }

        try {
            // check dangerous permissions can be allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
                String permissionToOp = AppOpsManager.permissionToOp(permission);
                if (permissionToOp == null) {
                    return true; // in case of non dangerous permission.
                }
                // Any mode other than MODE_ALLOWED, such as ignored or errored, counts as not
                // allowed even when the permission itself is granted.
                return appOpsManager.checkOpNoThrow(permissionToOp, Process.myUid(), context.getPackageName()) == AppOpsManager.MODE_ALLOWED;
            }
        } catch (Throwable e) {
            // A failure while asking AppOpsManager is logged and treated as allowed.
            DebugLog.logMessage(Log.getStackTraceString(e));
        }
        return true;
    }

    public static void showPermissionDialog(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, quickRedirect, true, "ca909af75c3fcd8650f987f58c4ab7ec", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context}, null, quickRedirect, true, "ca909af75c3fcd8650f987f58c4ab7ec");
            return;
        }
        if (permissionDialogShown) {
            return;
        }
        DebugLog.logMessage("弹窗，准备跳转应用详情页开启权限，走起~");
        StringBuilder sb = new StringBuilder();
        // Collects the labels of missing permissions joined by 、. If phone state and fine location
        // are missing, for example, the list is 获取手机信息、获取精确位置信息.
        for (int i = 0; i < permissions.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissions[i]) != PackageManager.PERMISSION_GRANTED || !isPermissionAllowed(context, permissions[i])) {
                if (sb.length() > 0) {
                    sb.append("、");
                }
                sb.append(permissionLabels[i]);
            }
        }
        // When nothing is missing, no dialog is shown and the flag stays false.
        if (sb.length() <= 0) {
            DebugLog.logMessage("弹窗，准备跳转应用详情页开启权限，未发现未授权模块");
            return;
        }
        String message = String.format("您未允许示例钱包%s权限，您可在系统设置中开启", sb.toString());
        // The dialog is built on the given context, while the settings listener keeps only the
        // application context.
        Context ctx = context.getApplicationContext();
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setPositiveButton("去设置", OpenSettingsListener.create(ctx))
                .setNegativeButton("暂不", CancelListener.getInstance())
                .setMessage(message)
                .setCancelable(false);
        dialog.create().show();
        // Set only after show, so an early return above leaves later calls free to try again.
        permissionDialogShown = true;
    }

    /**
     * 跳转应用详情页设置权限
     *
     * @param context context
     */

    public static void openAppSettings(Context context, DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{context, dialogInterface, Integer.valueOf(i)}, null, quickRedirect, true, "3a11a37ac9097b73bb5bfb3a5c06d00c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, dialogInterface, Integer.valueOf(i)}, null, quickRedirect, true, "3a11a37ac9097b73bb5bfb3a5c06d00c");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        // Required because the context may be the application context, which cannot start an
        // activity without a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Throwable e) {
            DebugLog.logMessage(Log.getStackTraceString(e));
        }
        // Dismisses the dialog and clears the flag even when the settings page failed to open, so
        // the dialog can be shown again later.
        dialogInterface.dismiss();
        permissionDialogShown = false;
    }

    public static void dismissDialog(DialogInterface dialogInterface, int i) {
        if (PatchProxy.isSupport(new Object[]{dialogInterface, Integer.valueOf(i)}, null, quickRedirect, true, "505cc0518b9c1add2767637d60fdb9a8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{dialogInterface, Integer.valueOf(i)}, null, quickRedirect, true, "505cc0518b9c1add2767637d60fdb9a8");
            return;
        }
        permissionDialogShown = false;
        dialogInterface.dismiss();
    }
}
