/*
 * Handles the response to one route request between a start point and an end point. A usable route
 * replaces the drawer's current polyline on the map and its points go to the callback. A null
 * response, a missing result or fewer than two points fall through to onError, which removes the
 * old line and reports null points. Both paths report the same start and end, so the callback can
 * match the result to its request.
 */
package com.sankuai.waimai.business.address.selfdelivery.manager;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper.ResponseSubscriber;
import com.sankuai.waimai.platform.domain.manager.location.model.RouteResponse;
import com.sankuai.waimai.platform.domain.manager.location.model.RouteResult;

public final class RouteDrawer$1 extends ResponseSubscriber {

    public static ChangeQuickRedirect changeQuickRedirect;
    public final RouteDrawer drawer;
    public final LatLng start;
    public final LatLng end;

    public RouteDrawer$1(RouteDrawer drawer, LatLng start, LatLng end) {
        this.drawer = drawer;
        this.start = start;
        this.end = end;
    }

    @Override
    public final void onNext(Object obj) {
        RouteResponse response = (RouteResponse) obj;
        if (PatchProxy.isSupport(new Object[]{response}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, changeQuickRedirect, false, "");
        } else if (response == null) {
            onError(null);
        } else {
            RouteResult route = response.result;
            if (route == null) {
                onError(null);
            } else if (route.points == null || route.points.size() <= 1) {
                onError(null);
            } else {
                // The previous route line is removed first so that at most one route line is drawn
                // by this drawer.
                if (drawer.polyline != null) {
                    drawer.polyline.remove();
                }
                // The width is 4 dp, converted to pixels for the screen density.
                PolylineOptions polylineOptions = new PolylineOptions().color(drawer.context.getResources().getColor(R.color.wm_address_self_delivery_line)).width(DisplayUtils.dip2px(drawer.context, 4.0f));
                polylineOptions.setPoints(route.points);
                drawer.callback.onRouteResult(start, end, route.points);
                // The new polyline is kept so that the next response or error can remove it.
                drawer.polyline = drawer.map.addPolyline(polylineOptions);
            }
        }
    }

    @Override
    public final void onError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, this, changeQuickRedirect, false, "");
            return;
        }
        if (drawer.polyline != null) {
            drawer.polyline.remove();
        }
        drawer.callback.onRouteResult(start, end, null);
    }
}
