package com.sankuai.waimai.bussiness.order.crossconfirm.block.supplyinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.CrossConfirmHost;

/**
 * 缺货信息区块
 */
public final class SupplyInfoBlock extends com.meituan.android.cube.pga.block.a {

    public static ChangeQuickRedirect redirect;

    public SupplyInfoBlock(final CrossConfirmHost crossConfirmHost) {
        super(crossConfirmHost);
        Object[] objArr = {crossConfirmHost};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        ((CrossConfirmHost) this.n).refreshAction.a(new com.meituan.android.cube.pga.action.b() {

            public static ChangeQuickRedirect redirect;

            @Override
            public final void a(Object value) {
                Boolean refresh = (Boolean) value;
                Object[] objArr = {refresh};
                ChangeQuickRedirect changeQuickRedirect = redirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                if (refresh) {
                    ((SupplyInfoView) SupplyInfoBlock.this.f_3)
                            .updateData(((SupplyInfoViewModel) SupplyInfoBlock.this.m).supplyData);
                }
            }
        });
    }

    @Override // com.meituan.android.cube.pga.block.a
    public final com.meituan.android.cube.pga.viewmodel.a F() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L) ?
                (SupplyInfoViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                        false, "")
                :
                new SupplyInfoViewModel();
    }

    @Override public final com.meituan.android.cube.pga.view.a x() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L) ?
                (SupplyInfoView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "")
                :
                new SupplyInfoView(
                        m());
    }

    @Override public final void D() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            super.D();
            ((SupplyInfoView) this.f_3).updateData(((SupplyInfoViewModel) this.m).supplyData);
        }
    }

    public final int getSupplyCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L) ?
                ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                        false, ""))
                .intValue()
                :
                ((SupplyInfoView) this.f_3).selectedCode;
    }
}
