// Stand-in for the AMap SDK (com.amap.api): a plain map that keeps markers, lines and camera, with no drawing.
package com.amap.api.maps;

import android.opengl.GLSurfaceView;

/** Draws into the map's GL surface; the stand-in has none, so only the reference change is called. */
public interface CustomRenderer extends GLSurfaceView.Renderer {
    void OnMapReferencechanged();
}
