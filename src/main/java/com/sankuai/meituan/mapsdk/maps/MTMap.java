package com.sankuai.meituan.mapsdk.maps;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.maps.interfaces.LocationSource2;
import com.sankuai.meituan.mapsdk.maps.interfaces.MTGestureListener;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.Circle;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlay;
import com.sankuai.meituan.mapsdk.maps.model.GroundOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlay;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.Marker;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.Polygon;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.Polyline;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.Projection;
import com.sankuai.meituan.mapsdk.maps.model.Text;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

/**
 * This is an entry interface of mapSDK, and it is very important that you should be familiar with
 * every function that it provided.
 */
public abstract class MTMap {

    /**
     * the general map
     */
    public static final int MAP_TYPE_NORMAL = 1;
    /**
     * the map of satellite
     */
    public static final int MAP_TYPE_SATELLITE = 2;
    /**
     * the night map
     */
    public static final int MAP_TYPE_NIGHT = 3;
    /**
     * the navigation map
     */
    public static final int MAP_TYPE_NAVI = 4;

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The simple transform infos of current map canvas. <code>CameraPosition</code>
     * refers to where it faces, and how much it scales approximately.
     */
    public abstract CameraPosition getCameraPosition();

    /**
     * Get the max scale level of the map.
     */
    public abstract float getMaxZoomLevel();

    /**
     * Get the min scale level of the map.
     */
    public abstract float getMinZoomLevel();

    /**
     * Get a scale that represents how much the distance equals one pixel in the screen.
     */
    public abstract float getScalePerPixel();

    /**
     * Get the current scale level of the map.
     */
    public abstract float getZoomLevel();

    /**
     * Change the current map canvas to the target mapCanvas seamlessly.
     *
     * @param update The target object.
     */
    public abstract void moveCamera(CameraUpdate update);

    /**
     * Change the current map canvas to the target mapCanvas by animate, which makes
     * the transition smoothly.
     *
     * @param update The target object.
     */
    public abstract void animateCamera(@NonNull CameraUpdate update);

    /**
     * Like {@link #animateCamera(CameraUpdate)}, with a callback for when the animation
     * finishes or is canceled.
     *
     * @param update
     * @param callback
     */
    public abstract void animateCamera(@NonNull CameraUpdate update, CancelableCallback callback);

    /**
     * Like {@link #animateCamera(CameraUpdate, CancelableCallback)}, with the duration of the animation.
     *
     * @param update
     * @param durationMs
     * @param callback
     */
    public abstract void animateCamera(@NonNull CameraUpdate update, long durationMs,
            CancelableCallback callback);

    /**
     * 停止地图动画
     */
    public abstract void stopAnimation();

    /**
     * The proportion of camera
     *
     * @param x [0,1] x center
     * @param y [0,1] y center
     */
    public abstract void setCameraCenterProportion(float x, float y);

    /**
     * Set a point of the screen to be the center of the map.
     *
     * @param x The x coordinate of the point (pixel)
     * @param y The y coordinate of the point  (pixel)
     */
    public abstract void setPointToCenter(int x, int y);

    /**
     * 设置地图显示时上下左右边界的padding值(单位px)
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public abstract void setPadding(int left, int top, int right, int bottom);

    /**
     * change the type of map.
     *
     * @param mapType for example <code>MAP_TYPE_NORMAL</code>,
     *                <code>MAP_TYPE_SATELLITE</code>, <code>MAP_TYPE_NIGHT</code>,
     *                <code>MAP_TYPE_NAVI</code>
     */
    public abstract void setMapType(int mapType);

    /**
     * Return the center of the current map canvas, the center represents a location(longitude and latitude
     * exactly)
     * @return the center point of map.
     */
    public abstract LatLng getMapCenter();

    /**
     * Enable the building layer that you can see 3d buildings if you want.
     *
     * @param Enable false to disable, true to enable.
     */
    public abstract void show3dBuilding(boolean Enable);

    /**
     * Get the projection of the map.
     */
    public abstract Projection getProjection();

    /**
     * Gets the object that manages gestures and controls.
     */
    public abstract UiSettings getUiSettings();

    /**
     * Set the listener for <code>onCameraChange</code> and
     * <code>onCameraChangeFinish</code>.
     */
    public abstract void setOnCameraChangeListener(OnCameraChangeListener listener);

    /**
     * Set the listener called when the map has loaded.
     */
    public abstract void setOnMapLoadedListener(OnMapLoadedListener listener);

