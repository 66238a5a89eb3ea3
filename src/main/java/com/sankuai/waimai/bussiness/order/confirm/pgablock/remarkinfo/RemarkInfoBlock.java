/*
 * Wires the order-confirm page's remark row into the block framework by building a
 * RemarkInfoViewModel and a RemarkInfoView and linking them to the page. On view creation it moves
 * any pending caution from SubmitOrderManager into the view and into the per-poi
 * DinersOptionCache. It then exposes the view's current remark through the page's remarkSupplier
 * and listens on the page's activityResult stream for the remark editor's reply. refreshView
 * pushes the page poiId into the view model's RemarkInfo and hands that object to the view, which
 * shows its current display text, a remark cached for that poi, or a truncated hint. saveState and
 * restoreState carry the remark and its display text across recreation.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.remarkinfo;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.submit.SubmitOrderManager;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.cache.DinersOptionCache;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.foundation.utils.StringUtil;
import com.sankuai.waimai.platform.utils.IntentUtils;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The block keeps this.host as the page and this.view as a RemarkInfoView, and every method below
 * relies on those casts.
 */
@DynamicBinder
public class RemarkInfoBlock extends com.meituan.android.cube.pga.block.Block {
    /**
     * Each method first asks PatchProxy.isSupport whether this hook redirects the call; when it
     * does, accessDispatch runs in its place and the local body is skipped.
     */
    public static ChangeQuickRedirect quickRedirect;

