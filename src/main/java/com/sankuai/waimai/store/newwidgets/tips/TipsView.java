/*
 * Draws a tooltip bubble: a rounded rectangle in one paint colour with a small arrow on its top or
 * bottom edge, and the child views laid out inside it. The constructor reads colour, arrow height,
 * corner radius and arrow shape from XML attributes, or create() builds a one-line text bubble in
 * code. setAnchor or setAnchorClamped picks the arrow's x and side. onMeasure then adds room for
 * the arrow, onLayout moves the children clear of a top arrow, and onDraw paints the arrow path
 * followed by the body. Nearly every method first asks PatchProxy whether to dispatch the call
 * elsewhere.
 */
package com.sankuai.waimai.store.newwidgets.tips;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class TipsView extends RelativeLayout {
    /**
     * Static hook read by the PatchProxy check at the head of each method here; when a check
     * reports support, accessDispatch receives the same arguments and the body that follows that
     * check is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Sweep in degrees of each shoulder arc where the arc-shaped arrow meets the body; only
     * onDraw's arc branches read it.
     */
    private float arcAngle = 37; // 默认圆心角度
    /**
     * Radius of the small circle that rounds the arrow's tip, taken from a dimension resource in
     * the constructor.
     */
    private float arcRadius; // 箭头尖端圆弧的半径
    /**
     * Also added to the measured height in onMeasure, and used as the radius of the shoulder
     * circles in the arc shape.
     */
    private int arrowHeight; // 小箭头的高度
    private int arrowShape = 0; // 小箭头的形状，0代表圆弧形，1代表三角形
    /**
     * Only x is kept between draws; onDraw rewrites y on every pass to the bottom or top edge.
     */
    private Point anchorPoint; // 小箭头尖端所在的点，x坐标可通过setAnchor(...)修改
    private int cornerRadius; // 圆角半径
    /**
     * Reused for every arc in onDraw and reset by each set() call, so drawing allocates no new
     * rectangle per arc.
     */
    private RectF arcRect = new RectF();
    private Paint paint;
    private Path path = new Path();
    /**
     * 80 is the value of android.view.Gravity.BOTTOM; onLayout and onDraw both test for exactly
     * this value, so any other value puts the arrow on top.
     */
    public int gravity; // 80时箭头在底部，否则在顶部
    public View rootView; // the bubble's content, holding its text (tip_content)
    public android.widget.PopupWindow popup; // the window that shows the tips, once shown

    public TipsView(Context context) {
        this(context, null);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4613bb497c6010cf90c6e16357dd19b1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4613bb497c6010cf90c6e16357dd19b1");
        }
    }

    public TipsView(Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "82803f39211896249d6ce31db51d0b34", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "82803f39211896249d6ce31db51d0b34");
        }
    }

    /**
     * The other two constructors chain here, so this is where the paint and the geometry fields
     * are set up.
     */
    public TipsView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8f81e006b8e4676237bbb5051926b2e3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8f81e006b8e4676237bbb5051926b2e3");
            return;
        }
        this.arcRadius = (float) getPixelOffset(R.dimen.wm_sc_common_dimen_1);
        this.anchorPoint = new Point(1, 1);
        // init() runs before the attributes are read, so the padding it adds uses cornerRadius as
        // it stands now, still 0 here, which gives 1 extra pixel on each side.
        init();
        // The indexes passed to the getters below follow this array's order: 0 colour, 1 arrow
        // height, 2 corner, 4 arrow shape; index 3 is not read.
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, new int[]{R.attr.backColor, R.attr.arrowHeight, R.attr.corner, R.attr.arrowDirection, R.attr.arrowShape});
        // Each getter falls back to a resource default when the attribute is absent, so a view
        // inflated without these attributes still draws.
        int color = obtainStyledAttributes.getColor(0, getContext().getResources().getColor(R.color.wm_sg_color_cc33312d));
        this.arrowHeight = obtainStyledAttributes.getDimensionPixelOffset(1, getPixelOffset(R.dimen.wm_sc_common_dimen_10));
        this.arrowShape = obtainStyledAttributes.getInteger(4, 0);
        this.cornerRadius = obtainStyledAttributes.getDimensionPixelOffset(2, getPixelOffset(R.dimen.wm_sc_common_dimen_4));
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setColor(color);
        // Arrow and body share this one paint, so they appear as a single shape of one colour; the
        // 0.1 stroke outlines them by a hairline in that colour.
        this.paint.setStyle(Paint.Style.FILL_AND_STROKE);
        this.paint.setStrokeWidth(0.1f);
        // The TypedArray is recycled only after every value has been copied into a field.
        obtainStyledAttributes.recycle();
    }

    private void init() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a01875134c56b441659b5c0c48015ad7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a01875134c56b441659b5c0c48015ad7");
            return;
        }
        // Passing null goes through the override below, which installs an empty listener so the
        // bubble consumes taps instead of letting them reach views beneath.
        setOnClickListener(null);
        setBackgroundColor(0);
        // Half the corner radius plus one pixel is added on top of any existing padding; with
        // cornerRadius 8 each side would gain 5 pixels.
        int i = this.cornerRadius / 2;
        setPadding(i + 1 + getPaddingLeft(), i + 1 + getPaddingTop(), i + 1 + getPaddingRight(), i + 1 + getPaddingBottom());
    }

    /**
     * A tips bubble of one line of white text on the given colour, with the given corner radius
     * and arrow height; height is the text's height and arrowShape 0 an arc (1 a triangle).
     */
    public static TipsView create(Context context, String text, int cornerRadius, int arrowHeight, int colorRes, int height, int arrowShape) {
        // Built through the one-argument constructor, so the fields below overwrite its defaults;
        // the padding set by init() is not recomputed for the new cornerRadius.
        TipsView tipsView = new TipsView(context);
        tipsView.cornerRadius = cornerRadius;
        tipsView.arrowHeight = arrowHeight;
        tipsView.arrowShape = arrowShape;
        // colorRes is a resource id resolved here, whereas setBackground takes a ready colour
        // value.
        tipsView.paint.setColor(context.getResources().getColor(colorRes));
        android.widget.TextView content = new android.widget.TextView(context);
        content.setId(R.id.tip_content);
        content.setText(text);
        content.setTextColor(0xffffffff);
        content.setSingleLine(true);
        content.setGravity(android.view.Gravity.CENTER_VERTICAL);
        // height acts only as a minimum, so larger text still grows the bubble.
        content.setMinHeight(height);
        tipsView.addView(content, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
        // The bubble itself is stored, not the TextView; the text is reached through it by the
        // tip_content id.
        tipsView.rootView = tipsView;
        return tipsView;
    }

    /**
     * Whether the tips are on screen in their window.
     */
    public boolean isShowing() {
        return popup != null && popup.isShowing();
    }

    /**
     * i is the tip's x in this view's own pixels and i2 the gravity; invalidate() makes onDraw
     * rebuild the arrow at the new place.
     */
    public final void setAnchor(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4fcee9011fe7e4c04d5dc58e136a5df2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4fcee9011fe7e4c04d5dc58e136a5df2");
            return;
        }
        this.gravity = i2;
        this.anchorPoint.x = i;
        invalidate();
    }

    /**
     * Keeps the tip at least arrowHeight + cornerRadius from either side; with arrowHeight 10,
     * cornerRadius 4 and measured width 200, x 5 becomes 14, x 195 becomes 186, and x 100 is
     * unchanged.
     */
    public final void setAnchorClamped(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7265733536633d969a18ea3233418e1b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7265733536633d969a18ea3233418e1b");
            return;
        }
        int minX = this.arrowHeight + this.cornerRadius;
        if (i < minX) {
            i = minX;
        } else if (getMeasuredWidth() > 0 && i > getMeasuredWidth() - (this.arrowHeight + this.cornerRadius)) {
            i = getMeasuredWidth() - (this.arrowHeight + this.cornerRadius);
        }
        setAnchor(i, i2);
    }

    public void setBackground(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90ed10a294a73d47e0f0e0a3e8104f56", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90ed10a294a73d47e0f0e0a3e8104f56");
            return;
        }
        // Changes the colour of arrow and body together because both are drawn with this paint.
        this.paint.setColor(i);
    }

    public void setCorner(int i) {
        // Only the field changes; onDraw and setAnchorClamped read the new value on their next
        // call.
        this.cornerRadius = i;
    }

    public final int getPixelOffset(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "551e152b9cb89ea99cc40ae062e3457f", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "551e152b9cb89ea99cc40ae062e3457f")).intValue();
        }
        // Converts a dimension resource to whole pixels, with the fraction dropped.
        return getContext().getResources().getDimensionPixelOffset(i);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "129bfcc7383fb0b8408656512b38ea6c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "129bfcc7383fb0b8408656512b38ea6c");
        } else if (onClickListener != null) {
            super.setOnClickListener(onClickListener);
        } else {
            // 设置空点击事件，拦截点击
            setOnClickListener(new OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "646bc766a33a8a9320d5eeea228c0718", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "646bc766a33a8a9320d5eeea228c0718");
                    }
                }
            });
        }
    }

    @Override
    public void onMeasure(int i, int i2) {
        Object[] objArr = {Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d0473636a8786bd38c2c51ce0d424a68", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d0473636a8786bd38c2c51ce0d424a68");
            return;
        }
        // The children are measured by RelativeLayout first; the arrow height is then added so the
        // bubble body keeps the full size of its content.
        super.onMeasure(i, i2);
        // Example: content measured at 120 by 40 with arrowHeight 10 gives a view of 120 by 50.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight() + this.arrowHeight);
    }

    @Override
    public void onLayout(boolean z, int i, int i2, int i3, int i4) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : 0), Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "409bfdc65c30f867308cebec341f3b9e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "409bfdc65c30f867308cebec341f3b9e");
            return;
        }
        super.onLayout(z, i, i2, i3, i4);
        int childCount = getChildCount();
        // With the arrow on top, children move down by arrowHeight into the body; with the arrow
        // at the bottom they stay put, and the extra space from onMeasure lies below them.
        int topShift = this.gravity == 80 ? 0 : this.arrowHeight;
        for (int index = 0; index < childCount; index++) {
            View childAt = getChildAt(index);
            // GONE children are skipped because they have no layout to shift.
            if (childAt.getVisibility() != View.GONE) {
                childAt.layout(childAt.getLeft() + 0, childAt.getTop() + topShift, childAt.getRight() + 0, childAt.getBottom() + topShift);
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1196eac234002926a18766c8fff8fdbc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1196eac234002926a18766c8fff8fdbc");
            return;
        }
        // The arrow path and the rounded body each have their own PatchProxy check, so one can be
        // dispatched while the other is still drawn here.
        super.onDraw(canvas);
        Object[] objArr2 = {canvas};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        float topInset = 0.0f;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "13c2530981e119173b5238222a413b76", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "13c2530981e119173b5238222a413b76");
        } else {
            // The path is cleared on every draw because it is a shared field that would otherwise
            // collect shapes from earlier frames.
            this.path.reset();
            if (this.gravity == 80) {
                Object[] objArr3 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "a551bae67c7a477a209c506670701b42", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "a551bae67c7a477a209c506670701b42");
                } else {
                    // The tip sits on the last pixel row of the extra height that onMeasure added
                    // below the body.
                    this.anchorPoint.y = getMeasuredHeight() - 1;
                    if (this.arrowShape == 1) {
                        Object[] objArr4 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect4 = patchRedirect;
                        if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "dce690561127cf17203712f367a858c9", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "dce690561127cf17203712f367a858c9");
                        } else {
                            // Triangle pointing down: with tip (50, 99) and arrowHeight 10, its
                            // corners are (50, 99), (60, 89) and (40, 89), so the base lies on the
                            // body's bottom edge.
                            float tipX = (float) this.anchorPoint.x;
                            float tipY = (float) this.anchorPoint.y;
                            this.path.moveTo(tipX, tipY);
                            this.path.lineTo(((float) this.arrowHeight) + tipX, tipY - ((float) this.arrowHeight));
                            this.path.lineTo(tipX - ((float) this.arrowHeight), tipY - ((float) this.arrowHeight));
                            this.path.close();
                        }
                    } else {
                        Object[] objArr5 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect5 = patchRedirect;
                        if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "ad8931cb31546843c8cb74d06987d932", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "ad8931cb31546843c8cb74d06987d932");
                        } else {
                            // The left end of the base lies arrowHeight / 0.618 left of the tip,
                            // about 16.18 pixels for arrowHeight 10, which makes the arc arrow
                            // wider than the triangle.
                            float leftX = ((float) this.anchorPoint.x) - (((float) this.arrowHeight) / 0.618f);
                            float leftY = ((float) this.anchorPoint.y) - ((float) this.arrowHeight);
                            this.path.moveTo(leftX, leftY);
                            // The circle of radius arrowHeight sits below the base point, which is
                            // its top (270 degrees); sweeping arcAngle clockwise curves the
                            // outline down toward the tip.
                            this.arcRect.set(leftX - ((float) this.arrowHeight), leftY, ((float) this.arrowHeight) + leftX, (((float) this.arrowHeight) * 2.0f) + leftY);
                            this.path.arcTo(this.arcRect, 270.0f, this.arcAngle);
                            float tipX = (float) this.anchorPoint.x;
                            float tipY = (float) this.anchorPoint.y;
                            // A circle of radius arcRadius sitting just above the tip, so its
                            // lowest point (90 degrees) is the tip itself.
                            this.arcRect.set(tipX - this.arcRadius, tipY - (this.arcRadius * 2.0f), tipX + this.arcRadius, tipY);
                            // A straight line from the left shoulder to the 120 degree point,
                            // lower left on the tip circle: centre x minus half the radius, centre
                            // y plus about 0.866 of the radius.
                            this.path.lineTo((float) (((double) ((this.arcRect.left + this.arcRect.right) / 2.0f)) + (((double) this.arcRadius) * Math.cos(Math.toRadians(120.0d)))), (float) (((double) ((this.arcRect.top + this.arcRect.bottom) / 2.0f)) + (((double) this.arcRadius) * Math.sin(Math.toRadians(120.0d)))));
                            // Sweeps back from 120 to 60 degrees through the bottom point,
                            // rounding the tip instead of ending in a sharp corner.
                            this.path.arcTo(this.arcRect, 120.0f, -60.0f);
                            float rightX = ((float) this.anchorPoint.x) + (((float) this.arrowHeight) / 0.618f);
                            float rightY = ((float) this.anchorPoint.y) - ((float) this.arrowHeight);
                            // The right shoulder mirrors the left: its circle sits below the right
                            // base point, and the outline meets it at 270 minus arcAngle (233 with
                            // the default) before curving up to the top point.
                            this.arcRect.set(rightX - ((float) this.arrowHeight), rightY, rightX + ((float) this.arrowHeight), (((float) this.arrowHeight) * 2.0f) + rightY);
                            this.path.lineTo((float) (((double) ((this.arcRect.left + this.arcRect.right) / 2.0f)) + (((double) this.arrowHeight) * Math.cos(Math.toRadians((double) (270.0f - this.arcAngle))))), (float) (((double) ((this.arcRect.top + this.arcRect.bottom) / 2.0f)) + (((double) this.arrowHeight) * Math.sin(Math.toRadians((double) (270.0f - this.arcAngle))))));
                            this.path.arcTo(this.arcRect, 270.0f - this.arcAngle, this.arcAngle);
                        }
                    }
                }
            } else {
                Object[] objArr6 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect6 = patchRedirect;
                if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect6, false, "32309e9fe361122538edf2444cc185ab", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect6, false, "32309e9fe361122538edf2444cc185ab");
                } else {
                    // Arrow on top: the tip is on row 1, the base arrowHeight lower, on the body's
                    // top edge.
                    this.anchorPoint.y = 1;
                    if (this.arrowShape == 1) {
                        Object[] objArr7 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect7 = patchRedirect;
                        if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect7, false, "5310b2300f5427be2ddfa1b9524f463b", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect7, false, "5310b2300f5427be2ddfa1b9524f463b");
                        } else {
                            float tipX = (float) this.anchorPoint.x;
                            float tipY = (float) this.anchorPoint.y;
                            this.path.moveTo(tipX, tipY);
                            // Triangle pointing up: with tip (50, 1) and arrowHeight 10, its
                            // corners are (50, 1), (40, 11) and (60, 11).
                            this.path.lineTo(tipX - ((float) this.arrowHeight), ((float) this.arrowHeight) + tipY);
                            this.path.lineTo(tipX + ((float) this.arrowHeight), tipY + ((float) this.arrowHeight));
                            this.path.close();
                        }
                    } else {
                        Object[] objArr8 = new Object[0];
                        ChangeQuickRedirect changeQuickRedirect8 = patchRedirect;
                        if (PatchProxy.isSupport(objArr8, this, changeQuickRedirect8, false, "f23291f1d3534b5df3a113172eee9a74", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr8, this, changeQuickRedirect8, false, "f23291f1d3534b5df3a113172eee9a74");
                        } else {
                            float leftX = ((float) this.anchorPoint.x) - (((float) this.arrowHeight) / 0.618f);
                            float leftY = ((float) this.anchorPoint.y) + ((float) this.arrowHeight);
                            this.path.moveTo(leftX, leftY);
                            // Mirror of the bottom case: the shoulder circle sits above the base
                            // point, which is its lowest point (90 degrees), and the sweep is
                            // counter-clockwise.
                            this.arcRect.set(leftX - ((float) this.arrowHeight), leftY - (((float) this.arrowHeight) * 2.0f), ((float) this.arrowHeight) + leftX, leftY);
                            this.path.arcTo(this.arcRect, 90.0f, -this.arcAngle);
                            float tipX = (float) this.anchorPoint.x;
                            float tipY = (float) this.anchorPoint.y;
                            // The tip circle sits just below the tip, whose point at 270 degrees
                            // is the tip; the outline enters at 240 and sweeps 60 degrees to 300.
                            this.arcRect.set(tipX - this.arcRadius, tipY, tipX + this.arcRadius, tipY + (this.arcRadius * 2.0f));
                            this.path.lineTo((float) (((double) ((this.arcRect.left + this.arcRect.right) / 2.0f)) + (((double) this.arcRadius) * Math.cos(Math.toRadians(240.0d)))), (float) (((double) ((this.arcRect.top + this.arcRect.bottom) / 2.0f)) + (((double) this.arcRadius) * Math.sin(Math.toRadians(240.0d)))));
                            this.path.arcTo(this.arcRect, 240.0f, 60.0f);
                            float rightX = ((float) this.anchorPoint.x) + (((float) this.arrowHeight) / 0.618f);
                            float rightY = ((float) this.anchorPoint.y) + ((float) this.arrowHeight);
                            // The right shoulder is entered at 90 plus arcAngle (127 with the
                            // default) and swept back to 90, its base point.
                            this.arcRect.set(rightX - ((float) this.arrowHeight), rightY - (((float) this.arrowHeight) * 2.0f), rightX + ((float) this.arrowHeight), rightY);
                            this.path.lineTo((float) (((double) ((this.arcRect.left + this.arcRect.right) / 2.0f)) + (((double) this.arrowHeight) * Math.cos(Math.toRadians((double) (90.0f + this.arcAngle))))), (float) (((double) ((this.arcRect.top + this.arcRect.bottom) / 2.0f)) + (((double) this.arrowHeight) * Math.sin(Math.toRadians((double) (90.0f + this.arcAngle))))));
                            this.path.arcTo(this.arcRect, 90.0f + this.arcAngle, -this.arcAngle);
                        }
                    }
                }
            }
            // Closing joins the right shoulder back to the left base point along the body edge,
            // which seals the arc shape; the triangles were already closed.
            this.path.close();
            canvas.drawPath(this.path, this.paint);
        }
        Object[] objArr9 = {canvas};
        ChangeQuickRedirect changeQuickRedirect9 = patchRedirect;
        if (PatchProxy.isSupport(objArr9, this, changeQuickRedirect9, false, "99d38615e6183b994921d341b710ebc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr9, this, changeQuickRedirect9, false, "99d38615e6183b994921d341b710ebc4");
            return;
        }
        // The body is inset by 1 pixel on every side within the full view size, matching the 1
        // pixel offset of the tip rows.
        RectF bodyRect = new RectF();
        bodyRect.top = 1.0f;
        bodyRect.left = 1.0f;
        bodyRect.right = (float) (getWidth() - 1);
        bodyRect.bottom = (float) (getHeight() - 1);
        int i = this.cornerRadius;
        if (this.gravity == 80) {
            // With the arrow at the bottom the body stops arrowHeight above the view's last row,
            // where the arrow base was drawn.
            bodyRect.bottom -= (float) this.arrowHeight;
        } else {
            // With the arrow on top, the body starts arrowHeight lower, so it meets the arrow base
            // at row 1 + arrowHeight.
            topInset = 0.0f + ((float) this.arrowHeight);
        }
        bodyRect.top += topInset;
        float radius = (float) i;
        // The same cornerRadius is used for both x and y radii; drawn after the arrow in the same
        // colour, the body merges with it at the shared base.
        canvas.drawRoundRect(bodyRect, radius, radius, this.paint);
    }
}
