/*
 * Click handler for the back-to-top button: it logs the click, returns the list to its first item
 * and resets the button and the fragment's scroll bookkeeping to their starting state.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class ResultFragment$9 implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final ResultFragment fragment;

    public ResultFragment$9(ResultFragment resultFragment) {
        this.fragment = resultFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] args = {view};
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "");
            return;
        }
        // The click is logged with the current template type and search log id before any state
        // changes.
        JudasLogger.click("").bid("").put("", ResultFragment.getCurrentTemplateData(this.fragment).templateType).put("", ResultFragment.getCurrentLogData(this.fragment).searchLogId).send();
        // The scroll tracker is reset before the list jumps.
        ResultFragment.getScrollTracker(this.fragment).reset();
        ResultFragment.getResultListView(this.fragment).scrollToPosition(0);
        // Hiding the button and clearing the exposure flag means its next slide-in is logged as a
        // new exposure.
        ResultFragment.getBackTopView(this.fragment).setVisibility(View.GONE);
        ResultFragment.setBackTopExposed(this.fragment, false);
        // Zeroing the distance keeps onScrolled's running total in line with the list now being at
        // its top.
        ResultFragment.setScrollDistance(this.fragment, 0);
    }
}
