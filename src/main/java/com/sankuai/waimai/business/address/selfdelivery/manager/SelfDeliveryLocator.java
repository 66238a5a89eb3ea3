/*
 * Forwards location updates to the self-delivery screen: locationListener turns each WMLocation
 * into a LatLng with LatLngConverter and passes it to the view's onLocated. The constructor only
 * stores the context and the view.
 */
package com.sankuai.waimai.business.address.selfdelivery.manager;

import android.content.Context;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.address.selfdelivery.ui.SelfDeliveryView;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.foundation.location.v2.listener.LocationListener2;
import com.sankuai.waimai.platform.domain.manager.location.LatLngConverter;

/**
 * 处理与定位相关的操作
 */
public final class SelfDeliveryLocator {
  public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    SelfDeliveryView selectionUi;
    /**
     * Created in a field initializer before the constructor body assigns selectionUi, but that
     * field is read only when an update arrives, so updates must come after construction.
     */
    public LocationListener2 locationListener = new LocationListener2() {
        @Override
        public void onLocationChanged(WMLocation location) {
          if (PatchProxy.isSupport(
              new Object[] { location },
              this,
              changeQuickRedirect,
              false,
              "639f19476987c44aaee8249ed34f93fa",
              4611686018427387904L)) {
            PatchProxy.accessDispatch(
                new Object[] { location },
                this,
                changeQuickRedirect,
                false,
                "639f19476987c44aaee8249ed34f93fa");
            return;
          }
          selectionUi.onLocated(LatLngConverter.toLatLng(location));
        }
    };

    public SelfDeliveryLocator(Context context, SelfDeliveryView selectionUi) {
      if (PatchProxy.isSupport(
          new Object[] { context, selectionUi },
          this,
          changeQuickRedirect,
          false,
          "5a3096ffcfe84479d9a306a3abb505f7",
          6917529027641081856L)) {
        PatchProxy.accessDispatch(
            new Object[] { context, selectionUi },
            this,
            changeQuickRedirect,
            false,
            "5a3096ffcfe84479d9a306a3abb505f7");
        return;
      }
      this.context = context;
        this.selectionUi = selectionUi;
    }

}
