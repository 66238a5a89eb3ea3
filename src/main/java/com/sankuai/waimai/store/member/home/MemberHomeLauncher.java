/*
 * Constructing this class runs a whole member-home page sequence in one pass. It reports page
 * creation to the ExposeManager singleton and adds a new SGMemberHomeFragment into the
 * fl_member_home_fragment_container view through a fragment transaction. It then reports resume,
 * pause, stop and destroy, in that order. Every notice passes null as its page argument. Each step
 * is guarded by a PatchProxy.isSupport check against the shared static quickRedirect, so a patch
 * can take over one step while the others still run.
 */
package com.sankuai.waimai.store.member.home;

import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.expose.v2.ExposeManager;

public final class MemberHomeLauncher {
    public static ChangeQuickRedirect quickRedirect;

    public MemberHomeLauncher() {
        // This first check covers the constructor as a whole: when it matches, accessDispatch runs
        // the patch and the return skips every step below.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "348a6acb647387e7111f7d54ee998b49", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "348a6acb647387e7111f7d54ee998b49");
            return;
        }
        // Each step below is replaced by its hot patch when one is installed.
        if (PatchProxy.isSupport(new Object[]{null}, this, quickRedirect, false, "533a23a0a4632bfc7f36268d512519eb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{null}, this, quickRedirect, false, "533a23a0a4632bfc7f36268d512519eb");
        } else {
            // Page creation is reported before the fragment is added, so the create notice always
            // precedes the transaction.
            ExposeManager.getInstance().onPageCreate(null);
            SGMemberHomeFragment homeFragment = new SGMemberHomeFragment();
            // commitAllowingStateLoss lets the transaction commit even after the activity's state
            // has been saved, a case where plain commit would throw IllegalStateException.
            new FragmentActivity().getSupportFragmentManager().beginTransaction().add(R.id.fl_member_home_fragment_container, homeFragment).commitAllowingStateLoss();
        }
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "17a42a17870e8e82cf35d6e6fe83f5d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "17a42a17870e8e82cf35d6e6fe83f5d0");
        } else {
            // The resume, pause, stop and destroy notices follow at once in this order, each
            // behind its own patch key, so they run in a lifecycle sequence.
            ExposeManager.getInstance().onPageResume(null);
        }
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "44d927e0a9a042aa7bde6dc1f36e6668", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "44d927e0a9a042aa7bde6dc1f36e6668");
        } else {
            ExposeManager.getInstance().onPagePause(null);
        }
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8c045d7bc1b3756a23d171efa2cee41d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8c045d7bc1b3756a23d171efa2cee41d");
        } else {
            ExposeManager.getInstance().onPageStop(null);
        }
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b25184ad3540f5b3b1c669883cfa2bdc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b25184ad3540f5b3b1c669883cfa2bdc");
        } else {
            ExposeManager.getInstance().onPageDestroy(null);
        }
    }
}
