/*
 * Builds click listeners that each carry one banner item and its BannerCardList, and on a click
 * hand that item to the list's bannerCallback.onBannerClick. Instances come only from the static
 * create factory, because the constructor is private.
 */
package com.meituan.android.legwork.ui.component.banner;

import android.view.View;

import com.meituan.android.legwork.bean.homebuy.BannerItem30;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BannerClickListener implements View.OnClickListener {

    /**
     * Read by the PatchProxy checks in this class; when isSupport answers true, accessDispatch
     * runs instead and the rest of that method is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BannerCardList cardList;
    private final BannerItem30 item;

    public static View.OnClickListener create(BannerCardList cardList, BannerItem30 item) {
        return PatchProxy.isSupport(new Object[]{cardList, item}, null, changeQuickRedirect, true, "0c9a28390c89a056ac106da34daf8d9b", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{cardList, item}, null, changeQuickRedirect, true, "0c9a28390c89a056ac106da34daf8d9b") : new BannerClickListener(cardList, item);
    }

    private BannerClickListener(BannerCardList cardList, BannerItem30 item) {
        this.cardList = cardList;
        this.item = item;
    }

    @Override
    public final void onClick(final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "0e0b866e9661fa4f1926c5a028d24029", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "0e0b866e9661fa4f1926c5a028d24029");
            return;
        }
        // 条目点击转交给BannerCardList的点击监听器
        if (PatchProxy.isSupport(new Object[]{item, view}, cardList, BannerCardList.changeQuickRedirect, false, "68686d04640fb66090b1afc33221674e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item, view}, cardList, BannerCardList.changeQuickRedirect, false, "68686d04640fb66090b1afc33221674e");
            return;
        }
        // Reached only when neither check above dispatches; the item passed is the one fixed at
        // creation, not anything read from the clicked view.
        cardList.bannerCallback.onBannerClick(item);
    }
}
