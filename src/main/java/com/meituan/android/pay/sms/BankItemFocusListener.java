/*
 * When the SMS code input gains focus, dismisses the error tip of the VerifySMSFragment it wraps.
 * It plays the fragment's hide animation, fades the tip's alpha from 1 to 0 over 100 ms and posts
 * a FocusRunnable to run 100 ms later. It also replaces the tip's click handler and clears the
 * fragment's errorShown flag, so the next error goes through showError again. It reads the
 * fragment's package-private fields directly, and losing focus does nothing.
 */
package com.meituan.android.pay.sms;

import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.pay.widget.EditTextWithClearAndHelpButton;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class BankItemFocusListener implements EditTextWithClearAndHelpButton.OnBankItemFocusChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The fragment whose tip, animation and errorShown flag this listener changes; it is set once
     * and never replaced.
     */
    private final VerifySMSFragment fragment;

    public BankItemFocusListener(VerifySMSFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.meituan.android.pay.widget.EditTextWithClearAndHelpButton.OnBankItemFocusChangeListener
    public final void onFocusChanged(View v, boolean hasFocus) {
        Object[] objArr = {v, Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If PatchProxy accepts this call, accessDispatch handles it and none of the focus logic
        // below runs.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef274556764ffa8fc42992057126a7d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef274556764ffa8fc42992057126a7d1");
            return;
        }
        VerifySMSFragment verifySMSFragment = this.fragment;
        Object[] focusArgs = {v, Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)};
        // From here on the fragment's own focus logic runs, so these checks use
        // VerifySMSFragment.patchRedirect with the fragment as the receiver.
        ChangeQuickRedirect focusRedirect = VerifySMSFragment.patchRedirect;
        if (PatchProxy.isSupport(focusArgs, verifySMSFragment, focusRedirect, false, "843c99354a335b0d3efdec99bc14e860", 4611686018427387904L)) {
            PatchProxy.accessDispatch(focusArgs, verifySMSFragment, focusRedirect, false, "843c99354a335b0d3efdec99bc14e860");
            return;
        }
        if (hasFocus) {
            // Hide the error tip once the input regains focus
            Object[] hideArgs = new Object[0];
            ChangeQuickRedirect hideRedirect = VerifySMSFragment.patchRedirect;
            // This return leaves the whole listener, so a redirected hide step also skips the rest
            // of the focus handling.
            if (PatchProxy.isSupport(hideArgs, verifySMSFragment, hideRedirect, false, "250f0b5b06e7d036e7d90aefbbe43f8e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(hideArgs, verifySMSFragment, hideRedirect, false, "250f0b5b06e7d036e7d90aefbbe43f8e");
                return;
            }
            // getView() is null once the fragment's view is gone, and then there is no tip to
            // hide.
            if (verifySMSFragment.getView() != null) {
                TextView errorTextView = (TextView) verifySMSFragment.getView().findViewById(R.id.error_tip);
                // Anything but GONE, so an invisible tip is handled too.
                if (errorTextView != null && errorTextView.getVisibility() != View.GONE) {
                    // Slides the tip up by half its own height over 100 ms, the reverse of the
                    // fragment's show animation.
                    errorTextView.startAnimation(verifySMSFragment.errorHideAnimation);
                    Object[] clickArgs = {verifySMSFragment};
                    ChangeQuickRedirect clickRedirect = FocusCodeInputListener.changeQuickRedirect;
                    errorTextView.setOnClickListener(PatchProxy.isSupport(clickArgs, null, clickRedirect, true, "624704b78af58faaed3244ac02feaba2", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(clickArgs, null, clickRedirect, true, "624704b78af58faaed3244ac02feaba2") : new FocusCodeInputListener(verifySMSFragment));
                    new Handler().postDelayed(FocusRunnable.create(errorTextView), 100L);
                    // Cleared here so that the next verify error calls showError instead of
                    // updateError.
                    verifySMSFragment.errorShown = false;
                    com.meituan.android.paybase.common.utils.anim.AnimUtils.animateAlpha(errorTextView, 100, null, 1.0F, 0.0F);
                }
            }
        }
    }
}
