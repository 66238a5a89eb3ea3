/*
 * Connects a single-choice option section to the block framework. It creates a SupplyInfoViewModel
 * and a SupplyInfoView, and pushes the view model's supplyData into the view in two cases:
 * whenever the block refreshes, and whenever the host's refreshAction fires with true. The view
 * keeps the option the user picked, and getSupplyCode reads its code back. Every method first asks
 * PatchProxy whether a replacement is registered; if one is, the call is handed off and the
 * method's own body is skipped.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.supplyinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.CrossConfirmHost;

/**
 * 缺货信息区块
 */
public final class SupplyInfoBlock extends com.meituan.android.cube.pga.block.Block {

    /**
     * Passed to every PatchProxy.isSupport check in this class, and that check decides whether a
     * method body runs or is replaced.
     */
    public static ChangeQuickRedirect redirect;

    /**
     * Subscribes to the host's refreshAction so that later refresh signals rebind the view;
     * this.host is cast to CrossConfirmHost, so the block needs that host type.
     */
    public SupplyInfoBlock(final CrossConfirmHost crossConfirmHost) {
        super(crossConfirmHost);
        Object[] objArr = {crossConfirmHost};
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // If the constructor is handed off here, no refreshAction subscription is made.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        ((CrossConfirmHost) this.host).refreshAction.subscribe(new com.meituan.android.cube.pga.action.ActionCallback() {

            public static ChangeQuickRedirect redirect;

            @Override
            public final void onAction(Object value) {
                // The value is cast to Boolean, so a value of another type throws
                // ClassCastException, and a null value throws NullPointerException when it is
                // unboxed in the test below.
                Boolean refresh = (Boolean) value;
                Object[] objArr = {refresh};
                ChangeQuickRedirect changeQuickRedirect = redirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                        4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    return;
                }
                // Only true rebinds the view, and false is ignored; the rebinding reads
                // supplyData, which onDataChanged in the view model keeps in step with the latest
                // list.
                if (refresh) {
                    ((SupplyInfoView) SupplyInfoBlock.this.view)
                            .updateData(((SupplyInfoViewModel) SupplyInfoBlock.this.viewModel).supplyData);
                }
            }
        });
    }

    /**
     * The framework stores the result as this.viewModel, and other methods cast it to
     * SupplyInfoViewModel, so a replacement must return that type.
     */
    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L) ?
                (SupplyInfoViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                        false, "")
                :
                new SupplyInfoViewModel();
    }

    /**
     * SupplyInfoView casts its context to Activity, so getContext() must be an Activity here.
     */
    @Override public final com.meituan.android.cube.pga.view.BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L) ?
                (SupplyInfoView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                        "")
                :
                new SupplyInfoView(
                        getContext());
    }

    /**
     * The base refresh runs first, then supplyData is bound, so a list that became empty or null
     * hides the section.
     */
    @Override public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            super.refreshView();
            ((SupplyInfoView) this.view).updateData(((SupplyInfoViewModel) this.viewModel).supplyData);
        }
    }

    /**
     * Returns the code of the chosen option, or -1 while no option has been chosen, because the
     * view starts selectedCode at -1.
     */
    public final int getSupplyCode() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "", 4611686018427387904L) ?
                ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                        false, ""))
                .intValue()
                :
                ((SupplyInfoView) this.view).selectedCode;
    }
}
