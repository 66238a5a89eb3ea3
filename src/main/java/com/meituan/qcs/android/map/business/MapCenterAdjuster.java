/*
 * Shifts the map's center and the padding of bounds-based camera commands so that content stays
 * inside the part of a view left after pixel padding. The constructor attaches a layout listener
 * to the view. Whenever the view's bounds change to a non-zero rectangle, the listener recenters
 * the map at the midpoint of the padded area. applyPadding rewrites only the two bounds-based
 * CameraUpdateModel types, adding these paddings to the command's own. Both paths do nothing until
 * map is assigned and the padding sums fit within the view's width and height.
 */
package com.meituan.qcs.android.map.business;

import android.graphics.Point;
import android.view.View;

import com.meituan.qcs.android.map.interfaces.Overlay;
import com.meituan.qcs.android.map.interfaces.QcsMap;
import com.meituan.qcs.android.map.factory.OverlayFactory;
import com.meituan.qcs.android.map.model.CameraUpdateModel;
import com.meituan.qcs.android.map.model.LatLngBounds2;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 根据内边距调整地图中心点位置，并在按地理范围调整视角的命令上叠加内边距。
 */

public final class MapCenterAdjuster {
    public static ChangeQuickRedirect patchRedirect;

	public View view;
	/**
	 * Must be assigned before either path has any effect, because fitsInView returns false while
	 * it is null.
	 */
	public QcsMap map;
	int paddingLeft = 0;
	int paddingTop = 0;
    int paddingRight = 0;
    int paddingBottom = 0;
    /**
     * A process-wide switch read only by applyPadding; turning it off does not stop the layout
     * listener from recentering.
     */
    public static boolean enabled = true;

    public MapCenterAdjuster(View view) {
        this.view = view;
        // With no view, no listener is registered and fitsInView always returns false, so the
        // instance does nothing.
        if (this.view == null) {
            return;
        }

        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // Layout passes that leave the bounds unchanged are skipped so the center is not
                // moved again.
                if(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom) {
                    return;
                }

                // An all-zero rectangle has no usable size, so no center is computed from it.
                if (left == 0 && top ==0 && right == 0 && bottom ==0){
                    return;
                }

                if(fitsInView()) {
                    Point center = getAdjustedCenter();
                    map.moveCenterTo(center.x, center.y);
                }
            }
        });
    }

    private Point getAdjustedCenter() {
        int w = view.getWidth();
        int h = view.getHeight();
        // Integer division truncates. For example, w=1080, paddingLeft=0 and paddingRight=200 give
        // (1080+0-200)/2 = 440, the middle of the 880 px strip that is left uncovered.
        int cx = (w + paddingLeft - paddingRight) / 2;
        int cy = (h + paddingTop - paddingBottom) / 2;
        return new Point(cx, cy);
    }

    /**
     * 在<code>view</code>上应用padding。
     * <p>
     * 如果水平/垂直方向的padding之和大于<code>view</code>在对应方向上的大小，不做调整，原样返回
     */
	public final Overlay applyPadding(Overlay overlay) {
        if (!enabled) {
            return overlay;
        }

        if (!fitsInView() || overlay == null) {
            return overlay;
        }

        try {
            // A non-CameraUpdateModel overlay throws ClassCastException here; it is caught below
            // and the input is returned unchanged.
            CameraUpdateModel update = (CameraUpdateModel) overlay;
            // Any type other than 9 or 10 falls through and the overlay is returned as is.
            switch (update.type) {
                // 四边统一内边距的地理范围
                case 9: {
                    LatLngBounds2 bounds = update.bounds;
                    // With update.padding 20 and paddingTop 100, the top margin becomes 120. The
                    // arguments follow createOverlayAt's left, right, top, bottom order, and null
                    // bounds keep the original overlay.
                    return bounds == null ? overlay : OverlayFactory.createOverlayAt(bounds,
                            update.padding + paddingLeft, update.padding + paddingRight,
                            update.padding + paddingTop, update.padding + paddingBottom
                    );
                }
                // 分别指定四边内边距的地理范围
                case 10: {
                    LatLngBounds2 bounds = update.rectBounds;
                    return bounds == null ? overlay : OverlayFactory.createOverlayAt(bounds,
                            update.rectPaddingLeft + paddingLeft, update.rectPaddingRight + paddingRight,
                            update.rectPaddingTop + paddingTop, update.rectPaddingBottom + paddingBottom
                    );
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return overlay;
    }

    /**
     * padding 是否小于等于 view 的边界大小；view 或地图为空时返回 false
     */
    private boolean fitsInView() {
        if(this.view == null || this.map == null){
            return false;
        }
        int w = this.view.getWidth();
        int h = this.view.getHeight();
        // Equality still fits: with w=1080, a horizontal sum of 1080 passes and 1081 fails.
        return paddingLeft + paddingRight <= w && paddingTop + paddingBottom <= h;
    }

}
