package com.sankuai.waimai.platform.dynamic.generated;

import com.google.gson.Gson;
import com.meituan.android.cube.pga.block.Block;
import com.meituan.android.cube.pga.dynamic.DynamicBlockFactory;
import com.meituan.android.cube.pga.type.BlockContext;
import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.tablewareinfo.TableWareInfoBlock;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.tablewareinfo.TablewareInfoData;
import com.sankuai.waimai.bussiness.order.confirm.pgablock.tablewareinfo.TableWareInfoViewModel;

import java.lang.reflect.Type;

/**
 * 动态生成工厂类 数据类型:TablewareInfoData
 */
public final class TablewareInfoDynamicFactory implements DynamicBlockFactory {
    /**
     * Static hook slot shared by every instance; each patch check below reads it before running
     * that method's own body.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final Block createBlock(BlockContext context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When PatchProxy accepts this call, its dispatched result is returned and no
        // TableWareInfoBlock is created.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "34f144cf62b76886db1d2c4a2054a265", 4611686018427387904L)) {
            return (Block) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "34f144cf62b76886db1d2c4a2054a265");
        }
        // The context must be an OrderConfirmPage, otherwise this cast throws ClassCastException.
        return new TableWareInfoBlock((OrderConfirmPage) context);
    }

    @Override
    public final BlockViewModel createViewModel(Object obj) {
        // The cast comes before the patch check, so a non-TablewareInfoData argument fails here
        // even if a redirect exists.
        TablewareInfoData tablewareInfo = (TablewareInfoData) obj;
        Object[] objArr = {tablewareInfo};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b335f51158a1fc441e64c950e80a0993", 4611686018427387904L)) {
            return (BlockViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b335f51158a1fc441e64c950e80a0993");
        }
        BlockViewModel<TablewareInfoData> viewModel = new TableWareInfoViewModel();
        viewModel.setData(tablewareInfo);
        return viewModel;
    }

    /**
     * No patch check here; only parseModel can be redirected.
     */
    @Override
    public final Object parse(String str, Gson gson) {
        return parseModel(str, gson);
    }

    private TablewareInfoData parseModel(String str, Gson gson) {
        Object[] objArr = {str, gson};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9b05a3100862ca454f6a6744ebe9c4a8", 4611686018427387904L)) {
            return (TablewareInfoData) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9b05a3100862ca454f6a6744ebe9c4a8");
        }
        // If fromJson throws, the variable keeps this null start value, so callers of parse
        // must be ready for a null model.
        TablewareInfoData tablewareInfo = null;
        try {
            tablewareInfo = gson.fromJson(str, TablewareInfoData.class);
        } catch (Exception unused) {
        }
        return tablewareInfo;
    }

    @Override
    public final Type getType() {
        return TableWareInfoBlock.class;
    }
}
