/*
 * Translates the app's map models (points, markers, polylines, polygons, camera positions and
 * updates, my-location style) into the Meituan map SDK's option objects, and turns SDK coordinates
 * and camera positions back into app models. Every method is static and keeps no state, and the
 * larger builders reuse the coordinate and list converters. Polylines take the longest path:
 * toPolylineOptions picks buildPolylineByType, buildPolylineLegacy, buildPolylineV2 or
 * buildPolylineV3 from lineJoin and mapLevel. Each builder turns a style into per-point colors,
 * per-segment colors or generated texture bitmaps with index lists, then copies the points and
 * shared properties. Helpers such as findSegmentIndex, expandColorIndices, expandPointColors and
 * createArrowTexture carry the index and bitmap arithmetic.
 */
package com.meituan.qcs.android.map.meituanadapter.mapsdk;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.support.v4.util.SparseArrayCompat;
import android.text.TextUtils;
import android.util.Pair;
import android.util.SparseIntArray;

import com.meituan.qcs.android.map.MapLog;
import com.meituan.qcs.android.map.business.LineBitmapFactory;
import com.meituan.qcs.android.map.business.MapRotation;
import com.meituan.qcs.android.map.model.LatLng;
import com.meituan.qcs.android.map.model.MarkerOptions2;
import com.meituan.qcs.android.map.model.PolygonOptions2;
import com.meituan.qcs.android.map.model.PolylineOptions2;
import com.meituan.qcs.android.map.model.PolylineOptions2.ColorsStyle;
import com.meituan.qcs.android.map.model.PolylineOptions2.GradientStyle;
import com.meituan.qcs.android.map.model.PolylineOptions2.PolylineStyle;
import com.meituan.qcs.android.map.model.PolylineOptions2.SolidStyle;
import com.meituan.qcs.android.map.model.PolylineOptions2.TextureStyle;
import com.sankuai.meituan.mapsdk.maps.CameraUpdate;
import com.sankuai.meituan.mapsdk.maps.CameraUpdateFactory;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptor;
import com.sankuai.meituan.mapsdk.maps.model.BitmapDescriptorFactory;
import com.sankuai.meituan.mapsdk.maps.model.CameraPosition;
import com.sankuai.meituan.mapsdk.maps.model.LatLngBounds;
import com.sankuai.meituan.mapsdk.maps.model.MarkerOptions;
import com.sankuai.meituan.mapsdk.maps.model.MyLocationStyle;
import com.sankuai.meituan.mapsdk.maps.model.PolygonOptions;
import com.sankuai.meituan.mapsdk.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 美团地图SDK地图转换器
 */
public final class MapSdkAdapter {

    /**
     * Prefix concatenated in front of every MapLog.debug message written by the polyline builders.
     */
    private static final String TAG = "a";

