/*
 * Handles touches for the fruit category popup, using two reference areas: the block's filter view
 * and the popup's ll_container. An outside touch is consumed only when it falls on the filter
 * view. A down event outside the container closes the popup. Every other event is left unconsumed.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit;

import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.utils.PopupUtils;

public final class FruitCategoryPopup$2 implements View.OnTouchListener {
    public final FruitCategoryPopup popup;
    public final CategoryDividerBlock block;
    public static ChangeQuickRedirect patchRedirect;

    public FruitCategoryPopup$2(FruitCategoryPopup popup, CategoryDividerBlock block) {
        this.popup = popup;
        this.block = block;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object[] objArr = {view, motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "571c8ea43ab78055fc072e26bf21de60", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "571c8ea43ab78055fc072e26bf21de60")).booleanValue();
        }
        // Outside touch: consume it only when it lands on the filter view
        if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE && this.block.filterView != null) {
            // Raw screen coordinates are used because the filter view and the popup sit in
            // different windows, so view-local coordinates would not match.
            return TextViewUtils.isTouchInView(this.block.filterView, motionEvent.getRawX(), motionEvent.getRawY());
        }
        // Touch down outside the popup content dismisses the popup
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && !TextViewUtils.isTouchInView(this.popup.popupWindow.getContentView().findViewById(R.id.ll_container), motionEvent.getRawX(), motionEvent.getRawY())) {
            // The popup field must already hold the shown window. Returning false lets the down
            // event continue to normal handling after the dismiss.
            PopupUtils.dismiss(this.popup.popupWindow);
            return false;
        }
        // Move, up and other actions are never consumed here.
        return false;
    }
}
