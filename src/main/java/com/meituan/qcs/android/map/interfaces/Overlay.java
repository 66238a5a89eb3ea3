package com.meituan.qcs.android.map.interfaces;

/**
 * 地图视角操作命令，通过 {@link QcsMap#addOverlay(Overlay)} 应用到地图上。
 */
public interface Overlay extends MapHandle {
}
