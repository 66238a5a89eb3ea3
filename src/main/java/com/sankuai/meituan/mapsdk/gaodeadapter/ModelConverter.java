package com.sankuai.meituan.mapsdk.gaodeadapter;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.CircleOptions;
import com.sankuai.meituan.mapsdk.maps.model.LatLng;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;
import com.sankuai.meituan.mapsdk.maps.model.TextOptions;
import com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Converts between the SDK's model classes and AMap's. A null argument gives null.
 */
public final class ModelConverter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ModelConverter() {
    }

    // ---- AMap to SDK ----

    public static LatLng toLatLng(com.amap.api.maps.model.LatLng latLng) {
        return latLng == null ? null : new LatLng(latLng.latitude, latLng.longitude);
    }

    public static LatLng toMapLatLng(com.amap.api.maps.model.LatLng latLng) {
        return toLatLng(latLng);
    }

    public static LatLng toSankuaiLatLng(com.amap.api.maps.model.LatLng latLng) {
        return toLatLng(latLng);
    }

    public static LatLng convertLatLng(com.amap.api.maps.model.LatLng latLng) {
        return toLatLng(latLng);
    }

    public static LatLngBounds toLatLngBounds(com.amap.api.maps.model.LatLngBounds bounds) {
        return bounds == null ? null : new LatLngBounds(toLatLng(bounds.southwest), toLatLng(bounds.northeast));
    }

    public static CameraPosition convertCameraPosition(com.amap.api.maps.model.CameraPosition position) {
        return position == null ? null : new CameraPosition(toLatLng(position.target), position.zoom, position.tilt, position.bearing);
    }

    // ---- SDK to AMap ----

    public static com.amap.api.maps.model.LatLng toAmapLatLng(LatLng latLng) {
        return latLng == null ? null : new com.amap.api.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    public static com.amap.api.maps.model.LatLng toAMapLatLng(LatLng latLng) {
        return toAmapLatLng(latLng);
    }

    public static com.amap.api.maps.model.LatLng convertToAmapLatLng(LatLng latLng) {
        return toAmapLatLng(latLng);
    }

    public static com.amap.api.maps.model.LatLngBounds toAMapLatLngBounds(LatLngBounds bounds) {
        return bounds == null ? null : new com.amap.api.maps.model.LatLngBounds(toAmapLatLng(bounds.southwest), toAmapLatLng(bounds.northeast));
    }

    public static com.amap.api.maps.model.LatLngBounds convertLatLngBounds(LatLngBounds bounds) {
        return toAMapLatLngBounds(bounds);
    }

    public static com.amap.api.maps.model.CameraPosition toAmapCameraPosition(CameraPosition position) {
        return position == null ? null : new com.amap.api.maps.model.CameraPosition(toAmapLatLng(position.target), position.zoom, position.tilt, position.bearing);
    }

    public static List<com.amap.api.maps.model.LatLng> convertLatLngList(Collection<LatLng> latLngs) {
        List<com.amap.api.maps.model.LatLng> result = new ArrayList<>();
        if (latLngs != null) {
            for (LatLng latLng : latLngs) {
                result.add(toAmapLatLng(latLng));
            }
        }
        return result;
    }

    public static List<com.amap.api.maps.model.WeightedLatLng> convertWeightedLatLngList(Collection<WeightedLatLng> latLngs) {
        List<com.amap.api.maps.model.WeightedLatLng> result = new ArrayList<>();
        if (latLngs != null) {
            for (WeightedLatLng latLng : latLngs) {
                result.add(new com.amap.api.maps.model.WeightedLatLng(toAmapLatLng(latLng.latLng), latLng.intensity));
            }
        }
        return result;
    }

    private static com.amap.api.maps.model.BitmapDescriptor toAmapBitmap(BitmapDescriptor descriptor) {
        return descriptor == null ? null : BitmapDescriptorFactory.fromBitmap(descriptor.getBitmap());
    }

    /** AMap options that have no position make no marker. */
    public static boolean isInvalidOptions(com.amap.api.maps.model.MarkerOptions options) {
        return options == null || options.getPosition() == null;
    }

    public static com.amap.api.maps.model.MarkerOptions convertMarkerOptions(MarkerOptions options) {
        if (options == null) {
            return null;
        }
        return new com.amap.api.maps.model.MarkerOptions()
                .position(toAmapLatLng(options.getPosition()))
                .title(options.getTitle())
                .snippet(options.getSnippet())
                .icon(toAmapBitmap(options.getIcon()))
                .anchor(options.getAnchorU(), options.getAnchorV())
                .draggable(options.isDraggable())
                .visible(options.isVisible())
                .infoWindowEnable(options.isInfoWindowEnable())
                .setInfoWindowOffset(options.getInfoWindowOffsetX(), options.getInfoWindowOffsetY())
                .zIndex(options.getZIndex())
                .rotateAngle(options.getRotateAngle());
    }

    public static com.amap.api.maps.model.MarkerOptions toAmapMarkerOptions(MarkerOptions options) {
        return convertMarkerOptions(options);
    }

    public static com.amap.api.maps.model.PolylineOptions convertPolylineOptions(PolylineOptions options) {
        if (options == null) {
            return null;
        }
        int color = options.getColor();
        // A line coloured point by point is kept in its first colour.
        if (options.getColorValues() != null && !options.getColorValues().isEmpty()) {
            color = options.getColorValues().get(0);
        }
        com.amap.api.maps.model.PolylineOptions result = new com.amap.api.maps.model.PolylineOptions()
                .addAll(convertLatLngList(options.getPoints()))
                .width(options.getWidth())
                .color(color)
                .zIndex(options.getZIndex())
                .visible(options.isVisible())
                .setDottedLine(options.isDottedLine());
        if (options.isUseTexture() && options.getCustomTexture() != null) {
            result.setCustomTexture(toAmapBitmap(options.getCustomTexture()));
        }
        return result;
    }

    public static com.amap.api.maps.model.PolygonOptions convertPolygonOptions(PolygonOptions options) {
        if (options == null) {
            return null;
        }
        return new com.amap.api.maps.model.PolygonOptions()
                .addAll(convertLatLngList(options.getPoints()))
                .strokeWidth(options.getStrokeWidth())
                .strokeColor(options.getStrokeColor())
                .fillColor(options.getFillColor())
                .zIndex(options.getZIndex())
                .visible(options.isVisible());
    }

    public static com.amap.api.maps.model.CircleOptions convertCircleOptions(CircleOptions options) {
        if (options == null) {
            return null;
        }
        return new com.amap.api.maps.model.CircleOptions()
                .center(toAmapLatLng(options.getCenter()))
                .radius(options.getRadius())
                .strokeWidth(options.getStrokeWidth())
                .strokeColor(options.getStrokeColor())
                .fillColor(options.getFillColor())
                .zIndex(options.getZIndex())
                .visible(options.isVisible());
    }

    public static com.amap.api.maps.model.TextOptions convertTextOptions(TextOptions options) {
        if (options == null) {
            return null;
        }
        return new com.amap.api.maps.model.TextOptions()
                .position(toAmapLatLng(options.getPosition()))
                .text(options.getText())
                .fontColor(options.getFontColor())
                .fontSize(options.getFontSize())
                .backgroundColor(options.getBackgroundColor())
                .align(options.getAlignX(), options.getAlignY())
                .rotate(options.getRotate())
                .typeface(options.getTypeface())
                .zIndex(options.getZIndex())
                .visible(options.isVisible())
                .setObject(options.getObject());
    }

    public static com.amap.api.maps.model.MyLocationStyle convertMyLocationStyle(MyLocationStyle style) {
        if (style == null) {
            return null;
        }
        return new com.amap.api.maps.model.MyLocationStyle()
                .myLocationIcon(toAmapBitmap(style.getMyLocationIcon()))
                .anchor(style.getAnchorU(), style.getAnchorV())
                .strokeColor(style.getStrokeColor())
                .radiusFillColor(style.getRadiusFillColor())
                .strokeWidth(style.getStrokeWidth());
    }
}
