/*
 * Ties the merchant-info section of the cross-confirm page together in the cube pga block pattern.
 * The block creates a MerchantInfoViewModel to hold state and a MerchantInfoView to display it. On
 * each refresh it hands the view model's info object to the view. The view model fills that object
 * when its data changes, and the view only reads it.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.merchantinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class MerchantInfoBlock extends com.meituan.android.cube.pga.block.Block {
  /**
   * PatchedByRobust
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  public MerchantInfoBlock(final com.meituan.android.cube.pga.type.BlockContext host) {
    super(host);
    // When PatchProxy.isSupport reports a Robust redirect for this method, the call goes to
    // accessDispatch and the local body is skipped; the same guard recurs throughout these
    // classes.
    if (PatchProxy.isSupport(new Object[]{host}, this, MerchantInfoBlock.changeQuickRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(new Object[]{host}, this, MerchantInfoBlock.changeQuickRedirect, false, "");
      return;
    }
  }

  @Override
  public final com.meituan.android.cube.pga.viewmodel.BlockViewModel createViewModel() {
    if (PatchProxy.isSupport(new Object[0], this, MerchantInfoBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
      return (MerchantInfoViewModel) PatchProxy.accessDispatch(new Object[0], this, MerchantInfoBlock.changeQuickRedirect, false, "");
    }
    return new MerchantInfoViewModel();
  }

  @Override
  public final com.meituan.android.cube.pga.view.BlockView createView() {
    if (PatchProxy.isSupport(new Object[0], this, MerchantInfoBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
      return (MerchantInfoView) PatchProxy.accessDispatch(new Object[0], this, MerchantInfoBlock.changeQuickRedirect, false, "");
    }
    return new MerchantInfoView(this.getContext());
  }

  @Override
  public final void refreshView() {
    if (PatchProxy.isSupport(new Object[0], this, MerchantInfoBlock.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, MerchantInfoBlock.changeQuickRedirect, false, "");
      return;
    }
    // super.refreshView runs first. The two casts that follow hold only because createView and
    // createViewModel return exactly these types, so changing either factory means changing this
    // cast as well.
    super.refreshView();
    ((MerchantInfoView)this.view).setMerchantInfo(((MerchantInfoViewModel)this.viewModel).info);
  }
}
