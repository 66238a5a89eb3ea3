/*
 * Forwards a click on a popup widget to the static SetNoPassPayFragment.onWidgetClick, together
 * with the PopupWidget this listener was built with.
 */
package com.meituan.android.payaccount.paymanager.fragment;

import android.view.View;

import com.meituan.android.pay.widget.PopupWidget;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class WidgetClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final PopupWidget widget;

    public WidgetClickListener(PopupWidget widgetIn) {
        widget = widgetIn;
    }

    @Override
    public final void onClick(View v) {
        // A PatchProxy redirect for this method takes the call instead, and the forward below is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "83a6eae27a67a5f2fe378f594e728fc9", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "83a6eae27a67a5f2fe378f594e728fc9");
            return;
        }

        SetNoPassPayFragment.onWidgetClick(widget, v);
    }
}
