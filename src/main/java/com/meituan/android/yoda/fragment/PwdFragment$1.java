/*
 * Receives the outcome of one password verification request started by PwdFragment.handleViewClick
 * and brings the fragment's UI back in line with it. Every callback first hides the progress
 * indicator. onStart, onNextVerify and onVerify then forward their arguments to the fragment's
 * verifyListener when one is set. onStart, onNextVerify and onCancel re-enable the next button
 * that the click disabled, while onVerify leaves it disabled. onError lets the fragment's
 * handleError deal with the failure; only when that returns false are the button kept disabled,
 * the typed password cleared and focus put back on the input.
 */
package com.meituan.android.yoda.fragment;

import android.os.Bundle;

import com.meituan.android.yoda.interfaces.VerifyListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PwdFragment$1 implements VerifyListener {

    /**
     * Patch hook: when PatchProxy.isSupport accepts a call through it, each callback hands its
     * arguments to accessDispatch and returns without running its own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Fragment whose progress, button and input this listener updates; its private views are
     * reached through PwdFragment's static accessors.
     */
    public final PwdFragment fragment;

    public PwdFragment$1(PwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onStart(String message, int code, Bundle result) {
        if (PatchProxy.isSupport(new Object[]{message, code, result}, this, patchRedirect, false, "b40aee24ff0810fda7941d64256baea0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, code, result}, this, patchRedirect, false, "b40aee24ff0810fda7941d64256baea0");
            return;
        }
        fragment.hideProgress();
        if (fragment.verifyListener != null) {
            fragment.verifyListener.onStart(message, code, result);
        }
        fragment.setButtonEnabled(PwdFragment.getNextButton(fragment), true);
    }

    @Override
    public final void onNextVerify(String message, int code, Bundle result) {
        if (PatchProxy.isSupport(new Object[]{message, code, result}, this, patchRedirect, false, "d2ca26d2f7d783191fc54f9267127220", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, code, result}, this, patchRedirect, false, "d2ca26d2f7d783191fc54f9267127220");
            return;
        }
        fragment.hideProgress();
        if (fragment.verifyListener != null) {
            fragment.verifyListener.onNextVerify(message, code, result);
        }
        fragment.setButtonEnabled(PwdFragment.getNextButton(fragment), true);
    }

    @Override
    public final void onVerify(String message, String action) {
        if (PatchProxy.isSupport(new Object[]{message, action}, this, patchRedirect, false, "1769c85315fcc5d3dde532078d4b2640", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, action}, this, patchRedirect, false, "1769c85315fcc5d3dde532078d4b2640");
            return;
        }
        fragment.hideProgress();
        if (fragment.verifyListener != null) {
            fragment.verifyListener.onVerify(message, action);
        }
    }

    @Override
    public final void onCancel(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, patchRedirect, false, "5dca204fa5484a60e7075cdec317a4cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, patchRedirect, false, "5dca204fa5484a60e7075cdec317a4cf");
            return;
        }
        // Cancel is not forwarded to verifyListener; only the progress indicator and the next
        // button are restored.
        fragment.hideProgress();
        fragment.setButtonEnabled(PwdFragment.getNextButton(fragment), true);
    }

    @Override
    public final void onError(String message, com.meituan.android.yoda.retrofit.Error error) {
        if (PatchProxy.isSupport(new Object[]{message, error}, this, patchRedirect, false, "2d35f83e7fbab4cfbb5e7ae33cc1409f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{message, error}, this, patchRedirect, false, "2d35f83e7fbab4cfbb5e7ae33cc1409f");
            return;
        }
        fragment.hideProgress();
        // A true result from handleError means the error was dealt with there and nothing more
        // happens here; false starts a fresh attempt with an empty input and the button disabled
        // until the input reports completion again.
        if (!fragment.handleError(message, error, true)) {
            fragment.setButtonEnabled(PwdFragment.getNextButton(fragment), false);
            PwdFragment.resetInput(fragment);
            PwdFragment.getInputView(fragment).requestFocus();
        }
    }
}
