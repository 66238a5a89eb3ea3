/*
 * Supplies the remind-info block of the order confirm page. createViewModel makes a
 * RemindInfoViewModel, createView makes a CrossConfirmRemindBlock, and refreshView feeds that view
 * the view model's model plus the host page's remind flag. Every method first asks
 * PatchProxy.isSupport with its own key; when that returns true the call is handed to
 * accessDispatch and the body below is skipped. The casts of this.view, this.viewModel and
 * this.host hold only because of the types these factory methods and the constructor supply.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.remindinfo;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.OrderConfirmPage;
import com.sankuai.waimai.bussiness.order.crossconfirm.block.remindinfo.CrossConfirmRemindBlock;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

@DynamicBinder
public class RemindInfoBlock extends com.meituan.android.cube.pga.block.Block {
    /**
     * Shared by every PatchProxy check in this class.
     */
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ea2f88cea2d7679174d25c57f7db6343",
                4611686018427387904L) ? (RemindInfoViewModel) PatchProxy.accessDispatch(objArr, this,
                changeQuickRedirect, false, "ea2f88cea2d7679174d25c57f7db6343") : new RemindInfoViewModel();
    }

    @Override
    public final com.meituan.android.cube.pga.view.BlockView createView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7cbf5e15de53222d10c7eea69e254910",
                4611686018427387904L) ? (CrossConfirmRemindBlock) PatchProxy.accessDispatch(objArr,
                this, changeQuickRedirect, false, "7cbf5e15de53222d10c7eea69e254910") : new CrossConfirmRemindBlock(getContext());
    }

    public RemindInfoBlock(OrderConfirmPage orderConfirmPage) {
        super(orderConfirmPage);
        Object[] objArr = {orderConfirmPage};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1d4732f149f328f7c76a7bad84abbba0",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "1d4732f149f328f7c76a7bad84abbba0");
            return;
        }
    }

    @Override
    public final void onViewCreated() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5bf20073d59e7ed85508926fa65a1c24",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "5bf20073d59e7ed85508926fa65a1c24");
            return;
        }
        // The parent setup runs before the padding change, which then reads the current left,
        // right and bottom padding to keep them.
        super.onViewCreated();
        // Only the top padding is replaced; the other sides keep their current values.
        ((CrossConfirmRemindBlock) this.view).getView().setPadding(
                ((CrossConfirmRemindBlock) this.view).getView().getPaddingLeft(),
                DisplayUtils.dp2px(getContext(), 3.0f),
                ((CrossConfirmRemindBlock) this.view).getView().getPaddingRight(),
                ((CrossConfirmRemindBlock) this.view).getView().getPaddingBottom());
    }

    @Override
    public final void refreshView() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8e76a9331ed93d2e51b80e4f6609ca8",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "b8e76a9331ed93d2e51b80e4f6609ca8");
            return;
        }
        super.refreshView();
        ((CrossConfirmRemindBlock) this.view).bindRemindInfo(((RemindInfoViewModel) this.viewModel).remindInfoModel,
                ((OrderConfirmPage) this.host).remindFlagProperty.getValue().booleanValue());
        // The top margin of minus one density-independent pixel moves the block up by that amount,
        // and the bottom margin of plus one leaves the same gap below it.
        setMargins(0, DisplayUtils.dp2px(getContext(), -1.0f), 0, DisplayUtils.dp2px(getContext(), 1.0f));
    }
}
