/*
 * Shows route and ripple effects on the order-detail map, on top of OrderMapController. When an
 * order arrives, setOrderDetail stops the current animation, and refreshOrder rebuilds the
 * markers. updateRoute then draws a faint shop-to-user track, places a marker at its midpoint and
 * starts a Runnable that redraws a short opaque segment sliding along the track every 50 ms. A
 * ripple around the shop is queued one second later, starts only if the camera is idle, and is
 * rescaled when the zoom changes. Both runnables share one main-looper Handler and the paused,
 * hasRoute and cameraIdle flags. onPause stops both effects and onResume restarts them.
 */
package com.sankuai.waimai.bussiness.order.detail.controller.map;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.detail.network.response.OrderDetailResponse;
import com.sankuai.waimai.bussiness.order.detail.network.response.PoiInfo2;
import com.sankuai.waimai.bussiness.order.detail.network.response.UserInfo;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public final class RouteMapController extends OrderMapController {
    /**
     * Redirect field for this class's own methods, separate from the quickRedirect field inherited
     * from the base.
     */
    public static ChangeQuickRedirect quickRedirect15;
    /**
     * False while the camera moves and until the first onCameraChangeFinish; rippleRunnable starts
     * the ripple only when this is true.
     */
    private boolean cameraIdle;
    private Handler handler;
    /**
     * Scale per pixel recorded at the last camera stop. Zero means nothing has been recorded yet,
     * which makes onCameraChangeFinish start the ripple instead of rescaling it.
     */
    private float lastScale;
    /**
     * When true, the route runnable still removes its segment on its next tick but neither draws a
     * new one nor reposts itself, which ends the loop.
     */
    private boolean paused;
    /**
     * True only after updateRoute has built an animation; onResume restarts the route loop only in
     * that case.
     */
    private boolean hasRoute;
    private Runnable rippleRunnable;
    private RippleDrawer rippleOverlay;
    /**
     * The moving segment currently on the map. Each tick removes it before drawing the next one,
     * so at most one animated segment is shown.
     */
    private Polyline routeLine;
    /**
     * Replaced by each updateRoute call that draws a route, and null until the first one. Removal
     * calls need the current instance.
     */
    private Runnable routeRunnable;

    /**
     * These static helpers let the anonymous runnables reach private state. addRouteSegment draws
     * a fully opaque two-point line in the same width and color as the faded track, with alpha 255
     * instead of 77.
     */
    public static Polyline addRouteSegment(RouteMapController routeMapController, LatLng latLng, LatLng latLng2) {
        Object[] objArr = {latLng, latLng2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (PatchProxy.isSupport(objArr, routeMapController, changeQuickRedirect, false, "3b5c5420e7a0f3ffc41afb04fac56b4f", 4611686018427387904L)) {
            return (Polyline) PatchProxy.accessDispatch(objArr, routeMapController, changeQuickRedirect, false, "3b5c5420e7a0f3ffc41afb04fac56b4f");
        }
        List<LatLng> arrayList = new ArrayList<>();
        arrayList.add(latLng);
        arrayList.add(latLng2);
        return routeMapController.map.addPolyline(new PolylineOptions().addAll(arrayList).width(10.0f).color(Color.argb(255, 255, 162, 0)));
    }

    public static Polyline setRouteLine(RouteMapController routeMapController, Polyline polyline) {
        routeMapController.routeLine = polyline;
        return polyline;
    }

    public static boolean isCameraIdle(RouteMapController routeMapController) {
        return routeMapController.cameraIdle;
    }

    public static void triggerRipple(RouteMapController routeMapController) {
        routeMapController.updateRipple();
    }

    public static Polyline getRouteLine(RouteMapController routeMapController) {
        return routeMapController.routeLine;
    }

    public static boolean isPaused(RouteMapController routeMapController) {
        return routeMapController.paused;
    }

    public static Handler getHandler(RouteMapController routeMapController) {
        return routeMapController.handler;
    }

    public RouteMapController(Context context, ViewGroup container, AMap map,
                              String mapStyle, PaddingProvider paddingProvider) {
        // The parent constructor runs before the redirect check, so the map setup in the base
        // classes happens even when the body below is skipped.
        super(context, container, map, mapStyle, paddingProvider);
        Object[] objArr = {context, container, map, mapStyle, paddingProvider};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6c35c7fbc695241f76861da675ca33b0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6c35c7fbc695241f76861da675ca33b0");
            return;
        }
        this.cameraIdle = false;
        // The Handler is bound to the main looper, so both posted runnables, and the map calls
        // they make, run on the main thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.hasRoute = false;
        this.paused = false;
        // This runnable is posted one second after an order with showRipple == 1 arrives. If the
        // camera is still moving it does nothing; the ripple is then started from
        // onCameraChangeFinish through updateRipple.
        this.rippleRunnable = new Runnable() {
            public static ChangeQuickRedirect quickRedirect;
            
            @Override
            public final void run() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "d8b36e42270671beba4eb92be73ccfa1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "d8b36e42270671beba4eb92be73ccfa1");
                } else if (RouteMapController.isCameraIdle(RouteMapController.this)) {
                    RouteMapController.triggerRipple(RouteMapController.this);
                }
            }
        };
    }

    @Override
    public final int getLayoutId() {
        // Returns 0, so this controller supplies no layout resource of its own.
        return 0;
    }

    @Override
    public final void setOrderDetail(OrderDetailResponse orderDetailResponse) {
        Object[] objArr = {orderDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e39d99b9f791555fdf7e5c5867637681", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e39d99b9f791555fdf7e5c5867637681");
            return;
        }
        super.setOrderDetail(orderDetailResponse);
        // Pausing and clearing hasRoute before refreshOrder leaves the animation off unless
        // updateRoute builds a new route and resets both flags. The old routeRunnable is cancelled
        // here, before updateRoute overwrites the field and that instance could no longer be
        // removed by reference.
        this.paused = true;
        this.hasRoute = false;
        this.handler.removeCallbacks(this.routeRunnable);
        refreshOrder(orderDetailResponse);
        // A null order or status leaves the ripple as it was; only the route reset above and
        // zoomToFit below still happen.
        if (orderDetailResponse != null && orderDetailResponse.orderStatusDesc != null) {
            if (orderDetailResponse.orderStatusDesc.showRipple == 1) {
                if (this.rippleOverlay == null) {
                    this.rippleOverlay = new RippleDrawer(this.map, this.context);
                }
                // Removing before posting keeps at most one pending ripple start, so orders
                // arriving within the same second do not queue several starts.
                this.handler.removeCallbacks(this.rippleRunnable);
                this.handler.postDelayed(this.rippleRunnable, 1000L);
            } else {
                // When the ripple is not wanted, the pending start is cancelled and a running
                // ripple is stopped. The overlay object is kept for later orders.
                this.handler.removeCallbacks(this.rippleRunnable);
                if (this.rippleOverlay != null) {
                    this.rippleOverlay.stop();
                }
            }
        }
        // Runs after the route and markers have been refreshed, and on every call, including a
        // null order.
        zoomToFit();
    }

    @Override
    public final void refreshOrder(OrderDetailResponse orderDetailResponse) {
        Object[] objArr = {orderDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "da7ea3bdc8a8cf4ef0d65809fc6f0d9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "da7ea3bdc8a8cf4ef0d65809fc6f0d9e");
            return;
        }
        // The parent refresh runs first, then the route is rebuilt from the same response.
        super.refreshOrder(orderDetailResponse);
        updateRoute(orderDetailResponse);
    }

    private void updateRoute(OrderDetailResponse orderDetailResponse) {
        Object[] objArr = {orderDetailResponse};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "0ee11cbc250b33ebfe2db823578ebcba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "0ee11cbc250b33ebfe2db823578ebcba");
        } else if (orderDetailResponse != null && orderDetailResponse.orderStatusDesc != null && orderDetailResponse.orderStatusDesc.showRoute == 1 && orderDetailResponse.poiInfo != null && orderDetailResponse.poiInfo.toLatLng() != null && orderDetailResponse.userInfo != null && orderDetailResponse.userInfo.toLatLng() != null) {
            this.hasRoute = true;
            this.paused = false;
            final PoiInfo2 poiInfo = orderDetailResponse.poiInfo;
            final UserInfo userInfo = orderDetailResponse.userInfo;
            // The full-length track is drawn at alpha 77 of 255, under the moving segment.
            addFadedSegment(poiInfo.toLatLng(), userInfo.toLatLng());
            // Coordinates are integers scaled by 1,000,000, and the midpoint uses integer
            // division. For example, shop 39900000 and user 39910001 give 79810001 / 2 = 39905000,
            // which becomes LatLng latitude 39.905 below.
            final long midLat = (poiInfo.poiLatitude + userInfo.userLatitude) / 2L;
            final long midLng = (poiInfo.poiLongitude + userInfo.userLongitude) / 2L;
            // The midpoint marker is created once and updated in place on later orders; setup runs
            // every time either way.
            if (this.centerPointMarker == null) {
                this.centerPointMarker = new CenterPointMarker(orderDetailResponse, new LatLng((midLat * 1.0d) / 1000000.0d, (midLng * 1.0d) / 1000000.0d), poiInfo.poiIcon);
            } else {
                this.centerPointMarker.update(orderDetailResponse, new LatLng((midLat * 1.0d) / 1000000.0d, (midLng * 1.0d) / 1000000.0d), poiInfo.poiIcon);
            }
            this.centerPointMarker.setup();
            // Animates a highlighted segment running from the shop towards the user, then restarts
            this.routeRunnable = new Runnable() {
                public static ChangeQuickRedirect quickRedirect;
                // curX/curY is the tail and nextX/nextY the head of the moving segment, in the
                // same scaled integer units. Both start at the shop, so the first segment has zero
                // length.
                public double curX = poiInfo.poiLatitude;
                public double curY = poiInfo.poiLongitude;
                public double nextX = this.curX;
                public double nextY = this.curY;
                public double slope = 0.0d;
                // deltaX is the signed latitude span from shop to user. threshold2 marks 60% of
                // the way, where the segment stops sliding and its tail starts closing in on the
                // user.
                public double deltaX = userInfo.userLatitude - poiInfo.poiLatitude;
                public double threshold1 = poiInfo.poiLatitude + (this.deltaX * 0.3d);
                public double threshold2 = poiInfo.poiLatitude + (this.deltaX * 0.6d);

                {
                    // Instance initializers run after the field initializers above, so this block
                    // can overwrite deltaX and the thresholds. slope, in longitude per latitude,
                    // lets each X value be turned into a Y on the straight line, and it is defined
                    // only when the latitudes differ.
                    if (userInfo.userLatitude != poiInfo.poiLatitude) {
                        this.slope = (double) (userInfo.userLongitude - poiInfo.poiLongitude) / (userInfo.userLatitude - poiInfo.poiLatitude);
                    } else {
                        // Same latitude: the animation moves along longitude only
                        this.deltaX = userInfo.userLongitude - poiInfo.poiLongitude;
                        this.threshold1 = poiInfo.poiLongitude + (this.deltaX * 0.3d);
                        this.threshold2 = poiInfo.poiLongitude + (this.deltaX * 0.6d);
                    }
                }

                @Override
                public final void run() {
                    Object[] objArr2 = new Object[0];
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "03cc83c2e4a0b228f68fc73aae25b4da", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "03cc83c2e4a0b228f68fc73aae25b4da");
                        return;
                    }
                    // Worked trace with deltaX = 10000 from the shop: the head grows 500 per tick
                    // until it is about 3000 ahead. The whole segment then moves 1000 per tick,
                    // head 3000 ahead, until the tail reaches 6000. Next the head is pinned to the
                    // user and the tail moves 500 per tick until it reaches the user. Finally the
                    // tail returns to the shop with the head 1000 ahead, and the cycle repeats. A
                    // negative deltaX runs the same steps in the other direction.
                    if (userInfo.userLatitude != poiInfo.poiLatitude) {
                        Object[] objArr3 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
                        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "84174bdc9af408f27ecb6ebb56b5e749", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "84174bdc9af408f27ecb6ebb56b5e749");
                        } else if (this.curX == poiInfo.poiLatitude && Math.abs(this.nextX - this.curX) < Math.abs(this.deltaX) * 0.3d) {
                            // Grow the segment head out of the shop
                            this.nextX += this.deltaX * 0.05d;
                            // Y follows the line from X. For example, with slope 2, a head 500
                            // units north of the shop sits 1000 units east of the shop's
                            // longitude.
                            this.nextY = ((this.nextX - poiInfo.poiLatitude) * this.slope) + poiInfo.poiLongitude;
                        } else if ((this.deltaX > 0.0d && this.curX >= poiInfo.poiLatitude && this.curX < this.threshold2) || (this.deltaX < 0.0d && this.curX <= poiInfo.poiLatitude && this.curX > this.threshold2)) {
                            // Move the whole segment forward
                            this.curX += this.deltaX * 0.1d;
                            this.curY = ((this.curX - poiInfo.poiLatitude) * this.slope) + poiInfo.poiLongitude;
                            this.nextX = this.curX + (this.deltaX * 0.3d);
                            this.nextY = ((this.nextX - poiInfo.poiLatitude) * this.slope) + poiInfo.poiLongitude;
                        } else if ((this.deltaX > 0.0d && this.curX >= this.threshold2 && this.curX < userInfo.userLatitude) || (this.deltaX < 0.0d && this.curX <= this.threshold2 && this.curX > userInfo.userLatitude)) {
                            // Head has reached the user, shrink the tail
                            this.nextX = userInfo.userLatitude;
                            this.nextY = userInfo.userLongitude;
                            this.curX += this.deltaX * 0.05d;
                            if ((this.deltaX > 0.0d && this.curX > userInfo.userLatitude) || (this.deltaX < 0.0d && this.curX < userInfo.userLatitude)) {
                                // Clamping to the user's exact position lets the next tick match
                                // the restart branch.
                                this.curX = userInfo.userLatitude;
                                this.curY = userInfo.userLongitude;
                            } else {
                                this.curY = ((this.curX - poiInfo.poiLatitude) * this.slope) + poiInfo.poiLongitude;
                            }
                        } else if ((this.deltaX > 0.0d && this.curX >= userInfo.userLatitude) || (this.deltaX < 0.0d && this.curX <= userInfo.userLatitude)) {
                            // Restart from the shop
                            this.curX = poiInfo.poiLatitude;
                            this.curY = poiInfo.poiLongitude;
                            this.nextX = this.curX + (this.deltaX * 0.1d);
                            this.nextY = ((this.nextX - poiInfo.poiLatitude) * this.slope) + poiInfo.poiLongitude;
                        }
                    } else {
                        // Same-latitude case: deltaX holds the longitude span and only Y moves.
                        // The sliding phase steps 5% instead of 10%, and a restart puts the head
                        // 5% ahead. If the shop and user coincide, deltaX is 0, no branch matches,
                        // and the same zero-length segment is redrawn each tick.
                        Object[] objArr3 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect3 = quickRedirect;
                        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "5c4ff23f9ab3f6be9629adf45ac04d23", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "5c4ff23f9ab3f6be9629adf45ac04d23");
                        } else if (this.curY == poiInfo.poiLongitude && Math.abs(this.nextY - this.curY) < Math.abs(this.deltaX) * 0.3d) {
                            this.nextY += this.deltaX * 0.05d;
                        } else if ((this.deltaX > 0.0d && this.curY >= poiInfo.poiLongitude && this.curY < this.threshold2) || (this.deltaX < 0.0d && this.curY <= poiInfo.poiLongitude && this.curY > this.threshold2)) {
                            this.curY += this.deltaX * 0.05d;
                            this.nextY = this.curY + (this.deltaX * 0.3d);
                        } else if ((this.deltaX > 0.0d && this.curY >= this.threshold2 && this.curY < userInfo.userLongitude) || (this.deltaX < 0.0d && this.curY <= this.threshold2 && this.curY > userInfo.userLongitude)) {
                            this.nextY = userInfo.userLongitude;
                            this.curY += this.deltaX * 0.05d;
                            if ((this.deltaX > 0.0d && this.curY > userInfo.userLongitude) || (this.deltaX < 0.0d && this.curY < userInfo.userLongitude)) {
                                this.curY = userInfo.userLongitude;
                            }
                        } else if ((this.deltaX > 0.0d && this.curY >= userInfo.userLongitude) || (this.deltaX < 0.0d && this.curY <= userInfo.userLongitude)) {
                            this.curY = poiInfo.poiLongitude;
                            this.nextY = this.curY + (this.deltaX * 0.05d);
                        }
                    }
                    // The previous segment is removed on every tick, paused or not, so stopping
                    // the loop leaves no segment on the map.
                    if (RouteMapController.getRouteLine(RouteMapController.this) != null) {
                        RouteMapController.getRouteLine(RouteMapController.this).remove();
                    }
                    if (!RouteMapController.isPaused(RouteMapController.this)) {
                        // Dividing by 1,000,000 turns the scaled values back into degrees for
                        // LatLng. The runnable reposts itself only while unpaused, so each tick
                        // schedules the next one.
                        RouteMapController.setRouteLine(RouteMapController.this, RouteMapController.addRouteSegment(RouteMapController.this, new LatLng((this.curX * 1.0d) / 1000000.0d, (this.curY * 1.0d) / 1000000.0d), new LatLng((this.nextX * 1.0d) / 1000000.0d, (this.nextY * 1.0d) / 1000000.0d)));
                        RouteMapController.getHandler(RouteMapController.this).postDelayed(this, 50L);
                    }
                }
            };
            // The first tick runs 50 ms after the route is built.
            this.handler.postDelayed(this.routeRunnable, 50L);
        }
    }

    private void addFadedSegment(LatLng latLng, LatLng latLng2) {
        Object[] objArr = {latLng, latLng2};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d7c2efbbd80714bac73b6e77c1d56a64", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d7c2efbbd80714bac73b6e77c1d56a64");
            return;
        }
        List<LatLng> arrayList = new ArrayList<>();
        arrayList.add(latLng);
        arrayList.add(latLng2);
        // Same two-point line as addRouteSegment but at alpha 77 of 255, so the moving segment
        // stands out against it.
        this.map.addPolyline(new PolylineOptions().addAll(arrayList).width(10.0f).color(Color.argb(77, 255, 162, 0)));
    }

    @Override
    public final void clearMap() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b5e4385a2a96646c881a93ac4fc086d1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b5e4385a2a96646c881a93ac4fc086d1");
            return;
        }
        // The parent onPrepare runs before anything is cleared, and it still runs when map is
        // null.
        super.onPrepare();
        if (this.map == null) {
            return;
        }
        // With no ripple overlay the whole map is cleared. With one, clearMarkers is used
        // instead of map.clear(), which would also remove the ripple shapes.
        if (this.rippleOverlay == null) {
            this.map.clear();
        } else {
            clearMarkers();
        }
    }

    @Override
    public final void destroy() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c8d14e7ef64f6cbc2629488bc845ca8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c8d14e7ef64f6cbc2629488bc845ca8f");
            return;
        }
        // Both runnables are cancelled after the map is cleared, so no pending tick can draw
        // again. The route line and ripple are then removed explicitly.
        clearMap();
        this.handler.removeCallbacks(this.rippleRunnable);
        this.handler.removeCallbacks(this.routeRunnable);
        if (this.routeLine != null) {
            this.routeLine.remove();
        }
        if (this.rippleOverlay != null) {
            this.rippleOverlay.stop();
        }
    }

    @Override
    public final View getInfoWindow(Marker marker) {
        Object[] objArr = {marker};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        // Unless redirected, the parent's info window is used for every marker.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ade7600b6c5460e7109a683b15b89b84", 4611686018427387904L) ? (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ade7600b6c5460e7109a683b15b89b84") : super.getInfoWindow(marker);
    }

    @Override
    public final View getInfoContents(Marker marker) {
        // Returning null supplies no custom contents.
        return null;
    }

    @Override
    public final boolean onMarkerClick(Marker marker) {
        // Returning true marks each marker click as handled, so the map skips its default click
        // behavior.
        return true;
    }

    @Override
    public final void onCameraChange(CameraPosition cameraPosition) {
        Object[] objArr = {cameraPosition};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3c1873ca30e19d8526ab71c33ea44d36", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3c1873ca30e19d8526ab71c33ea44d36");
            return;
        }
        super.onCameraChange(cameraPosition);
        // While the camera moves, the controller is marked busy and any pending ripple start is
        // cancelled, so the ripple never starts mid-move.
        this.cameraIdle = false;
        this.handler.removeCallbacks(this.rippleRunnable);
    }

    @Override
    public final void onCameraChangeFinish(CameraPosition cameraPosition) {
        Object[] objArr = {cameraPosition};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6e8c0d82f3962aeaf490f197d258c957", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6e8c0d82f3962aeaf490f197d258c957");
            return;
        }
        super.onCameraChangeFinish(cameraPosition);
        // Without an overlay only the idle flag is set; lastScale is not recorded in this case.
        if (this.rippleOverlay == null) {
            this.cameraIdle = true;
            return;
        }
        // Example: lastScale 2.0 and a new scale of 4.0 on a 1080-pixel-wide screen give a max
        // radius of 4320 map units and a scale factor of 2.0 for a ripple already running. If no
        // scale was recorded yet or the ripple is not running, updateRipple tries to start it
        // instead.
        float scalePerPixel = this.map.getScalePerPixel();
        if (this.lastScale != 0.0f && this.rippleOverlay.started) {
            double screenWidth = DisplayUtils.getScreenWidth(this.context) * scalePerPixel;
            this.rippleOverlay.setMaxRadius(screenWidth);
            this.rippleOverlay.setScale(scalePerPixel / this.lastScale);
        } else {
            updateRipple();
        }
        this.lastScale = scalePerPixel;
        this.cameraIdle = true;
    }

    private void updateRipple() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7b04cc8596ed1c2460e65ef38c7255c9", 4611686018427387904L)) {
            // Does nothing unless an overlay exists, the current order asks for a ripple and the
            // ripple is not already running, so repeated calls start it at most once.
            if (this.rippleOverlay != null && this.orderDetail != null && this.orderDetail.orderStatusDesc != null && this.orderDetail.orderStatusDesc.showRipple == 1 && !this.rippleOverlay.started) {
                float scalePerPixel = this.map.getScalePerPixel();
                // The max radius equals the screen width in map units at the current zoom, for
                // example 1080 px × 2.5 = 2700.
                double screenWidth = DisplayUtils.getScreenWidth(this.context) * scalePerPixel;
                RippleDrawer rippleDrawer = this.rippleOverlay;
                rippleDrawer.fillColor = this.context.getResources().getColor(R.color.wm_order_status_map_ripper_fill_color);
                rippleDrawer.strokeWidth = DisplayUtils.dpToPx(this.context, 0.5f);
                rippleDrawer.strokeColor = this.context.getResources().getColor(R.color.wm_order_status_map_ripper_stroke_color);
                // The settings give four rings, a 16000 ms duration, alpha 0.9 and a center at the
                // shop. setCount and setDuration return the drawer that the following settings are
                // applied to.
                RippleDrawer countedDrawer = rippleDrawer.setCount(4);
                countedDrawer.center = this.orderDetail.poiInfo.toLatLng();
                RippleDrawer timedDrawer = countedDrawer.setDuration(16000L);
                timedDrawer.alpha = 0.9f;
                timedDrawer.setMaxRadius(screenWidth).start();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7b04cc8596ed1c2460e65ef38c7255c9");
    }

    @Override
    public final void onPause() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7bec58c3e686fb0cb7b3f83edd3ab9c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7bec58c3e686fb0cb7b3f83edd3ab9c5");
            return;
        }
        super.onPause();
        // Both effects stop: the pending ripple start and the running ripple, then the route loop
        // and its drawn segment.
        this.handler.removeCallbacks(this.rippleRunnable);
        if (this.rippleOverlay != null) {
            this.rippleOverlay.stop();
        }
        // Setting paused before removing the pending tick stops any tick that still runs from
        // drawing or reposting.
        this.paused = true;
        this.handler.removeCallbacks(this.routeRunnable);
        if (this.routeLine != null) {
            this.routeLine.remove();
        }
    }

    @Override
    public final void onResume() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect15;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a33d0498a355c577006348f4c1a77ca", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a33d0498a355c577006348f4c1a77ca");
            return;
        }
        super.onResume();
        // Restarts the ripple under the same conditions that updateRipple checks, using whatever
        // settings the overlay already holds.
        if (this.rippleOverlay != null && this.orderDetail != null && this.orderDetail.orderStatusDesc != null && this.orderDetail.orderStatusDesc.showRipple == 1 && !this.rippleOverlay.started) {
            this.rippleOverlay.start();
        }
        // The route runnable keeps its tail and head positions in its own fields, so the animation
        // resumes where it stopped. Without a route there is nothing to resume.
        if (this.hasRoute) {
            this.paused = false;
            this.handler.postDelayed(this.routeRunnable, 50L);
        }
    }
}
