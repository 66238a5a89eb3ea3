/*
 * Clips a FrameLayout and everything it draws to a rounded rectangle whose four corner radii come
 * from XML attributes or from setCorners. The constructors create the path, rectangle and radius
 * array; the inflating ones then read the attributes and pass them through applyCorners into
 * setCorners. onLayout sizes the rectangle to the view and rebuilds the path, and draw clips the
 * canvas to that path before anything is painted. Every constructor and method first asks
 * PatchProxy.isSupport and, when it reports true, hands the call to PatchProxy.accessDispatch and
 * skips its own body.
 */
package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * FrameLayout that clips its content to a rounded rectangle with per-corner radii.
 */
public class CornersFrameLayout extends FrameLayout {

    /**
     * Static, so one value is consulted by the PatchProxy check in every instance and method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Rounded-rectangle clip outline, rebuilt from mRect and radii by both setCorners and
     * onLayout.
     */
    private Path mPath;
    /**
     * View bounds in local coordinates; empty until the first onLayout, so a path built before
     * layout covers no area until layout rebuilds it.
     */
    private RectF mRect;
    /**
     * Eight radii in the order Path.addRoundRect expects: x and y for top-left, then top-right,
     * bottom-right and bottom-left.
     */
    private float[] radii;
    /**
     * Corner radii in pixels read from XML; they only seed radii through applyCorners, and later
     * setCorners calls leave them unchanged.
     */
    private float cornerLeftTop;
    private float cornerLeftBottom;
    private float cornerRightTop;
    private float cornerRightBottom;

