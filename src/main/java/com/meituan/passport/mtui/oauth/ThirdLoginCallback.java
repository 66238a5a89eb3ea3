/*
 * Receives the value from the OAuth login service that OAuthFragment runs, treats it as a User,
 * and passes it on to AccountMergeUtils.merge with the fragment's activity. The merge runs only
 * while the fragment is still added; otherwise the value is dropped with a log line. Both accept
 * and the fragment-side step may be taken over by PatchProxy when the matching patchRedirect
 * supports the call.
 */
package com.meituan.passport.mtui.oauth;

import com.meituan.passport.PluginStateChecker;
import com.meituan.passport.accountmerge.AccountMergeUtils;
import com.meituan.passport.converter.ValueConsumer;
import com.meituan.passport.pojo.User;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ThirdLoginCallback implements ValueConsumer {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fragment whose activity and attachment state decide whether the user is merged.
     */
    private final OAuthFragment fragment;

    public ThirdLoginCallback(OAuthFragment oAuthFragment) {
        this.fragment = oAuthFragment;
    }

    @Override
    public final void accept(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "28443066e8eeaeddb1747f0e75d70e88", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "28443066e8eeaeddb1747f0e75d70e88");
            return;
        }
        OAuthFragment oAuthFragment = this.fragment;
        // The value must be a User; any other type throws ClassCastException here.
        User user = (User) obj;
        Object[] objArr2 = {user};
        ChangeQuickRedirect changeQuickRedirect2 = OAuthFragment.patchRedirect;
        if (PatchProxy.isSupport(objArr2, oAuthFragment, changeQuickRedirect2, false, "f290d732893344d5b79abf966831a4c6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, oAuthFragment, changeQuickRedirect2, false, "f290d732893344d5b79abf966831a4c6");
        } else if (oAuthFragment.isAdded()) {
            if (PluginStateChecker.isPluginLoaded()) {
                System.out.println("OAuthFragment:doSendThirdLoginRequest success:OAuthFragment isAdded()=true");
            }
            // User, activity and the constant 300 go unchanged to AccountMergeUtils.merge.
            AccountMergeUtils.merge(user, oAuthFragment.getActivity(), 300);
        } else if (PluginStateChecker.isPluginLoaded()) {
            System.out.println("OAuthFragment:doSendThirdLoginRequest success:OAuthFragment isAdded()=false");
        }
    }
}
