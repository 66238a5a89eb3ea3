/*
 * A Runnable that triggers one exposure report of the visible rows of a given list manager each
 * time it runs.
 */
package com.sankuai.waimai.business.address.selfdelivery.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VisiblePoisReportTask implements java.lang.Runnable {
  public static ChangeQuickRedirect changeQuickRedirect;
  public final SelfDeliveryListManager manager;
  
  public VisiblePoisReportTask(SelfDeliveryListManager p1)
  {
    this.manager = p1;
  }
  
  @Override
  public void run()
  {
    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ad4845b69bb4883907bf0fa557a4800", 4611686018427387904L))
    {
      PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ad4845b69bb4883907bf0fa557a4800");
      return;
    }
    // Calls reportVisiblePois directly, so each run uses whatever positions and pois the manager
    // holds at that moment.
    this.manager.reportVisiblePois();
  }
}
