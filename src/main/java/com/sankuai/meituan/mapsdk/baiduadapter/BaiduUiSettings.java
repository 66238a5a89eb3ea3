/*
 * Adapts the SDK's map UI settings interface to a Baidu map. Each call goes either to the Baidu
 * UiSettings taken from the wrapper's BaiduMap (gestures and compass) or to the wrapper's mapView
 * (zoom controls, scale control and logo position). The constructor must finish first, because
 * every forwarding method reads the wrapper and settings references it stores. LogoPositionHelper
 * converts in both directions between the SDK's integer logo codes 0 to 5 and Baidu's LogoPosition
 * values. Most methods first ask PatchProxy whether a patch is registered for them; if so,
 * PatchProxy.accessDispatch runs in their place and the method's own body is skipped. A few
 * setters accept a value and only log a warning or do nothing.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.LogoPosition;
import com.baidu.mapapi.map.UiSettings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.utils.MapLog;
import com.sankuai.meituan.mapsdk.maps.interfaces.MapUiSettings;

/**
 * 百度地图的控件设置，将调用转移至百度UiSettings中。
 *
 * @see MapUiSettings
 */
public final class BaiduUiSettings implements MapUiSettings {

    /**
     * Static patch hook shared by every instance. It is handed to PatchProxy on each guarded call
     * to decide whether a patched body runs instead of the code that follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private BaiduMapWrapper mapWrapper;
    private BaiduMap baiduMap;
    /**
     * Baidu's gesture and compass settings object. Every gesture getter and setter, and both
     * compass methods, forward to it, so it must be non-null once construction completes.
     */
    private UiSettings uiSettings;
    /**
     * Holds only the zoom-controls state most recently passed to setZoomControlsEnabled. It starts
     * as true and is never read back from the map view.
     */
    private boolean enabled;
    /**
     * Set to 2 in the constructor, and no method in this class writes it again, so getMapType
     * returns that value.
     */
    private int mapType;

