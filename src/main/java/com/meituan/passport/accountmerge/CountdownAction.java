/*
 * Counts the items it receives for one AccountMergeFragment and tells that fragment when the count
 * reaches four. The count lives in the PointHandler passed in, so every CountdownAction built with
 * the same helper adds to one shared total. The fragment is told only when the count equals
 * exactly 4, so any later calls that push it past 4 do not notify it again.
 */
package com.meituan.passport.accountmerge;

import rx.functions.Action1;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CountdownAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountMergeFragment.PointHandler helper;

    private final AccountMergeFragment fragment;

    public CountdownAction(AccountMergeFragment.PointHandler helper, AccountMergeFragment fragment) {
        this.helper = helper;
        this.fragment = fragment;
    }

    @Override
    public void call(Object view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "ff2112847839a35a677ba195097e2226", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "ff2112847839a35a677ba195097e2226");
        } else if (PatchProxy.isSupport(new Object[]{fragment, (View) view}, helper, AccountMergeFragment.PointHandler.changeQuickRedirect, false, "4db1f5e8d6f78354e51e0d014d874d1a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{fragment, (View) view}, helper, AccountMergeFragment.PointHandler.changeQuickRedirect, false, "4db1f5e8d6f78354e51e0d014d874d1a");
        } else {
            synchronized (helper.count) {
                // Each call adds one. For example, a count of 3 becomes 4, and that call alone
                // triggers onPointsShown.
                helper.count = helper.count.intValue() + 1;
                // Once the fourth point has been shown, notify the fragment
                if (helper.count.intValue() == 4) {
                    AccountMergeFragment.onPointsShown(fragment);
                }
            }
        }
    }
}
