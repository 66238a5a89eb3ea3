package com.sankuai.meituan.mapsdk.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * What a line is made from: its points and its look (one colour, a colour per point, or a texture).
 */
public class PolylineOptions {
    /** How the line's colour is given. */
    public enum ColorType {
        LINE_COLOR_ARGB, LINE_COLOR_TEXTURE
    }

    private final List<LatLng> points = new ArrayList<>();
    private float width = 10f;
    private int color = 0xff000000;
    private float alpha = 1f;
    private float zIndex;
    private boolean visible = true;
    private boolean clickable;
    private boolean dottedLine;
    private int lineType;
    private ColorType colorType = ColorType.LINE_COLOR_ARGB;
    private List<Integer> colorValues;
    private List<Integer> borderColors;
    private float borderWidth;
    private boolean useTexture;
    private BitmapDescriptor customTexture;
    private List<BitmapDescriptor> customTextureList;
    private List<Integer> customTextureIndex;
    private BitmapDescriptor colorTexture;
    private String colorTextureName;
    private int arrowSpacing;

    public PolylineOptions add(LatLng... latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    public PolylineOptions addAll(Iterable<LatLng> latLngs) {
        for (LatLng latLng : latLngs) {
            points.add(latLng);
        }
        return this;
    }

    public PolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public PolylineOptions alpha(float alpha) {
        this.alpha = alpha;
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public PolylineOptions visible(boolean visible) {
        this.visible = visible;
        return this;
    }

    public PolylineOptions clickable(boolean clickable) {
        this.clickable = clickable;
        return this;
    }

    public PolylineOptions setDottedLine(boolean dottedLine) {
        this.dottedLine = dottedLine;
        return this;
    }

    public PolylineOptions setLineType(int lineType) {
        this.lineType = lineType;
        return this;
    }

    public PolylineOptions colorType(ColorType colorType) {
        this.colorType = colorType;
        return this;
    }

    /** One colour for each point. */
    public PolylineOptions colorValues(List<Integer> colorValues) {
        this.colorValues = colorValues;
        return this;
    }

    public PolylineOptions borderColors(List<Integer> borderColors) {
        this.borderColors = borderColors;
        return this;
    }

    public PolylineOptions borderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        return this;
    }

    public PolylineOptions setUseTexture(boolean useTexture) {
        this.useTexture = useTexture;
        return this;
    }

    public PolylineOptions setCustomTexture(BitmapDescriptor texture) {
        this.customTexture = texture;
        return this;
    }

    public PolylineOptions setCustomTextureList(List<BitmapDescriptor> textures) {
        this.customTextureList = textures;
        return this;
    }

    /** For each segment, the index of its texture in the texture list. */
    public PolylineOptions setCustomTextureIndex(List<Integer> indexes) {
        this.customTextureIndex = indexes;
        return this;
    }

    public PolylineOptions colorTexture(BitmapDescriptor texture) {
        this.colorTexture = texture;
        return this;
    }

    /** A colour texture named among the map's own. */
    public PolylineOptions setColorTexture(String name) {
        this.colorTextureName = name;
        return this;
    }

    public PolylineOptions arrowSpacing(int spacing) {
        this.arrowSpacing = spacing;
        return this;
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public float getAlpha() {
        return alpha;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    public boolean isDottedLine() {
        return dottedLine;
    }

    public int getLineType() {
        return lineType;
    }

    public ColorType getColorType() {
        return colorType;
    }

    public List<Integer> getColorValues() {
        return colorValues;
    }

    public List<Integer> getBorderColors() {
        return borderColors;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public boolean isUseTexture() {
        return useTexture;
    }

    public BitmapDescriptor getCustomTexture() {
        return customTexture;
    }

    public List<BitmapDescriptor> getCustomTextureList() {
        return customTextureList;
    }

    public List<Integer> getCustomTextureIndex() {
        return customTextureIndex;
    }

    public BitmapDescriptor getColorTexture() {
        return colorTexture;
    }

    public String getColorTextureName() {
        return colorTextureName;
    }

    public int getArrowSpacing() {
        return arrowSpacing;
    }
}
