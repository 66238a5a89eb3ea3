/*
 * Adapts banner view click callbacks to one BannerComponent.BannerActionListener, fixed at
 * construction, by passing that listener and each clicked item to
 * ComponentBanner300.notifyBannerClicked.
 */
package com.meituan.android.legwork.ui.component.banner;

import com.meituan.android.legwork.bean.homebuy.BannerItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 适配向外回调的事件监听器，将条目点击转发给BannerActionListener。
 */
public final class BannerItemClickAdapter implements PTBannerView.OnBannerClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final BannerComponent.BannerActionListener listener;

    public BannerItemClickAdapter(BannerComponent.BannerActionListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onBannerClick(BannerItem item) {
        // When isSupport answers true, accessDispatch takes the call and the notify step is
        // skipped.
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, "58dc8da75cfa5afd65cd89f3f5cc47d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, "58dc8da75cfa5afd65cd89f3f5cc47d8");
            return;
        }
        ComponentBanner300.notifyBannerClicked(listener, item);
    }
}
