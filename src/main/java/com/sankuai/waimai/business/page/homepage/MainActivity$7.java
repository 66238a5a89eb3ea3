/*
 * Listens to the privacy policy dialog and keeps the activity's privacy flag in step with the home
 * fragment at position 0. Acceptance sets the flag and pushes the new state to the fragment.
 * Dismissal goes through the same path as refusal. Refusal does nothing once the activity is
 * destroyed. Otherwise it clears the flag, runs the activity's refusal handling, then updates and
 * notifies the fragment.
 */
package com.sankuai.waimai.business.page.homepage;

import android.content.DialogInterface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.WMHomePageFragment;
import com.sankuai.waimai.business.page.homepage.privacyPolicy.WMPrivacyPolicyDialog;

public final class MainActivity$7 implements WMPrivacyPolicyDialog.PrivacyPolicyListener {
    public static ChangeQuickRedirect changeRedirect;
    public final MainActivity activity;

    public MainActivity$7(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.sankuai.waimai.business.page.homepage.privacyPolicy.WMPrivacyPolicyDialog.PrivacyPolicyListener
    public final void onPolicyAccepted(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "14f011eca4a2b34c8066fe95a346f554", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "14f011eca4a2b34c8066fe95a346f554");
            return;
        }
        MainActivity.setPrivacyAccepted(this.activity, true);
        // The fragment at position 0 may not exist yet; then only the flag changes. The state is
        // read after the flag is set, so the fragment sees the new value.
        WMHomePageFragment wMHomePageFragment = (WMHomePageFragment) MainActivity.findFragment(this.activity, 0, WMHomePageFragment.class);
        if (wMHomePageFragment != null) {
            wMHomePageFragment.updatePrivacyState(MainActivity.getPrivacyState(this.activity));
        }
    }

    @Override // com.sankuai.waimai.business.page.homepage.privacyPolicy.WMPrivacyPolicyDialog.PrivacyPolicyListener
    public final void onPolicyDismissed(DialogInterface dialogInterface) {
        Object[] objArr = {dialogInterface};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8fb05b0bb1501f4051de1a441b544090", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8fb05b0bb1501f4051de1a441b544090");
        } else {
            // Dismissal is treated as a refusal and also passes through the refusal method's own
            // patch check and destroyed guard.
            onPolicyRefused();
        }
    }

    @Override // com.sankuai.waimai.business.page.homepage.privacyPolicy.WMPrivacyPolicyDialog.PrivacyPolicyListener
    public final void onPolicyRefused() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8ffbd824c0ea1c596c05fc7910e70886", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8ffbd824c0ea1c596c05fc7910e70886");
            return;
        }
        // Once the activity is destroyed, a late refusal or dismissal changes neither the flag nor
        // the fragment.
        if (this.activity.isDestroyed()) {
            return;
        }
        MainActivity.setPrivacyAccepted(this.activity, false);
        // The flag is cleared before handlePrivacyRefused runs and before the fragment reads
        // getPrivacyState, so both see the refused state.
        MainActivity.handlePrivacyRefused(this.activity);
        WMHomePageFragment wMHomePageFragment = (WMHomePageFragment) MainActivity.findFragment(this.activity, 0, WMHomePageFragment.class);
        if (wMHomePageFragment != null) {
            wMHomePageFragment.updatePrivacyState(MainActivity.getPrivacyState(this.activity));
            // Called after updatePrivacyState, so the fragment already holds the refused state
            // when it reacts.
            wMHomePageFragment.onPrivacyRefused();
        }
    }
}
