/*
 * Wraps the goods-category cell as a view. getCell builds a GoodsCategoryComponentImpl, and
 * setCategories and setOnGoodListener forward their arguments unchanged to the inherited cell
 * field after a PatchProxy check. getComponentId tags the view with ComponentIds.GOODS_CATEGORY.
 * GoodListener is the callback type through which cell implementations report good clicks and
 * selections.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.ui.abbase.BaseCellView;
import com.meituan.android.legwork.utils.ComponentIds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ComponentGoodCategory extends BaseCellView<GoodsCategoryComponent> implements GoodsCategoryComponent {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The PatchProxy check runs after super and has no early return. The parent's setup therefore
     * always happens, and a dispatched patch runs in addition to it.
     */
    public ComponentGoodCategory(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1e8c2b72f4cbbd1150cbd82e681e21a0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1e8c2b72f4cbbd1150cbd82e681e21a0");
        }
    }

    public ComponentGoodCategory(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "95aa9973bdf64dae32a687efe69c27a1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "95aa9973bdf64dae32a687efe69c27a1");
        }
    }


    @Override
    public GoodsCategoryComponent getCell() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "05aadc7655abc9266a4197a13012880c", 4611686018427387904L)) {
            return (GoodsCategoryComponent) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "05aadc7655abc9266a4197a13012880c");
        }
        // A new instance on each call, unless a patch supplies one. Nothing here caches it.
        return new GoodsCategoryComponentImpl();
    }


    @Override
    public String getComponentId() {
        // No PatchProxy check here; the id is a constant.
        return ComponentIds.GOODS_CATEGORY;
    }

    @Override
    public void setCategories(List<GoodsCategory> list, HashMap purMaps, ArrayList<HashMap<String, String>> GMVMaps) {
        Object[] objArr = {list, purMaps, GMVMaps};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "13dbb901e4230e63c21d7c51a5c12ebc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "13dbb901e4230e63c21d7c51a5c12ebc");
            return;
        }
        // purMaps is a raw HashMap and is handed on without a type check.
        this.cell.setCategories(list, purMaps, GMVMaps);
    }

    @Override
    public void setOnGoodListener(GoodListener listener) {
        Object[] objArr = {listener};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "97b91d41b0f78fa0b717c29782902a2c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "97b91d41b0f78fa0b717c29782902a2c");
            return;
        }
        // The listener is not kept in this view; only the cell holds it.
        this.cell.setOnGoodListener(listener);
    }

    /**
     * ComponentGoodCategory30 calls onGoodClicked from its category click callback and
     * onGoodSelected from its selection callback, with the arguments in the same order.
     */
    public interface GoodListener {
        void onGoodClicked(int sectionType, String goodId, GoodsCategory goodsCategory);

        void onGoodSelected(GoodsCategory goodsCategory, int sectionType, HashMap<String, String> hashMap, String goodId);
    }
}
