/*
 * Wires the packing and delivery cost section of the cross-confirm page. It creates a
 * PackingDeliveryCostViewModel and a PackingDeliveryCostView2. On each refresh it passes the view
 * model's info to that view, together with the packing and delivery cost parameters read from the
 * host. The constructor takes a CrossConfirmHost, and later code casts the stored host back to
 * CrossConfirmHost and also to ConfirmDelegate.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.packingdeliverycost;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.confirm.helper.ConfirmDelegate;
import com.sankuai.waimai.bussiness.order.crossconfirm.CrossConfirmHost;

public final class PackingDeliveryCostBlock extends com.meituan.android.cube.pga.block.Block {
  /**
   * PatchedByRobust
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public PackingDeliveryCostBlock(final CrossConfirmHost host) {
    super(host);
    if (PatchProxy.isSupport(new Object[]{host}, this, PackingDeliveryCostBlock.changeQuickRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(new Object[]{host}, this, PackingDeliveryCostBlock.changeQuickRedirect, false, "");
      return;
    }
  }

  @Override
  public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
    if (PatchProxy.isSupport(new Object[0], this, PackingDeliveryCostBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
      return (PackingDeliveryCostViewModel) PatchProxy.accessDispatch(new Object[0], this, PackingDeliveryCostBlock.changeQuickRedirect, false, "");
    }
    return new PackingDeliveryCostViewModel();
  }

  @Override
  public final com.meituan.android.cube.pga.view.BlockView createView() {
    if (PatchProxy.isSupport(new Object[0], this, PackingDeliveryCostBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
      return (PackingDeliveryCostView2) PatchProxy.accessDispatch(new Object[0], this, PackingDeliveryCostBlock.changeQuickRedirect, false, "");
    }
    // The host is cast to ConfirmDelegate, so a CrossConfirmHost that does not also implement
    // ConfirmDelegate fails here with a ClassCastException.
    return new PackingDeliveryCostView2(this.getContext(), (ConfirmDelegate)this.host);
  }

  @Override
  public final void refreshView() {
    if (PatchProxy.isSupport(new Object[0], this, PackingDeliveryCostBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, PackingDeliveryCostBlock.changeQuickRedirect, false, "");
      return;
    }
    // Both cost parameters are fetched from the host on every refresh rather than cached, so the
    // view receives the host's current values; the last argument is always false from this block.
    super.refreshView();
    ((PackingDeliveryCostView2)this.view).setData(((PackingDeliveryCostViewModel)this.viewModel).info, ((CrossConfirmHost)this.host).getPackingCostParam(), ((CrossConfirmHost)this.host).getDeliveryCostParam(), false);
  }
}
