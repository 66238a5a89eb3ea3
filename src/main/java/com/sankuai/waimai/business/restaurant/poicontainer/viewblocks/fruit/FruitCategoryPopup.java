/*
 * Builds a popup that lists a store's categories as tappable title items. buildPopup inflates the
 * layout and caps the scroll area at 60% of the screen height. It adds one CategoryTitleBlock per
 * named category and marks the item whose list index equals selectedIndex. Subclasses supply the
 * name-to-index map each item binds with. Item clicks, the touch listener and dismissPopup all act
 * on the popupWindow field, not on the window buildPopup returns. They reach the new window only
 * after it has been assigned to that field.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.business.restaurant.poicontainer.views.AutoWrapExpandLayout;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.utils.PopupUtils;
import com.sankuai.waimai.platform.widget.DynamicHeightScrollView;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class FruitCategoryPopup {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * May be null; item clicks check it before reporting.
     */
    CategoryClickListener clickListener;
    @NonNull
    public OrderManager orderManager;
    /**
     * Read by item clicks and touch handling; set to null by dismissPopup.
     */
    public PopupWindow popupWindow;

    /**
     * Called once per named category, each time with the order manager's poi id.
     */
    public abstract HashMap<String, Integer> getCategoryIndexMap(long poiId);

    public FruitCategoryPopup(CategoryClickListener categoryClickListener, OrderManager orderManager) {
        Object[] objArr = {categoryClickListener, orderManager};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3013903bd709f703b7f18ae524a63e72", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3013903bd709f703b7f18ae524a63e72");
            return;
        }
        this.orderManager = orderManager;
        this.clickListener = categoryClickListener;
    }

    public final void dismissPopup() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "39107ab764a075eb22266233e8e52f87", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "39107ab764a075eb22266233e8e52f87");
            return;
        }
        PopupUtils.dismiss(this.popupWindow);
        // Clearing the field keeps later item clicks and touch handling from acting on the closed
        // window through this reference.
        this.popupWindow = null;
    }

    @NonNull
    public PopupWindow buildPopup(Context context, ArrayList<GoodsPoiCategory> arrayList, long selectedIndex) {
        Object[] objArr = {context, arrayList, Long.valueOf(selectedIndex)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a3d4aa7c973d65078e9a5eb90309056e", 4611686018427387904L)) {
            return (PopupWindow) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a3d4aa7c973d65078e9a5eb90309056e");
        }
        View inflate = LayoutInflater.from(context).inflate(R.layout.wm_restaurant_fruit_category_popupwindow, null);
        ((DynamicHeightScrollView) inflate.findViewById(R.id.sroll_container)).setDynamicHeight((int) (DisplayUtils.getScreenHeight(context) * 0.6f));
        AutoWrapExpandLayout autoWrapExpandLayout = (AutoWrapExpandLayout) inflate.findViewById(R.id.fresh_fruit_category);
        autoWrapExpandLayout.setMaxLines(1);
        // The layout is reset and emptied before filling, so rebuilding never stacks items from an
        // earlier list.
        autoWrapExpandLayout.reset();
        autoWrapExpandLayout.removeAllViews();
        // A null list counts as empty, which yields a popup with no items.
        int size = arrayList == null ? 0 : arrayList.size();
        for (int i = 0; i < size; i++) {
            final GoodsPoiCategory goodsPoiCategory = arrayList.get(i);
            // Categories with a null or empty name are skipped. The index i still counts them, so
            // selection and reported positions refer to the original list. Example: for [A, "", C]
            // with selectedIndex 2, C is selected and tapping it reports position 2.
            if (goodsPoiCategory.name != null && !TextUtils.isEmpty(goodsPoiCategory.name)) {
                CategoryTitleBlock categoryTitleBlock = new CategoryTitleBlock(context, this.orderManager);
                View itemView = categoryTitleBlock.inflateView(autoWrapExpandLayout);
                categoryTitleBlock.bindCategory(goodsPoiCategory, getCategoryIndexMap(this.orderManager.getPoiId()));
                // A final copy of the loop index, captured by the click listener below.
                final int position = i;
                // selectedIndex is a long, so i is widened for the compare. A value matching no
                // named item leaves every item unselected.
                categoryTitleBlock.setSelected(selectedIndex == ((long) i));
                itemView.setOnClickListener(new View.OnClickListener() {
                    public ChangeQuickRedirect patchRedirect;

                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        Object[] objArr2 = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "ea29e39584a3f386c98529db3c3c95d1", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "ea29e39584a3f386c98529db3c3c95d1");
                            return;
                        }
                        // The popup is dismissed before the listener runs, so the listener sees it
                        // already closing.
                        PopupUtils.dismiss(FruitCategoryPopup.this.popupWindow);
                        if (FruitCategoryPopup.this.clickListener != null) {
                            FruitCategoryPopup.this.clickListener.onCategoryClick(goodsPoiCategory, position);
                        }
                    }
                });
                autoWrapExpandLayout.addView(itemView);
            }
        }
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT. The true focusable flag here is
        // turned off again two lines below.
        PopupWindow popupWindow = new PopupWindow(inflate, -1, -2, true);
        // The background is fully transparent. PopupWindow needs a background drawable to dismiss
        // on outside touches on older Android versions.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Not focusable, so focus and key events stay with the window underneath. Outside touches
        // still reach the popup as ACTION_OUTSIDE.
        popupWindow.setFocusable(false);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        return popupWindow;
    }
}
