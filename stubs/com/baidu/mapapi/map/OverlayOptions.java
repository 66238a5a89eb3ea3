// Plain stand-in for the Baidu map SDK (com.baidu.mapapi): a map that keeps its overlays, status and settings, with no drawing.
package com.baidu.mapapi.map;

/** What an overlay is made from: {@link BaiduMap#addOverlay} makes the overlay. */
public abstract class OverlayOptions {
    boolean visible = true;
    int zIndex;

    abstract Overlay createOverlay();
}
