/*
 * Supplies list cells of type SpuRestaurantBigCellView to the base cell creator. The creator is
 * built with a cell UI config that matches the default except for useDefaultStyle, and each
 * newCellView call returns a fresh view for the given context.
 */
package com.sankuai.waimai.store.goods.list.views.cell.creator;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.views.cell.view.SpuRestaurantBigCellView;
import com.sankuai.waimai.store.ui.common.cell.core.CellUiConfig;
import com.sankuai.waimai.store.ui.common.cell.core.SpuCell;
import com.sankuai.waimai.store.ui.common.cell.creator.BaseCellCreator;

public final class SpuRestaurantBigCellCreator extends BaseCellCreator {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SpuRestaurantBigCellCreator() {
        // createConfig must be static because it runs as the super argument, before the instance
        // exists.
        super(createConfig());
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "bc1580a7d22382b9eba1f7a822a6bdfd", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "bc1580a7d22382b9eba1f7a822a6bdfd");
        }
    }

    /**
     * Builds a new config for each creator instance rather than sharing one.
     */
    private static CellUiConfig createConfig(){
        CellUiConfig config = CellUiConfig.createDefault();
        // Only useDefaultStyle differs from CellUiConfig.createDefault().
        config.useDefaultStyle = false;
        return config;
    }

    @Override
    public final SpuCell newCellView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "bb8f4af9c251af63696430a38487a2d6", 4611686018427387904L)) {
            return (SpuCell) PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "bb8f4af9c251af63696430a38487a2d6");
        }
        // No caching: every call builds a separate view.
        return new SpuRestaurantBigCellView(context);
    }
}
