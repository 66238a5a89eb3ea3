/*
 * Turns a PoiOrderPreviewResult into the single MerchantInfoModel that the block passes to its
 * view. The model is created once in the constructor and rewritten in place on every data change,
 * so the view always reads through the same reference.
 */
package com.sankuai.waimai.bussiness.order.crossconfirm.block.merchantinfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.crossconfirm.model.preview.result.PoiOrderPreviewResult;

public final class MerchantInfoViewModel extends com.meituan.android.cube.pga.viewmodel.BlockViewModel<PoiOrderPreviewResult> {
  /**
   * PatchedByRobust
   */
  public static ChangeQuickRedirect changeQuickRedirect;

  MerchantInfoModel info;

  public MerchantInfoViewModel() {
    if (PatchProxy.isSupport(new Object[0], this, MerchantInfoViewModel.changeQuickRedirect, false, "", 6917529027641081856L)) {
      PatchProxy.accessDispatch(new Object[0], this, MerchantInfoViewModel.changeQuickRedirect, false, "");
      return;
    }
    this.info = new MerchantInfoModel();
  }

  @Override
  public final void onDataChanged() {
    if (PatchProxy.isSupport(new Object[0], this, MerchantInfoViewModel.changeQuickRedirect, false, "", 4611686018427387904L)) {
      PatchProxy.accessDispatch(new Object[0], this, MerchantInfoViewModel.changeQuickRedirect, false, "");
      return;
    }
    super.onDataChanged();
    // With data present, the name and tags come from poiInfo, or null when poiInfo is missing, and
    // the icon URL comes straight from the result. cityDelivery is forced false on both paths, so
    // the view either shows the URL icon or hides the icon.
    if (this.data != null) {
      this.info.poiName = ((this.data.poiInfo != null) ? this.data.poiInfo.poiName : null);
      this.info.poiTags = ((this.data.poiInfo != null) ? this.data.poiInfo.mPoiTagList : null);
      this.info.cityDelivery = false;
      this.info.deliveryIconUrl = this.data.deliveryTypeIcon;
    }
    else {
      this.info.poiName = null;
      this.info.poiTags = null;
      this.info.cityDelivery = false;
      this.info.deliveryIconUrl = null;
    }
  }
}
