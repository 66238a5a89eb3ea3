/*
 * Routes a runtime-permission result back to the listener waiting on it.
 * onRequestPermissionsResult checks the host type, then takes and removes the
 * PermissionCancelListener stored under the request code in a lazily created static SparseArray.
 * If a listener was waiting, it sorts each requested permission into granted,
 * denied-with-rationale or denied-without-rationale lists by checking it again against the host's
 * Activity. Every method first offers its call to a Robust PatchProxy redirect and returns the
 * patch's result when one is installed.
 */
package com.sankuai.shangou.stone.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.log.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public final class PermissionRequester {

    /**
     * Robust patch hook shared by all methods here; when it holds a patch for a method, PatchProxy
     * runs that instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listeners waiting for a result, keyed by request code; created on first use by getCallbacks
     * and reached only through it.
     */
    private static SparseArray<PermissionCancelListener> pendingCallbacks;

    /**
     * Answers from the app's current grant state rather than from a result array; a
     * RuntimeException from the checker is logged and counted as not granted.
     */
    private static boolean hasPermission(Context context, String permission) {
        Object[] args = {context, permission};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "4773e7cca2a7e8c8450b6c1b0fd1255d", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "4773e7cca2a7e8c8450b6c1b0fd1255d");
        }
        int permissionState;
        try {
            permissionState = PermissionChecker.checkSelfPermission(context, permission);
        } catch (RuntimeException e) {
            LogUtil2.logException(e);
            return false;
        }
        return permissionState == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Reads permissions and grantResults by the same index, so permissions must be at least as
     * long as grantResults.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                  int[] grantResults, Object hostObject) {
        Object[] args = {requestCode, permissions, grantResults, hostObject};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "600d60ae940b0345a92ed80d5f55d449", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, null, redirect, true, "600d60ae940b0345a92ed80d5f55d449");
            return;
        }
        // The host must be an Activity or a Fragment
        Object[] callerArgs = {hostObject};
        ChangeQuickRedirect callerRedirect = changeQuickRedirect;
        // A separate patch point covers the host check, so a patch here replaces the type
        // validation; a null host passes the check below.
        if (PatchProxy.isSupport(callerArgs, null, callerRedirect, true, "3b17516ecad1b1697aabcd384ee1777f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(callerArgs, null, callerRedirect, true, "3b17516ecad1b1697aabcd384ee1777f");
        } else if (hostObject != null && !(hostObject instanceof Fragment) && !(hostObject instanceof Activity)) {
            throw new IllegalArgumentException("Caller must be an Activity or a Fragment.");
        }
        PermissionCancelListener cancelListener;
        // Get and remove run under one lock on the shared array, so a listener is taken out once;
        // a repeated or unknown request code finds null and returns early.
        synchronized (getCallbacks()) {
            cancelListener = getCallbacks().get(requestCode);
            getCallbacks().remove(requestCode);
        }
        if (cancelListener == null) {
            return;
        }
        List<String> grantedPermissions = new ArrayList<>();
        List<String> deniedPermissions = new ArrayList<>();
        List<String> askAgainPermissions = new ArrayList<>();
        // Empty grantResults leaves all three lists empty.
        for (int i = 0; i < grantResults.length; i++) {
            // A permission goes to granted whenever hasPermission is true, whatever grantResults
            // says: with grantResults[i] = PERMISSION_DENIED but the permission now held, it is
            // still granted. Only when the current check fails does the rationale flag split
            // denied from ask-again.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED
                    && hasPermission(resolveActivity(hostObject), permissions[i])) {
                grantedPermissions.add(permissions[i]);
            } else if (hasPermission(resolveActivity(hostObject), permissions[i])) {
                grantedPermissions.add(permissions[i]);
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                    resolveActivity(hostObject), permissions[i])) {
                // Permission denied (and should show rationale)
                deniedPermissions.add(permissions[i]);
            } else {
                // Permission denied (and never ask again is checked)
                askAgainPermissions.add(permissions[i]);
            }
        }
        if (!isEmpty(deniedPermissions) || !isEmpty(askAgainPermissions)) {
            isEmpty(deniedPermissions);
            isEmpty(askAgainPermissions);
        }
    }

    /**
     * An Activity host is returned as is, and a Fragment host gives its Activity, which is null
     * while the Fragment is not attached; any other object, including null, gives null.
     */
    private static Activity resolveActivity(Object hostObject) {
        Object[] args = {hostObject};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "c3684e0af3ae99efd168b187f6ea71c3", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(args, null, redirect, true, "c3684e0af3ae99efd168b187f6ea71c3");
        }
        if (hostObject instanceof Activity) {
            return (Activity) hostObject;
        } else if (hostObject instanceof Fragment) {
            return ((Fragment) hostObject).getActivity();
        }
        return null;
    }

    /**
     * Creates the array on the first call and returns that same instance afterwards, which lets
     * callers lock on it.
     */
    @SuppressWarnings("unchecked")
    private static SparseArray<PermissionCancelListener> getCallbacks() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "42f1ed69f2f24aa0b91d932e954284ba", 4611686018427387904L)) {
            return (SparseArray<PermissionCancelListener>) PatchProxy.accessDispatch(args, null, redirect, true, "42f1ed69f2f24aa0b91d932e954284ba");
        }
        if (pendingCallbacks == null) {
            pendingCallbacks = new SparseArray<>();
        }
        return pendingCallbacks;
    }

    /**
     * Delegates to CollectionUtils2.isEmpty unless a patch covers this method.
     */
    private static <T> boolean isEmpty(List<T> list) {
        Object[] args = {list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "6be3c2577579d4cbb9abf1fba5ae585e", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(args, null, redirect, true, "6be3c2577579d4cbb9abf1fba5ae585e");
        }
        return CollectionUtils2.isEmpty(list);
    }
}
