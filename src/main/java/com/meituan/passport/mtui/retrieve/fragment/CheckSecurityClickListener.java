/*
 * Handles taps on the security-check screen. Depending on the fragment's needVerify flag, it
 * either goes on to the new-password step or starts verification. The listener keeps one reference
 * to the fragment and reads that fragment's fields only at click time, so phoneNumber,
 * countryCode, ticket and bizToken must already be set by then. Each method first asks PatchProxy
 * whether a patch handles the call; if so, the dispatched result is used and the local body is
 * skipped.
 */
package com.meituan.passport.mtui.retrieve.fragment;

import android.os.Bundle;
import android.view.View;

import com.meituan.passport.mtui.args.RetrieveArgumentsBuilder;
import com.meituan.passport.mtui.retrieve.RetrieveStep;
import com.meituan.passport.utils.Analytics;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.library.Navigation;

public final class CheckSecurityClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The fragment whose flags, fields and root view decide what a click does; held for the
     * listener's lifetime.
     */
    private final CheckSecurityFragment fragment;

    private CheckSecurityClickListener(CheckSecurityFragment checkSecurityFragment) {
        this.fragment = checkSecurityFragment;
    }

    /**
     * Used in place of the private constructor; returns a new listener on each call unless a patch
     * supplies one.
     */
    public static View.OnClickListener create(CheckSecurityFragment checkSecurityFragment) {
        Object[] args = {checkSecurityFragment};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, null, redirect, true, "de7712a91bc8fa99930cd991dc4a38d2", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(args, null, redirect, true, "de7712a91bc8fa99930cd991dc4a38d2");
        }
        return new CheckSecurityClickListener(checkSecurityFragment);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        Object[] args = {view};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fba4f0b8c3004f93a00152325a7e7ac2", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fba4f0b8c3004f93a00152325a7e7ac2");
            return;
        }
        // The fragment's own redirect is checked twice before the body runs; if either patch takes
        // over, the click ends with no navigation and no analytics report.
        CheckSecurityFragment checkSecurityFragment = this.fragment;
        Object[] clickArgs = {view};
        ChangeQuickRedirect clickRedirect = CheckSecurityFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(clickArgs, checkSecurityFragment, clickRedirect, false, "e9d37c198b112c7c915329cfae089390", 4611686018427387904L)) {
            PatchProxy.accessDispatch(clickArgs, checkSecurityFragment, clickRedirect, false, "e9d37c198b112c7c915329cfae089390");
            return;
        }
        Object[] nextArgs = new Object[0];
        ChangeQuickRedirect nextRedirect = CheckSecurityFragment.changeQuickRedirect;
        if (PatchProxy.isSupport(nextArgs, checkSecurityFragment, nextRedirect, false, "ee5a40545f6986f60216e1e81f660f54", 4611686018427387904L)) {
            PatchProxy.accessDispatch(nextArgs, checkSecurityFragment, nextRedirect, false, "ee5a40545f6986f60216e1e81f660f54");
            return;
        }
        // With no verification pending, the retrieve values are copied into a Bundle so the
        // InputNewPassword destination gets the same phone, country code, ticket and biz token.
        if (!checkSecurityFragment.needVerify) {
            Analytics.reportClick(checkSecurityFragment, "b_92geq5qg", "c_yn0znls4");
            RetrieveArgumentsBuilder argumentsBuilder = new RetrieveArgumentsBuilder();
            argumentsBuilder.phoneNumber = checkSecurityFragment.phoneNumber;
            argumentsBuilder.countryCode = checkSecurityFragment.countryCode;
            argumentsBuilder.ticket = checkSecurityFragment.ticket;
            argumentsBuilder.bizToken = checkSecurityFragment.bizToken;
            Bundle bundle = argumentsBuilder.build();
            RetrieveStep retrieveStep = RetrieveStep.InputNewPassword;
            // The controller is found from the fragment's root view, so this needs that view to
            // still exist; getView() returns null once the fragment's view is destroyed.
            Navigation.findController(checkSecurityFragment.getView()).navigate(retrieveStep.destination, bundle);
        } else {
            // Otherwise verification starts, and this branch neither navigates nor reports a
            // click.
            checkSecurityFragment.startVerify();
        }
    }
}
