/*
 * Handles a click on a category divider row in the fruit list. It first marks the clicked position
 * as selected in the tag list, then toggles the FruitCategoryPopup. An open popup is dismissed and
 * exposure is reported with "0". Otherwise a new popup is built for the block's categories, placed
 * under the divider's view, and exposure is reported with "1". The popup's toggle logic runs
 * inline here against its public fields, and each step has its own PatchProxy check so a
 * replacement for that step can take over.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.goodslist;

import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.poicontainer.helper.PoiGoodsReporter;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.CategoryDividerBlock;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.FruitAdapter;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.FruitCategoryPopup;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.FruitCategoryPopup$1;
import com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit.FruitCategoryPopup$2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.utils.PopupUtils;

import java.util.ArrayList;

final class CategoryClickListener implements FruitAdapter.OnItemClickListener {
    public static ChangeQuickRedirect patchRedirect;
    private final FruitListBlock fruitListBlock;

    public CategoryClickListener(FruitListBlock fruitListBlock) {
        this.fruitListBlock = fruitListBlock;
    }

    @Override
    public void onItemClick(CategoryDividerBlock categoryDividerBlock , int position) {
        if (PatchProxy.isSupport(new Object[]{categoryDividerBlock , new Integer(position)}, this, patchRedirect, false, "497604a6d7d923b96357f0fcb0adba1e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categoryDividerBlock , new Integer(position)}, this, patchRedirect, false, "497604a6d7d923b96357f0fcb0adba1e");
            return;
        }
        // Selection is updated before the popup check, so the tag list follows the clicked
        // position whether the popup ends up opening or closing.
        FruitListBlock.getCategoryHelper(fruitListBlock).setSelectedIndex(position);
        FruitCategoryPopup fruitCategoryBlock = FruitListBlock.getFruitCategoryBlock(fruitListBlock);
        ArrayList categories = FruitListBlock.getCategories(fruitListBlock);
        // If a replacement exists for the whole popup toggle, it is dispatched and the method
        // returns, so neither exposure report below is sent from here.
        if (PatchProxy.isSupport(new Object[]{categoryDividerBlock , new Integer(position), categories}, fruitCategoryBlock, FruitCategoryPopup.patchRedirect, false, "1b0cc4951c01deb9fcc462088a05a885", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categoryDividerBlock , new Integer(position), categories}, fruitCategoryBlock, FruitCategoryPopup.patchRedirect, false, "1b0cc4951c01deb9fcc462088a05a885");
            return;
        }
        boolean showing;
        // The popup counts as showing only when a PopupWindow exists and is visible; a null window
        // means closed.
        if (PatchProxy.isSupport(new Object[0], fruitCategoryBlock, FruitCategoryPopup.patchRedirect, false, "666b35bc3ed9640acd92dba180da2a87", 4611686018427387904L)) {
            showing = ((Boolean) PatchProxy.accessDispatch(new Object[0], fruitCategoryBlock, FruitCategoryPopup.patchRedirect, false, "666b35bc3ed9640acd92dba180da2a87")).booleanValue();
        } else {
            showing = fruitCategoryBlock.popupWindow != null && fruitCategoryBlock.popupWindow.isShowing();
        }
        // A second click while the popup is open closes it, and the return skips both building a
        // new popup and the "1" report.
        if (showing) {
            fruitCategoryBlock.dismissPopup();
            PoiGoodsReporter.reportPoiExposure("0", fruitCategoryBlock.orderManager.getPoiId(), fruitCategoryBlock.orderManager.getSource());
            return;
        }
        if (PatchProxy.isSupport(new Object[]{categoryDividerBlock , new Integer(position), categories}, fruitCategoryBlock, FruitCategoryPopup.patchRedirect, false, "edffcaf7310fcf36d974ea65a6ffd6bd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{categoryDividerBlock , new Integer(position), categories}, fruitCategoryBlock, FruitCategoryPopup.patchRedirect, false, "edffcaf7310fcf36d974ea65a6ffd6bd");
        } else if (categoryDividerBlock != null) {
            View anchor = categoryDividerBlock.getView();
            if (anchor != null) {
                // Any earlier popup is dismissed before the field is overwritten, so the popup
                // holds at most one window at a time.
                fruitCategoryBlock.dismissPopup();
                fruitCategoryBlock.popupWindow = fruitCategoryBlock.buildPopup(categoryDividerBlock.getContext(), categories, position);
                fruitCategoryBlock.popupWindow.setOnDismissListener(new FruitCategoryPopup$1(fruitCategoryBlock, categoryDividerBlock));
                fruitCategoryBlock.popupWindow.setTouchInterceptor(new FruitCategoryPopup$2(fruitCategoryBlock, categoryDividerBlock));

                if (PatchProxy.isSupport(new Object[0], categoryDividerBlock, CategoryDividerBlock.patchRedirect, false, "4fee1e8e89c428797743d3cf8953798c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], categoryDividerBlock, CategoryDividerBlock.patchRedirect, false, "4fee1e8e89c428797743d3cf8953798c");
                } else {
                    // Switches the divider's filter indicator to the up arrow while the popup is
                    // open.
                    categoryDividerBlock.filterView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wm_restaurant_adapter_category_up, 0);
                }

                PopupWindow window = fruitCategoryBlock.popupWindow;
                if (PatchProxy.isSupport(new Object[]{window, anchor}, fruitCategoryBlock, FruitCategoryPopup.patchRedirect, false, "3da80e722cff785ed0acccbda1a28a33", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{window, anchor}, fruitCategoryBlock, FruitCategoryPopup.patchRedirect, false, "3da80e722cff785ed0acccbda1a28a33");
                } else if (window != null && anchor != null) {
                    // Below Android N the popup drops down from the anchor. From N on, it is
                    // placed at an absolute screen position just under the anchor.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                        PopupUtils.showAsDropDown(window, anchor);
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        int[] loc = new int[2];
                        anchor.getLocationOnScreen(loc);
                        // y is the screen coordinate of the anchor's bottom edge: an anchor whose
                        // top is at 400 px with height 60 px gives y = 460.
                        int y = loc[1] + anchor.getHeight();
                        // From N_MR1 on, the window height is set to the screen space left below
                        // the anchor: a 1920 px screen with y = 460 gives 1460 px. On N itself the
                        // height stays as built.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) {
                            int screenHeight = DisplayUtils.getScreenHeight(anchor.getContext());
                            window.setHeight(screenHeight - y);
                        }
                        PopupUtils.showAtLocation(window, anchor, 0, 0, y);
                    }
                }
            }
        }
        // Runs after the popup is built or skipped, including when the anchor view is null.
        PoiGoodsReporter.reportPoiExposure("1", fruitCategoryBlock.orderManager.getPoiId(), fruitCategoryBlock.orderManager.getSource());
    }
}
