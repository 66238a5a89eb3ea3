/*
 * Translates the map SDK's coordinates, overlay options and heat data into Baidu SDK objects, and
 * turns Baidu map status back into the SDK's CameraPosition. Every coordinate goes through
 * LatLngConverter, which chooses a CoordinateTransform method from the area code AreaUtils returns
 * for that point. Polylines, polygons, text, circles, bounds and heat points therefore all share
 * one conversion rule. toMeituanLatLng picks its reverse conversions from the same area codes.
 * Most methods return null for null input, and the options converters also return null after
 * printing any exception raised while building, so callers must handle null either way.
 */
package com.sankuai.meituan.mapsdk.baiduadapter;

import android.support.annotation.NonNull;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.PolygonOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.map.Stroke;
import com.baidu.mapapi.map.TextOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.mapsdk.mapcore.area.AreaUtils;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.HeatOverlayOptions;
import com.sankuai.meituan.mapsdk.maps.model.WeightedLatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MapObjectConverter {
    /**
     * Read by the PatchProxy.isSupport checks in the outer class's methods; each nested class
     * keeps its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns true as soon as it meets a null, so hasNullArg(a, null, b) stops at the second
     * element. A null objs, as from a bare null argument, also counts as a null argument, while a
     * call with no arguments returns false.
     */
    static boolean hasNullArg(Object... objs) {
        if (PatchProxy.isSupport(new Object[]{objs}, null, changeQuickRedirect, true, "0246a4565fe123107a0b776d7542b1ff", 4611686018427387904L)) {
            return (boolean) PatchProxy.accessDispatch(new Object[]{objs}, null, changeQuickRedirect, true, "0246a4565fe123107a0b776d7542b1ff");
        }
        if (objs == null) {
            return true;
        }
        for (Object o : objs) {
            if (o == null) {
                return true;
            }
        }
        return false;
    }

    public static LatLngBounds toBaiduBounds(@NonNull com.sankuai.meituan.mapsdk.maps.model.LatLngBounds bounds) {
        if (PatchProxy.isSupport(new Object[]{bounds}, null, changeQuickRedirect, true, "3181b8e4ec19e9f893ace953aa9101b2", 4611686018427387904L)) {
            return (LatLngBounds) PatchProxy.accessDispatch(new Object[]{bounds}, null, changeQuickRedirect, true, "3181b8e4ec19e9f893ace953aa9101b2");
        }
        // Either corner missing yields null instead of a half-built bounds. Each corner is
        // converted on its own, so the two corners may take different area-code branches.
        if (MapObjectConverter.hasNullArg(bounds, bounds.southwest, bounds.northeast)) {
            return null;
        }
        LatLng southwest = LatLngConverter.toBaiduLatLng(bounds.southwest);
        LatLng northeast = LatLngConverter.toBaiduLatLng(bounds.northeast);
        return new LatLngBounds.Builder().include(southwest).include(northeast).build();
    }

    /**
     * Holds the per-point conversion rule that both directions use. The list and weighted methods
     * delegate to the single-point ones and keep order and size, so a null element becomes a null
     * entry instead of being dropped.
     */
    public static final class LatLngConverter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static List<LatLng> toBaiduLatLngList(List<com.sankuai.meituan.mapsdk.maps.model.LatLng> meituanLatLngList) {
            if (PatchProxy.isSupport(new Object[]{meituanLatLngList}, null, changeQuickRedirect, true, "7007a14e4ec92cd9c13c8be4190665c1", 4611686018427387904L)) {
                return (List<LatLng>) PatchProxy.accessDispatch(new Object[]{meituanLatLngList}, null, changeQuickRedirect, true, "7007a14e4ec92cd9c13c8be4190665c1");
            }
            // Only a null list returns null; an empty list gives an empty ArrayList.
            if (MapObjectConverter.hasNullArg(meituanLatLngList)) {
                return null;
            }
            List<LatLng> baiduLatLngList = new ArrayList<>();
            for (com.sankuai.meituan.mapsdk.maps.model.LatLng meituanLatLng : meituanLatLngList) {
                baiduLatLngList.add(toBaiduLatLng(meituanLatLng));
            }
            return baiduLatLngList;
        }

        public static LatLng toBaiduLatLng(com.sankuai.meituan.mapsdk.maps.model.LatLng meituanLatLng) {
            if (PatchProxy.isSupport(new Object[]{meituanLatLng}, null, changeQuickRedirect, true, "883354e44af4989f275baa3f3dbd3a30", 4611686018427387904L)) {
                return (LatLng) PatchProxy.accessDispatch(new Object[]{meituanLatLng}, null, changeQuickRedirect, true, "883354e44af4989f275baa3f3dbd3a30");
            }
            if (MapObjectConverter.hasNullArg(meituanLatLng)) {
                return null;
            }
            double latitude = meituanLatLng.latitude;
            double longitude = meituanLatLng.longitude;

            // This is the default for the fall-through branch. It is kept in {longitude, latitude}
            // order to match what CoordinateTransform returns, which is why the return reads index
            // 1 as latitude and index 0 as longitude.
            double[] coordinate = new double[]{longitude, latitude};

            // area 0 converts from COMMON coordinates, area 1 from GPS coordinates, others are kept as they are
            int areaCode = AreaUtils.getAreaCode(meituanLatLng);

            if (areaCode == 0) {
                coordinate = CoordinateTransform.convertFromCommon(longitude, latitude);
            } else if (areaCode == 1) {
                coordinate = CoordinateTransform.convertFromGps(longitude, latitude);
            }

            return new LatLng(coordinate[1], coordinate[0]);
        }

        public static List<com.sankuai.meituan.mapsdk.maps.model.LatLng> toMeituanLatLngList(List<LatLng> baiduLatLngList) {
            if (PatchProxy.isSupport(new Object[]{baiduLatLngList}, null, changeQuickRedirect, true, "fab7925e1466e7eedaaa34311c83e0d9", 4611686018427387904L)) {
                return (List<com.sankuai.meituan.mapsdk.maps.model.LatLng>) PatchProxy.accessDispatch(new Object[]{baiduLatLngList}, null, changeQuickRedirect, true, "fab7925e1466e7eedaaa34311c83e0d9");
            }
            if (MapObjectConverter.hasNullArg(baiduLatLngList)) {
                return null;
            }
            List<com.sankuai.meituan.mapsdk.maps.model.LatLng> meituanLatLngList = new ArrayList<>();
            // Each element is converted on its own through toMeituanLatLng, so a null element adds
            // a null entry and the output keeps the input's order.
            for (LatLng latLng : baiduLatLngList) {
                meituanLatLngList.add(toMeituanLatLng(latLng));
            }
            return meituanLatLngList;
        }

        public static com.sankuai.meituan.mapsdk.maps.model.LatLng toMeituanLatLng(LatLng baiduLatLng) {
            if (PatchProxy.isSupport(new Object[]{baiduLatLng}, null, changeQuickRedirect, true, "8c943ea530fca602457b6db1e70d79ee", 4611686018427387904L)) {
                return (com.sankuai.meituan.mapsdk.maps.model.LatLng) PatchProxy.accessDispatch(new Object[]{baiduLatLng}, null, changeQuickRedirect, true, "8c943ea530fca602457b6db1e70d79ee");
            }
            if (baiduLatLng == null) {
                return null;
            }
            // The area code is looked up from the Baidu-side coordinates wrapped in an SDK LatLng,
            // not from any converted point. Area 0 goes through convertFromBd09, area 1 through
            // convertBd09ToWgs84, and any other code keeps the pair unchanged.
            int areaCode = AreaUtils.getAreaCode(new com.sankuai.meituan.mapsdk.maps.model.LatLng(baiduLatLng.latitude, baiduLatLng.longitude));
            double[] coordinate;
            if (areaCode == 0) {
                coordinate = CoordinateTransform.convertFromBd09(baiduLatLng.longitude, baiduLatLng.latitude);
            } else if (areaCode == 1) {
                coordinate = CoordinateTransform.convertBd09ToWgs84(baiduLatLng.longitude, baiduLatLng.latitude);
            } else {
                coordinate = new double[]{baiduLatLng.longitude, baiduLatLng.latitude};
            }
            return new com.sankuai.meituan.mapsdk.maps.model.LatLng(coordinate[1], coordinate[0]);
        }


        public static Collection<com.baidu.mapapi.map.WeightedLatLng> toBaiduWeightedList(@NonNull Collection<WeightedLatLng> meituanList) {
            if (PatchProxy.isSupport(new Object[]{meituanList}, null, changeQuickRedirect, true, "f39e698ada3bbe52e11b7ea3a98247a9", 4611686018427387904L)) {
                return (Collection<com.baidu.mapapi.map.WeightedLatLng>) PatchProxy.accessDispatch(new Object[]{meituanList}, null, changeQuickRedirect, true, "f39e698ada3bbe52e11b7ea3a98247a9");
            }
            if (meituanList == null)
                return null;
            Collection<com.baidu.mapapi.map.WeightedLatLng> baiduList = new ArrayList<>();
            for (WeightedLatLng item : meituanList) {
                baiduList.add(toBaiduWeighted(item));
            }
            return baiduList;
        }

        private static com.baidu.mapapi.map.WeightedLatLng toBaiduWeighted(WeightedLatLng meituanItem) {
            if (PatchProxy.isSupport(new Object[]{meituanItem}, null, changeQuickRedirect, true, "2c1aecf49f022e6c744be7fc93c8d0a2", 4611686018427387904L)) {
                return (com.baidu.mapapi.map.WeightedLatLng) PatchProxy.accessDispatch(new Object[]{meituanItem}, null, changeQuickRedirect, true, "2c1aecf49f022e6c744be7fc93c8d0a2");
            }
            if (meituanItem == null) {
                return null;
            }
            // Intensity is copied unchanged; only the position passes through the area-code
            // conversion.
            return new com.baidu.mapapi.map.WeightedLatLng(toBaiduLatLng(meituanItem.latLng), meituanItem.intensity);
        }
    }

    /**
     * Carries only its own redirect field and declares no methods.
     */
    public static final class PlaceholderConverter {
        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public static final class OptionsConverter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static PolylineOptions toBaiduPolyline(com.sankuai.meituan.mapsdk.maps.model.PolylineOptions meituanPolylineOptions) {
            if (PatchProxy.isSupport(new Object[]{meituanPolylineOptions}, null, changeQuickRedirect, true, "233aa046138bafc561227e6ebbdca93f", 4611686018427387904L)) {
                return (PolylineOptions) PatchProxy.accessDispatch(new Object[]{meituanPolylineOptions}, null, changeQuickRedirect, true, "233aa046138bafc561227e6ebbdca93f");
            }
            // A null options object returns null here. Any exception later in the try block is
            // printed and also gives null, so a null result can't tell the two cases apart.
            if (MapObjectConverter.hasNullArg(meituanPolylineOptions))
                return null;
            try {
                PolylineOptions polylineOptions = new PolylineOptions();
                // The SDK's float z-index and width are truncated to int, so 2.9 becomes 2 and 0.5
                // becomes 0.
                polylineOptions.zIndex((int) meituanPolylineOptions.getZIndex());
                polylineOptions.visible(meituanPolylineOptions.isVisible());

                // Points are set only when the list is present, and each one is converted
                // separately through toBaiduLatLng, so points in different areas can take
                // different branches.
                if (meituanPolylineOptions.getPoints() != null) {
                    List<LatLng> listPoint = new ArrayList<>();
                    for (com.sankuai.meituan.mapsdk.maps.model.LatLng point : meituanPolylineOptions.getPoints()) {
                        listPoint.add(LatLngConverter.toBaiduLatLng(point));
                    }
                    polylineOptions.points(listPoint);
                }

                // A single texture is applied only when isUseTexture is true and a custom texture
                // exists; its bitmap is wrapped through BitmapDescriptorFactory.fromBitmap.
                if (meituanPolylineOptions.isUseTexture() && meituanPolylineOptions.getCustomTexture() != null) {
                    polylineOptions.customTexture(BitmapDescriptorFactory.fromBitmap(meituanPolylineOptions.getCustomTexture().getBitmap()));
                }

                polylineOptions.width((int) meituanPolylineOptions.getWidth());
                polylineOptions.color(meituanPolylineOptions.getColor());

                // colorsValues is set only when the SDK options carry a colour array; the single
                // colour above is set in every case.
                if (meituanPolylineOptions.getColorValues() != null)
                    polylineOptions.colorsValues(meituanPolylineOptions.getColorValues());

                // An empty or null texture list skips both the list and the index. Within a
                // non-empty list, textures whose bitmap is null are left out of the Baidu list,
                // and the texture index is copied unchanged.
                if (meituanPolylineOptions.getCustomTextureList() != null && meituanPolylineOptions.getCustomTextureList().size() > 0) {
                    List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();
                    for (com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor bmd : meituanPolylineOptions.getCustomTextureList()) {
                        if (bmd.getBitmap() != null)
                            bitmapDescriptors.add(BitmapDescriptorFactory.fromBitmap(bmd.getBitmap()));
                    }
                    polylineOptions.customTextureList(bitmapDescriptors);
                    polylineOptions.textureIndex(meituanPolylineOptions.getCustomTextureIndex());
                }

                return polylineOptions;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public static PolygonOptions toBaiduPolygon(@NonNull com.sankuai.meituan.mapsdk.maps.model.PolygonOptions meituanPolygonOptions) {
            if (PatchProxy.isSupport(new Object[]{meituanPolygonOptions}, null, changeQuickRedirect, true, "db646a79d1adeefe13baefd196f648b2", 4611686018427387904L)) {
                return (PolygonOptions) PatchProxy.accessDispatch(new Object[]{meituanPolygonOptions}, null, changeQuickRedirect, true, "db646a79d1adeefe13baefd196f648b2");
            }
            // No null check precedes this block: a null argument throws inside the try block, the
            // exception is printed, and the method returns null.
            try {
                PolygonOptions baiduPolygonOptions = new PolygonOptions();
                baiduPolygonOptions.visible(meituanPolygonOptions.isVisible())
                        .fillColor(meituanPolygonOptions.getFillColor())
                        .zIndex((int) meituanPolygonOptions.getZIndex());

                if (meituanPolygonOptions.getPoints() != null) {
                    List<LatLng> baiduLatLngs = new ArrayList<>();
                    for (com.sankuai.meituan.mapsdk.maps.model.LatLng latLng : meituanPolygonOptions.getPoints()) {
                        baiduLatLngs.add(LatLngConverter.toBaiduLatLng(latLng));
                    }
                    baiduPolygonOptions.points(baiduLatLngs);
                }

                // A stroke is always attached, built from the truncated stroke width and the
                // stroke colour, even when that width truncates to 0.
                baiduPolygonOptions.stroke(new Stroke(
                        (int) meituanPolygonOptions.getStrokeWidth(),
                        meituanPolygonOptions.getStrokeColor()));

                return baiduPolygonOptions;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public static TextOptions toBaiduText(@NonNull com.sankuai.meituan.mapsdk.maps.model.TextOptions meituanTextOptions) {
            if (PatchProxy.isSupport(new Object[]{meituanTextOptions}, null, changeQuickRedirect, true, "24d747fabc3112734ba6ef9d86f3bbe0", 4611686018427387904L)) {
                return (TextOptions) PatchProxy.accessDispatch(new Object[]{meituanTextOptions}, null, changeQuickRedirect, true, "24d747fabc3112734ba6ef9d86f3bbe0");
            }
            try {
                TextOptions baiduText = new TextOptions();
                // The z-index is truncated to int. The other fields are copied as they are, in one
                // builder chain before the position is set.
                baiduText.zIndex((int) meituanTextOptions.getZIndex())
                        .visible(meituanTextOptions.isVisible())
                        .bgColor(meituanTextOptions.getBackgroundColor())
                        .fontColor(meituanTextOptions.getFontColor())
                        .fontSize(meituanTextOptions.getFontSize())
                        .rotate(meituanTextOptions.getRotate())
                        .text(meituanTextOptions.getText())
                        .typeface(meituanTextOptions.getTypeface());
                // The position is converted through the same area-code rule as every other point;
                // a null position yields a null Baidu position, because toBaiduLatLng returns null
                // for it.
                baiduText.position(LatLngConverter.toBaiduLatLng(meituanTextOptions.getPosition()));
                return baiduText;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        public static CircleOptions toBaiduCircle(@NonNull com.sankuai.meituan.mapsdk.maps.model.CircleOptions meituanCircleOptions) {
            if (PatchProxy.isSupport(new Object[]{meituanCircleOptions}, null, changeQuickRedirect, true, "a8056e151edc1ffb448c6d0ed408507d", 4611686018427387904L)) {
                return (CircleOptions) PatchProxy.accessDispatch(new Object[]{meituanCircleOptions}, null, changeQuickRedirect, true, "a8056e151edc1ffb448c6d0ed408507d");
            }
            try {
                CircleOptions baiduCircleOptions = new CircleOptions();
                // The centre goes through the area-code conversion, and radius and z-index are
                // cast to int, so a radius of 150.9 becomes 150.
                baiduCircleOptions.center(LatLngConverter.toBaiduLatLng(meituanCircleOptions.getCenter()))
                        .fillColor(meituanCircleOptions.getFillColor())
                        .visible(meituanCircleOptions.isVisible())
                        .radius((int) meituanCircleOptions.getRadius())
                        .zIndex((int) meituanCircleOptions.getZIndex());

                // Like the polygon, the circle always gets a stroke built from the truncated
                // stroke width and the stroke colour.
                baiduCircleOptions.stroke(new Stroke(
                        (int) meituanCircleOptions.getStrokeWidth(),
                        meituanCircleOptions.getStrokeColor()));

                return baiduCircleOptions;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }

    /**
     * Whether the heat map options can't make a Baidu heat map: no points, or colours and start
     * points missing or not one for one.
     */
    public static boolean isInvalid(HeatOverlayOptions options) {
        // noData is true only when both the plain and the weighted lists are null or empty. For
        // example, empty plain data with three weighted points still counts as data.
        boolean noData = (options.getData() == null || options.getData().isEmpty())
                && (options.getWeightedData() == null || options.getWeightedData().isEmpty());
        // With 3 colours and 2 start points the lengths differ, so the options are invalid. The
        // options argument itself must not be null.
        return noData || options.getColors() == null || options.getStartPoints() == null
                || options.getColors().length != options.getStartPoints().length;
    }

    public final static class MapStatusConverter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public static CameraPosition toCameraPosition(MapStatus baiduMapStatus) {
            if (PatchProxy.isSupport(new Object[]{baiduMapStatus}, null, changeQuickRedirect, true, "c02ee7a32b383c6c1c4b391dc8d2b7fd", 4611686018427387904L)) {
                return (CameraPosition) PatchProxy.accessDispatch(new Object[]{baiduMapStatus}, null, changeQuickRedirect, true, "c02ee7a32b383c6c1c4b391dc8d2b7fd");
            }
            // A missing status or a missing target returns null before any conversion.
            if (baiduMapStatus == null || baiduMapStatus.target == null) {
                return null;
            }

            // The target takes the reverse area-code conversion, so a target in area 1 comes back
            // through convertBd09ToWgs84.
            com.sankuai.meituan.mapsdk.maps.model.LatLng target = LatLngConverter.toMeituanLatLng(baiduMapStatus.target);
            // Math.abs makes the overlook non-negative, so -30 becomes 30. Zoom and rotate pass
            // through unchanged, in the order target, zoom, overlook, rotate.
            return new CameraPosition(target, baiduMapStatus.zoom, Math.abs(baiduMapStatus.overlook), baiduMapStatus.rotate);
        }
    }
}
