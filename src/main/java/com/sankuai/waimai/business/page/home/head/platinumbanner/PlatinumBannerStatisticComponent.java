/*
 * Inflates a separate statistic view for the platinum banner and logs a Judas event whenever an
 * exposure callback finds that view visible. Exposure is measured on the view returned by
 * getExposeView. onCreateView must run before onExpose can log anything. The logged event uses the
 * same cid as the controller's reportExposure.
 */
package com.sankuai.waimai.business.page.home.head.platinumbanner;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class PlatinumBannerStatisticComponent extends PageComponent {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Null until onCreateView runs. Until then getExposeView returns null and onExpose logs
     * nothing.
     */
    private View statisticView;

    public PlatinumBannerStatisticComponent(PageFragment pageFragment) {
        super(pageFragment);
        Object[] objArr = {pageFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3fb9c2f53831ea8eef889d377882ee70", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3fb9c2f53831ea8eef889d377882ee70");
        }
    }

    @Override
    public final boolean isExposeEnabled() {
        return true;
    }

    @Override
    public final View onCreateView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ae2f25df54879acb1936613d949d88c", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ae2f25df54879acb1936613d949d88c");
        }
        this.statisticView = LayoutInflater.from(this.context).inflate(R.layout.wm_page_main_head_platinum_banner_statistic, viewGroup, false);
        return this.statisticView;
    }

    @Override
    public final View getExposeView() {
        return this.statisticView;
    }

    @Override
    public final void onExpose(Rect rect) {
        Object[] objArr = {rect};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fdf80562297354bb3a0b39b1e27749cf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fdf80562297354bb3a0b39b1e27749cf");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{rect}, this, patchRedirect, false, "1d5f6e3e448e07273ec9b348d11a00be", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{rect}, this, patchRedirect, false, "1d5f6e3e448e07273ec9b348d11a00be");
        } else if (this.statisticView != null && this.statisticView.getVisibility() == View.VISIBLE && TextViewUtils.isVisible(this.statisticView, rect)) {
            JudasLogger.event("b_3lrl7mj9").setCid("c_m84bv26").send();
        }
    }
}
