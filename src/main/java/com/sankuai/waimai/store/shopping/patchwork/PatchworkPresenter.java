/*
 * Loads patchwork data for one store and a distance, then pushes the result to the view.
 * setDistance sends the request: it compares the new distance with the stored one, records it, and
 * calls requestPatchwork with the store id from the PoiManager and the view's text passed to
 * sgFrom. refresh replays the stored distance through setDistance. The anonymous callback turns
 * the request lifecycle into view calls: onStart shows loading, and onSuccess hides loading, shows
 * the discount tip, and shows the category list with the focused category's goods. onError reports
 * the message and code.
 */
package com.sankuai.waimai.store.shopping.patchwork;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.waimai.store.base.net.ApiCallback2;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.net.LegacyNetBridge;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.shopping.patchwork.model.CategoryItem;
import com.sankuai.waimai.store.shopping.patchwork.model.PatchworkData;

import java.util.List;

public final class PatchworkPresenter extends PatchworkContract.BasePresenter {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Last distance sent. It starts at 0.0, so a first setDistance(0) while canRefresh() is true
     * sends nothing.
     */
    private double distance;

    @NonNull
    private PoiManager poiManager;

    public PatchworkPresenter(PatchworkContract.PatchworkView patchworkView,
            @NonNull PoiManager poiManager) {
        super(patchworkView);
        Object[] objArr = {patchworkView, poiManager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.poiManager = poiManager;
    }

    @Override
    public final void setDistance(double d) {
        Object[] objArr = {new Double(d)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The call returns only when the distance is unchanged according to MathUtils.isEqual and
        // the view allows refresh. For example, 2.0 followed by 2.0 with canRefresh() false sends
        // the request again, and 2.0 followed by 3.0 always sends it.
        if (MathUtils.isEqual(Double.valueOf(this.distance), Double.valueOf(d)) && this.view.canRefresh()) {
            return;
        }
        // The value is stored before the request, so refresh() replays it even when the request
        // fails.
        this.distance = d;
        LegacyNetBridge.sgFrom(this.view.getText())
                .requestPatchwork(this.poiManager.getPoiId(), d, new ApiCallback2<PatchworkData>() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override
                    public final void onSuccess(PatchworkData patchworkData) {
                        Object[] objArr = {patchworkData};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        // Loading is hidden before the tip and the list are rendered.
                        PatchworkPresenter.this.view.hideLoading();
                        // The tip stays empty when the response has no fullDiscountVo.
                        String tipText = "";
                        if (patchworkData.fullDiscountVo != null) {
                            tipText = patchworkData.fullDiscountVo.activityText;
                        }
                        PatchworkPresenter.this.view.showTip(tipText);
                        List<CategoryItem> list = patchworkData.collectFoodVo;
                        Object[] objArr2 = {list};
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        // index of the first selected category, -1 when the list is empty
                        int i = 0;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                            i = (Integer) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                        } else if (!CollectionUtils2.isEmpty(list)) {
                            // When no item is marked selected, the loop leaves i at 0, so the
                            // first category gets focus. Null entries are skipped.
                            for (int index = 0; index < list.size(); index++) {
                                CategoryItem categoryItem = list.get(index);
                                if (categoryItem != null && categoryItem.selected) {
                                    i = index;
                                    break;
                                }
                            }
                        } else {
                            i = -1;
                        }
                        // The goods shown come from the focused category, or are null when no item
                        // is found at that index.
                        CategoryItem selectedItem = CollectionUtils2.get(patchworkData.collectFoodVo, i);
                        // For a list [A, B(selected), C], the view receives focus 1 and B's spus.
                        PatchworkPresenter.this.view.showSpus(patchworkData.collectFoodVo, i,
                                selectedItem != null ? selectedItem.spus : null);
                    }

                    @Override
                    public final void onStart() {
                        Object[] objArr = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        // The base onStart runs before the loading indicator is shown.
                        super.onStart();
                        PatchworkPresenter.this.view.showLoading();
                    }

                    @Override
                    public final void onError(
                            SCApiException sCApiException) {
                        Object[] objArr = {sCApiException};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        super.onError(sCApiException);
                        // A null exception produces no showError call. Otherwise the message and
                        // the numeric code are passed on unchanged.
                        if (sCApiException != null) {
                            PatchworkPresenter.this.view
                                    .showError(sCApiException.getMessage(), sCApiException.code);
                        }
                    }
                });
    }

    @Override
    public final void refresh() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            setDistance(this.distance);
        }
    }

    @Override
    @NonNull
    public final PoiManager getPoi() {
        return this.poiManager;
    }
}
