/*
 * Shows a preview's discount items in a LinearLayoutForList taken from this block's layout.
 * onViewCreated must run before bind, because bind and showDiscounts use the discountList view
 * that it looks up. bind sets visibility from the info's list, then showDiscounts builds a new
 * DiscountAdapter for a non-empty list and copies the stage and item-select listeners onto it.
 * setChangeListener stores the stage listener and also pushes it to any current adapter, so it
 * works before or after binding. itemListener, by contrast, is only copied when an adapter is
 * built.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.discountpromotion;

import android.content.Context;
import android.support.annotation.NonNull;

import android.view.View;
import com.meituan.android.cube.pga.view.BlockView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.adapter.DiscountAdapter;
import com.sankuai.waimai.business.order.api.submit.model.DiscountItem;
import com.sankuai.waimai.platform.widget.listforscrollview.LinearLayoutForList;

import java.util.List;

public final class DiscountPromotionView extends BlockView {

    /**
     * Patch hook checked at the top of each method: when PatchProxy supports the call,
     * accessDispatch runs it and the normal body is skipped.
     */
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Copied into each new adapter in showDiscounts; assigning it later does not reach an adapter
     * that already exists.
     */
    public DiscountAdapter.ItemSelectListener itemListener;
    private LinearLayoutForList discountList;
    /**
     * Kept so that a listener set before bind is still applied when showDiscounts creates the
     * adapter.
     */
    private DiscountAdapter.StageSelectListener changeListener;
    /**
     * Null until showDiscounts gets a non-empty list. It is replaced on each such call and left
     * unchanged when a later list is empty.
     */
    public DiscountAdapter adapter;

    public DiscountPromotionView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "199f58f49ca4619a485f0c2d4ee4c8c3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "199f58f49ca4619a485f0c2d4ee4c8c3");
        }
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "16d0e8cb09045ea962affb64b0133ccb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "16d0e8cb09045ea962affb64b0133ccb");
            return;
        }
        super.onViewCreated();
        // bind and showDiscounts dereference this field, so calling them before this lookup would
        // throw a NullPointerException.
        this.discountList = (LinearLayoutForList) this.rootView.findViewById(R.id.lv_discount_list);
    }

    public final void bind(@NonNull DiscountPromotionInfo discountPromotionInfo) {
        Object[] objArr = {discountPromotionInfo};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2aed14ad62756998f1d2b57a598fe21c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2aed14ad62756998f1d2b57a598fe21c");
            return;
        }
        // A null or empty list hides the section.
        if (discountPromotionInfo.discountList != null && discountPromotionInfo.discountList.size() > 0) {
            this.discountList.setVisibility(View.VISIBLE);
        } else {
            this.discountList.setVisibility(View.GONE);
        }
        // showDiscounts repeats the same null-or-empty check, so the visibility set above is final
        // only for the empty case.
        showDiscounts(discountPromotionInfo.discountList);
    }

    private void showDiscounts(List<DiscountItem> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc3d7006e572af8bb29d0e2c7a0a7e7b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc3d7006e572af8bb29d0e2c7a0a7e7b");
            return;
        }
        if (list != null && list.size() > 0) {
            // A fresh adapter is built on every non-empty bind rather than reusing the old one
            // with new data.
            this.adapter = new DiscountAdapter(this.context, list);
            this.discountList.setAdapter(this.adapter);
            this.discountList.setVisibility(View.VISIBLE);
            this.adapter.stageListener = this.changeListener;
            this.adapter.itemSelectListener = this.itemListener;
        } else {
            this.discountList.setVisibility(View.GONE);
        }
    }

    public final void setChangeListener(DiscountAdapter.StageSelectListener stageSelectListener) {
        Object[] objArr = {stageSelectListener};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b008e07e3800fa84ed6e064c83fdd56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b008e07e3800fa84ed6e064c83fdd56");
            return;
        }
        this.changeListener = stageSelectListener;
        // Needed because showDiscounts copies the listener only when the adapter is created;
        // without this, a listener changed after bind would not reach the list.
        if (this.adapter != null) {
            this.adapter.stageListener = this.changeListener;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_order_confirm_layout_discount_promotion_list;
    }
}
