/*
 * Opens the target URL of a delivery content bean's task when its view is tapped. The bean is
 * captured at creation, so each view needs its own listener. onClick goes through a patch check on
 * this class, then one on SendMapFragment, before navigating in the fragment's activity.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.bean.preview.DeliveryContentBean;
import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class TargetUrlClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    private final SendMapFragment fragment;
    /**
     * Stored by reference. bean.task.targetUrl is read only at click time, so a task or URL
     * replaced on this bean before the tap is what gets opened.
     */
    private final DeliveryContentBean bean;

    /**
     * Private, so instances come only from create.
     */
    private TargetUrlClickListener(SendMapFragment fragment,
                                   DeliveryContentBean bean) {
        this.fragment = fragment;
        this.bean = bean;
    }

    public static View.OnClickListener create(SendMapFragment fragment,
                                       DeliveryContentBean bean) {
        Object[] objects = new Object[]{
                fragment, bean
        };
        ChangeQuickRedirect changeRedirect = TargetUrlClickListener.changeRedirect;
        // Boxes both arguments for the patch check. A patched result is cast to
        // View.OnClickListener, otherwise a new instance is built around the fragment and bean.
        return PatchProxy.isSupport(objects, null, changeRedirect, true, "e076b1c58a5b10cfcf3c904a442a00fb", 4611686018427387904L
        ) ? (View.OnClickListener)PatchProxy.accessDispatch(objects, null, changeRedirect, true, "e076b1c58a5b10cfcf3c904a442a00fb") : new TargetUrlClickListener(fragment, bean);
    }

    @Override
    public void onClick(View v) {
        Object[] objects = new Object[]{
                v
        };
        ChangeQuickRedirect changeRedirect = TargetUrlClickListener.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "f826c117be300de1687f46b65f1f1025", 4611686018427387906L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "f826c117be300de1687f46b65f1f1025");
            return;
        }
        // The fragment-level patch receives the bean and the tapped view in that order, with the
        // fragment as receiver, so a patch on SendMapFragment can replace the navigation.
        Object[] fragmentObjects = new Object[]{
                bean, v
        };
        ChangeQuickRedirect fragmentRedirect = SendMapFragment.changeRedirect;
        if (PatchProxy.isSupport(fragmentObjects, fragment, fragmentRedirect, false, "ae6e3641330aa13cf11d543e2da3131a", 4611686018427387904L
        )) {
            PatchProxy.accessDispatch(fragmentObjects, fragment, fragmentRedirect, false, "ae6e3641330aa13cf11d543e2da3131a");
            return;
        }
        // Requires bean and bean.task to be non-null at click time, or this line throws. The URL
        // itself is passed to UrlNavigator unchecked.
        UrlNavigator.open(fragment.getActivity(), bean.task.targetUrl);
    }
}