    /**
     * Copies marker fields onto a new SDK MarkerOptions: the icon is rendered with
     * createBitmap(null) and wrapped as a BitmapDescriptor, and the position goes through
     * toMapLatLng. Null input returns null. Any exception thrown while building, for example from
     * icon rendering, also returns null after the stack trace is printed, so callers must handle a
     * null result.
     */
    public static MarkerOptions toMarkerOptions(@NonNull MarkerOptions2 markerOptions2) {
        if (markerOptions2 == null) {
            return null;
        }
        try {
            MarkerOptions markerOptions = new MarkerOptions();
            if (markerOptions2.icon != null) {
                markerOptions.icon(BitmapDescriptorFactory.fromBitmap(markerOptions2.icon.createBitmap(null)));
            }
            if (markerOptions2.position != null) {
                markerOptions.position(toMapLatLng(markerOptions2.position));
            }
            // An anchor is applied only when both coordinates differ from -1; -1 in either one
            // skips the anchor call entirely, e.g. (0.5, -1) sets nothing.
            if (markerOptions2.anchorU != -1 && markerOptions2.anchorV != -1) {
                markerOptions.anchor(markerOptions2.anchorU, markerOptions2.anchorV);
            }
            // Null or empty snippet and title are skipped rather than set as empty text.
            if (!TextUtils.isEmpty(markerOptions2.snippet)) {
                markerOptions.snippet(markerOptions2.snippet);
            }
            if (!TextUtils.isEmpty(markerOptions2.title)) {
                markerOptions.title(markerOptions2.title);
            }
            markerOptions.draggable(markerOptions2.draggable);
            markerOptions.visible(markerOptions2.visible);
            // The int cast truncates zIndex toward zero, so 2.9 becomes 2 and -0.5 becomes 0.
            markerOptions.zIndex((int) markerOptions2.zIndex);
            markerOptions.infoWindowEnable(markerOptions2.infoWindowEnable);
            return markerOptions;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Null in gives null out; otherwise latitude and longitude are copied unchanged into the app's
     * LatLng.
     */
    public static LatLng toQcsLatLng(com.sankuai.meituan.mapsdk.maps.model.LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Inverse of toQcsLatLng: null maps to null, and other values copy latitude and longitude
     * unchanged into the SDK type.
     */
    public static com.sankuai.meituan.mapsdk.maps.model.LatLng toMapLatLng(@NonNull LatLng latLng) {
        if (latLng == null) {
            return null;
        }
        return new com.sankuai.meituan.mapsdk.maps.model.LatLng(latLng.latitude, latLng.longitude);
    }

    /**
     * Builds a new list with the same order and size. A null list returns null, and each null
     * element becomes a null entry because toQcsLatLng maps null to null.
     */
    public static List<LatLng> toQcsLatLngList(List<com.sankuai.meituan.mapsdk.maps.model.LatLng> latLngList) {
        if (latLngList == null) {
            return null;
        }
        List<LatLng> result = new ArrayList<>();
        for (com.sankuai.meituan.mapsdk.maps.model.LatLng tLatLng : latLngList) {
            result.add(toQcsLatLng(tLatLng));
        }
        return result;
    }

    /**
     * Same contract as toQcsLatLngList in the other direction; the builders rely on it keeping
     * order and length when they call addAll.
     */
    public static List<com.sankuai.meituan.mapsdk.maps.model.LatLng> toMapLatLngList(List<LatLng> latLngList) {
        if (latLngList == null) {
            return null;
        }
        List<com.sankuai.meituan.mapsdk.maps.model.LatLng> result = new ArrayList<>();
        for (LatLng latLng : latLngList) {
            result.add(toMapLatLng(latLng));
        }
        return result;
    }

    /**
     * 美团地图SDK的Polyline样式
     */
    public static PolylineOptions toPolylineOptions(int mapLevel, PolylineOptions2 polylineOptions2) {
        // Entry point for polylines. A null model yields null; otherwise lineJoin and then
        // mapLevel decide the builder, and that builder handles the whole style.
        if (polylineOptions2 == null) {
            return null;
        }
        // lineJoin 1 or 2 always goes to buildPolylineByType whatever mapLevel is, so the lineType
        // and innerType fields only matter on this path.
        if (polylineOptions2.lineJoin == 1 || polylineOptions2.lineJoin == 2) {
            return buildPolylineByType(mapLevel, polylineOptions2);
        }
        // For other lineJoin values, mapLevel 0 selects buildPolylineV2 and 2 selects
        // buildPolylineV3; 1 and any unlisted value fall back to buildPolylineLegacy.
        switch (mapLevel) {
            case 1:
                return buildPolylineLegacy(polylineOptions2);
            case 0:
                return buildPolylineV2(polylineOptions2);
            case 2:
                return buildPolylineV3(polylineOptions2);
            default:
                return buildPolylineLegacy(polylineOptions2);
        }
    }

    /**
     * @return 每个点对应的颜色值
     */
    private static List<Integer> expandColorIndices(int[] indices, int[] colors, List<LatLng> points) {
        // Spreads segment colors over points. indices holds, in ascending order, the point index
        // where each color starts, and the result has one color per point. Null or empty indices
        // or colors, or zero points, return an empty list; points itself must be non-null.
        // Example: indices {0,3}, colors {R,G} and 6 points give R,R,R,G,G,G.
        List<Integer> result = new ArrayList<>();
        if (indices == null || indices.length <= 0 || colors == null || colors.length <= 0 || points.size() <= 0) {
            return result;
        }
        // With fewer colors than indices, a padded copy gives every index a color: positions from
        // the last color onward repeat it, so colors {R,G} with three indices becomes {R,G,G}.
        if (colors.length < indices.length) {
            int[] newColors = new int[indices.length];
            int lastIndex = colors.length - 1;
            for (int i = 0; i < indices.length; i++) {
                if (i >= lastIndex) {
                    newColors[i] = colors[lastIndex];
                } else {
                    newColors[i] = colors[i];
                }
            }
            colors = newColors;
        }

        // Points before the first listed index take colors[0]. currentIndex only advances when an
        // index equals the current point exactly, so an index that is out of order or beyond the
        // point count stops any further color change.
        int currentIndex = 0;
        int currentColor = colors[0];
        int size = points.size();
        for (int i = 0; i < size; i++) {
            if (currentIndex < indices.length && indices[currentIndex] == i) {
                currentColor = colors[currentIndex];
                currentIndex++;
            }
            result.add(currentColor);
        }
        return result;
    }

    /**
     * Per-point color builder: every style uses the ARGB color type with line type 0 and a
     * colorValues list from expandColorIndices, plus optional border colors and an arrow texture.
     * SolidStyle instead sets one color and the dotted-line flag. A null style is treated as a
     * default GradientStyle. A null point list returns an empty PolylineOptions with no alpha,
     * width, zIndex, visibility or clickability applied.
     */
    private static PolylineOptions buildPolylineLegacy(PolylineOptions2 polylineOptions2) {
        PolylineOptions polylineOptions = new PolylineOptions();
        PolylineStyle polylineStyle = polylineOptions2.style;
        if (polylineStyle == null) {
            polylineStyle = new GradientStyle();
        }
        List<LatLng> arrPoint = polylineOptions2.points;
        if (arrPoint == null) {
            return polylineOptions;
        }
        if (polylineStyle instanceof ColorsStyle) {
            ColorsStyle colorsStyle = (ColorsStyle) polylineStyle;
            // A nonzero border width or any arrow texture selects the path with borders and
            // arrows; otherwise only per-point colors are produced.
            if (colorsStyle.borderWidth != 0 || (colorsStyle.arrowTexture != null)) {
                //多色
                polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                polylineOptions.setLineType(0);
                int[] colors = colorsStyle.colors;
                int[] indexes = colorsStyle.indexes;
                int[] borderColors = colorsStyle.borderColors;
                // Missing or empty colors, indexes or border colors fall back to one fixed value
                // starting at point 0, so expandColorIndices always receives non-empty arrays.
                if (colors == null || colors.length <= 0) {
                    colors = new int[]{-9518320};
                }
                if (indexes == null || indexes.length <= 0) {
                    indexes = new int[]{0};
                }
                if (borderColors == null || borderColors.length <= 0) {
                    borderColors = new int[]{-1289424};
                }
                polylineOptions.colorValues(expandColorIndices(indexes, colors, polylineOptions2.points));
                // Border colors reuse the same indexes, so each point's border follows its
                // segment; a negative border width reaches this branch but sets no border.
                if (colorsStyle.borderWidth > 0) {
                    polylineOptions.borderColors(expandColorIndices(indexes, borderColors, polylineOptions2.points));
                    polylineOptions.borderWidth(colorsStyle.borderWidth);
                }
                if (colorsStyle.arrowTexture != null) {
                    polylineOptions.setUseTexture(true);
                    polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(colorsStyle.arrowTexture.createBitmap(null)));
                    // The SDK arrow spacing is the style's spacing plus 8, e.g. 20 becomes 28.
                    polylineOptions.arrowSpacing(colorsStyle.arrowSpacing + 8);
                }
            } else {
                //否则是单色
                int[] colors = colorsStyle.colors;
                int[] indexes = colorsStyle.indexes;

                if (colors == null || colors.length <= 0) {
                    colors = new int[]{-9518320};
                }
                if (indexes == null || indexes.length <= 0) {
                    indexes = new int[]{0};
                }
                polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                polylineOptions.setLineType(0);
                List<Integer> colorValues = expandColorIndices(indexes, colors, polylineOptions2.points);
                polylineOptions.colorValues(colorValues);
            }
        } else if (polylineStyle instanceof TextureStyle) {
            TextureStyle textureStyle = (TextureStyle) polylineStyle;
            // TextureStyle gets color value 0 at every point; a texture, if present, is added with
            // spacing size + 32, so size 16 gives 48.
            polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
            polylineOptions.setLineType(0);
            int[] colors = new int[]{0};
            int[] indexes = new int[]{0};
            List<Integer> colorValues = expandColorIndices(indexes, colors, polylineOptions2.points);
            polylineOptions.colorValues(colorValues);
            if (textureStyle.texture != null) {
                polylineOptions.setUseTexture(true);
                polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(textureStyle.texture.createBitmap(null)));
                polylineOptions.arrowSpacing(textureStyle.size + 32);
            }
        } else if (polylineStyle instanceof SolidStyle) {
            SolidStyle solidStyle = (SolidStyle) polylineStyle;
            // SolidStyle sets the dotted-line flag and a single color, with no per-point list.
            polylineOptions.setDottedLine(true);
            polylineOptions.color(solidStyle.color);
        } else {
            //渐变样式，类型不符时使用默认值
            GradientStyle gradientStyle;
            // A style type not handled above is replaced by a default GradientStyle, so this
            // branch always has a gradient to read.
            if (!(polylineStyle instanceof GradientStyle)) {
                gradientStyle = new GradientStyle();
            } else {
                gradientStyle = (GradientStyle) polylineStyle;
            }
            // With direction 0 and no texture, only startColor is spread over all points.
            if (gradientStyle.direction == 0 && gradientStyle.texture == null) {
                //单色
                polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                polylineOptions.setLineType(0);
                int[] colors = new int[]{gradientStyle.startColor};
                int[] indexes = new int[]{0};
                List<Integer> colorValues = expandColorIndices(indexes, colors, polylineOptions2.points);
                polylineOptions.colorValues(colorValues);
            } else {
                // Otherwise startColor still fills every point, and the border and texture are
                // added below.
                polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                polylineOptions.setLineType(0);
                int[] colors = new int[]{gradientStyle.startColor};
                int[] indexes = new int[]{0};
                List<Integer> colorValues = expandColorIndices(indexes, colors, polylineOptions2.points);
                polylineOptions.colorValues(colorValues);

                // A positive direction becomes the border width, with endColor as the border at
                // every point; e.g. direction 3, endColor E and 4 points give borderColors E,E,E,E
                // and width 3.
                if (gradientStyle.direction > 0) {
                    List<Integer> borderColors = new ArrayList<>();
                    int size = polylineOptions2.points.size();
                    for (int i = 0; i < size; i++) {
                        borderColors.add(gradientStyle.endColor);
                    }
                    polylineOptions.borderColors(borderColors);
                    polylineOptions.borderWidth(gradientStyle.direction);
                }
                // The texture spacing is spacing + 8, matching the ColorsStyle arrow rule.
                if (gradientStyle.texture != null) {
                    polylineOptions.setUseTexture(true);
                    polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(gradientStyle.texture.createBitmap(null)));
                    polylineOptions.arrowSpacing(gradientStyle.spacing + 8);
                }
            }
        }
        // arrPoint is non-null here because of the early return. The points are converted one by
        // one into an array in their original order, and an empty list adds nothing.
        if (arrPoint != null && arrPoint.size() > 0) {
            int count = arrPoint.size();
            com.sankuai.meituan.mapsdk.maps.model.LatLng[] ll = new com.sankuai.meituan.mapsdk.maps.model.LatLng[count];
            for (int i = 0; i < count; i++) {
                ll[i] = toMapLatLng(arrPoint.get(i));
            }
            polylineOptions.add(ll);
        }
        // Unlike the V2 and V3 builders, this one uses the width as given and does not widen it to
        // a texture width.
        polylineOptions.alpha(polylineOptions2.alpha);
        polylineOptions.width(polylineOptions2.width);
        polylineOptions.zIndex((int) polylineOptions2.zIndex);
        polylineOptions.visible(polylineOptions2.visible);
        polylineOptions.clickable(polylineOptions2.clickable);
        return polylineOptions;
    }

