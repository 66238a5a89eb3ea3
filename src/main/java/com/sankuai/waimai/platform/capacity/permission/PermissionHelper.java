/*
 * Runs runtime permission requests for an Activity or support Fragment caller and reports outcomes
 * to a PermissionCallback. requestPermissionsWithRationale answers at once below Android M or when
 * everything is granted; otherwise it shows a rationale AlertDialog, whose buttons route to
 * RequestClickListener and CancelClickListener, or goes straight to requestPermissions2. That
 * method stores the callback in a static SparseArray keyed by request code and starts the system
 * request. The caller must forward its result to onPermissionsResult, which takes the callback
 * back out and sorts permissions into allowed, re-askable and blocked lists.
 */
package com.sankuai.waimai.platform.capacity.permission;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.core.base.permission.PermissionCallback;
import com.sankuai.waimai.foundation.utils.ResourceUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 权限管理类
 */
public final class PermissionHelper {
    /**
     * Used by the PatchProxy check that opens every method here except hasLocationPermissions; on
     * a redirect accessDispatch handles the call and the body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * The set checked by hasBasicPermissions; both entries must be granted for it to return true.
     */
    public static final String[] basicPermissions = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.READ_PHONE_STATE};

    /**
     * Callbacks waiting for a system result, keyed by request code; created by getCallbacks,
     * filled by requestPermissions2 and emptied entry by entry in onPermissionsResult.
     */
    private static SparseArray<PermissionCallback> pendingCallbacks;

    /**
     * 请求权限，需要时先弹出提示框
     *
     * @param caller      请求权限的Activity/Fragment
     * @param requestCode 请求权限的requestCode
     * @param rationale   提示框的提示文案
     * @param permissions 请求的权限列表
     * @param callback    权限回调
     */
    public static void requestPermissionsWithRationale(@NonNull Object caller,
                                                       int requestCode,
                                                       String rationale,
                                                       @NonNull String[] permissions,
                                                       @NonNull PermissionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{caller, requestCode, rationale, permissions, callback}, null, changeRedirect
                , true, "7b61069ca764ba1eb8bdbf47efa61000", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{caller, requestCode, rationale, permissions, callback}, null, changeRedirect
                    , true, "7b61069ca764ba1eb8bdbf47efa61000");
            return;
        }
        // A null caller passes this check; any other object that is neither an Activity nor a
        // Fragment throws IllegalArgumentException.
        checkCaller(caller);
        // Below Android M permissions are granted at install time, so there is nothing to ask for
        // at runtime.
        boolean lower = Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
        if (lower || hasAllPermissions(getActivity(caller), permissions)) {
            // Short-circuit result: onComplete(true), then every requested permission reported as
            // allowed with empty re-askable and blocked lists.
            callback.onComplete(true);
            callback.onPermissionsResult(Arrays.asList(permissions), Collections.<String>emptyList(), Collections.<String>emptyList());
            return;
        }
        // A second PatchProxy check guards the rest of the flow; on a redirect the final else
        // branch dispatches it instead.
        if (!PatchProxy.isSupport(new Object[]{caller, rationale, requestCode, permissions, callback}, null, changeRedirect
                , true, "b0d33600dbc54d38fd6b09d50c6ca067", 4611686018427387904L)) {
            // Each permission is checked again against the caller's Activity; a SecurityException
            // counts as denied.
            List<String> deniedPermissions = getDeniedPermissions(caller, permissions);
            if (deniedPermissions.size() <= 0) {
                callback.onComplete(true);
                callback.onPermissionsResult(Arrays.asList(permissions), Collections.<String>emptyList(), Collections.<String>emptyList());
            } else if (shouldShowRationale(caller, permissions) && !TextUtils.isEmpty(rationale)) {
                Context context = getActivity(caller);
                // The positive button starts the real request; the negative button dismisses and
                // reports a cancel.
                DialogInterface.OnClickListener listener = new RequestClickListener(caller, permissions, requestCode, callback);
                DialogInterface.OnClickListener cancel = new CancelClickListener(requestCode, callback);
                Dialog dialog;
                // On a redirect the dialog comes from accessDispatch and is neither built nor
                // shown here.
                if (PatchProxy.isSupport(new Object[]{context, rationale, listener, cancel}, null, PermissionDialog.changeRedirect
                        , true, "5e55b4dcbf6f9a6e8c7050300797af0d", 4611686018427387904L)) {
                    dialog = (Dialog) PatchProxy.accessDispatch(new Object[]{context, rationale, listener, cancel}, null, PermissionDialog.changeRedirect
                            , true, "5e55b4dcbf6f9a6e8c7050300797af0d");
                } else {
                    // Not cancelable, so a back press or outside touch cannot close it; only the
                    // two buttons can.
                    dialog = new AlertDialog.Builder(context)
                            .setTitle(context.getString(R.string.wm_permission_dialog_title))
                            .setMessage(rationale)
                            .setPositiveButton(context.getString(R.string.wm_permission_dialog_btn_request), listener)
                            .setNegativeButton(context.getString(R.string.dialog_btn_cancel), cancel)
                            .setCancelable(false)
                            .create();
                    // 页面已关闭时不弹出提示框
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        // Because && binds tighter than ||, a finishing Activity is caught on
                        // every version, while isDestroyed, available from API 17, is only called
                        // above JELLY_BEAN (16).
                        if (activity.isFinishing() || Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN && activity.isDestroyed()) {
                            // A null dialog skips both the showRationale call and the dismiss
                            // listener below.
                            dialog = null;
                        } else {
                            dialog.show();
                        }
                    } else {
                        dialog.show();
                    }
                }
                // The callback sees the dialog once now and again, through DialogDismissListener,
                // when it is dismissed.
                if (dialog != null && callback != null) {
                    callback.showRationale(dialog);
                    dialog.setOnDismissListener(new DialogDismissListener(callback, dialog));
                }
            } else {
                // No rationale flag or no text: register the callback and ask the system directly.
                requestPermissions2(caller, permissions, requestCode, callback);
            }
        } else {
            PatchProxy.accessDispatch(new Object[]{caller, rationale, requestCode, permissions, callback}, null, changeRedirect
                    , true, "b0d33600dbc54d38fd6b09d50c6ca067");
        }
    }

    private static boolean shouldShowRationale(@NonNull Object caller, @NonNull String[] permissions) {
        if (PatchProxy.isSupport(new Object[]{caller, permissions}, null, changeRedirect
                , true, "1d26af25ea2edbeec173107f037686cb", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{caller, permissions}, null, changeRedirect
                    , true, "1d26af25ea2edbeec173107f037686cb");
        }
        boolean result = false;
        for (String perm : permissions) {
            // Short-circuit OR: once a permission returns true, later ones are not queried; for
            // [A, B] with A flagged, B is never checked. An empty array gives false.
            result = result || shouldShowRequestPermissionRationale(caller, perm);
        }
        return result;
    }

    public static boolean hasAllPermissions(Context context, String[] permissions) {
        if (PatchProxy.isSupport(new Object[]{context, permissions}, null, changeRedirect
                , true, "70286836efe6c5819661ef0ab9c867fe", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, permissions}, null, changeRedirect
                    , true, "70286836efe6c5819661ef0ab9c867fe");
        }
        // An empty array returns true; the first missing permission returns false at once.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    public static boolean hasPermission(Context context, String permission) {
        if (PatchProxy.isSupport(new Object[]{context, permission}, null, changeRedirect
                , true, "e737d3f826f3e8c32bec991e1b82dd0c", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context, permission}, null, changeRedirect
                    , true, "e737d3f826f3e8c32bec991e1b82dd0c");
        }
        try {
            // Any RuntimeException thrown by the check is reported as not granted instead of
            // reaching the caller.
            return PermissionChecker.checkSelfPermission(context, permission) == PermissionChecker.PERMISSION_GRANTED;
        } catch (RuntimeException e) {
            return false;
        }
    }

    public static void requestPermissions2(Object caller, String[] permissions, int requestCode, PermissionCallback callback) {
        if (PatchProxy.isSupport(new Object[]{caller, permissions, requestCode, callback}, null, changeRedirect
                , true, "a19d05d7d1e7fa7dd9bfaaad409898be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{caller, permissions, requestCode, callback}, null, changeRedirect
                    , true, "a19d05d7d1e7fa7dd9bfaaad409898be");
            return;
        }
        // Only the latest callback per request code is kept; a second request with the same code
        // before its result replaces the earlier callback.
        PermissionCallback call = getCallbacks().get(requestCode);
        // Reference comparison: registering the same instance again leaves the array untouched.
        if (call != callback) {
            getCallbacks().put(requestCode, callback);
        }
        // The system result arrives in the Activity's or Fragment's onRequestPermissionsResult,
        // which must pass it to onPermissionsResult for the stored callback to run; for any other
        // caller no request is made.
        if (caller instanceof Activity) {
            ActivityCompat.requestPermissions((Activity) caller, permissions, requestCode);
        } else if (caller instanceof Fragment) {
            ((Fragment) caller).requestPermissions(permissions, requestCode);
        }
    }

    /**
     * 是否已获取定位权限（粗略或精确）
     */
    public static boolean hasLocationPermissions(@NonNull Context context) {
        // Either coarse or fine location is enough; coarse is checked first and fine only if
        // coarse is missing.
        return hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                || hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * 是否已获取基础权限（定位、手机状态）
     */
    public static boolean hasBasicPermissions(@NonNull Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, null, changeRedirect
                , true, "852dbe0441fb30a7cda2e9ab7df532aa", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{context}, null, changeRedirect
                    , true, "852dbe0441fb30a7cda2e9ab7df532aa");
        }
        // True only when both entries of basicPermissions are granted.
        return hasAllPermissions(context, basicPermissions);
    }

    public static void onPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults,
                                           Object caller) {
        if (PatchProxy.isSupport(new Object[]{requestCode, permissions, grantResults, caller}, null, changeRedirect
                , true, "b17ae185bb1d9c04de768ecbe89c4877", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{requestCode, permissions, grantResults, caller}, null, changeRedirect
                    , true, "b17ae185bb1d9c04de768ecbe89c4877");
            return;
        }
        // Throws for a caller that is neither an Activity nor a Fragment, before any callback is
        // removed.
        checkCaller(caller);
        PermissionCallback callback;
        // Lookup and removal happen together under the array's lock, so each stored callback is
        // handed out at most once; a repeated or unknown request code finds nothing and returns.
        synchronized (getCallbacks()) {
            callback = getCallbacks().get(requestCode);
            if (null != callback) {
                getCallbacks().remove(requestCode);
            }
        }
        if (callback == null) {
            return;
        }
        //获取权限成功的集合
        List<String> allowedPermissions = new ArrayList<>();
        //被拒绝但未选择不在提示的集合
        List<String> denyPermissions = new ArrayList<>();
        //禁止权限的集合
        List<String> fordidPermissions = new ArrayList<>();
        // The loop runs over grantResults and reads permissions at the same index, so both arrays
        // must line up; an empty grantResults yields three empty lists.
        for (int i = 0; i < grantResults.length; i++) {
            // A grant is accepted only when hasPermission confirms it against the Activity.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED && hasPermission(getActivity(caller), permissions[i])) {
                allowedPermissions.add(permissions[i]);
            } else {
                // A non-granted entry is rechecked: if the permission is held now, it still counts
                // as allowed. Otherwise a true rationale flag marks it as denied but askable
                // again, and false as blocked. For [CAMERA, LOCATION] with results [GRANTED,
                // DENIED] and no flag on LOCATION: allowed [CAMERA], blocked [LOCATION], so only
                // onDenied runs.
                if (hasPermission(getActivity(caller), permissions[i])) {
                    allowedPermissions.add(permissions[i]);
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(caller), permissions[i])) {
                    denyPermissions.add(permissions[i]);
                } else {
                    fordidPermissions.add(permissions[i]);
                }
            }
        }
        // With nothing denied, onComplete receives false, while the early paths in
        // requestPermissionsWithRationale pass true.
        if (isListEmpty(denyPermissions) && isListEmpty(fordidPermissions)) {
            callback.onComplete(false);
        } else {
            // Both branches can run for one result when some permissions are re-askable and others
            // are blocked.
            if (!isListEmpty(denyPermissions)) {
                callback.onGranted(denyPermissions);
            }
            if (!isListEmpty(fordidPermissions)) {
                callback.onDenied(fordidPermissions);
            }
        }
        // Called last on every path that found a callback, with all three lists.
        callback.onPermissionsResult(allowedPermissions, denyPermissions, fordidPermissions);
    }

    private static Activity getActivity(Object caller) {
        if (PatchProxy.isSupport(new Object[]{caller}, null, changeRedirect
                , true, "c99dee89d9f23c648ae3bb5656470ca3", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(new Object[]{caller}, null, changeRedirect
                    , true, "c99dee89d9f23c648ae3bb5656470ca3");
        }
        // A support Fragment yields its host Activity, which is null while the Fragment is
        // detached; any other caller yields null.
        if (caller instanceof Activity) {
            Activity activity = (Activity) caller;
            return activity;
        } else if (caller instanceof Fragment) {
            return ((Fragment) caller).getActivity();
        }
        return null;
    }

    private static void checkCaller(Object caller) {
        if (PatchProxy.isSupport(new Object[]{caller}, null, changeRedirect
                , true, "8d29fdcae49c03662c8127d763aa01b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{caller}, null, changeRedirect
                    , true, "8d29fdcae49c03662c8127d763aa01b7");
            return;
        }
        // Null is let through, so later helpers receive a null Activity.
        if (null == caller) return;
        if (!(caller instanceof Fragment) && !(caller instanceof Activity)) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
        }
    }

    private static List<String> getDeniedPermissions(Object caller, @NonNull String... permissions) {
        if (PatchProxy.isSupport(new Object[]{caller, permissions}, null, changeRedirect
                , true, "1067a3cfe8e8face00f8ba7945ed368d", 4611686018427387904L)) {
            return (List<String>) PatchProxy.accessDispatch(new Object[]{caller, permissions}, null, changeRedirect
                    , true, "1067a3cfe8e8face00f8ba7945ed368d");
        }
        List<String> deniedPermissions = new ArrayList<>();
        for (String permission : permissions) {
            try {
                // Only SecurityException is caught and counted as denied; unlike hasPermission,
                // other runtime exceptions propagate.
                if (PermissionChecker.checkSelfPermission(getActivity(caller), permission)
                        != PermissionChecker.PERMISSION_GRANTED) {
                    deniedPermissions.add(permission);
                }
            } catch (SecurityException e) {
                deniedPermissions.add(permission);
            }
        }
        return deniedPermissions;
    }

    private static boolean shouldShowRequestPermissionRationale(Object caller, String permission) {
        if (PatchProxy.isSupport(new Object[]{caller, permission}, null, changeRedirect
                , true, "061fd66722290a8b20bd3dc00a40803e", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{caller, permission}, null, changeRedirect
                    , true, "061fd66722290a8b20bd3dc00a40803e");
        }
        boolean allow;
        if (caller instanceof Activity) {
            allow = ActivityCompat.shouldShowRequestPermissionRationale(((Activity) caller), permission);
        } else {
            // Anything that is neither an Activity nor a Fragment, null included, yields false.
            allow = caller instanceof Fragment && ((Fragment) caller).shouldShowRequestPermissionRationale(permission);
        }
        return allow;
    }

    private static SparseArray<PermissionCallback> getCallbacks() {
        if (PatchProxy.isSupport(new Object[]{}, null, changeRedirect
                , true, "9c3f562aa1a93306a81a7e0409a31440", 4611686018427387904L)) {
            return (SparseArray<PermissionCallback>) PatchProxy.accessDispatch(new Object[]{}, null, changeRedirect
                    , true, "9c3f562aa1a93306a81a7e0409a31440");
        }
        // Created on first use and then kept in the static field, so later calls share one array.
        if (null == pendingCallbacks) {
            pendingCallbacks = new SparseArray<>();
        }
        return pendingCallbacks;
    }

    private static <T> boolean isListEmpty(List<T> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeRedirect
                , true, "0156f664dd940fca5fad85e205fb4927", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{list}, null, changeRedirect
                    , true, "0156f664dd940fca5fad85e205fb4927");
        }
        return list.size() <= 0;
    }

    public static String getDenyTip(List<String> list) {
        if (PatchProxy.isSupport(new Object[]{list}, null, changeRedirect
                , true, "4672d137fdea0a1936a6dd8a53d835b8", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{list}, null, changeRedirect
                    , true, "4672d137fdea0a1936a6dd8a53d835b8");
        }
        // The text comes from the wm_platform_permission_deny_tip string resource through
        // ResourceUtils.
        return ResourceUtils.getString(R.string.wm_platform_permission_deny_tip);
    }
}
