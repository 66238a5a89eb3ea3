/*
 * Forwards taps on views of the pay manager screen to the activity's static handleClick, together
 * with the tapped view. It holds only the activity, so one instance can be attached to several
 * views of the same screen.
 */
package com.meituan.android.payaccount.paymanager.activity;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ManagerActivityClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final MeituanPayManagerActivity activity;

    public ManagerActivityClickListener(MeituanPayManagerActivity meituanPayManagerActivity) {
        this.activity = meituanPayManagerActivity;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = new Object[]{view};
        ChangeQuickRedirect changeQuickRedirect = ManagerActivityClickListener.changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "45dc1ac127c53cd20d734447f8c2ae86", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "45dc1ac127c53cd20d734447f8c2ae86");
            return;
        }
        // The tapped view is passed through unchanged, giving handleClick the view that was
        // clicked.
        MeituanPayManagerActivity.handleClick(this.activity, view);
    }
}