    /**
     * Take a screenshot of the map, delivered to the listener.
     */
    public abstract void getMapScreenShot(OnMapScreenShotListener listener);

    /**
     * Add a marker to the map.
     *
     * @return
     */
    public abstract Marker addMarker(@NonNull MarkerOptions markerOptions);

    /**
     * add heatOverlayOptions
     *
     * @param options 热力云图参数
     * @return 热力云图覆盖物 {@link HeatOverlay}
     */
    public abstract HeatOverlay addHeatOverlay(HeatOverlayOptions options);

    /**
     * add texts float on the map layer.
     *
     * @param textOptions 文字参数
     * @return 文字 {@link Text}
     */
    public abstract Text addText(TextOptions textOptions);

    /**
     * Add a polyline to the map.
     *
     * @return polyline
     */
    public abstract Polyline addPolyline(@NonNull PolylineOptions polylineOption);

    /**
     * add a GroundOverlay on the map to display the image on the map.
     * 添加地图图片覆盖物
     *
     * @param options 根据中心点或左上右下角点两种方式
     * @return {@link GroundOverlay}
     */
    public abstract GroundOverlay addGroundOverlay(GroundOverlayOptions options);

    /**
     * add a polygon float on the map layer, that is a closed polygon.
     * 地图上添加多边形
     *
     * @return {@link Polygon}
     */
    public abstract Polygon addPolygon(@NonNull PolygonOptions polygonOption);

    /**
     * add a circle float on the map layer, you can set some attributes such as the
     * circle-center and radius.
     * 地图上添加圆形
     *
     * @param circleOption 圆参数
     * @return {@link Circle}
     */
    public abstract Circle addCircle(@NonNull CircleOptions circleOption);

    /**
     * 清理掉地图上的所有覆盖物
     */
    public abstract void clear();


    /**
     * 地图是否显示路况
     *
     * @return true 为开启路况，false 为不开启路况
     */
    public abstract boolean isTrafficEnabled();

    /**
     * 是否开启实时路况图层
     *
     * @param enabled true为开启实时路况图层；false为关闭实时路况图层
     */
    public abstract void setTrafficEnabled(boolean enabled);

    /**
     * 获取当前地图视角内某个Marker的外接矩形的四个顶点坐标
     *
     * @param marker 需要计算外接矩形的Marker
     * @return 外接矩形的经纬度数组
     */
    public abstract List<LatLng> getBounderPoints(Marker marker);

    /**
     * 获取地图范围内所有显示的Marker
     *
     * @return 地图中所有显示的Marker
     */
    public abstract List<Marker> getMapScreenMarkers();


    /**
     * 是否可以多个信息弹框同时显示
     *
     * @param enable
     */
    public abstract void enableMultipleInfowindow(boolean enable);

    /**
     * Sets the listener that receives map gesture callbacks, see MTGestureListener.
     */
    public abstract void setMapGestureListener(MTGestureListener listener);

    /**
     * 覆盖物点击监听Listener
     */
    public abstract void setOnMarkerClickListener(OnMarkerClickListener listener);

    /**
     * Receives the start, move and end callbacks of OnMarkerDragListener for a marker being
     * dragged.
     */
    public abstract void setOnMarkerDragListener(OnMarkerDragListener onMarkerDragListener);

    /**
     * 地图poi点监听Listener
     */

    public abstract void setOnMapPoiClickListener(OnMapPoiClickListener listener);

    /**
     * 线覆盖物点击监听Listener
     */

    public abstract void setOnPolylineClickListener(OnPolylineClickListener listener);

    /**
     * 长按监听器
     */
    public abstract void setOnMapLongClickListener(OnMapLongClickListener listener);

    /**
     * 地图空白点点击监听
     */

    public abstract void setOnMapClickListener(OnMapClickListener listener);

    /**
     * @param adapter 自定义弹窗view的Adapter
     */
    public abstract void setInfoWindowAdapter(InfoWindowAdapter adapter);

    /**
     * 信息框点击回调
     */
    public abstract void setOnInfoWindowClickListener(OnInfoWindowClickListener listener);

    /**
     * 设置定位源
     *
     * @param source
     */
    public abstract void setLocationSource(LocationSource2 source);

    /**
     * 设置用户自定义定位Marker图标
     *
     * @param icon 图标描述符{@link BitmapDescriptor}
     */
    public abstract void setLocationMarkerIcon(BitmapDescriptor icon);

    /**
     * 设置MyLocationPoint点样式
     *
     * @param myLocationStyle
     */
    public abstract void setMyLocationStyle(MyLocationStyle myLocationStyle);

