/*
 * Handles a tap on the agreement name in the dialog's agreement line. It opens the agreement URL
 * from the insurance data in the hosting activity with a slide-in-from-bottom enter animation,
 * then logs the click. Like AgreementSpan, it drops the underline.
 */
package com.meituan.android.legwork.ui.dialog;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.meituan.android.legwork.utils.UrlNavigator;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * <p>ContractLinkSpan</p>
 *
 * @Description 跳转到协议
 */
public final class ContractLinkSpan extends ClickableSpan {
    public static ChangeQuickRedirect patchRedirect;
    private final InsuranceDialogFragment fragment;

    public ContractLinkSpan(InsuranceDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b80b536990e10d86c274797f4d9fb290", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b80b536990e10d86c274797f4d9fb290");
            return;
        }
        UrlNavigator.open(fragment.getActivity(), InsuranceDialogFragment.getInsurance(fragment).insuranceInfo.agreementUrl);
        // Called right after opening so the new screen enters from the bottom; the 0 means the
        // current screen gets no exit animation.
        fragment.getActivity().overridePendingTransition(R.anim.legwork_slide_in_bottom, 0);
        InsuranceDialogFragment.trackEvent(fragment, "b_banma_l8kfsb84_mc");
    }

    @Override
    public final void updateDrawState(TextPaint ds) {
        Object[] objArr = {ds};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6f1ad8c29b31092d3322d9f7a16593d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6f1ad8c29b31092d3322d9f7a16593d");
            return;
        }
        // Without the super call the default link color is not applied, so the name keeps the
        // color span set in initAgreement.
        ds.setUnderlineText(false);
    }
}
