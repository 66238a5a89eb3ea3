/*
 * Creates plain SpuBaseCellView cells whose config is the default one with enableExtra turned off;
 * config handling is left to BaseCellCreator.
 */
package com.sankuai.waimai.store.ui.common.cell.creator;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.ui.common.cell.core.CellUiConfig;
import com.sankuai.waimai.store.ui.common.cell.core.SpuCell;
import com.sankuai.waimai.store.ui.common.cell.ui.view.SpuBaseCellView;

public final class SpuBaseCellCreator extends BaseCellCreator {
    public static ChangeQuickRedirect patchRedirect;

    public SpuBaseCellCreator() {
        // createConfig is static because Java allows no instance method calls before super; the
        // config it builds is what BaseCellCreator stores and later gives to each cell.
        super(createConfig());
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1b367b61d75a8847208b9fc0dc05de83", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1b367b61d75a8847208b9fc0dc05de83");
        }
    }

    private static CellUiConfig createConfig() {
        CellUiConfig config = CellUiConfig.createDefault();
        // The only field changed from the default; since the config is non-null, the base
        // constructor's fallback to the default is not used.
        config.enableExtra = false;
        return config;
    }

    @Override
    public final SpuCell newCellView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e564ef540306be9839fc6f0ead89c462", 4611686018427387904L)) {
            return (SpuCell) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e564ef540306be9839fc6f0ead89c462");
        }
        // No config is set here; createCell applies it after this returns.
        return new SpuBaseCellView(context);
    }
}