    /**
     * 设置定位Marker 是否可见
     *
     * @param enabled
     */
    public abstract void setMyLocationEnabled(boolean enabled);


    /**
     * 设置最小缩放级别
     */
    public abstract void setMinZoomLevel(float level);

    /**
     * 设置最大缩放级别
     */
    public abstract void setMaxZoomLevel(float level);

    /**
     * Receives the raw MotionEvent of each touch on the map, see OnMapTouchListener.
     */
    public abstract void setOnMapTouchListener(OnMapTouchListener listener);

    /**
     * Callback for taps on markers, registered with setOnMarkerClickListener.
     */
    public interface OnMarkerClickListener {
        /**
         * Called with the marker that was tapped; the boolean result goes back to the code that
         * invoked the listener.
         */
        boolean onMarkerClick(Marker marker);
    }


    /**
     * 覆盖物拖动监听
     *
     */
    public interface  OnMarkerDragListener {
        /**
         * 覆盖物开始拖动
         * @param marker 覆盖物
         */
        void onMarkerDragStart(Marker marker);

        /**
         * 覆盖物拖动
         * @param marker 覆盖物
         */
        void onMarkerDrag(Marker marker);

        /**
         * 覆盖物结束拖动
         * @param marker 覆盖物
         */
        void onMarkerDragEnd(Marker marker);
    }
    /**
     * 地图Poi点击回调接口
     */
    public interface OnMapPoiClickListener {

        /**
         * Called with a MapPoi that wraps the point of interest that was tapped.
         */
        void onMapPoiClick(MapPoi mapPoi);
    }

    /**
     * 地图单击回调接口
     */
    public interface OnMapClickListener {
        /**
         * latLng is the geographic position of the tap, not a screen pixel.
         */
        void onMapClick(LatLng latLng);
    }

    /**
     * Callback for taps on polylines, registered with setOnPolylineClickListener.
     */
    public interface OnPolylineClickListener {
        /**
         * 当polyline对象被点击时候执行。
         */
        void onPolylineClick(Polyline polyline, LatLng latLng);
    }

    /**
     * Callback for long presses, registered with setOnMapLongClickListener.
     */
    public interface OnMapLongClickListener {
        /**
         * latLng is the geographic position of the long press.
         */
        void onMapLongClick(LatLng latLng);
    }

    /**
     * 底图加载完成回调接口
     */
    public interface OnMapLoadedListener {
        /**
         * 在底图完成加载时触发。
         */
        void onMapLoaded();
    }

    /**
     * Supplies custom views for a marker's info window, registered with setInfoWindowAdapter; both
     * methods receive the marker whose window is shown.
     */
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    /**
     * Callback for info window clicks, registered with setOnInfoWindowClickListener.
     */
    public interface OnInfoWindowClickListener {
        // 当infoWindow被点击时执行
        void onInfoWindowClick(Marker marker);

        /**
         * Reports where the clicked info window lies, as x, y, width and height integers.
         */
        void onInfoWindowClickLocation(int x, int y, int width, int height);
    }

    /**
     * Receives the result of getMapScreenShot; the overloads differ only in the extra int.
     */
    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        /**
         * Variant that passes memcheck alongside the bitmap.
         */
        void onMapScreenShot(Bitmap bitmap, int memcheck);
    }

    /**
     * SOURCE retention means the compiler drops this annotation, so it is absent from class files
     * and reflection; having no members, it also puts no limit on the values it marks.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MapStyleType {
    }

    /**
     * Passed to animateCamera; onFinish is called when the animation completes, onCancel when it
     * is interrupted.
     */
    public interface CancelableCallback {
        void onCancel();

        void onFinish();
    }

    /**
     * Registered with setOnCameraChangeListener; onCameraChange reports positions while the camera
     * moves, onCameraChangeFinish the position once the move ends.
     */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition cameraPosition);

        void onCameraChangeFinish(CameraPosition cameraPosition);
    }

    /**
     * Registered with setOnMapTouchListener.
     */
    public interface OnMapTouchListener {
        /**
         * motionEvent is the Android touch event for the map view.
         */
        void onTouch(MotionEvent motionEvent);
    }

    /**
     * Switches hand-drawn map display on when isHandDrawMap is true, off when false.
     */
    public abstract void setHandDrawMapEnable(boolean isHandDrawMap);

    /**
     * 是否以2D样式绘制楼块
     *
     * @param show
     */
    @Deprecated
    public abstract void setDrawPillarWith2DStyle(boolean show);
}
