package com.sankuai.meituan.mapsdk.maps;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The map view for places where it moves with other views, such as in a scrolled list.
 */
public class TextureMapView extends MapView {
    public TextureMapView(Context context) {
        super(context);
    }

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextureMapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextureMapView(Context context, int mapType) {
        super(context, mapType);
    }
}
