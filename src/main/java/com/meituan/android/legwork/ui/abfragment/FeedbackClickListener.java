/*
 * Opens the feedback web page from a BuyHomeFragment when a view is clicked, then fires a tracking
 * event. The URL is the web host from HostManager with "static/feedback/feedbackv2" appended
 * directly, so the host string has to end with a slash to form a valid path. create binds the
 * fragment. Both entry points yield to PatchProxy when a patch redirect supports the call.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.LegworkConstants;
import com.meituan.android.legwork.net.HostManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.android.legwork.utils.UrlNavigator;

public final class FeedbackClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final BuyHomeFragment fragment;

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            BuyHomeFragment buyHomeFragment = this.fragment;
            Object[] fragmentArgs = new Object[]{view};
            // On BuyHomeFragment the redirect field is named changeQuickRedirect, not
            // patchRedirect as on SendPreviewFragment.
            ChangeQuickRedirect fragmentRedirect = BuyHomeFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(fragmentArgs, buyHomeFragment, fragmentRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, buyHomeFragment, fragmentRedirect, false, "");
                return;
            }
            // Skipped when the fragment has no activity, such as after it is detached, so the
            // navigator never gets a null context.
            if (buyHomeFragment.getActivity() != null) {
                UrlNavigator.openUrl(buyHomeFragment.getActivity(),
                        HostManager.getInstance().getHost(LegworkConstants.WEB_HOST)
                        + "static/feedback/feedbackv2");
            }
            // Tracking runs whether or not the page was opened.
            buyHomeFragment.trackEvent("", null, null);
        }
    }

    private FeedbackClickListener(BuyHomeFragment buyHomeFragment) {
        this.fragment = buyHomeFragment;
    }

    /**
     * Static factory; returns the patched listener when a redirect supports it.
     */
    public static View.OnClickListener create(BuyHomeFragment buyHomeFragment) {
        Object[] objArr = new Object[]{buyHomeFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        return new FeedbackClickListener(buyHomeFragment);
    }
}
