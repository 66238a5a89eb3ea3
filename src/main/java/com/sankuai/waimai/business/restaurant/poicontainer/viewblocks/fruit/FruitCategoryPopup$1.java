/*
 * When the category popup closes, the icon at the end of the block's filter view is set back to
 * the down-arrow drawable. The listener is built with a popup and a block, and the dismiss
 * handling reads only the block.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit;

import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class FruitCategoryPopup$1 implements PopupWindow.OnDismissListener {
    public final FruitCategoryPopup popup;
    public final CategoryDividerBlock block;
    public static ChangeQuickRedirect patchRedirect;

    public FruitCategoryPopup$1(FruitCategoryPopup popup, CategoryDividerBlock block) {
        this.popup = popup;
        this.block = block;
    }

    @Override // android.widget.PopupWindow.OnDismissListener
    public final void onDismiss() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "68045e196413e4d2815b4e5a39fd226b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "68045e196413e4d2815b4e5a39fd226b");
            return;
        }
        // A second patch check runs against CategoryDividerBlock's own hook, so a patch on the
        // block can take over the icon reset.
        CategoryDividerBlock categoryDividerBlock = this.block;
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = CategoryDividerBlock.patchRedirect;
        if (PatchProxy.isSupport(objArr2, categoryDividerBlock, changeQuickRedirect2, false, "12868fe169f1c7e777124a476987facb", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, categoryDividerBlock, changeQuickRedirect2, false, "12868fe169f1c7e777124a476987facb");
            return;
        }
        // The zeros leave the start, top and bottom drawables empty; only the end arrow is set,
        // sized to its intrinsic bounds.
        categoryDividerBlock.filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wm_restaurant_adapter_category_down, 0);
    }
}
