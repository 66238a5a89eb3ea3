/*
 * Click listener for a tab item in the main B fragment that only hides the hide view and reports
 * statistics. Unlike the MrnRouter listener, it neither moves the pager nor opens a route. The
 * position is fixed at creation and selects which event id is reported. Handling runs only after
 * PatchProxy checks on this class and then on the fragment.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.android.legwork.statistics.StatisticsReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LegworkMainBStatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LegworkMainBFragment fragment;
    private final int position;

    private LegworkMainBStatClickListener(LegworkMainBFragment fragment, int position) {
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
                // The queued hideRunnable is removed when present, then the view is hidden, so no
                // pending task is left acting on it.
                if (mainFragment.hideRunnable != null) {
                    mainFragment.hideView.removeCallbacks(mainFragment.hideRunnable);
                }

                mainFragment.hideView.setVisibility(View.GONE);
                // Position 2 selects one event id and any other position the other. The tab name
                // comes from the pager's current item, or index 0 with no pager, and tabIndex is
                // passed along unchanged.
                StatisticsReporter.report(mainFragment, clickedPosition == 2 ? "" : "", mainFragment.getTabName(mainFragment.viewPager != null ? mainFragment.viewPager.getCurrentItem() : 0), mainFragment.tabIndex, null);
            }
        }
    }

    public static View.OnClickListener create(LegworkMainBFragment fragment, int position) {
        Object[] args = new Object[]{fragment, position};
        // Static factory, since the constructor is private; a registered patch may supply the
        // listener instead.
        return PatchProxy.isSupport(args, null, changeQuickRedirect, true, "", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(args, null, changeQuickRedirect, true, "") : new LegworkMainBStatClickListener(fragment, position);
    }
}
