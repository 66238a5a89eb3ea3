package com.meituan.qcs.android.map.interfaces;

/**
 * 地图视角变化命令，由 {@link com.meituan.qcs.android.map.factory.CameraUpdateFactory} 创建，
 * 通过 {@link QcsMap#moveCamera(CameraUpdate2)} 或 {@link QcsMap#animateCamera(CameraUpdate2)} 应用到地图上。
 */
public interface CameraUpdate2 extends Overlay {
}
