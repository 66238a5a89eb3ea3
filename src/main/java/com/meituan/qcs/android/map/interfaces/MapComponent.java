package com.meituan.qcs.android.map.interfaces;

/**
 * 地图组件基接口。
 * <p>
 * 地图组件可以作为 {@link MapHandle} 的替代品，在额外增加相似地图框架间接口抽象度的需求出现时提供额外的抽象。
 *
 */
public interface MapComponent extends MapHandle {
}
