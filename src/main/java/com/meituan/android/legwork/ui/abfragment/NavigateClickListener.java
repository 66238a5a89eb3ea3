/*
 * Routes a tap to another page through the shared page router, using the fragment's activity as
 * the context. No login check or click report is done here. The click can be redirected first
 * through this class's patch redirect and then through the fragment's.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.utils.PageRouter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class NavigateClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final SendPreviewFragment fragment;


    private NavigateClickListener(SendPreviewFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only this factory creates instances, so an installed patch redirect can return a different
     * listener.
     */
    public static View.OnClickListener create(SendPreviewFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, patchRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, patchRedirect, true, "");
        } else {
            return new NavigateClickListener(fragment);
        }
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, patchRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, patchRedirect, false, "");
        } else {
            if (PatchProxy.isSupport(new Object[]{v}, fragment, SendPreviewFragment.patchRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{v}, fragment, SendPreviewFragment.patchRedirect, false, "");
                return;
            }
            // The page id is passed as given; when the fragment is detached, the activity handed
            // to the router is null.
            PageRouter.openPage(fragment.getActivity(), 1);
        }
    }
}
