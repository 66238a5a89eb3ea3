package com.meituan.qcs.android.map.factory;

import android.support.annotation.NonNull;

import com.meituan.qcs.android.map.interfaces.Overlay;
import com.meituan.qcs.android.map.model.CameraPosition2;
import com.meituan.qcs.android.map.model.EmptyBitmapDescriptor;
import com.meituan.qcs.android.map.model.LatLngBounds2;

/**
 * 创建 {@link Overlay} 的工厂类。
 */
public final class OverlayFactory {

    /**
     * 生成一个 {@link Overlay}，用于将地图视角改变到指定的摄像头位置。
     *
     * @param cameraPosition 指定中心点、缩放大小、视角等信息的摄像头位置，不能为 {@code null}
     * @return 构建出来的 {@link Overlay}
     */
    public static Overlay createOverlay(@NonNull CameraPosition2 cameraPosition) {
        // Camera-position commands and bounds commands use the same descriptor type. Only the
        // setter called on it differs.
        EmptyBitmapDescriptor descriptor = new EmptyBitmapDescriptor();
        descriptor.setCameraPosition(cameraPosition);
        return descriptor;
    }

    /**
     * 生成一个 {@link Overlay}，按指定的地理范围及四边内边距调整地图视角。
     *
     * @param bounds 指定的地理范围，不能为 {@code null}
     * @param left   指定的内容与地图左边界的间距（像素）
     * @param right  指定的内容与地图右边界的间距（像素）
     * @param top    指定的内容与地图上边界的间距（像素）
     * @param bottom 指定的内容与地图下边界的间距（像素）
     * @return 构建出来的 {@link Overlay}
     */
    public static Overlay createOverlayAt(@NonNull LatLngBounds2 bounds,
                                          int left, int right, int top, int bottom) {
        EmptyBitmapDescriptor descriptor = new EmptyBitmapDescriptor();
        // The arguments come in the order left, right, top, bottom, not the Android left, top,
        // right, bottom order. MapCenterAdjuster passes its padding in this same order.
        descriptor.setBoundsRect(bounds, left, right, top, bottom);
        return descriptor;
    }
}
