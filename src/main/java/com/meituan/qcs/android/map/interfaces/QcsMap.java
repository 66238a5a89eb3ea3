/*
 * Core map handle through which callers add markers, polygons and polylines, apply Overlay camera
 * commands, change the camera, and register click, drag, camera and load listeners. Listener
 * setters each take a single listener. moveCenterTo works in screen pixels, while camera calls
 * take CameraUpdate2 or report CameraPosition2. getProjection converts geographic points to screen
 * pixels.
 */
package com.meituan.qcs.android.map.interfaces;

import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.qcs.android.map.model.CameraPosition2;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.MyLocationStyle2;
import com.meituan.qcs.android.map.model.PolygonOptions2;
import com.meituan.qcs.android.map.model.PolylineOptions2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 核心地图接口
 *
 */
public interface QcsMap extends MapHandle {

    /**
     * 增加标点(Marker)
     *
     * @param options 标点配置
     * @return 一个标点(Marker)
     */
    Marker2 addMarker(@NonNull MarkerOptions2 options);

    /**
     * 添加多边形
     */
    Polygon2 addPolygon(@NonNull PolygonOptions2 options);

    /**
     * 添加线段
     *
     * @param options 线段配置
     * @return 添加的线段
     */
    Polyline2 addPolyline(PolylineOptions2 options);

    /**
     * 设置信息窗口适配器。该适配器可以替换默认的信息窗口绘制。
     * <p>
     * 需要在调用 {@link Marker2#showInfoWindow()} 之前设置。
     *
     * @param adapter 用于绘制信息窗口的适配器
     */
    void setInfoWindowAdapter(InfoWindowAdapter adapter);

    /**
     * 当拖动标点时会触发 {@link MarkerDragListener#onDragStart} 和 {@link MarkerDragListener#onDragEnd}
     *
     * @see #addMarker(MarkerOptions2)
     */
    void setMarkerDragListener(MarkerDragListener listener);

    /**
     * 当点击标点时会回调ClickListener
     *
     * @see #addMarker(MarkerOptions2)
     */
    void setMarkerClickListener(MarkerClickListener listener);

    /**
     * 当点击多边形时会回调ClickListener
     *
     * @see #addPolygon(PolygonOptions2)
     */
    void setShapeClickListener(ShapeClickListener listener);

    /**
     * 当点击地图时会回调ClickListener
     */
    void setMapClickListener(MapClickListener listener);

    /**
     * 设置缩放某一层级(连续)
     */
    void setZoom(float level);

    /**
     * 将地图中心移动到屏幕上的指定像素位置
     */
    void moveCenterTo(int x, int y);

    /**
     * 设置当地图完成加载后的回调
     */
    void setMapLoadedListener(MapLoadedListener listener);

    /**
     * 获取地图UI设置插件
     */
    UiSettings getUiSettings();

    /**
     * Applies a camera command. The Overlay returned by MapCenterAdjuster.applyPadding or built by
     * OverlayFactory is of this type, and removeOverlay takes the same object back.
     */
    void addOverlay(Overlay overlay);

    /**
     * 设置自定义定位源
     */
    void setLocationSource(LocationSource2 locationSource);

    /**
     * 设置个人位置自定义样式
     */
    void setMapStyle(MyLocationStyle2 style);

    /**
     * 设置是否显示实时路况图层
     */
    void setTrafficEnabled(boolean enable);

    /**
     * 获取地图当前显示的摄像头位置
     */
    CameraPosition2 getCameraPosition();

    /**
     * 设置最小缩放等级
     */
    void setMinZoom(float zoom);

    /**
     * 设置最大缩放级别
     */
    void setMaxZoom(float zoom);

    /**
     * 立即改变地图视角
     */
    void moveCamera(CameraUpdate2 cameraUpdate);

    /**
     * 以动画改变地图视角
     */
    void animateCamera(CameraUpdate2 cameraUpdate);

    /**
     * Registers the single receiver of camera movement callbacks, both during a change and when it
     * finishes.
     */
    void setOnCameraChangeListener(OnCameraChangeListener listener);

    /**
     * 是否显示我的位置，位置来自 {@link #setLocationSource(LocationSource2)}
     */
    void setMyLocationEnabled(boolean enabled);

    /**
     * 销毁覆盖层
     */
    void removeOverlay(@NonNull Overlay overlay);

    /**
     * 获取投影，可以用于地理坐标与屏幕像素坐标相互转换。
     */
    Projection2 getProjection();

    /**
     * 清除已经添加的覆盖物(如mark、圆、折线等)
     */
    void clear();

    /**
     * 自定义信息窗口适配器
     */
    interface InfoWindowAdapter {
        /**
         * 自定义标点上的信息窗口。
         *
         * @return 返回指定的View作为信息窗口。如果返回 {@code null}，将使用默认的信息窗口。
         */
        View getInfoWindow(Marker2 marker);

        /**
         * 自定义标点上的信息窗口的内容View。
         *
         * @return 返回指定的内容View作为信息窗口的内容。如果返回 {@code null}，将使用默认的内容。
         */
        View getInfoContents(Marker2 marker);
    }

    /**
     * 标点拖动监听器
     */
    interface MarkerDragListener {
        /**
         * Receives the camera position rather than the dragged Marker2.
         */
        void onDragStart(CameraPosition2 cameraPosition);

        /**
         * Also receives a camera position, so the dragged marker's own location must come from
         * Marker2.getPosition.
         */
        void onDragEnd(CameraPosition2 cameraPosition);
    }

    /**
     * 点击标点监听器。
     */
    interface MarkerClickListener {
        /**
         * 点击标点时触发
         *
         * @return {@code true} 表示自己消费事件；否则 {@code false} 。
         */
        boolean onMarkerClick(Marker2 qcsMarker);
    }

    /**
     * 点击多边形的监听器
     */
    interface ShapeClickListener {
        /**
         * 点击多边形时触发
         */
        void onShapeClick(Polygon2 polygon);
    }

    /**
     * 地图点击监听器
     */
    interface MapClickListener {
        /**
         * 当用户单击地图时触发回调
         *
         * @param latLng 被单击的点的地理坐标
         */
        void onClick(LatLng latLng);
    }

    /**
     * 地图加载完成监听器{@link QcsMap.MapLoadedListener}
     */
    interface OnCameraChangeListener {
        /**
         * Reports the camera position while the camera is still changing.
         */
        void onCameraChange(CameraPosition2 cameraPosition);

        /**
         * Reports the camera position once the change has completed.
         */
        void onCameraChangeFinish(CameraPosition2 cameraPosition);
    }

    /**
     * Callback registered through setMapLoadedListener.
     */
    interface MapLoadedListener {
        /**
         * Takes no arguments; it only signals that loading has finished.
         */
        void onMapLoaded();
    }

    /**
     * 地图样式
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MapStyleType {
    }
}
