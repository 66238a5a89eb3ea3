/*
 * Click listener for a tab item at a fixed position in the main B fragment. On click it hides the
 * fragment's hide view and drops its queued runnable, reads the current tab name, and switches the
 * pager to page 2. When the clicked position is 2 it also opens a route through MrnRouter, and in
 * every case it reports a statistics event. Instances come from create, and PatchProxy checks on
 * this class and then on the fragment can replace the handling.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.mrn.MrnRouter;
import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;

public final class LegworkMainBMrnClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LegworkMainBFragment fragment;
    private final int position;

    private LegworkMainBMrnClickListener(LegworkMainBFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        Object[] args = new Object[]{view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
        } else {
            LegworkMainBFragment mainFragment = this.fragment;
            int clickedPosition = this.position;
            Object[] fragmentArgs = new Object[]{clickedPosition, view};
            ChangeQuickRedirect fragmentRedirect = LegworkMainBFragment.changeQuickRedirect;
            if (PatchProxy.isSupport(fragmentArgs, mainFragment, fragmentRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(fragmentArgs, mainFragment, fragmentRedirect, false, "");
            } else {
                // Hiding the view and removing the queued hideRunnable together leave the view
                // gone with no pending callback on it.
                mainFragment.hideView.setVisibility(View.GONE);
                if (mainFragment.hideRunnable != null) {
                    mainFragment.hideView.removeCallbacks(mainFragment.hideRunnable);
                }

                // The tab name is taken before setCurrentItem, so the report names the tab showing
                // at the moment of the click, or index 0 when there is no pager. Example: on page
                // 1, tabName is getTabName(1) even though the pager then moves to 2.
                String tabName = mainFragment.getTabName(mainFragment.viewPager != null ? mainFragment.viewPager.getCurrentItem() : 0);
                if (mainFragment.viewPager != null) {
                    // The pager moves to page 2 whichever position was clicked.
                    mainFragment.viewPager.setCurrentItem(2);
                }

                String eventId = "";
                // Only position 2 opens the route and reassigns the event id; other positions
                // report with the initial id.
                if (clickedPosition == 2) {
                    HashMap params = new HashMap();
                    // The map holds a single true flag passed to MrnRouter.open.
                    params.put("", Boolean.valueOf(true));
                    MrnRouter.getInstance().open(mainFragment.getActivity(), "", params);
                    eventId = "";
                }

                StatisticsReporter.report(mainFragment, eventId, tabName, mainFragment.tabIndex, null);
            }
        }
    }

    public static View.OnClickListener create(LegworkMainBFragment fragment, int position) {
        Object[] args = new Object[]{fragment, position};
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "") : new LegworkMainBMrnClickListener(fragment, position);
    }
}
