/*
 * Rx action that, for each item, shows the fragment's closeButton and wires it to a
 * FragmentClickListener, so a tap reaches onCloseClick. The item is used only for the patch check;
 * without a patch, the button shown is always the fragment's own closeButton.
 */
package com.meituan.passport.accountmerge;

import rx.functions.Action1;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowButtonAction implements Action1 {

    public static ChangeQuickRedirect changeQuickRedirect;

    private final AccountMergeFragment fragment;

    public ShowButtonAction(AccountMergeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object resultView) {
        if (PatchProxy.isSupport(new Object[]{resultView}, this, changeQuickRedirect, false, "ecf3795a50c518c6338a8635b9a94ada", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{resultView}, this, changeQuickRedirect, false, "ecf3795a50c518c6338a8635b9a94ada");
        } else if (PatchProxy.isSupport(new Object[]{(View) resultView}, fragment, AccountMergeFragment.changeQuickRedirect, false, "aebce53f29dcdd992a101a10fda4b9bb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(View) resultView}, fragment, AccountMergeFragment.changeQuickRedirect, false, "aebce53f29dcdd992a101a10fda4b9bb");
        } else {
            // Reveal the close view and make it clickable
            fragment.closeButton.setVisibility(View.VISIBLE);
            // setOnClickListener replaces any earlier listener, so repeated items leave exactly
            // one listener on the button.
            fragment.closeButton.setOnClickListener(FragmentClickListener.create(fragment));
        }
    }
}
