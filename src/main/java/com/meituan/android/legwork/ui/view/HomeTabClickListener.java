/*
 * Turns a click on a HomeTabView control into a call to that view's tab listener. Listeners are
 * built only through create. onClick first offers the call to its own PatchProxy redirect, then to
 * HomeTabView.patchRedirect, and runs the click logic inline only when neither redirect takes it.
 */
package com.meituan.android.legwork.ui.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/***
 * des:HomeTabView 中控件点击事件
 */
public final class HomeTabClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final HomeTabView homeTabView;

    private HomeTabClickListener(final HomeTabView homeTabView) {
        this.homeTabView = homeTabView;
    }

    public static View.OnClickListener create(final HomeTabView homeTabView) {
        if (PatchProxy.isSupport(new Object[]{homeTabView}, null, changeQuickRedirect, true, "c45817cdc81486cd7bc11224c77ccc19", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{homeTabView}, null, changeQuickRedirect, true, "c45817cdc81486cd7bc11224c77ccc19");
        }
        return new HomeTabClickListener(homeTabView);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "85f3e8e11b68d7d981749af2716e3d74", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "85f3e8e11b68d7d981749af2716e3d74");
            return;
        }
        HomeTabView tabView = homeTabView;
        // This second check uses the view's redirect rather than this class's, so a redirect
        // installed on HomeTabView can replace the click handling without touching this listener.
        if (PatchProxy.isSupport(new Object[]{v}, tabView, HomeTabView.patchRedirect, false, "67dcaef82919d9004686aab80dab69fc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, tabView, HomeTabView.patchRedirect, false, "67dcaef82919d9004686aab80dab69fc");
            return;
        }
        // With no tab listener set, the click has no effect at all.
        if (tabView.tabListener != null) {
            tabView.tabListener.onTabClick();
        }
    }
}