    /**
     * Texture-list builder. Multi-color and textured styles become bitmaps from
     * LineBitmapFactory.createLineBitmap, registered through setCustomTextureList together with a
     * per-segment setCustomTextureIndex list; plain styles use colorValues or a single color.
     * textureWidth keeps the width reported with the last bitmap made and widens the final line. A
     * null style acts as a default GradientStyle, and a null point list returns an empty
     * PolylineOptions with no shared properties set.
     */
    private static PolylineOptions buildPolylineV2(@NonNull PolylineOptions2 polylineOptions2) {
        if (polylineOptions2 == null) {
            return null;
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        float textureWidth = 0;
        PolylineStyle polylineStyle = polylineOptions2.style;
        if (polylineStyle == null) {
            polylineStyle = new GradientStyle();
        }
        List<LatLng> arrPoint = polylineOptions2.points;
        if (arrPoint == null) {
            return polylineOptions;
        }
        if (polylineStyle instanceof ColorsStyle) {
            ColorsStyle colorsStyle = (ColorsStyle) polylineStyle;
            // Here the arrow texture only counts if createBitmap(null) actually returns a bitmap;
            // a nonzero border width alone is also enough to take the textured multi-color path.
            if (colorsStyle.borderWidth != 0 || (colorsStyle.arrowTexture != null && colorsStyle.arrowTexture.createBitmap(null) != null)) {
                //多色
                int[] colors = colorsStyle.colors;
                int[] indexes = colorsStyle.indexes;
                int[] borderColors = colorsStyle.borderColors;
                // Missing or empty arrays fall back to single fixed values, as in
                // buildPolylineLegacy.
                if (colors == null || colors.length <= 0) {
                    colors = new int[]{-9518320};
                }
                if (indexes == null || indexes.length <= 0) {
                    indexes = new int[]{0};
                }
                if (borderColors == null || borderColors.length <= 0) {
                    borderColors = new int[]{-1289424};
                }
                Map<Integer, Integer> colorInfos = new HashMap<>();
                Map<Integer, Integer> bitmapValue = new HashMap<>();
                List<BitmapDescriptor> customTextureList = new ArrayList<>();
                List<Integer> customTextureIndex = new ArrayList<>();

                // colorInfos maps each distinct color to its border color: color i takes
                // borderColors[i], or the last border color when there are fewer, and without a
                // positive border width every border stays 0. A color listed twice keeps the
                // border of its last occurrence, so colors {R,G,R} with borders {A,B,C} map R to C
                // and G to B.
                int borderColor = 0;
                for (int i = 0; i < colors.length; i++) {
                    if (colorsStyle.borderWidth > 0) {
                        if (i > borderColors.length - 1) {
                            borderColor = borderColors[borderColors.length - 1];
                        } else {
                            borderColor = borderColors[i];
                        }
                    }
                    colorInfos.put(colors[i], borderColor);
                }

                Bitmap texture = null;
                if (colorsStyle.arrowTexture != null) {
                    texture = colorsStyle.arrowTexture.createBitmap(null);
                }
                // One bitmap is made per distinct color. HashMap order is unspecified, so
                // bitmapValue records each color's position in customTextureList; result only
                // advances when a bitmap was made, which keeps the positions contiguous.
                int result = 0;
                for (Map.Entry<Integer, Integer> entry : colorInfos.entrySet()) {
                    Pair<Bitmap, Float> uat = LineBitmapFactory.createLineBitmap((int) polylineOptions2.width, colorsStyle.arrowSpacing, texture, entry.getKey(), colorsStyle.borderWidth, entry.getValue());
                    if (uat != null) {
                        textureWidth = uat.second;
                        customTextureList.add(result, BitmapDescriptorFactory.fromBitmap(uat.first));
                        bitmapValue.put(entry.getKey(), result);
                        result++;
                    }
                }
                // One texture index per segment, i.e. points minus one. findSegmentIndex picks the
                // last index entry not above the segment number, clamped to the colors range, and
                // the lookup relies on a bitmap having been made for that color. Example: indexes
                // {0,3}, colors {R,G} and 5 points give segments R,R,R,G.
                for (int i = 0; i < arrPoint.size() - 1; i++) {
                    int index = -1;
                    index = findSegmentIndex(indexes, i);
                    if (index < 0) {
                        index = 0;
                    }
                    if (index > colors.length - 1) {
                        index = colors.length - 1;
                    }
                    customTextureIndex.add(bitmapValue.get(colors[index]).intValue());
                }
                polylineOptions.setCustomTextureList(customTextureList);
                polylineOptions.setCustomTextureIndex(customTextureIndex);
            } else {
                // No border and no usable arrow: per-segment colors go straight into colorValues,
                // using the same index lookup and clamping as above.
                MapLog.debug(TAG + " map2amapPolylineOptionsV3 --> multi color");
                //否则是单色
                int[] colors = colorsStyle.colors;
                int[] indexes = colorsStyle.indexes;
                if (colors == null || colors.length <= 0) {
                    colors = new int[]{-9518320};
                }
                if (indexes == null || indexes.length <= 0) {
                    indexes = new int[]{0};
                }
                int segmentSize = arrPoint.size() - 1;
                // Fewer than two points means no segments, so no colors are set.
                if (segmentSize > 0) {
                    List<Integer> newColors = new ArrayList<>();
                    for (int i = 0; i < segmentSize; i++) {
                        int index = -1;
                        index = findSegmentIndex(indexes, i);
                        if (index < 0) {
                            index = 0;
                        }
                        if (index > colors.length - 1) {
                            index = colors.length - 1;
                        }
                        newColors.add(i, colors[index]);
                    }
                    polylineOptions.colorValues(newColors);
                }

            }
        } else if (polylineStyle instanceof TextureStyle) {
            // A TextureStyle becomes one bitmap, passing 0 in the last three argument positions,
            // where the ColorsStyle calls pass the line color, border width and border color. The
            // texture and index lists are set only when there is at least one segment, but a
            // reported width still widens the line.
            TextureStyle textureStyle = (TextureStyle) polylineStyle;
            List<BitmapDescriptor> customTextureList = new ArrayList<>();
            List<Integer> customTextureIndex = new ArrayList<>();
            Bitmap aBitmap = null;
            if (textureStyle.texture != null) {
                aBitmap = textureStyle.texture.createBitmap(null);
            }
            Pair<Bitmap, Float> uat = LineBitmapFactory.createLineBitmap((int) polylineOptions2.width, textureStyle.size, aBitmap, 0, 0, 0);
            if (uat != null) {
                textureWidth = uat.second;
                customTextureList.add(BitmapDescriptorFactory.fromBitmap(uat.first));
                int segmentSize = arrPoint.size() - 1;
                if (segmentSize > 0) {
                    for (int i = 0; i < segmentSize; i++) {
                        customTextureIndex.add(i);
                    }
                    polylineOptions.setCustomTextureList(customTextureList);
                    polylineOptions.setCustomTextureIndex(customTextureIndex);
                }
            }
        } else if (polylineStyle instanceof SolidStyle) {
            SolidStyle solidStyle = (SolidStyle) polylineStyle;
            polylineOptions.setDottedLine(true);
            polylineOptions.color(solidStyle.color);
        } else {
            //渐变样式，类型不符时使用默认值
            GradientStyle gradientStyle;
            if (!(polylineStyle instanceof GradientStyle)) {
                gradientStyle = new GradientStyle();
            } else {
                gradientStyle = (GradientStyle) polylineStyle;
            }
            // With direction 0 and no bitmap from the texture, the line is plain startColor;
            // anything else becomes one generated bitmap.
            if (gradientStyle.direction == 0 && (gradientStyle.texture == null || gradientStyle.texture.createBitmap(null) == null)) {
                MapLog.debug(TAG + " map2amapPolylineOptionsV3 --> single color");
                polylineOptions.color(gradientStyle.startColor);
            } else {
                List<BitmapDescriptor> customTextureList = new ArrayList<>();
                List<Integer> customTextureIndex = new ArrayList<>();
                Bitmap aTexture = null;
                if (gradientStyle.texture != null) {
                    aTexture = gradientStyle.texture.createBitmap(null);
                }
                // direction and endColor fill the argument positions that the ColorsStyle calls
                // use for border width and border color.
                Pair<Bitmap, Float> uat = LineBitmapFactory.createLineBitmap((int) polylineOptions2.width, gradientStyle.spacing, aTexture, gradientStyle.startColor, gradientStyle.direction, gradientStyle.endColor);
                if (uat != null) {
                    textureWidth = uat.second;
                    customTextureList.add(BitmapDescriptorFactory.fromBitmap(uat.first));
                    int segmentSize = arrPoint.size() - 1;
                    if (segmentSize > 0) {
                        for (int i = 0; i < segmentSize; i++) {
                            customTextureIndex.add(i);
                        }
                        polylineOptions.setCustomTextureList(customTextureList);
                        polylineOptions.setCustomTextureIndex(customTextureIndex);
                    }
                }

            }
        }
        // arrPoint is non-null here; toMapLatLngList keeps point order, so the segment positions
        // line up with the texture index list.
        if (arrPoint != null && arrPoint.size() > 0) {
            polylineOptions.addAll(toMapLatLngList(arrPoint));
        }
        polylineOptions.alpha(polylineOptions2.alpha);
        // The final width is the larger of the texture width and the requested width, e.g. a
        // texture width of 40 and a requested 24 give 40.
        polylineOptions.width(Math.max(textureWidth, polylineOptions2.width));
        polylineOptions.zIndex((int) polylineOptions2.zIndex);
        polylineOptions.visible(polylineOptions2.visible);
        polylineOptions.clickable(polylineOptions2.clickable);
        return polylineOptions;
    }

    /**
     * Works like buildPolylineV2, with three differences. Textured TextureStyle and GradientStyle
     * lines use one custom texture through setUseTexture and setCustomTexture instead of index
     * lists, and every textured result also sets the dotted-line flag. The final width is
     * truncated to int after taking the larger of the texture and requested widths, e.g. 37.5
     * against 20 gives 37.
     */
    private static PolylineOptions buildPolylineV3(@NonNull PolylineOptions2 polylineOptions2) {
        if (polylineOptions2 == null) {
            return null;
        }
        PolylineOptions polylineOptions = new PolylineOptions();
        float textureWidth = 0;
        PolylineStyle polylineStyle = polylineOptions2.style;
        if (polylineStyle == null) {
            polylineStyle = new GradientStyle();
        }
        List<LatLng> arrPoint = polylineOptions2.points;
        if (arrPoint == null) {
            return polylineOptions;
        }

        if (polylineStyle instanceof ColorsStyle) {
            ColorsStyle colorsStyle = (ColorsStyle) polylineStyle;
            // 没有边框且没有纹理时，即为单色的轨迹纹理
            if (colorsStyle.borderWidth != 0 || (colorsStyle.arrowTexture != null && colorsStyle.arrowTexture.createBitmap(null) != null)) {
                //多色
                int[] colors = colorsStyle.colors;
                int[] indexes = colorsStyle.indexes;
                int[] borderColors = colorsStyle.borderColors;
                if (colors == null || colors.length <= 0) {
                    colors = new int[]{-9518320};
                }
                if (indexes == null || indexes.length <= 0) {
                    indexes = new int[]{0};
                }
                if (borderColors == null || borderColors.length <= 0) {
                    borderColors = new int[]{-1289424};
                }
                // Same border mapping and per-color bitmap bookkeeping as in buildPolylineV2.
                Map<Integer, Integer> colorInfos = new HashMap<>();
                Map<Integer, Integer> bitmapValue = new HashMap<>();
                List<BitmapDescriptor> customTextureList = new ArrayList<>();
                List<Integer> customTextureIndex = new ArrayList<>();

                int borderColor = 0;
                for (int i = 0; i < colors.length; i++) {
                    if (colorsStyle.borderWidth > 0) {
                        if (i > borderColors.length - 1) {
                            borderColor = borderColors[borderColors.length - 1];
                        } else {
                            borderColor = borderColors[i];
                        }
                    }
                    colorInfos.put(colors[i], borderColor);
                }

                Bitmap texture = null;
                if (colorsStyle.arrowTexture != null) {
                    texture = colorsStyle.arrowTexture.createBitmap(null);
                }
                int result = 0;
                for (Map.Entry<Integer, Integer> entry : colorInfos.entrySet()) {
                    Pair<Bitmap, Float> uat = LineBitmapFactory.createLineBitmap((int) polylineOptions2.width, colorsStyle.arrowSpacing, texture, entry.getKey(), colorsStyle.borderWidth, entry.getValue());
                    if (uat != null) {
                        textureWidth = uat.second;
                        customTextureList.add(result, BitmapDescriptorFactory.fromBitmap(uat.first));
                        bitmapValue.put(entry.getKey(), result);
                        result++;
                    }
                }
                for (int i = 0; i < arrPoint.size() - 1; i++) {
                    int index = -1;
                    index = findSegmentIndex(indexes, i);
                    if (index < 0) {
                        index = 0;
                    }
                    if (index > colors.length - 1) {
                        index = colors.length - 1;
                    }
                    customTextureIndex.add(bitmapValue.get(colors[index]).intValue());
                }
                polylineOptions.setCustomTextureList(customTextureList);
                polylineOptions.setCustomTextureIndex(customTextureIndex);
                // On this builder the multi-color texture list is also marked as dotted.
                polylineOptions.setDottedLine(true);
            } else {
                // Per-segment plain colors, computed the same way as buildPolylineV2's fallback.
                MapLog.debug(TAG + " map2amapPolylineOptionsV3 --> multi color");
                //否则是单色
                int[] colors = colorsStyle.colors;
                int[] indexes = colorsStyle.indexes;
                if (colors == null || colors.length <= 0) {
                    colors = new int[]{-9518320};
                }
                if (indexes == null || indexes.length <= 0) {
                    indexes = new int[]{0};
                }
                int segmentSize = arrPoint.size() - 1;
                if (segmentSize > 0) {
                    List<Integer> newColors = new ArrayList<>();
                    for (int i = 0; i < segmentSize; i++) {
                        int index = -1;
                        index = findSegmentIndex(indexes, i);
                        if (index < 0) {
                            index = 0;
                        }
                        if (index > colors.length - 1) {
                            index = colors.length - 1;
                        }
                        newColors.add(i, colors[index]);
                    }
                    polylineOptions.colorValues(newColors);
                }
            }
        } else if (polylineStyle instanceof TextureStyle) {
            TextureStyle textureStyle = (TextureStyle) polylineStyle;
            Bitmap aBitmap = null;
            if (textureStyle.texture != null) {
                aBitmap = textureStyle.texture.createBitmap(null);
            }
            // The bitmap is attached only when the line has at least one segment, but its reported
            // width widens the line either way.
            Pair<Bitmap, Float> uat = LineBitmapFactory.createLineBitmap((int) polylineOptions2.width, textureStyle.size, aBitmap, 0, 0, 0);
            if (uat != null) {
                textureWidth = uat.second;
                int segmentSize = arrPoint.size() - 1;
                if (segmentSize > 0) {
                    polylineOptions.setUseTexture(true);
                    polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(uat.first));
                    polylineOptions.setDottedLine(true);
                }
            }
        } else if (polylineStyle instanceof SolidStyle) {
            SolidStyle solidStyle = (SolidStyle) polylineStyle;
            polylineOptions.setDottedLine(true);
            polylineOptions.color(solidStyle.color);
        } else {
            //渐变样式，类型不符时使用默认值
            GradientStyle gradientStyle;
            if (!(polylineStyle instanceof GradientStyle)) {
                gradientStyle = new GradientStyle();
            } else {
                gradientStyle = (GradientStyle) polylineStyle;
            }
            // Plain startColor unless direction is nonzero or the texture yields a bitmap; then
            // one generated bitmap carries startColor, direction and endColor.
            if (gradientStyle.direction == 0 && (gradientStyle.texture == null || gradientStyle.texture.createBitmap(null) == null)) {
                MapLog.debug(TAG + " map2amapPolylineOptionsV3 --> single color");
                polylineOptions.color(gradientStyle.startColor);
            } else {
                Bitmap aTexture = null;
                if (gradientStyle.texture != null) {
                    aTexture = gradientStyle.texture.createBitmap(null);
                }
                Pair<Bitmap, Float> uat = LineBitmapFactory.createLineBitmap((int) polylineOptions2.width, gradientStyle.spacing, aTexture, gradientStyle.startColor, gradientStyle.direction, gradientStyle.endColor);
                if (uat != null) {
                    textureWidth = uat.second;
                    int segmentSize = arrPoint.size() - 1;
                    if (segmentSize > 0) {
                        polylineOptions.setUseTexture(true);
                        polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(uat.first));
                        polylineOptions.setDottedLine(true);
                    }
                }
            }
        }
        if (arrPoint != null && arrPoint.size() > 0) {
            polylineOptions.addAll(toMapLatLngList(arrPoint));
        }
        polylineOptions.alpha(polylineOptions2.alpha);
        polylineOptions.width((int) Math.max(textureWidth, polylineOptions2.width));
        polylineOptions.zIndex((int) polylineOptions2.zIndex);
        polylineOptions.visible(polylineOptions2.visible);
        polylineOptions.clickable(polylineOptions2.clickable);
        return polylineOptions;
    }

    /**
     * Handles lineJoin 1 and 2: lineType picks the kind of line and mapLevel picks how the SDK is
     * asked to draw it. A mapLevel with no case in a sub-switch leaves the style unset, so only
     * the points and shared properties are applied. Points may be null on every path here; they
     * are then simply not added.
     */
    private static PolylineOptions buildPolylineByType(int mapLevel, PolylineOptions2 polylineOptions2) {
        float textureWidth = 0;
        PolylineOptions polylineOptions = new PolylineOptions();
        switch (polylineOptions2.lineType) {
            case 0:
                // Any nonzero mapLevel gets a solid ARGB line plus the optional arrow from
                // applyArrowTexture.
                if (mapLevel != 0) {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                    polylineOptions.setLineType(0);
                    polylineOptions.color(polylineOptions2.color);
                    applyArrowTexture(polylineOptions, polylineOptions2);
                    break;
                }
                // At mapLevel 0, a line with neither the default arrow nor a texture name stays a
                // plain ARGB color.
                if (!polylineOptions2.defaultArrow && TextUtils.isEmpty(polylineOptions2.textureName)) {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                    polylineOptions.setLineType(0);
                    polylineOptions.color(polylineOptions2.color);
                    break;
                }
                // Otherwise one arrow texture is built in the line color from the named asset, or
                // from the default arrow asset, and every point points at texture 0; with no
                // points nothing is set.
                if (polylineOptions2.points != null && polylineOptions2.points.size() != 0) {
                    List<Integer> customTextureIndex = new ArrayList<>();
                    int color = polylineOptions2.color;
                    String textureName = TextUtils.isEmpty(polylineOptions2.textureName) ? "default_arrow_texture.png" : polylineOptions2.textureName;
                    Pair<Bitmap, Float> createBitmap = createArrowTexture((int) polylineOptions2.width, polylineOptions2.textureSpacing, textureName, color);
                    textureWidth = createBitmap.second;
                    List<BitmapDescriptor> textureList = new ArrayList<>();
                    textureList.add(BitmapDescriptorFactory.fromBitmap(createBitmap.first));
                    for (Object ignored : polylineOptions2.points) {
                        customTextureIndex.add(0);
                    }
                    polylineOptions.setCustomTextureList(textureList);
                    polylineOptions.setCustomTextureIndex(customTextureIndex);
                }
                break;
            case 1:
                List<Integer> colors;
                switch (mapLevel) {
                    case 0:
                        if (!polylineOptions2.defaultArrow && TextUtils.isEmpty(polylineOptions2.textureName)) {
                            // colors holds one color per point from expandPointColors, which also
                            // sorts the model's indexes and colors arrays in place.
                            colors = expandPointColors(polylineOptions2);
                            if (colors.size() > 0) {
                                polylineOptions.colorValues(colors);
                            }
                        } else {
                            float arrowWidth = polylineOptions2.width;
                            colors = expandPointColors(polylineOptions2);
                            if (colors.size() > 0) {
                                String textureName = TextUtils.isEmpty(polylineOptions2.textureName) ? "default_arrow_texture.png" : polylineOptions2.textureName;
                                SparseArrayCompat<Bitmap> bitmapArray = new SparseArrayCompat<>();
                                SparseIntArray textureIndex = new SparseIntArray();
                                List<BitmapDescriptor> customTextureList = new ArrayList<>();
                                List<Integer> customTextureIndex = new ArrayList<>();

                                // One arrow bitmap per distinct color: bitmapArray caches bitmaps
                                // by color and textureIndex stores each color's position in
                                // customTextureList, so per-point colors R,R,G,R give textures
                                // [R,G] and indexes 0,0,1,0. textureWidth takes the last width
                                // created, which is the same for every color because
                                // createArrowTexture sizes only from width, spacing and the asset.
                                for (int color : colors) {

                                    Bitmap bitmap = bitmapArray.get(color);
                                    if (bitmap == null) {
                                        Pair<Bitmap, Float> createArrowBitmap = createArrowTexture((int) arrowWidth, polylineOptions2.textureSpacing, textureName, color);
                                        bitmap = createArrowBitmap.first;
                                        textureWidth = createArrowBitmap.second;
                                        bitmapArray.put(color, bitmap);
                                        textureIndex.put(color, customTextureList.size());
                                        customTextureList.add(BitmapDescriptorFactory.fromBitmap(bitmap));
                                    }
                                    customTextureIndex.add(textureIndex.get(color));
                                }
                                polylineOptions.setCustomTextureList(customTextureList);
                                polylineOptions.setCustomTextureIndex(customTextureIndex);
                            }
                        }
                        break;
                    case 1:
                        // mapLevel 1 uses per-point ARGB colors, plus an arrow from
                        // applyArrowTexture when one is requested.
                        polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                        polylineOptions.setLineType(0);
                        colors = expandPointColors(polylineOptions2);
                        if (colors.size() > 0) {
                            polylineOptions.colorValues(colors);
                        }
                        applyArrowTexture(polylineOptions, polylineOptions2);
                        break;
                }

                break;
            case 2:
                // lineType 2: mapLevel 0 draws a dotted single color; mapLevel 1 uses line type 2
                // with per-point colors, which are skipped when none can be expanded.
                switch (mapLevel) {
                    case 0:
                        polylineOptions.setDottedLine(true);
                        polylineOptions.color(polylineOptions2.color);
                        break;
                    case 1:
                        polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                        polylineOptions.setLineType(2);
                        List<Integer> dotColors = expandPointColors(polylineOptions2);
                        if (dotColors.size() > 0) {
                            polylineOptions.colorValues(dotColors);
                        }
                        break;
                }

                break;
            case 3:
                // lineType 3 and 4 draw a named texture. mapLevel 1 passes the name to
                // setColorTexture with line type 2 or 1; mapLevel 0 loads the asset as a custom
                // texture and sets the dotted flag only for lineType 3.
                switch (mapLevel) {
                    case 1:
                        polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_TEXTURE);
                        polylineOptions.setLineType(2);
                        polylineOptions.setColorTexture(polylineOptions2.textureName);
                        break;
                    case 0:
                        polylineOptions.setDottedLine(true);
                        polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromAsset(polylineOptions2.textureName));
                        break;
                }
                break;
            case 4:
                switch (mapLevel) {
                    case 1:
                        polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_TEXTURE);
                        polylineOptions.setLineType(1);
                        polylineOptions.setColorTexture(polylineOptions2.textureName);
                        break;
                    case 0:
                        polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromAsset(polylineOptions2.textureName));
                        break;
                }
                break;
            default:
                // Any other lineType is handled by innerType: applyTextureStyle at mapLevel 0,
                // whose returned width widens the line, or applyLineStyle at mapLevel 1.
                switch (mapLevel) {
                    case 0:
                        textureWidth = applyTextureStyle(polylineOptions2, polylineOptions);
                        break;
                    case 1:
                        applyLineStyle(polylineOptions2, polylineOptions);
                        break;
                }
                break;
        }
        // Points and shared properties are applied after every branch, with the width widened to
        // any texture width recorded above.
        List<LatLng> arrPoint = polylineOptions2.points;
        if (arrPoint != null && arrPoint.size() > 0) {
            polylineOptions.addAll(toMapLatLngList(arrPoint));
        }
        polylineOptions.alpha(polylineOptions2.alpha);
        polylineOptions.width(Math.max(textureWidth, polylineOptions2.width));
        polylineOptions.zIndex((int) polylineOptions2.zIndex);
        polylineOptions.visible(polylineOptions2.visible);
        polylineOptions.clickable(polylineOptions2.clickable);
        return polylineOptions;
    }

    /**
     * mapLevel 1 counterpart of applyTextureStyle, driven by innerType. 1 is a colored line with
     * optional border and arrow, 2 a line-type-2 line in a color or texture, and 3 a line-type-1
     * textured line; other values change nothing. It reads the arrow and texture bitmaps directly
     * and passes border colors and arrow spacing through unchanged.
     */
    private static void applyLineStyle(PolylineOptions2 polylineOptions2, PolylineOptions polylineOptions) {
        if (polylineOptions2 == null) {
            return;
        }
        int[] colors = polylineOptions2.colors;
        int[] borderColors = polylineOptions2.borderColors;
        float borderWidth = polylineOptions2.borderWidth;
        Bitmap arrowTexture = polylineOptions2.arrowTexture;
        int arrowSpacing = polylineOptions2.arrowSpacing;
        int color = polylineOptions2.color;
        Bitmap texture = polylineOptions2.texture;

        switch (polylineOptions2.innerType) {
            case 1:
                // Colors are expanded per point by expandPointColors, which sorts the model's
                // arrays in place; borderColors are copied as listed, one entry per array element,
                // and are not expanded per point.
                if (colors != null) {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                    polylineOptions.setLineType(0);
                    List<Integer> intColors = expandPointColors(polylineOptions2);
                    polylineOptions.colorValues(intColors);
                    if (borderWidth > 0 && borderColors != null && borderColors.length > 0) {
                        List<Integer> bc = new ArrayList<>();
                        for (int borderColor : borderColors) {
                            bc.add(borderColor);
                        }
                        polylineOptions.borderColors(bc);
                        polylineOptions.borderWidth(borderWidth);
                    }
                    if (arrowTexture != null) {
                        polylineOptions.setUseTexture(true);
                        polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(arrowTexture));
                        polylineOptions.arrowSpacing(arrowSpacing);
                    }
                } else {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                    polylineOptions.setLineType(0);
                    polylineOptions.color(color);
                }
                break;
            case 2:
                // Without a texture bitmap, innerType 2 is a colored line; with one, it switches
                // to the texture color type.
                if (texture == null) {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_ARGB);
                    polylineOptions.setLineType(2);
                    polylineOptions.color(color);
                } else {
                    polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_TEXTURE);
                    polylineOptions.setLineType(2);
                    polylineOptions.colorTexture(BitmapDescriptorFactory.fromBitmap(texture));
                }
                break;
            case 3:
                // innerType 3 always uses the texture color type with line type 1 and the model's
                // texture bitmap.
                polylineOptions.colorType(PolylineOptions.ColorType.LINE_COLOR_TEXTURE);
                polylineOptions.setLineType(1);
                polylineOptions.colorTexture(BitmapDescriptorFactory.fromBitmap(texture));
                break;
            default:
                break;
        }
    }

    /**
     * 根据边框颜色，箭头纹理生成新的纹理信息，支持彩虹线和单色线
     */
    private static float applyTextureStyle(@NonNull PolylineOptions2 polylineOptions2, PolylineOptions polylineOptions) {
        // mapLevel 0 handling by innerType. It returns the texture width for the bordered or
        // arrowed multi-color case and 0 for every other case. Fewer than two points means no
        // segments, so it returns 0 with nothing set. For innerType 1 with colors, three cases are
        // tried in order: one color without border or arrow, then plain per-segment colors, then
        // generated textures. If none matches, e.g. with null indexes or fewer colors than
        // indexes, the options get no color.
        if (polylineOptions2 == null) {
            return 0;
        }
        List<LatLng> arrPoint = polylineOptions2.points;
        int[] colors = polylineOptions2.colors;
        int[] indexes = polylineOptions2.indexes;
        int[] borderColors = polylineOptions2.borderColors;
        float borderWidth = polylineOptions2.borderWidth;
        Bitmap arrowTexture = polylineOptions2.arrowTexture;
        int arrowSpacing = polylineOptions2.arrowSpacing;
        int color = polylineOptions2.color;
        Bitmap texture = polylineOptions2.texture;
        if (arrPoint == null || arrPoint.size() <= 1) {
            MapLog.debug(TAG + " map2amapPolylineOptions --> arrPoint is null or size is 1");
            return 0;
        }
        switch (polylineOptions2.innerType) {
            case 1:
                if (colors != null) {
                    // A border needs a positive width and at least one border color; an arrow only
                    // needs a non-null bitmap.
                    boolean isNeedBorder = (borderWidth > 0) && (borderColors != null && borderColors.length > 0);
                    boolean isNeedArrow = (arrowTexture != null);
                    MapLog.debug(TAG + " map2amapPolylineOptions --> tIsNeedBorder: " + isNeedBorder + ", tIsNeedArrow: " + isNeedArrow);
                    if (colors.length == 1 && !isNeedBorder && !isNeedArrow) {
                        MapLog.debug(TAG + " map2amapPolylineOptions --> single color");
                        polylineOptions.color(colors[0]);
                    } else if ((colors.length > 0) && (indexes != null) && (colors.length >= indexes.length) && !isNeedBorder && !isNeedArrow) {
                        //说明是彩虹线
                        MapLog.debug(TAG + " map2amapPolylineOptions --> multi color");
                        // Rainbow line with one color per segment. findSegmentIndex never returns
                        // more than indexes.length - 1, and colors has at least that many entries,
                        // so only the -1 result needs clamping. Example: indexes {0,2}, colors
                        // {R,G} and 4 points give R,R,G.
                        List<Integer> colorInfos = new ArrayList<>();
                        for (int i = 0; i < arrPoint.size() - 1; i++) {
                            int index = -1;
                            index = findSegmentIndex(indexes, i);
                            if (index < 0) {
                                index = 0;
                            }
                            colorInfos.add(i, colors[index]);
                        }
                        polylineOptions.colorValues(colorInfos);
                    } else if ((indexes != null) && (colors.length > 0) && (colors.length >= indexes.length)) {
                        // Bordered or arrowed line, using the same per-color bitmap and
                        // per-segment index bookkeeping as buildPolylineV2. Border colors apply
                        // only when isNeedBorder holds and are 0 otherwise, and the width of the
                        // last bitmap made is returned.
                        Map<Integer, Integer> colorInfos = new HashMap<>();
                        Map<Integer, Integer> bitmapValue = new HashMap<>();
                        List<BitmapDescriptor> customTextureList = new ArrayList<>();
                        List<Integer> customTextureIndex = new ArrayList<>();
                        int borderColor = 0;
                        for (int i = 0; i < colors.length; i++) {
                            if (isNeedBorder) {
                                if (i > borderColors.length - 1) {
                                    borderColor = borderColors[borderColors.length - 1];
                                } else {
                                    borderColor = borderColors[i];
                                }
                            }
                            colorInfos.put(colors[i], borderColor);
                        }
                        int result = 0;
                        float textureWidth = 0;
                        for (Map.Entry<Integer, Integer> entry : colorInfos.entrySet()) {
                            Pair<Bitmap, Float> uat = LineBitmapFactory.createLineBitmap((int) polylineOptions2.width, arrowSpacing, arrowTexture, entry.getKey(), borderWidth, entry.getValue());
                            if (uat != null) {
                                textureWidth = uat.second;
                                customTextureList.add(result, BitmapDescriptorFactory.fromBitmap(uat.first));
                                bitmapValue.put(entry.getKey(), result);
                                result++;
                            }
                        }
                        for (int i = 0; i < arrPoint.size() - 1; i++) {
                            int index = -1;
                            index = findSegmentIndex(indexes, i);
                            if (index < 0) {
                                index = 0;
                            }
                            customTextureIndex.add(bitmapValue.get(colors[index]).intValue());
                        }
                        polylineOptions.setCustomTextureList(customTextureList);
                        polylineOptions.setCustomTextureIndex(customTextureIndex);
                        return textureWidth;
                    }
                } else {
                    // innerType 1 without colors falls back to the single color field.
                    polylineOptions.color(color);
                }
                break;
            case 2:
                //如果有texture走texture
                if (texture == null) {
                    // innerType 2 is always dotted, drawn either in the plain color or with the
                    // texture bitmap when one is set.
                    polylineOptions.setDottedLine(true);
                    polylineOptions.color(color);
                } else {
                    polylineOptions.setDottedLine(true);
                    polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(texture));
                }
                break;
            case 3:
                // innerType 3 sets the texture bitmap as the custom texture, without the dotted
                // flag.
                polylineOptions.setCustomTexture(BitmapDescriptorFactory.fromBitmap(texture));
                break;
            default:
                break;
        }
        return 0;
    }

    /**
     * @return indexes中最后一个不大于pointIndex的位置，pointIndex小于所有值时为-1
     */
    private static int findSegmentIndex(int[] indexes, int pointIndex) {
        // Linear scan over ascending indexes that returns the position of the first entry greater
        // than pointIndex, minus one. Example: indexes {0,3,7} give 1 for pointIndex 5 and 2 for
        // 8, while indexes {2,5} give -1 for pointIndex 1. An empty array returns -1 and a null
        // array throws, so callers substitute or check it first.
        int length = indexes.length;
        for (int i = 0; i < length; i++) {
            if (pointIndex < indexes[i]) {
                return i - 1;
            }
        }
        return length - 1;
    }

    /**
     * 把end位置的元素移到begin位置，中间的元素依次后移
     */
    private static void moveElement(int[] array, int begin, int end) {
        // Rotates array[begin..end] right by one: the value at end moves to begin and the values
        // between shift up. Example: {a,b,c,d} with begin 1 and end 3 becomes {a,d,b,c}. Requires
        // begin <= end, both inside the array.
        int temp = array[end];
        for (int i = end; i > begin; i--) {
            array[i] = array[i - 1];
        }
        array[begin] = temp;
    }

    /**
     * 按keys对两个数组进行联动的插入排序
     */
    private static void sortParallel(int[] keys, int[] associated) {
        // Insertion sort of keys into ascending order that applies every move to associated too,
        // so each pair stays matched; only the first min(lengths) entries are touched. Example:
        // keys {5,0,3} with associated {A,B,C} end as {0,3,5} and {B,C,A}.
        int count = Math.min(keys.length, associated.length);
        for (int i = 1; i < count; i++) {
            if (keys[i] < keys[i - 1]) {
                int start = i - 1;
                // Walks left past every larger key, so the insertion point lands just after the
                // first key that is not larger; equal keys therefore keep their original order.
                while (start >= 0 && keys[i] < keys[start]) {
                    start--;
                }
                start++;
                moveElement(keys, start, i);
                moveElement(associated, start, i);
            }
        }
    }

    /**
     * 对分段的颜色信息进行逐点展开，每个点对应一个颜色值
     */
    @NonNull
    private static List<Integer> expandPointColors(PolylineOptions2 polylineOptions2) {
        // Turns the model's index and color arrays into one color per point. It sorts
        // polylineOptions2.indexes and polylineOptions2.colors in place, so the model's arrays
        // stay reordered for later calls. Any missing or empty input returns an empty list.
        // Example: indexes {3,0}, colors {G,R} and 5 points sort to {0,3} and {R,G} and give
        // R,R,R,G,G.
        int[] indecies = polylineOptions2.indexes;
        int[] colors = polylineOptions2.colors;
        List<LatLng> points = polylineOptions2.points;

        List<Integer> result = new ArrayList<>();
        if (indecies == null || indecies.length <= 0 || colors == null || colors.length <= 0 || points == null || points.size() <= 0) {
            return result;
        }
        //按索引排序，颜色同步调整
        sortParallel(indecies, colors);

        // Points before the first index take colors[0]. segmentIndex advances only on an exact
        // match with the point number, so a repeated index value or one beyond the point count
        // stops any later color change.
        int[] pointColors = new int[points.size()];
        int currentColor = colors[0];
        int segmentIndex = 0;
        for (int i = 0; i < pointColors.length; i++) {
            if (segmentIndex < indecies.length && indecies[segmentIndex] == i) {
                currentColor = colors[segmentIndex];
                segmentIndex++;
            }
            pointColors[i] = currentColor;
        }
        for (int pointColor : pointColors) {
            result.add(pointColor);
        }
        return result;
    }

    /**
     * 用assets中的箭头图片和底色生成一张边长为2的幂的纹理
     */
    private static Pair<Bitmap, Float> createArrowTexture(int width, int spacing, String assetName, int borderColor) {
        // Draws a square ARGB texture whose side is the smallest power of two not below the larger
        // of spacing and the scaled arrow's bigger side. A band of borderColor, width pixels wide
        // and full height, is centered horizontally, and the asset arrow, scaled to 60% of width,
        // is centered over it. Returns the bitmap with max(size, width). Example: width 20, a
        // 32x32 asset and spacing 30 give a 12x12 arrow, gap 18, size 32 and a returned width of
        // 32.
        Bitmap sourceBitmap = BitmapDescriptorFactory.fromAsset(assetName).getBitmap();
        Bitmap resultBitmap;
        int size;
        final int sWidth = sourceBitmap.getWidth();
        final int sHeight = sourceBitmap.getHeight();
        // The arrow's width is 60% of the line width, truncated; its height keeps the asset's
        // aspect ratio.
        final int nWidth = (int) (width * 0.6);

        final float scale = 1.0f * nWidth / sWidth;
        final int nHeight = (int) (sHeight * scale);

        final int max = Math.max(nWidth, nHeight);
        // gap raises the total to spacing when spacing exceeds the arrow, so max + gap equals
        // max(spacing, max).
        final int gap = Math.max(spacing - max, 0);
        // If max + gap is 0 (width of 1 or less with spacing not positive), the log is negative
        // infinity, size becomes 0, and Bitmap.createBitmap rejects a zero size.
        size = (int) Math.pow(2, Math.ceil(Math.log(max + gap) / Math.log(2)));
        resultBitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(resultBitmap);
        canvas.drawColor(0);
        final RectF r = new RectF();
        // The band's left edge is clamped to 0 when the line is wider than the texture, so the
        // band then runs past the right edge.
        r.left = Math.max((size - width) / 2f, 0);
        r.top = 0;
        r.right = r.left + width;
        r.bottom = size;
        final Paint bp = new Paint();
        bp.setColor(borderColor);
        canvas.drawRect(r, bp);
        // The paint is reset so the arrow is drawn with default paint settings instead of the
        // band's color.
        bp.reset();
        final Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // Scaling happens first, then the translation centers the scaled arrow in the square.
        matrix.postTranslate((size - nWidth) / 2f, (size - nHeight) / 2f);
        canvas.drawBitmap(sourceBitmap, matrix, bp);
        return new Pair<>(resultBitmap, (float) Math.max(size, width));
    }

    /**
     * 为美团平台的绘图样式设置相应的箭头样式。
     */
    private static void applyArrowTexture(PolylineOptions options, PolylineOptions2 polylineOptions2) {
        // Arrow on an SDK line: with the default-arrow flag or a texture name, texture drawing is
        // enabled with textureSpacing, and the asset becomes the custom texture only when a name
        // is given.
        if ((polylineOptions2.defaultArrow || !TextUtils.isEmpty(polylineOptions2.textureName))) {
            options.setUseTexture(true);
            options.arrowSpacing(polylineOptions2.textureSpacing);
            if (!TextUtils.isEmpty(polylineOptions2.textureName)) {
                options.setCustomTexture(BitmapDescriptorFactory.fromAsset(polylineOptions2.textureName));
            }
        }
    }

    /**
     * bearing goes through MapRotation.invertAngle here and again in toTCameraPosition, so both
     * directions use the same mapping; target, zoom and tilt are copied, and null input gives
     * null.
     */
    public static com.meituan.qcs.android.map.model.CameraPosition2 toQcsCameraPosition(CameraPosition cameraPosition) {
        if (cameraPosition == null) {
            return null;
        }
        return new com.meituan.qcs.android.map.model.CameraPosition2(
                toQcsLatLng(cameraPosition.target),
                cameraPosition.zoom,
                cameraPosition.tilt,
                MapRotation.invertAngle(cameraPosition.bearing));
    }

    /**
     * Maps the model's numeric type to one CameraUpdateFactory call: 0 and 1 zoom in and out, 2 to
     * 4 zoom to or by a value (4 around a focus point), and 5 scrolls by x and y. 6 to 10 move to
     * a camera position, a point, a point with zoom, bounds with one padding, or bounds with four
     * paddings. -1, any unlisted type and null input return null.
     */
    public static CameraUpdate toCameraUpdate(com.meituan.qcs.android.map.model.CameraUpdateModel cameraUpdateModel) {
        if (cameraUpdateModel == null) {
            return null;
        }
        switch (cameraUpdateModel.type) {
            case -1:
                return null;
            case 0:
                return CameraUpdateFactory.zoomIn();
            case 1:
                return CameraUpdateFactory.zoomOut();
            case 2:
                return CameraUpdateFactory.zoomTo(cameraUpdateModel.zoom);
            case 3:
                return CameraUpdateFactory.zoomBy(cameraUpdateModel.delta);
            case 4:
                return CameraUpdateFactory.zoomBy(cameraUpdateModel.delta, cameraUpdateModel.focus);
            case 5:
                return CameraUpdateFactory.scrollBy(cameraUpdateModel.x, cameraUpdateModel.y);
            case 6:
                // The nested converters pass null through, e.g. a bounds object with a missing
                // corner makes toLatLngBounds return null, and that null is handed to the factory
                // unchanged.
                return CameraUpdateFactory.newCameraPosition(toTCameraPosition(cameraUpdateModel.cameraPosition));
            case 7:
                return CameraUpdateFactory.newLatLng(toMapLatLng(cameraUpdateModel.latLng));
            case 8:
                return CameraUpdateFactory.newLatLngZoom(toMapLatLng(cameraUpdateModel.zoomLatLng), cameraUpdateModel.zoomValue);
            case 9:
                return CameraUpdateFactory.newLatLngBounds(toLatLngBounds(cameraUpdateModel.bounds), cameraUpdateModel.padding);
            case 10:
                return CameraUpdateFactory.newLatLngBoundsRect(toLatLngBounds(cameraUpdateModel.rectBounds), cameraUpdateModel.rectPaddingLeft, cameraUpdateModel.rectPaddingRight, cameraUpdateModel.rectPaddingTop, cameraUpdateModel.rectPaddingBottom);
            default:
                return null;
        }
    }

    /**
     * Inverse of toQcsCameraPosition, also passing bearing through MapRotation.invertAngle.
     */
    private static CameraPosition toTCameraPosition(com.meituan.qcs.android.map.model.CameraPosition2 cameraPosition) {
        if (cameraPosition == null) {
            return null;
        }
        return new CameraPosition(
                toMapLatLng(cameraPosition.target),
                cameraPosition.zoom,
                cameraPosition.tilt,
                MapRotation.invertAngle(cameraPosition.bearing));
    }

    private static LatLngBounds toLatLngBounds(com.meituan.qcs.android.map.model.LatLngBounds2 latLngBounds) {
        // Bounds need both corners; if either is null, the whole result is null.
        if (latLngBounds == null || latLngBounds.southwest == null || latLngBounds.northeast == null) {
            return null;
        }
        com.sankuai.meituan.mapsdk.maps.model.LatLng southwest = toMapLatLng(latLngBounds.southwest);
        com.sankuai.meituan.mapsdk.maps.model.LatLng northeast = toMapLatLng(latLngBounds.northeast);
        return new LatLngBounds(southwest, northeast);
    }

    /**
     * 美团地图SDK的MyLocationStyle
     */
    public static MyLocationStyle toMyLocationStyle(com.meituan.qcs.android.map.model.MyLocationStyle2 myLocationStyle2) {
        // Copies icon, anchor, fill and stroke colors, stroke width (truncated to int) and
        // location type onto a new SDK MyLocationStyle. Null input returns null. An exception
        // while building, for example from icon rendering, also returns null after the stack trace
        // is printed.
        if (myLocationStyle2 == null) {
            return null;
        }
        try {
            MyLocationStyle myLocationStyle = new MyLocationStyle();
            if (myLocationStyle2.icon != null) {
                if (myLocationStyle2.icon != null) {
                    myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(myLocationStyle2.icon.createBitmap(null)));
                }
            }
            myLocationStyle.anchor(myLocationStyle2.anchorU, myLocationStyle2.anchorV)
                    .radiusFillColor(myLocationStyle2.fillColor)
                    .strokeColor(myLocationStyle2.strokeColor)
                    .strokeWidth((int) myLocationStyle2.strokeWidth)
                    .myLocationType(myLocationStyle2.locationType);
            return myLocationStyle;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Copies points and polygon style onto SDK PolygonOptions; a null or empty point list adds no
     * points, and unlike the marker and location-style converters no exception is caught here.
     */
    public static PolygonOptions toPolygonOptions(@NonNull PolygonOptions2 polygonOptions2) {
        if (polygonOptions2 == null) {
            return null;
        }
        PolygonOptions polygonOptions = new PolygonOptions();
        List<LatLng> arrPoint = polygonOptions2.points;
        if (arrPoint != null && arrPoint.size() > 0) {
            polygonOptions.addAll(toMapLatLngList(arrPoint));
        }
        polygonOptions.strokeWidth(polygonOptions2.strokeWidth);
        polygonOptions.strokeColor(polygonOptions2.strokeColor);
        polygonOptions.fillColor(polygonOptions2.fillColor);
        polygonOptions.zIndex(polygonOptions2.zIndex);
        polygonOptions.visible(polygonOptions2.visible);
        return polygonOptions;
    }

}