    public RemarkInfoBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The redirect check runs only after super(), so the base Block is always constructed with
        // the page.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (RemarkInfoViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : new RemarkInfoViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // The host is cast to ConfirmDelegate here and to OrderConfirmPage elsewhere, so the page
        // object has to be both types.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (RemarkInfoView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : new RemarkInfoView(this.getContext(), (ConfirmDelegate) this.host);
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Base setup runs first, so this.view and this.host are ready before the remark state is
        // moved into the view.
        super.onViewCreated();
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
        } else {
            // The caution is read and then cleared on the singleton, so it is used only once; a
            // later creation reads null and refreshRemarkText shows an empty string.
            SubmitOrderManager instance = SubmitOrderManager.getInstance();
            String caution = instance.getCaution();
            ((RemarkInfoView) this.view).remark = caution;
            instance.setCaution(null);
            ((RemarkInfoView) this.view).refreshRemarkText();
            // Only a non-empty caution is cached under the page's poiId, so an empty one leaves
            // any earlier cache entry for that poi in place.
            if (!TextUtils.isEmpty(caution)) {
                DinersOptionCache.getInstance().putRemark(((OrderConfirmPage) this.host).getPoiId(), caution);
            }
        }
        ((OrderConfirmPage) this.host).remarkSupplier.supplier = new com.meituan.android.cube.pga.action.ActionSupplier() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final String get() {
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
                return PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "") : ((RemarkInfoView) RemarkInfoBlock.this.view).remark;
            }
        };
        ((OrderConfirmPage) this.host).activityResult.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public final void onAction(Object object) {
                com.meituan.android.cube.pga.type.ActivityResult result = (com.meituan.android.cube.pga.type.ActivityResult) object;
                Object[] objArr3 = {result};
                ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "");
                    return;
                }
                RemarkInfoView remarkInfoView = (RemarkInfoView) RemarkInfoBlock.this.view;
                int requestCode = result.requestCode;
                int resultCode = result.resultCode;
                Intent intent = result.data;
                Object[] objArr4 = {Integer.valueOf(requestCode), Integer.valueOf(resultCode), intent};
                ChangeQuickRedirect changeQuickRedirect4 = RemarkInfoView.quickRedirect;
                if (!PatchProxy.isSupport(objArr4, remarkInfoView, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                    // Only request code 11, which the view's click handler uses to open the remark
                    // page, combined with result -1 (Activity.RESULT_OK) is handled; a cancel with
                    // result 0 leaves remark and tags unchanged.
                    if (requestCode == 11 && resultCode == -1) {
                        String remark = IntentUtils.getStringExtra(intent, "intent_remark", "");
                        // The tag list becomes null when the reply carries no tag extra, and the
                        // next opening of the remark page builds its selected tags from this list.
                        remarkInfoView.remarkList = (ArrayList) IntentUtils.getSerializableExtra(intent, "intent_remark_tags", (Serializable) null);
                        remarkInfoView.remark = remark;
                        // An empty remark, or a missing remarkInfo, clears the whole
                        // DinersOptionCache instead of one entry; otherwise the text is stored
                        // under remarkInfo.poiId.
                        if (TextUtils.isEmpty(remark) || remarkInfoView.remarkInfo == null) {
                            DinersOptionCache.getInstance().clear();
                        } else {
                            DinersOptionCache.getInstance().putRemark(remarkInfoView.remarkInfo.poiId, remark);
                        }
                        remarkInfoView.refreshRemarkText();
                        return;
                    }
                    return;
                }
                ((Boolean) PatchProxy.accessDispatch(objArr4, remarkInfoView, changeQuickRedirect4, false, "")).booleanValue();
            }
        });
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Base refresh runs first; the next line then replaces the -1 poiId that onDataChanged
        // wrote with the page's poiId.
        super.refreshView();
        ((RemarkInfoViewModel) this.viewModel).remarkInfo.poiId = ((OrderConfirmPage) this.host).getPoiId();
        RemarkInfoView remarkInfoView = (RemarkInfoView) this.view;
        com.sankuai.waimai.bussiness.order.crossconfirm.block.remarkinfo.RemarkInfo remarkInfo = ((RemarkInfoViewModel) this.viewModel).remarkInfo;
        Object[] objArr2 = {remarkInfo};
        ChangeQuickRedirect changeQuickRedirect2 = RemarkInfoView.quickRedirect;
        if (PatchProxy.isSupport(objArr2, remarkInfoView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, remarkInfoView, changeQuickRedirect2, false, "");
            return;
        } else {
            Object[] objArr3 = {remarkInfo};
            ChangeQuickRedirect changeQuickRedirect3 = RemarkInfoView.quickRedirect;
            if (PatchProxy.isSupport(objArr3, remarkInfoView, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, remarkInfoView, changeQuickRedirect3, false, "");
            } else {
                // The view shares the view model's RemarkInfo instance, so the click handler later
                // sees this poiId and fieldInfo.
                remarkInfoView.remarkInfo = remarkInfo;
                com.sankuai.waimai.bussiness.order.crossconfirm.block.remarkinfo.RemarkInfo remarkInfo2 = remarkInfoView.remarkInfo;
                Object[] objArr4 = {remarkInfo2};
                ChangeQuickRedirect changeQuickRedirect4 = RemarkInfoView.quickRedirect;
                if (PatchProxy.isSupport(objArr4, remarkInfoView, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, remarkInfoView, changeQuickRedirect4, false, "");
                } else if (!TextUtils.isEmpty(remarkInfoView.orderInfoStr)) {
                    remarkInfoView.remarkTextView.setText(remarkInfoView.orderInfoStr);
                } else if (remarkInfo2 != null) {
                    DinersOptionCache cache = DinersOptionCache.getInstance();
                    long poiId = remarkInfo2.poiId;
                    Object[] objArr5 = {new Long(poiId)};
                    ChangeQuickRedirect changeQuickRedirect5 = DinersOptionCache.quickRedirect;
                    // The lookup goes straight to the cache's in-memory map and yields null when
                    // the cache is disabled, which falls through to the hint branch.
                    String str = PatchProxy.isSupport(objArr5, cache, changeQuickRedirect5, false, "", 4611686018427387904L) ? (String) PatchProxy.accessDispatch(objArr5, cache, changeQuickRedirect5, false, "") : !cache.enabled ? null : cache.storage.memoryCache.get(Long.valueOf(poiId));
                    if (!TextUtils.isEmpty(str)) {
                        remarkInfoView.remark = str;
                        remarkInfoView.refreshRemarkText();
                    } else if (remarkInfo2.fieldInfo != null && !TextUtils.isEmpty(remarkInfo2.fieldInfo.hint)) {
                        // The hint is shown only when no remark is found, and it is cut to 12
                        // characters by StringUtil.truncate.
                        remarkInfoView.remarkTextView.setHint(StringUtil.truncate(remarkInfo2.fieldInfo.hint, 12));
                    }
                }
            }
        }
        // initValues runs after the view update and only when both remarkInfo and fieldInfo exist.
        if (remarkInfo != null && remarkInfo.fieldInfo != null) {
            remarkInfo.fieldInfo.initValues();
        }
    }

    @Override
    public final void saveState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.saveState(bundle);
        RemarkInfoView remarkInfoView = (RemarkInfoView) this.view;
        Object[] objArr2 = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = RemarkInfoView.quickRedirect;
        if (PatchProxy.isSupport(objArr2, remarkInfoView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, remarkInfoView, changeQuickRedirect2, false, "");
            return;
        }
        // These keys must match the ones read back in restoreState.
        bundle.putString("remark", remarkInfoView.remark);
        bundle.putString("mOrderInfoStr", remarkInfoView.orderInfoStr);
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Object[] objArr = {bundle};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        super.restoreState(bundle);
        RemarkInfoView remarkInfoView = (RemarkInfoView) this.view;
        Object[] objArr2 = {bundle};
        ChangeQuickRedirect changeQuickRedirect2 = RemarkInfoView.quickRedirect;
        if (PatchProxy.isSupport(objArr2, remarkInfoView, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, remarkInfoView, changeQuickRedirect2, false, "");
            return;
        }
        // Restoring only sets the fields and leaves the text view untouched; a later refreshView
        // shows orderInfoStr once it is non-empty.
        remarkInfoView.remark = bundle.getString("remark");
        remarkInfoView.orderInfoStr = bundle.getString("mOrderInfoStr");
    }
}
