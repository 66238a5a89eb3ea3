/*
 * Template for cell factories: subclasses build the bare cell in newCellView, and createCell
 * attaches this creator's CellUiConfig before returning it. A null config given to the constructor
 * is replaced by CellUiConfig.createDefault().
 */
package com.sankuai.waimai.store.ui.common.cell.creator;

import android.content.Context;
import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.ui.common.cell.core.CellUiConfig;
import com.sankuai.waimai.store.ui.common.cell.core.SpuCell;

public abstract class BaseCellCreator implements CellCreator {
    public static ChangeQuickRedirect patchRedirect;
    private CellUiConfig config;

    public BaseCellCreator(CellUiConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a0fac53ede9fb1d73d1cc5d5cf125b0b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a0fac53ede9fb1d73d1cc5d5cf125b0b");
            return;
        }
        this.config = config;
        if (this.config == null) {
            this.config = CellUiConfig.createDefault();
        }
    }

    @Override
    public final SpuCell createCell(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7bff978fd6e303ec4b8d6a2029b75f0b", 4611686018427387904L)) {
            return (SpuCell) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7bff978fd6e303ec4b8d6a2029b75f0b");
        }
        SpuCell cell = newCellView(context);
        // Every cell from one creator receives the same config object, so changing it later
        // affects all of them; cells made by calling newCellView directly get no config.
        cell.setCellConfig(config);
        return cell;
    }

    /**
     * Must return a non-null cell, because createCell calls setCellConfig on it without checking.
     */
    @NonNull
    public abstract SpuCell newCellView(Context context);
}
