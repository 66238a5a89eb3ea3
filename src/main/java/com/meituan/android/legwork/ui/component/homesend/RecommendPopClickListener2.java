/*
 * Click listener that forwards a tap to ComponentSendAddressB.onRecommendClicked together with the
 * RecommendPopCallback captured by create. The component thus learns both which callback was bound
 * and which view was clicked. Since the constructor is private, create is the only way to pair a
 * component with a callback.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecommendPopClickListener2 implements View.OnClickListener {
    public static ChangeQuickRedirect quickRedirect;
    private final ComponentSendAddressB component;
    private final HomeSendAddressView.RecommendPopCallback item;

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // If PatchProxy reports a redirect, the dispatch replaces the forward and
        // onRecommendClicked is not called for this click.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0d0c35f60169e5aa0bb3a7336c34424", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0d0c35f60169e5aa0bb3a7336c34424");
        } else {
            // The clicked view is passed through unchanged, alongside the callback fixed at
            // creation.
            this.component.onRecommendClicked(this.item, view);
        }
    }

    private RecommendPopClickListener2(ComponentSendAddressB componentSendAddressB, HomeSendAddressView.RecommendPopCallback recommendPopCallback) {
        this.component = componentSendAddressB;
        this.item = recommendPopCallback;
    }

    /**
     * Both arguments are stored as given and nothing is checked, so a null component only fails
     * later, when a click arrives.
     */
    public static View.OnClickListener create(ComponentSendAddressB componentSendAddressB, HomeSendAddressView.RecommendPopCallback recommendPopCallback) {
        Object[] objArr = {componentSendAddressB, recommendPopCallback};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "ffeb786c824e804abb9db9ad255dff3b", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "ffeb786c824e804abb9db9ad255dff3b");
        }
        return new RecommendPopClickListener2(componentSendAddressB, recommendPopCallback);
    }
}
