/*
 * Adapts the banner view's click callback to a BannerActionListener. A click is passed on only
 * when the item is non-null, has a non-empty url, and a listener was given. Before that, two
 * PatchProxy checks can each take the call: the first keyed on this instance, the second on
 * BannerComponentImpl's static redirect.
 */
package com.meituan.android.legwork.ui.component.banner;

import android.text.TextUtils;

import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BannerClickListener2 implements PTBannerView.OnBannerClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null, in which case onBannerClick drops every click.
     */
    private final BannerComponent.BannerActionListener listener;

    public BannerClickListener2(BannerComponent.BannerActionListener bannerActionListener) {
        this.listener = bannerActionListener;
    }

    @Override
    public final void onBannerClick(BannerItem item) {
        Object[] objArr = {item};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "641b2149f1c55ea34b462fe057ab861a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "641b2149f1c55ea34b462fe057ab861a");
            return;
        }
        BannerComponent.BannerActionListener actionListener = this.listener;
        Object[] clickArgs = {actionListener, item};
        ChangeQuickRedirect componentRedirect = BannerComponentImpl.patchRedirect;
        // The receiver is null and isStatic is true, so this check is keyed on the component
        // class's redirect rather than on this instance.
        if (PatchProxy.isSupport(clickArgs, null, componentRedirect, true, "98119a3e17fce0ba38fa7007b3b4f121", 4611686018427387904L)) {
            PatchProxy.accessDispatch(clickArgs, null, componentRedirect, true, "98119a3e17fce0ba38fa7007b3b4f121");
            return;
        }
        // only banners with a target url are reported as clicked
        if (item != null && !TextUtils.isEmpty(item.url) && actionListener != null) {
            actionListener.onBannerClicked(item);
        }
    }
}