    public BaiduUiSettings(BaiduMapWrapper baiduMapWrapper) {
        Object[] objects = {baiduMapWrapper};
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        // When a patch claims the constructor, the patch runs instead and none of the field
        // assignments below take place.
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "21d03f468b014441d88ea91baf821038", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "21d03f468b014441d88ea91baf821038");
            return;
        }

        this.enabled = true;
        this.mapType = 2;
        this.mapWrapper = baiduMapWrapper;
        // The settings object is read from the map obtained on this line, so the wrapper must
        // already hold its BaiduMap when this object is built.
        this.baiduMap = baiduMapWrapper.getBaiduMap();
        this.uiSettings = baiduMap.getUiSettings();
    }

    public boolean isLogoVisible() {
        // Returns false whatever has been requested; setLogoVisible stores nothing, so the two
        // never affect each other.
        return false;
    }

    @Override
    public boolean isZoomControlsEnabled() {
        // Reports the last value given to setZoomControlsEnabled (true before any call), not the
        // state the view actually shows.
        return enabled;
    }

    @Override
    public void setZoomControlsEnabled(boolean showZoomControls) {
        Object[] objects = {showZoomControls ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "fd3117bf357686abf0c07152ad7f1bf5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "fd3117bf357686abf0c07152ad7f1bf5");
            return;
        }
        BaiduMapWrapper wrapper = this.mapWrapper;
        Object[] wrapperObjects = {showZoomControls ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect wrapperRedirect = BaiduMapWrapper.changeQuickRedirect;
        // The wrapper's own patch hook is checked, with its own key, before the view is touched. A
        // patch on the wrapper side can therefore replace the showZoomControls call.
        if (PatchProxy.isSupport(wrapperObjects, wrapper, wrapperRedirect, false, "437ea9cb03d49b09c5c99bbb030b5327", 4611686018427387904L)) {
            PatchProxy.accessDispatch(wrapperObjects, wrapper, wrapperRedirect, false, "437ea9cb03d49b09c5c99bbb030b5327");
        } else {
            wrapper.mapView.showZoomControls(showZoomControls);
        }
        // Recorded whether or not the wrapper step was patched, so isZoomControlsEnabled returns
        // the requested value in both cases.
        this.enabled = showZoomControls;
    }

    @Override
    public int getLogoPosition() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "bede996b4e792790e2fcc68434947171", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "bede996b4e792790e2fcc68434947171");
        }
        BaiduMapWrapper wrapper = this.mapWrapper;
        Object[] wrapperObjects = new Object[0];
        ChangeQuickRedirect wrapperRedirect = BaiduMapWrapper.changeQuickRedirect;
        // Takes Baidu's LogoPosition from a wrapper patch if one is registered, otherwise from
        // mapView, and converts it to the SDK code. For example, logoPostionCenterTop becomes 4.
        return LogoPositionHelper.toSdkLogoPosition(PatchProxy.isSupport(wrapperObjects, wrapper, wrapperRedirect, false, "50bf4381661c7f689f102d98dd1b3eb0", 4611686018427387904L)
                ? (LogoPosition) PatchProxy.accessDispatch(wrapperObjects, wrapper, wrapperRedirect, false, "50bf4381661c7f689f102d98dd1b3eb0")
                : wrapper.mapView.getLogoPosition());
    }

    @Override
    public void setLogoPosition(int logoPosition) {
        Object[] objects = {logoPosition};
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "1ba6fea1d0a7307b93509dca844d0153", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "1ba6fea1d0a7307b93509dca844d0153");
            return;
        }
        // Codes 0 to 5 survive a round trip unchanged. Any other code is logged and falls back to
        // left bottom, so setLogoPosition(7) followed by getLogoPosition() yields 0.
        LogoPosition position = LogoPositionHelper.fromSdkLogoPosition(logoPosition);
        BaiduMapWrapper wrapper = this.mapWrapper;
        Object[] wrapperObjects = {position};
        ChangeQuickRedirect wrapperRedirect = BaiduMapWrapper.changeQuickRedirect;
        if (PatchProxy.isSupport(wrapperObjects, wrapper, wrapperRedirect, false, "7eba0a09f2cab615c231e852d44b7f0c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(wrapperObjects, wrapper, wrapperRedirect, false, "7eba0a09f2cab615c231e852d44b7f0c");
            return;
        }
        // Reached only when no wrapper patch took the call.
        wrapper.mapView.setLogoPosition(position);
    }

    @Override
    public boolean isZoomGesturesEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "3db6086e5a6e7059f3a46febcfd6412c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "3db6086e5a6e7059f3a46febcfd6412c");
        }
        // Read from Baidu's UiSettings on every call; this class caches no gesture state.
        return uiSettings.isZoomGesturesEnabled();
    }

    @Override
    public void setZoomGesturesEnabled(boolean zoomGesturesEnabled) {
        Object[] objects = {zoomGesturesEnabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "3d90608fe3dd035092971661265ad5b5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "3d90608fe3dd035092971661265ad5b5");
            return;
        }
        uiSettings.setZoomGesturesEnabled(zoomGesturesEnabled);
    }

    @Override
    public boolean isScrollGesturesEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "96204d7e60f8e145dc8675a572fad815", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "96204d7e60f8e145dc8675a572fad815");
        }
        return uiSettings.isScrollGesturesEnabled();
    }

    @Override
    public void setScrollGesturesEnabled(boolean scrollGesturesEnabled) {
        Object[] objects = {scrollGesturesEnabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "9242ec91baa6c74723a41d3c0cfac210", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "9242ec91baa6c74723a41d3c0cfac210");
            return;
        }
        uiSettings.setScrollGesturesEnabled(scrollGesturesEnabled);
    }

    @Override
    public void setMyLocationButtonEnabled(boolean myLocationButtonEnabled) {
        // 不支持，不作处理
    }

    @Override
    public boolean isAllGesturesEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "eac0830b2573fb022baede5a489bd1bb", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "eac0830b2573fb022baede5a489bd1bb");
        }
        // True only when all four gesture getters return true, and each passes through its own
        // patch check. For example, with rotation off and the rest on, the result is false. The
        // compass plays no part here.
        return isZoomGesturesEnabled() && isRotateGesturesEnabled() && isOverlookingGesturesEnabled() && isScrollGesturesEnabled();
    }

    @Override
    public void setAllGesturesEnabled(boolean allGesturesEnabled) {
        Object[] objects = {allGesturesEnabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "431d74718237f1b42ec45f158b1b5507", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "431d74718237f1b42ec45f158b1b5507");
            return;
        }
         // Goes straight to Baidu's setAllGesturesEnabled rather than calling the four individual
         // setters in this class, so patches on those setters are not involved.
         uiSettings.setAllGesturesEnabled(allGesturesEnabled);
    }

    @Override
    public void setScaleControlsEnabled(boolean showScaleControl) {
        Object[] objects = {showScaleControl ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "ae0d929064675b73285484e12d23fe5d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "ae0d929064675b73285484e12d23fe5d");
            return;
        }
        BaiduMapWrapper wrapper = this.mapWrapper;
        Object[] wrapperObjects = {showScaleControl ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect wrapperRedirect = BaiduMapWrapper.changeQuickRedirect;
        // As with zoom controls, the wrapper's patch hook is tried first, and if it handles the
        // call, showScaleControl on mapView is skipped. This class records no scale-control state.
        if (PatchProxy.isSupport(wrapperObjects, wrapper, wrapperRedirect, false, "6936e52fadcb422449e65195dc681817", 4611686018427387904L)) {
            PatchProxy.accessDispatch(wrapperObjects, wrapper, wrapperRedirect, false, "6936e52fadcb422449e65195dc681817");
            return;
        }
        wrapper.mapView.showScaleControl(showScaleControl);
    }

    @Override
    public void setCompassEnabled(boolean compassEnabled) {
        Object[] objects = {compassEnabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "9135735f4eda2249ca066ba57eac4d18", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "9135735f4eda2249ca066ba57eac4d18");
            return;
        }
        uiSettings.setCompassEnabled(compassEnabled);
    }

    @Override
    public void setZoomPosition(int zoomPosition) {
        Object[] objects = {zoomPosition};
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "df3200957e3ec7cc51ca81a688396ba9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "df3200957e3ec7cc51ca81a688396ba9");
            return;
        }
        // The position argument is ignored; the method only logs this warning.
        MapLog.warn("百度地图暂不支持setZoomPosition()方法。");
    }

    public int getMapType() {
        return mapType;
    }

    @Override
    public void setRotateGesturesEnabled(boolean rotateGesturesEnabled) {
        Object[] objects = {rotateGesturesEnabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "f4ae037050433d24ac2622e219dd34d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "f4ae037050433d24ac2622e219dd34d5");
            return;
        }
        uiSettings.setRotateGesturesEnabled(rotateGesturesEnabled);
    }

    public void setLogoVisible(boolean logoVisible) {
        // 不支持，不作处理
    }

    @Override
    public boolean isRotateGesturesEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "88bd3bac6e00568a9d902b512a9fcd32", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "88bd3bac6e00568a9d902b512a9fcd32");
        }
        return uiSettings.isRotateGesturesEnabled();
    }

    public void setOverlookingGesturesEnabled(boolean overlookingGesturesEnabled) {
        Object[] objects = {overlookingGesturesEnabled ? (byte) 1 : (byte) 0};
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "2dde1b6ac06d246a8f15ffe394a20ac5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "2dde1b6ac06d246a8f15ffe394a20ac5");
            return;
        }
        uiSettings.setOverlookingGesturesEnabled(overlookingGesturesEnabled);
    }

    public boolean isOverlookingGesturesEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "b9b5dcbdf616cda7e9145c830dde62d1", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "b9b5dcbdf616cda7e9145c830dde62d1");
        }
        return uiSettings.isOverlookingGesturesEnabled();
    }

    /** Tilting a Baidu map is its overlooking gesture. */
    @Override
    public void setTiltGesturesEnabled(boolean tiltGesturesEnabled) {
        // Routed through this class's own setter, so a patch on setOverlookingGesturesEnabled also
        // covers tilt.
        setOverlookingGesturesEnabled(tiltGesturesEnabled);
    }

    @Override
    public void setGestureScaleByMapCenter(boolean enabled) {
        // Unlike setZoomPosition, no patch check comes before this warning, and the flag is
        // ignored.
        MapLog.warn("百度地图暂不支持setGestureScaleByMapCenter()方法。");
    }

    @Override
    public boolean isCompassEnabled() {
        Object[] objects = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = BaiduUiSettings.changeQuickRedirect;
        if (PatchProxy.isSupport(objects, this, changeQuickRedirect, false, "b0de1eb2ea1ef07b33e7f791b7da5e22", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objects, this, changeQuickRedirect, false, "b0de1eb2ea1ef07b33e7f791b7da5e22");
        }
        return uiSettings.isCompassEnabled();
    }

    /**
     * 百度地图LogoPosition类型与SDK自身LogoPosition取值的相互转换工具
     */
    public static final class LogoPositionHelper {

        /**
         * Patch hook for the helper's static methods. Because they are static, PatchProxy receives
         * null as the target and true as the static flag.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        public static int toSdkLogoPosition(LogoPosition position){
            Object[] objects = {position};
            ChangeQuickRedirect changeQuickRedirect = LogoPositionHelper.changeQuickRedirect;
            if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "d9c851f2958427f831560a9640a817b1", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "d9c851f2958427f831560a9640a817b1");
            }

            int logoPosition;
            // position must be non-null, because a switch on a null enum throws
            // NullPointerException before any case is tested.
            switch (position){

                case logoPostionleftBottom:
                    logoPosition = 0;
                    break;

                case logoPostionCenterBottom:
                    logoPosition = 1;
                    break;

                case logoPostionRightBottom:
                    logoPosition = 2;
                    break;

                case logoPostionleftTop:
                    logoPosition = 3;
                    break;

                case logoPostionCenterTop:
                    logoPosition = 4;
                    break;

                case logoPostionRightTop:
                    logoPosition = 5;
                    break;

                default:
                    // Any Baidu value other than the six listed is logged and reported as 0, the
                    // same code as left bottom, so callers cannot tell it apart from a genuine
                    // left-bottom logo.
                    logoPosition = 0;
                    MapLog.error("BaiduUiSettings BaiduLogoPositionHelper.toSdkLogoPosition() error: 百度地图返回未知LogoPosition:" + position);
                    break;
            }

            return logoPosition;
        }

        /**
         * Fallback for out-of-range codes in fromSdkLogoPosition. It equals what code 0 maps to,
         * so bad input and 0 produce the same position.
         */
        private static final LogoPosition defaultPosition = LogoPosition.logoPostionleftBottom;

        public static LogoPosition fromSdkLogoPosition(int position){
            Object[] objects = {new Integer(position)};
            ChangeQuickRedirect changeQuickRedirect = LogoPositionHelper.changeQuickRedirect;
            if (PatchProxy.isSupport(objects, null, changeQuickRedirect, true, "772d3ad6efa6eb5f9d3e871350ddc641", 4611686018427387904L)) {
                return (LogoPosition)PatchProxy.accessDispatch(objects, null, changeQuickRedirect, true, "772d3ad6efa6eb5f9d3e871350ddc641");

            } else {

                LogoPosition logoPosition;
                // Inverse of toSdkLogoPosition for codes 0 to 5. For example, 2 gives
                // logoPostionRightBottom, and converting that back gives 2.
                switch (position){

                    case 0:
                        logoPosition = LogoPosition.logoPostionleftBottom;
                        break;

                    case 1:
                        logoPosition = LogoPosition.logoPostionCenterBottom;
                        break;

                    case 2:
                        logoPosition = LogoPosition.logoPostionRightBottom;
                        break;

                    case 3:
                        logoPosition = LogoPosition.logoPostionleftTop;
                        break;

                    case 4:
                        logoPosition = LogoPosition.logoPostionCenterTop;
                        break;

                    case 5:
                        logoPosition = LogoPosition.logoPostionRightTop;
                        break;

                    default:
                        // Negative or too-large codes such as -1 or 6 reach this branch; they are
                        // logged and replaced with defaultPosition rather than rejected.
                        logoPosition = defaultPosition;
                        MapLog.error("BaiduUiSettings BaiduLogoPositionHelper.fromSdkLogoPosition() error: 错误的位置参数：" + position);
                        break;
                }
                return logoPosition;
            }
        }
    }
}
