/*
 * Handles a click on the home empty view. It logs the click when it came from the right info
 * button, sets the fragment's status tracker, and then resolves an address for the current
 * location. A cached current address with a value is pushed straight to the page view model.
 * Otherwise the current coordinates go to AddressLocator for a reverse lookup, and its callback
 * writes either the resolved address or a locating-unknown string into the view model. Nothing
 * after the status change happens when no location is known or either coordinate is exactly 0.0.
 */
package com.sankuai.waimai.business.page.home;

import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.log.LocationToPageLog;
import com.sankuai.waimai.foundation.location.v2.AddressLocator;
import com.sankuai.waimai.foundation.location.v2.LocationManager2;
import com.sankuai.waimai.foundation.location.v2.WMLocation;
import com.sankuai.waimai.foundation.location.v2.WmAddress;
import com.sankuai.waimai.foundation.location.v2.callback.AddressCallback2;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.log.LogReporter;
import com.sankuai.waimai.platform.widget.emptylayout.EmptyLayout;

public final class HomeEmptyViewHelper$1 implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Owner of the fragment, empty layout and view model this listener reads; set once in the
     * constructor.
     */
    public final HomeEmptyViewHelper helper;

    public HomeEmptyViewHelper$1(HomeEmptyViewHelper homeEmptyViewHelper) {
        this.helper = homeEmptyViewHelper;
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch redirect accepts this call, it runs instead and the body below is skipped;
        // the same guard opens every method here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (view.getId() == R.id.btn_info_right) {
            JudasLogger.event("").setCategory("").send();
        }
        // Set before the location checks, so the status changes even when the method returns early
        // below.
        helper.fragment.statusTracker.setStatus(2);
        WMLocation location = LocationManager2.getInstance().getCurrentLocation();
        HomePageViewModel viewModel = helper.fragment.viewModel;
        // A coordinate of exactly 0.0 counts as no fix, so latitude 31.2 with longitude 0.0 stops
        // here without any lookup.
        if (location == null || location.getLatitude() == 0.0 || location.getLongitude() == 0.0) {
            return;
        }
        WmAddress address = LocationManager2.getInstance().getCurrentAddress();
        if (address != null && address.hasAddress() && viewModel != null) {
            viewModel.setAddress(address.getAddress(), true);
            // While the empty layout is still in its progress state, its message is replaced with
            // a loading text that includes the cached address.
            if (helper.emptyLayout.state == EmptyLayout.State.PROGRESS) {
                helper.emptyLayout.showMessage(helper.fragment.getString(R.string.wm_page_loading_poilist,
                        address.getAddress()));
                return;
            }
            return;
        }
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        AddressCallback2 callback = new AddressCallback2() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onAddress(@Nullable WmAddress wmAddress) {
                Object[] objArr2 = {wmAddress};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                // Uses the view model captured when the click ran, so a later change to the
                // fragment's field is not seen here.
                if (viewModel == null) {
                    return;
                }
                if (wmAddress != null && wmAddress.hasAddress()) {
                    viewModel.setAddress(wmAddress.getAddress(), false);
                    return;
                }
                // A null result is logged with an empty detail; otherwise the address object's
                // string form is logged.
                String detail = wmAddress == null ? "" : wmAddress.toString();
                LogReporter.report(new LocationToPageLog().setName("").setDetail(detail).setError(true).build());
                // Falls back to a fixed locating-unknown string, so the view model still receives
                // an address value when the lookup gives none.
                viewModel.setAddress(helper.fragment.activity.getString(R.string.wm_page_poiList_locating_unknown), false);
            }
        };
        /*根据当前经纬度请求地址*/
        LocationManager2 locationManager = LocationManager2.getInstance();
        Object[] objArr2 = {Double.valueOf(latitude), Double.valueOf(longitude), callback};
        ChangeQuickRedirect changeQuickRedirect2 = LocationManager2.patchRedirect;
        // A patch redirect on LocationManager2 can take over the lookup, and in that case
        // AddressLocator is not called from here.
        if (PatchProxy.isSupport(objArr2, locationManager, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, locationManager, changeQuickRedirect2, false, "");
            return;
        }
        AddressLocator.locateByCoordinates(latitude, longitude, callback);
    }
}