    /**
     * Used when the view is built in code: no attributes are read, so radii stay all zero and the
     * clip is a plain rectangle until setCorners is called.
     */
    public CornersFrameLayout(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this,
                changeQuickRedirect, false, "6d61629a8f4eff2cef2747dde689a0e2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this,
                    changeQuickRedirect, false, "6d61629a8f4eff2cef2747dde689a0e2");
            return;
        }
        mPath = new Path();
        mRect = new RectF();
        radii = new float[8];
        cornerLeftTop = 0f;
        cornerLeftBottom = 0f;
        cornerRightTop = 0f;
        cornerRightBottom = 0f;
        initView();
    }

    public CornersFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this,
                changeQuickRedirect, false, "4b4c6767181a5a20b8d9d0befa6c16b3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this,
                    changeQuickRedirect, false, "4b4c6767181a5a20b8d9d0befa6c16b3");
            return;
        }
        mPath = new Path();
        mRect = new RectF();
        radii = new float[8];
        cornerLeftTop = 0f;
        cornerLeftBottom = 0f;
        cornerRightTop = 0f;
        cornerRightBottom = 0f;
        initAttributes(context, attrs);
    }

    public CornersFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this,
                changeQuickRedirect, false, "968de5271198521145da570db626bbf5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this,
                    changeQuickRedirect, false, "968de5271198521145da570db626bbf5");
            return;
        }
        mPath = new Path();
        mRect = new RectF();
        radii = new float[8];
        cornerLeftTop = 0f;
        cornerLeftBottom = 0f;
        cornerRightTop = 0f;
        cornerRightBottom = 0f;
        initAttributes(context, attrs);
    }

    private void initAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (PatchProxy.isSupport(new Object[]{context, attrs},
                this, changeQuickRedirect, false, "8b9b6c55efb86e429c73e6460c7beeda", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs},
                    this, changeQuickRedirect, false, "8b9b6c55efb86e429c73e6460c7beeda");
            return;
        }
        initView();
        // getDimension indices follow this array's order, so 0 is left-top and 3 is right-bottom;
        // a missing attribute yields 0, and dimension values come back in pixels.
        TypedArray custom = context.obtainStyledAttributes(attrs, new int[]{R.attr.paycommon_corner_left_top,
                R.attr.paycommon_corner_left_bottom, R.attr.paycommon_corner_right_top, R.attr.paycommon_corner_right_bottom});
        cornerLeftTop = custom.getDimension(0, 0);
        cornerLeftBottom = custom.getDimension(1, 0);
        cornerRightTop = custom.getDimension(2, 0);
        cornerRightBottom = custom.getDimension(3, 0);
        custom.recycle();
        applyCorners();
    }

    private void applyCorners() {
        if (PatchProxy.isSupport(new Object[0],
                this, changeQuickRedirect, false, "3dcef62ee29c14fcbcbda3791776e5df", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0],
                    this, changeQuickRedirect, false, "3dcef62ee29c14fcbcbda3791776e5df");
            return;
        }
        // Passes the corners as top-left, top-right, bottom-right, bottom-left, the order the
        // four-value form of setCorners expands.
        setCorners(cornerLeftTop, cornerRightTop, cornerRightBottom, cornerLeftBottom);
    }

    private void initView() {
        if (PatchProxy.isSupport(new Object[0],
                this, changeQuickRedirect, false, "77168f2d2a29935f21f6ef0253804711", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0],
                    this, changeQuickRedirect, false, "77168f2d2a29935f21f6ef0253804711");
            return;
        }
        // The view renders into a software layer, so the clipPath in draw runs on a software
        // canvas.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // A layout with no background and nothing of its own to draw can have its draw() skipped,
        // which would also skip the clip; a transparent background keeps draw() in use.
        if (getBackground() == null) {
            setBackgroundColor(Color.TRANSPARENT);
        }
    }

    public void setCorners(float radius) {
        if (PatchProxy.isSupport(new Object[]{radius},
                this, changeQuickRedirect, false, "c1ff1ab39c619691c7f99106e2a2c6b6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{radius},
                    this, changeQuickRedirect, false, "c1ff1ab39c619691c7f99106e2a2c6b6");
            return;
        }
        // Uses one radius for both axes of all four corners; setCorners(12f) stores eight 12s.
        setCorners(radius, radius, radius, radius, radius, radius, radius, radius);
    }

    public void setCorners(float... radii) {
        if (PatchProxy.isSupport(new Object[]{radii}, this,
                changeQuickRedirect, false, "33b830cbf453a16ef08494745fe8a922", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{radii}, this,
                    changeQuickRedirect, false, "33b830cbf453a16ef08494745fe8a922");
            return;
        }
        // Eight values are taken as full x/y pairs and stored as given.
        if (radii == null || radii.length != 8) {
        } else {
            this.radii = radii;
            invalidate();
        }

        // Four values give one radius per corner, used for both x and y: setCorners(4f, 8f, 0f,
        // 0f) becomes {4,4,8,8,0,0,0,0}, rounding the top-left by 4 and the top-right by 8 and
        // leaving the bottom corners square. Null or any other length keeps the previous radii.
        if (radii == null || radii.length != 4) {
        } else {
            this.radii = new float[]{radii[0], radii[0], radii[1], radii[1],
                    radii[2], radii[2], radii[3], radii[3]};
        }
        // Rebuilding here lets a change made after layout show on the next draw without waiting
        // for another onLayout.
        mPath.reset();
        mPath.addRoundRect(mRect, this.radii, Path.Direction.CCW);
        invalidate();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (PatchProxy.isSupport(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this,
                changeQuickRedirect, false, "56e0faae7d1991a1191233b53e0c3739", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{changed ? (byte) 1 : (byte) 0, left, top, right, bottom}, this,
                    changeQuickRedirect, false, "56e0faae7d1991a1191233b53e0c3739");
            return;
        }
        super.onLayout(changed, left, top, right, bottom);
        // Origin 0,0 because draw works in this view's own coordinates; a 200 by 100 view gives
        // the rect 0,0,200,100.
        mRect.set(0, 0, getWidth(), getHeight());
        // The path is rebuilt here and in setCorners, so the clip follows the latest size and the
        // latest radii.
        mPath.reset();
        mPath.addRoundRect(mRect, radii, Path.Direction.CCW);
    }
    @Override
    public void draw(Canvas canvas) {
        if (PatchProxy.isSupport(new Object[]{canvas}, this,
                changeQuickRedirect, false, "ce85c9405f0657620dbef2cff2d41014", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{canvas}, this,
                    changeQuickRedirect, false, "ce85c9405f0657620dbef2cff2d41014");
            return;
        }
        // save and restore keep the clip from reaching later drawing on the same canvas.
        canvas.save();
        // The rounded path is intersected with any clip already set by the parent.
        canvas.clipPath(mPath);
        // Background, content, children and foreground are all painted by super.draw after the
        // clip is set, so all of them are rounded.
        super.draw(canvas);
        canvas.restore();
    }
}
