/*
 * Map gesture callback for SendMapFragment that works through the fragment's static accessors and
 * the tracking map given at construction. A map move is always logged and tracked. Unless the page
 * status is 2, it also moves the fetch point, clears the hint, recentres the map, puts a locating
 * text in place of the address and closes the recommendation popup. A map tap scrolls the page
 * back to the top and is tracked.
 */
package com.meituan.android.legwork.ui.abfragment;

import com.meituan.android.legwork.ui.component.homesend.ComponentSendMapInterface;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;

import java.util.Map;

public final class SendMapFragment$5 implements ComponentSendMapInterface.MapListener {
    public static ChangeQuickRedirect quickRedirect;
    public final SendMapFragment fragment;
    public final Map map;

    public SendMapFragment$5(SendMapFragment sendMapFragment, Map map) {
        this.fragment = sendMapFragment;
        this.map = map;
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.ComponentSendMapInterface.MapListener
    public final void onMapMoved(LatLng loc) {
        if (PatchProxy.isSupport(new Object[]{loc}, this, quickRedirect, false, "de43120cbadcd5f80db2698e3c2b8de2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{loc}, this, quickRedirect, false, "de43120cbadcd5f80db2698e3c2b8de2");
            return;
        }
        SendMapFragment.logInfo(this.fragment, "移动坐标请求接口： " + loc);
        // Tracking comes before the status check, so moves are counted even when status 2 ignores
        // them.
        SendMapFragment.trackClick(this.fragment, "b_banma_6phk79nn_mc", null, this.map);
        if (SendMapFragment.getPageStatus(this.fragment) != 2) {
            // Only the coordinates of the fetch point change here; the address text is replaced by
            // a placeholder a few lines below.
            SendMapFragment.getFetchPoint(this.fragment).latLng = loc;
            SendMapFragment.setMapHint(this.fragment, "");
            SendMapFragment.moveMapTo(this.fragment, loc, 1, false);
            SendMapFragment.updateAddressInfo(this.fragment, this.fragment.getString(R.string.legwork_send_map_locating), null);
            // The address component can be null, so the popup is closed only when it exists.
            if (SendMapFragment.getAddressComponent(this.fragment) != null) {
                SendMapFragment.getAddressComponent(this.fragment).closeRecommendPop(true);
            }
        }
    }

    @Override // com.meituan.android.legwork.ui.component.homesend.ComponentSendMapInterface.MapListener
    public final void onMapClick() {
        if (!PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d624df9f4659c4ec3adcf839882d3e6f", 4611686018427387904L)) {
            // Scrolling to (0, 0) returns the scroll view to its start before the tap is tracked.
            SendMapFragment.getScrollView(this.fragment).smoothScrollTo(0, 0);
            SendMapFragment.trackClick(this.fragment, "b_banma_scq7lxt5_mc", null, this.map);
            return;
        }
        PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d624df9f4659c4ec3adcf839882d3e6f");
    }
}
