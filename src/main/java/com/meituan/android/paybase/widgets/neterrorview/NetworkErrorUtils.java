/*
 * Shows a full-size network error view inside a container and hides it again, with the container's
 * other direct children always set to the opposite visibility. show adds the error view only when
 * none with the paybase__error_view id is found under the container, so later calls reuse the
 * first view and keep its hint, button text, icon and listener. Both show and hide then go through
 * updateVisibility. Each method first asks PatchProxy whether to hand the call to accessDispatch,
 * and in that case skips its own body.
 */
package com.meituan.android.paybase.widgets.neterrorview;

import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class NetworkErrorUtils {

    public static ChangeQuickRedirect patchRedirect;

    public static void show(ViewGroup container, NetworkErrorView.RefreshListener refreshListener, String hint, String button, int icon) {
        Object[] objArr = {container, refreshListener, hint, button, Integer.valueOf(icon)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "bc52974724ea5ce62a55dfad578345b7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "bc52974724ea5ce62a55dfad578345b7");
        } else if (container != null) {
            if (container.findViewById(R.id.paybase__error_view) == null) {
                NetworkErrorView networkErrorView = new NetworkErrorView(container.getContext());
                networkErrorView.setHintText(hint);
                networkErrorView.setButtonText(button);
                networkErrorView.setIcon(icon);
                networkErrorView.setNetworkErrorRefresh(refreshListener);
                // The id is what later show calls look for and what updateVisibility matches, so
                // without it a second show would add another error view.
                networkErrorView.setId(R.id.paybase__error_view);
                // The error view fills the container in both directions.
                container.addView(networkErrorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            updateVisibility(container, true);
        }
    }

    /**
     * A null container is accepted because updateVisibility checks for null; hiding when no error
     * view was ever added just makes every direct child VISIBLE.
     */
    public static void hide(ViewGroup container) {
        Object[] objArr = {container};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a5a23ec15bf254ccefff0ef3fd54b704", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a5a23ec15bf254ccefff0ef3fd54b704");
        } else {
            updateVisibility(container, false);
        }
    }

    // Shows either the error view or the other children of the container, never both.
    private static void updateVisibility(ViewGroup container, boolean show) {
        // The boolean goes into the PatchProxy argument array as a Byte, 1 for true and 0 for
        // false.
        Object[] objArr = {container, Byte.valueOf(show ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "e6e8343d671ff5ad3941533010eb41fd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "e6e8343d671ff5ad3941533010eb41fd");
        } else if (container != null) {
            // Only direct children are visited. Example: a container holding a list and the error
            // view, with show true, gives list GONE and error view VISIBLE; with show false, the
            // reverse.
            for (int i = 0; i < container.getChildCount(); i++) {
                View child = container.getChildAt(i);
                if (child.getId() == R.id.paybase__error_view) {
                    // Hidden children are GONE, so they take no layout space.
                    child.setVisibility(show ? View.VISIBLE : View.GONE);
                } else {
                    child.setVisibility(show ? View.GONE : View.VISIBLE);
                }
            }
        }
    }
}
