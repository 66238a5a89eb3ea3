package com.meituan.android.legwork.ui.component.homesend;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Click listener that holds owner and recommendItem and hands both to the owner on click.
 */
public final class RecommendPopClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ComponentSendAddressB owner;
    private final HomeSendAddressView.RecommendPopCallback recommendItem;

    /**
     * Private, so instances come only from create.
     */
    private RecommendPopClickListener(ComponentSendAddressB owner, HomeSendAddressView.RecommendPopCallback recommendItem) {
        this.owner = owner;
        this.recommendItem = recommendItem;
    }

    public static View.OnClickListener create(ComponentSendAddressB owner, HomeSendAddressView.RecommendPopCallback recommendItem) {
        if (PatchProxy.isSupport(new Object[]{owner, recommendItem}, null, changeQuickRedirect, true, "67f2b7e9837f665f35a40c7ec949df5d", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{owner, recommendItem}, null, changeQuickRedirect, true, "67f2b7e9837f665f35a40c7ec949df5d");
        }
        return new RecommendPopClickListener(owner, recommendItem);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "a6ccbc3a194cbd6cbc2422aef1df5375", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "a6ccbc3a194cbd6cbc2422aef1df5375");
            return;
        }
        // Passes the stored recommendItem together with the clicked view to the owner's
        // _lambda$showRecommendPop$81.
        this.owner._lambda$showRecommendPop$81(this.recommendItem, view);
    }
}
