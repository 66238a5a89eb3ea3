/*
 * Displays a text message as a SnackbarToast laid over an activity's content view. show passes
 * through showDefault and showInActivity into a ToastHelper.ToastRequest, so the message is
 * tracked and can be shown again on an activity resumed within a second. showOnContent draws the
 * toast directly, and ToastHelper calls it for each display.
 */
package com.sankuai.waimai.addrsdk.utils.toast;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.ui.widget.SnackbarToast;

public final class ToastUtils {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Builds the toast on the given view with fixed width, duration and gravity values, so every
     * message from this class looks the same.
     */
    private static SnackbarToast buildToastView(@NonNull View view, @NonNull String str, int i, int i2) {
        Object[] objArr = {view, str, -1, 17};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "2eceab8fc163936e63c5b065e2893e26", 4611686018427387904L) ? (SnackbarToast) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "2eceab8fc163936e63c5b065e2893e26") : new SnackbarToast(view, str, -1).setWidth(-1).applyStyle().setGravity(17);
    }

    private static void showDefault(Activity activity, String str) {
        Object[] objArr = {activity, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "9af61484095202489f4318635b42e166", 4611686018427387904L)) {
            showInActivity(activity, str, true, true);
        } else {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "9af61484095202489f4318635b42e166");
        }
    }

    private static void showInActivity(Context context, String str, boolean z, boolean z2) {
        Object[] objArr = {context, str, (byte) 1, (byte) 1};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7bc42220eab9e896c310e5042752c449", 4611686018427387904L)) {
            // A null or non-Activity context is dropped silently. The request needs an Activity
            // for its resources and for the helper's Application registration.
            if (context != null && (context instanceof Activity)) {
                ToastHelper.ToastRequest create = ToastHelper.ToastRequest.create();
                create.text = str;
                create.show((Activity) context);
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7bc42220eab9e896c310e5042752c449");
    }

    public static void show(Activity activity, String str) {
        Object[] objArr = {activity, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ca9e9cec33d7e4cdb0764f15384ac15b", 4611686018427387904L)) {
            showDefault(activity, str);
        } else {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ca9e9cec33d7e4cdb0764f15384ac15b");
        }
    }

    public static void showOnContent(@NonNull Activity activity, @NonNull String str) {
        Object[] objArr = {activity, str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "926c79f7164d3eca92aa4ca1bdb5857e", 4611686018427387904L)) {
            // @NonNull is only an annotation and is not checked at run time, so a null activity is
            // still caught here before findViewById.
            if (activity == null) {
                return;
            }
            // android.R.id.content is the container that holds the activity's layout, so the toast
            // sits over the whole screen content.
            buildToastView(activity.findViewById(android.R.id.content), str, -1, 17).show();
            return;
        }
        PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "926c79f7164d3eca92aa4ca1bdb5857e");
    }
}
