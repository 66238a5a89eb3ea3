package com.meituan.qcs.android.map.model;

import android.graphics.Point;

import com.meituan.qcs.android.map.interfaces.CameraUpdate2;

/**
 * 地图视角变化命令的数据：type 决定哪些字段有效。
 * 0 放大，1 缩小，2 缩放到 zoom，3 缩放 delta，4 以 focus 为中心缩放 delta，5 平移 x、y 像素，
 * 6 移到 cameraPosition，7 移到 latLng，8 移到 zoomLatLng 并缩放到 zoomValue，
 * 9 显示 bounds 并留 padding，10 显示 rectBounds 并留四边的 rectPadding。
 */
public abstract class CameraUpdateModel implements CameraUpdate2 {
    public int type = -1;
    public float zoom;
    public float delta;
    public Point focus;
    public float x;
    public float y;
    public CameraPosition2 cameraPosition;
    public LatLng latLng;
    public LatLng zoomLatLng;
    public float zoomValue;
    public LatLngBounds2 bounds;
    public int padding;
    public LatLngBounds2 rectBounds;
    public int rectPaddingLeft;
    public int rectPaddingRight;
    public int rectPaddingTop;
    public int rectPaddingBottom;

    public void setCameraPosition(CameraPosition2 cameraPosition) {
        this.type = 6;
        this.cameraPosition = cameraPosition;
    }

    public void setBoundsRect(LatLngBounds2 bounds, int left, int right, int top, int bottom) {
        this.type = 10;
        this.rectBounds = bounds;
        this.rectPaddingLeft = left;
        this.rectPaddingRight = right;
        this.rectPaddingTop = top;
        this.rectPaddingBottom = bottom;
    }
}
