// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps.model;

/** The source of a tile overlay's tiles. */
public interface TileProvider {
}
