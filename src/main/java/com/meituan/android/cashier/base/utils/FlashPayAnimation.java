/*
 * Builds a set of stroked shapes scaled from one dimension resource and hands out PathAnimation
 * objects that draw them. The constructor computes the stroke width, a per-unit scale and every
 * Path once. Each getter then wraps one of those paths, or none for the three hand-drawn dots, in
 * an anonymous PathAnimation whose init reads the shared fields color, secondColor, strokeWidth
 * and unit. getArcAnimation, getStrokeAnimation and getFadeAnimation cache their instance; the
 * other getters build a new one per call. The fade and dot animations apply their alpha keyframes
 * only once ringAnim exists, so getArcAnimation must have run before they draw for the alpha to
 * change.
 */
package com.meituan.android.cashier.base.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class FlashPayAnimation {

    /**
     * A static hook passed to every PatchProxy check in the outer class. Each anonymous subclass
     * below declares its own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect quickRedirect;

    private float baseSize; // base viewport size
    /**
     * Set only by getArcAnimation, which returns it unchanged on later calls. The fade animation
     * and the three dot animations test it for null before applying their alpha keyframes.
     */
    private com.meituan.android.paybase.common.utils.anim.PathAnimation ringAnim;
    /**
     * Filled on the first call to getStrokeAnimation; getBaseAnim returns the same object.
     */
    private com.meituan.android.paybase.common.utils.anim.PathAnimation strokeAnim;
    /**
     * Filled on the first call to getFadeAnimation.
     */
    private com.meituan.android.paybase.common.utils.anim.PathAnimation fadeAnim;

    /**
     * A circle of radius radius1 centred in the view. The ring, arc, stroke, fade, shrink and
     * reset animations all draw it.
     */
    Path circlePath;
    private Path arcPath;
    private Path dotPath;
    Path checkPath;
    private Path spinnerPath;
    private Path linePath;
    /**
     * Pixels per unit of the 94-unit base, chosen so that 94 units span the ring diameter, 2 *
     * radius. Every path coordinate and dot position below is a multiple of it.
     */
    float unit;
    /**
     * Its final value is the dimension divided by 50. Each stroked animation reads it at init,
     * including the numbered subclasses through their outer field.
     */
    float strokeWidth;
    /**
     * Both colours are assigned in the constructor. The same value as color also appears as a
     * literal in the shrink, reset and numbered animations, so changing this field alone leaves
     * those unchanged.
     */
    int color;
    int secondColor;

    public FlashPayAnimation(View view) {
        // If this first PatchProxy check takes the call, the constructor returns before anything
        // is assigned, so every path stays null and every size stays zero.
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "63a8687015735fa4d739bfb35f30192a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "63a8687015735fa4d739bfb35f30192a");
            return;
        }
        // A placeholder width. It is overwritten below by the dimension-based value, unless the
        // second check returns first, in which case 4 remains and no path is built.
        strokeWidth = 4;
        if (PatchProxy.isSupport(new Object[]{view}, this, quickRedirect, false, "60f880d69001f74090a18fcd0c165e7e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, quickRedirect, false, "60f880d69001f74090a18fcd0c165e7e");
            return;
        }
        color = 0xffffc700;
        secondColor = 0xffe6e0d9;
        baseSize = 94f;
        // width and height read the same dimension, so they are equal and the comparison below
        // always takes the else branch.
        float width = view.getResources().getDimension(R.dimen.cashier__flash_pay_anim_size);
        float height = view.getResources().getDimension(R.dimen.cashier__flash_pay_anim_size);
        // For example, a 100 px dimension gives a strokeWidth of 2.
        strokeWidth = view.getResources().getDimension(R.dimen.cashier__flash_pay_anim_size) / 50;
        float min;
        if (width < height) {
            min = width - strokeWidth / 2;
        } else {
            min = height - strokeWidth / 2;
        }
        // Traced with 100 px: min = 100 - 1 = 99, radius = 49.5 - 1 = 48.5, unit = 97 / 94 (about
        // 1.03), and radius1 = 47.5.
        float radius = min / 2 - strokeWidth / 2;
        unit = radius * 2 / baseSize;
        // Inset by half a stroke, so that a stroke centred on the circle has its outer edge
        // exactly at radius.
        float radius1 = radius - strokeWidth / 2;

        // A square inset by a full stroke on each side; with 100 px it spans 2..97 on both axes.
        // The upper arc and both spinner arcs are laid on this square, whose centre is min / 2
        // (49.5 here).
        RectF rectF = new RectF(strokeWidth, strokeWidth, min - strokeWidth, min - strokeWidth);

        //circle
        circlePath = new Path();
        // Centred at (width / 2, height / 2), which is (50, 50) for 100 px. This uses the full
        // size, whereas rectF is built from min.
        circlePath.addCircle(width / 2, height / 2, radius1, Path.Direction.CW);

        //checkmark
        checkPath = new Path();
        // Three points in base units forming a V: down from (7, 28) to (42, 63), then up to (77,
        // 28). Each coordinate is multiplied by unit to give pixels.
        checkPath.moveTo(7 * unit, 28 * unit);
        checkPath.lineTo(42 * unit, 63 * unit);
        checkPath.lineTo(77 * unit, 28 * unit);

        ////  lower arc
        arcPath = new Path();
        arcPath.moveTo(2 * unit, 47 * unit);
        // arcPath is replaced by the Path that PathUtils.curveTo returns, and the lineTo, arcTo
        // and close that follow act on that object.
        arcPath = com.meituan.android.paybase.common.utils.anim.PathUtils.curveTo(arcPath, 2 * unit,
                47 * unit, 4 * unit, 70 * unit,
                1 * unit, 86 * unit);

        // The next call appends an arc on rectF starting at 122.5 degrees with a sweep of -305.
        // That is 305 degrees counterclockwise on screen, ending at -182.5 (the same direction as
        // 177.5). Because the path is not empty, arcTo links the arc's start to this point with a
        // straight line.
        arcPath.lineTo(22 * unit, 87 * unit);
        ////  upper arc
        arcPath.arcTo(rectF, 122.5f, -305);
        // Joins the arc's end back to the contour's first point, making the shape a single closed
        // loop.
        arcPath.close();


        //dot
        float radius2 = 4 * unit;
        dotPath = new Path();
        // A circle of radius 4 units (about 4.1 px for 100 px), placed near the origin at half a
        // stroke on each axis. The animations built on dotPath give their position through X and Y
        // keyframes rather than by moving the path.
        dotPath.addCircle(strokeWidth / 2 , strokeWidth / 2, radius2, Path.Direction.CW);


        //spin
        float startAngle = (float) Math.toDegrees(Math.asin(0.5425531914893617));
        float sweepAngle = -2 * startAngle;
        spinnerPath = new Path();
        spinnerPath.arcTo(rectF, startAngle, sweepAngle);
        // The same arc turned 180 degrees, so the two arcs face each other across rectF. arcTo
        // links this arc to the first with a straight line, and close adds the other link.
        spinnerPath.arcTo(rectF, 180 + startAngle, sweepAngle);
        spinnerPath.close();

        linePath = new Path();
        // A vertical stroke at x = 32 units, drawn upward from 66.5 to 28 units.
        linePath.moveTo(32 * unit, 66.5f * unit);
        linePath.lineTo(32 * unit, 28 * unit);
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getRingAnimation() {
        // When PatchProxy.isSupport reports a handler, the value from accessDispatch is returned
        // and the body below is skipped. Every method and override in this class opens with this
        // same kind of guard.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "581a466166f306e6f952b72e9ea8cd36", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "581a466166f306e6f952b72e9ea8cd36");
        }
        // Each call builds a separate instance over circlePath, so callers of this method do not
        // share keyframe state. getArcAnimation, by contrast, caches its instance.
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(circlePath) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d4f0b23ade75564bc481e048b9b905c3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d4f0b23ade75564bc481e048b9b905c3");
                    return;
                }
                // These outer fields are read when init runs, not when the object is built, so the
                // constructor must have set them by then.
                getPaint().setStrokeWidth(strokeWidth);
                getPaint().setColor(color);
                getPaint().setStyle(Paint.Style.STROKE);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector alphaVector = getStartVector();
                // The start keyframes fall from 1 to 0.82 across 0..400, while the end stays at 1
                // and rotation stays at -90.
                alphaVector.times = new int[] {0, 400};
                alphaVector.setValues(1, .82f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector endVector = getEndVector();
                endVector.times = new int[] {0};
                endVector.setValues(1f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector startVector = getRotationVector();
                startVector.times = new int[] {0};
                startVector.setValues(-90f);
            }

            @Override
            public int getDuration() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2244be2642fe31621dac0ae0e491f263", 4611686018427387904L)) {
                    return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2244be2642fe31621dac0ae0e491f263");
                }
                // The duration comes from the start vector's last time, 400 here, so editing the
                // start keyframes changes the reported length.
                return getStartVector().getTimes()[getStartVector().getTimes().length - 1];
            }
        };
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getArcAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e0132aed5bcfe61438482d6e8c348dc8", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e0132aed5bcfe61438482d6e8c348dc8");
        }
        // Later calls return the first-built instance. This also keeps ringAnim non-null, which
        // the fade and dot animations check.
        if(ringAnim != null){
            return ringAnim;
        }
        ringAnim = new com.meituan.android.paybase.common.utils.anim.PathAnimation(circlePath) {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "95f239e6024e9a05d9d6b499a527d97b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "95f239e6024e9a05d9d6b499a527d97b");
                    return;
                }
                getPaint().setStrokeWidth(strokeWidth);
                getPaint().setStyle(Paint.Style.STROKE);
                getPaint().setColor(color);
                //Part rotation
                com.meituan.android.paybase.common.utils.anim.KeyframeVector vector = getRotationVector();
                // Rotation turns from -180 to -540 over 530 time units, a full -360 degree turn.
                vector.times = new int[] {0, 530};
                vector.setValues(-180f, -540f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector tailv = getStartVector();
                tailv.times = new int[] {0};
                // The start stays at 0 and the end at 0.17 throughout, so only the rotation
                // changes over time.
                tailv.setValues(0f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector headv = getEndVector();
                headv.times = new int[] {0};
                headv.setValues(0.17f);
            }

            @Override
            public int getDuration() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "82f03006e2ad02985b38ecec24dd9eb9", 4611686018427387904L)) {
                    return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "82f03006e2ad02985b38ecec24dd9eb9");
                }
                com.meituan.android.paybase.common.utils.anim.KeyframeVector vector = getRotationVector();
                // Reports 530, the last rotation time; a later rotation keyframe would lengthen
                // it.
                return vector.getTimes()[vector.getTimes().length - 1];
            }
        };
        return ringAnim;
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getStrokeAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d1676b12a50b11e7ba3951757d54d368", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d1676b12a50b11e7ba3951757d54d368");
        }
        // Cached in the same way as ringAnim; getBaseAnim returns this same instance.
        if(strokeAnim != null){
            return strokeAnim;
        }
        strokeAnim = new com.meituan.android.paybase.common.utils.anim.PathAnimation(circlePath) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "45dd51e1fb3da37f477f301c5d749fdf", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "45dd51e1fb3da37f477f301c5d749fdf");
                    return;
                }
                // Only the paint is set here. No keyframes are configured, and the draw below
                // reads none.
                getPaint().setColor(secondColor);
                getPaint().setStrokeWidth(strokeWidth);
            }

            @Override
            public int getDuration() {
                // Reports -1 rather than a keyframe time, as does every getter here that has no
                // duration keyframes to read.
                return -1;
            }

            // Frame callbacks do nothing; draw strokes the full circle every time.
            @Override
            public void onFrame(int frameTime) {
            }

            @Override
            public void draw(Canvas canvas) {
                if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, "3eb1d3803b4f79c7638bf2c286ec6c9f", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, "3eb1d3803b4f79c7638bf2c286ec6c9f");
                    return;
                }
                // Draws circlePath whole in secondColor at the stroke width set above. The paint
                // style is not changed here.
                canvas.drawPath(path, getPaint());
            }
        };
        return strokeAnim;
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getFadeAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "15ca0e6ecbecc98d48b37d101c44e006", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "15ca0e6ecbecc98d48b37d101c44e006");
        }
        // Cached after the first call, so the keyframes set in init belong to one shared object.
        if (fadeAnim != null) {
            return fadeAnim;
        }
        fadeAnim = new com.meituan.android.paybase.common.utils.anim.PathAnimation(circlePath) {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2a413addcf1ee99dd1a2940d25cca7b8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2a413addcf1ee99dd1a2940d25cca7b8");
                    return;
                }
                com.meituan.android.paybase.common.utils.anim.KeyframeVector vector = getAlphaVector();
                // The alpha keyframes fall from 1 to 0 over 0..360.
                vector.times = new int[] {0, 360};
                vector.setValues(1f, 0f);

                getPaint().setColor(secondColor);
                getPaint().setStrokeWidth(strokeWidth);
            }

            @Override
            public int getDuration() {
                return -1;
            }

            @Override
            public void onFrame(int frameTime) {
            }

            @Override
            public void draw(Canvas canvas) {
                if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, "482e4dda554eab639f3ad384bc999ba3", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, "482e4dda554eab639f3ad384bc999ba3");
                    return;
                }
                // Alpha is taken from the keyframes only when ringAnim exists; otherwise the paint
                // keeps the alpha of secondColor. For example, at elapsed time 0 the value 1 gives
                // 255, and at 360 the value 0 gives 0. The int cast truncates any fraction.
                if (ringAnim != null) {
                    getPaint().setAlpha((int) (255 * this.getAlphaVector().getValue(this.getElapsedTime())));
                }
                canvas.drawPath(path, getPaint());
            }
        };
        return fadeAnim;
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getSweepAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "821de491e16ebbd8f2fea1848722ea2c", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "821de491e16ebbd8f2fea1848722ea2c");
        }
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(arcPath) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "01cf9c8f4be0831dd0bf9c06e1dbaded", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "01cf9c8f4be0831dd0bf9c06e1dbaded");
                    return;
                }
                getPaint().setColor(color);
                getPaint().setStrokeWidth(strokeWidth);

                //drawing the bottom arc
                com.meituan.android.paybase.common.utils.anim.KeyframeVector vectorReveal = getEndVector();
                // Drawn on arcPath in color. The end value rises from 0 to 1 over 320 time units,
                // and no start keyframes are set.
                vectorReveal.times = new int[] {0, 320};
                vectorReveal.setValues(0.0f, 1f);

            }

            @Override
            public int getDuration() {
                return -1;
            }
        };
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getCheckAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "17ada77b912e3e2ec5e6ae68a4677136", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "17ada77b912e3e2ec5e6ae68a4677136");
        }
        // Each call builds a new instance over dotPath. getDotAnimation and getPulseAnimation
        // build the same setup and differ only in the X keyframe: 25, 48 and 70 units.
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(dotPath) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "45b3b13c94c9d5fea2f0c27318fcb329", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "45b3b13c94c9d5fea2f0c27318fcb329");
                    return;
                }
                getPaint().setColor(color);
                getPaint().setStrokeWidth(strokeWidth);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector alphaVector = getStartVector();
                alphaVector.times = new int[] {0, 80};
                // The start falls from 1 to 0 within 80 time units, while the end holds at 1.
                alphaVector.setValues(1f, 0f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector revealVector = getEndVector();
                revealVector.times = new int[] {0};
                revealVector.setValues(1f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector xv = getXVector();
                xv.times = new int[] {0};
                // Placed at x 25 and y 47 base units, both scaled by unit.
                xv.setValues(25 * unit);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector yv = getYVector();
                yv.times = new int[] {0};
                yv.setValues(47 * unit);
            }

            @Override
            public int getDuration() {
                return -1;
            }
        };
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getDotAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "b805a07842f2a59c3307898bb3318f1f", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "b805a07842f2a59c3307898bb3318f1f");
        }
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(dotPath) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bfb8d634e8c166ad46c1029f5e0ed00a", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bfb8d634e8c166ad46c1029f5e0ed00a");
                    return;
                }
                getPaint().setColor(color);
                getPaint().setStrokeWidth(strokeWidth);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector alphaVector = getStartVector();
                alphaVector.times = new int[] {0, 80};
                alphaVector.setValues(1f, 0f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector revealVector = getEndVector();
                revealVector.times = new int[] {0};
                revealVector.setValues(1f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector xv = getXVector();
                xv.times = new int[] {0};
                // x is 48 units, the only difference from getCheckAnimation.
                xv.setValues(48 * unit);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector yv = getYVector();
                yv.times = new int[] {0};
                yv.setValues(47 * unit);
            }

            @Override
            public int getDuration() {
                return -1;
            }
        };
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getPulseAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "bfd336ec0e1da6449884c3994cb5a633", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "bfd336ec0e1da6449884c3994cb5a633");
        }
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(dotPath) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "f09fbdceee057df6f5d7173ee397f41b", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "f09fbdceee057df6f5d7173ee397f41b");
                    return;
                }
                getPaint().setColor(color);
                getPaint().setStrokeWidth(strokeWidth);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector alphaVector = getStartVector();
                alphaVector.times = new int[] {0, 80};
                alphaVector.setValues(1f, 0f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector revealVector = getEndVector();
                revealVector.times = new int[] {0};
                revealVector.setValues(1f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector xv = getXVector();
                xv.times = new int[] {0};
                // x is 70 units, with the same y of 47 as the other two dot setups.
                xv.setValues(70 * unit);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector yv = getYVector();
                yv.times = new int[] {0};
                yv.setValues(47 * unit);
            }

            @Override
            public int getDuration() {
                return -1;
            }
        };
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getShrinkAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8d058d0c13da2b8f80bd03ac94cded84", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8d058d0c13da2b8f80bd03ac94cded84");
        }
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(circlePath) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6b66792d928ca06ea2a9762c3ccaa229", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6b66792d928ca06ea2a9762c3ccaa229");
                    return;
                }
                getPaint().setStrokeWidth(strokeWidth);
                getPaint().setColor(0xffffc700);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector startVector = getRotationVector();
                startVector.times = new int[] {0, 400};
                // Rotation moves from -119 to -134 and the start value from 0.83 to 0.87, both
                // across 0..400.
                startVector.setValues(-119f, -134f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector alphaVector = getStartVector();
                alphaVector.times = new int[] {0, 400};
                alphaVector.setValues(.83f, .87f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector strokeVector = getEndVector();
                strokeVector.times = new int[] {0, 280, 440};
                // The end holds at 1 until 280, then drops to 0.87 by 440, matching the start
                // vector's final value. The last time here, 440, is what getDuration reports.
                strokeVector.setValues(1, 1, .87f);
            }

            @Override
            public int getDuration() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "30614a921dea894e318db4e983704eb7", 4611686018427387904L)) {
                    return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "30614a921dea894e318db4e983704eb7");
                }
                com.meituan.android.paybase.common.utils.anim.KeyframeVector vector = getEndVector();
                return vector.getTimes()[vector.getTimes().length - 1];
            }
        };
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getSpinAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "54e4f6490d68fe8b29bef3a09355dcb4", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "54e4f6490d68fe8b29bef3a09355dcb4");
        }
        // Built on spinnerPath, the two opposed arcs.
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(spinnerPath) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "93a9166aa442344ce9e0847857b40282", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "93a9166aa442344ce9e0847857b40282");
                    return;
                }
                getPaint().setColor(color);
                getPaint().setStrokeWidth(strokeWidth);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector alphaVector = getStartVector();
                alphaVector.times = new int[] {0};
                alphaVector.setValues(0f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector strokeVector = getEndVector();
                strokeVector.times = new int[] {0, 440};
                // The end rises from 0 to 1 over 440 while the start stays at 0.
                strokeVector.setValues(0f, 1f);
            }

            @Override
            public int getDuration() {
                return -1;
            }
        };
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getLineAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6ba6eee9a8aa5853ee7fa48c76cb4fef", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6ba6eee9a8aa5853ee7fa48c76cb4fef");
        }
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(linePath) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "41e0162209130530c9d7b2f0a9dca5f1", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "41e0162209130530c9d7b2f0a9dca5f1");
                    return;
                }
                getPaint().setColor(color);
                getPaint().setStrokeWidth(strokeWidth);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector revealVector = getEndVector();
                revealVector.times = new int[] {0, 320};
                // The end rises from 0 to 1 over 320 along the vertical line.
                revealVector.setValues(0f, 1f);

            }

            @Override
            public int getDuration() {
                return -1;
            }
        };
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getLineFadeAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2fce0f4d1fb4a8224f569be0f28064cb", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2fce0f4d1fb4a8224f569be0f28064cb");
        }
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(linePath) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "5465fd5dbc4164e2bb9030c56fa2548d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "5465fd5dbc4164e2bb9030c56fa2548d");
                    return;
                }
                getPaint().setColor(color);
                getPaint().setStrokeWidth(strokeWidth);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector revealVector = getEndVector();
                revealVector.times = new int[] {0, 320};
                revealVector.setValues(0f, 1f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector xv = getXVector();
                xv.times = new int[] {0};
                // Sets an X keyframe of 32 units, the same x the line is drawn at. Apart from
                // that, it matches getLineAnimation.
                xv.setValues(32 * unit);
            }

            @Override
            public int getDuration() {
                return -1;
            }
        };
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getLeftDotAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "79285460e1208173c5cd7245e5f4324f", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "79285460e1208173c5cd7245e5f4324f");
        }
        // No path is passed; the draw below paints a filled circle directly and does not read
        // path.
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(null) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e31e823c0109a0f563e749e6c2e95e2e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e31e823c0109a0f563e749e6c2e95e2e");
                    return;
                }
                getPaint().setColor(color);
                // FILL style is set and no stroke width is set here, since only a filled circle is
                // drawn.
                getPaint().setStyle(Paint.Style.FILL);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector alphaVector = getAlphaVector();
                alphaVector.times = new int[] {0, 200, 720, 920};
                // Alpha rises from 0 to 1 by 200, falls back to 0 by 720, then rises to 1 by 920.
                // The middle and right dots use identical timing, so all three change together.
                alphaVector.setValues(0f, 1f, 0f, 1f);
            }

            @Override
            public void draw(Canvas canvas) {
                if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, "3856eb6035c7411e5373289280362da7", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, "3856eb6035c7411e5373289280362da7");
                    return;
                }
                // The same ringAnim check as in getFadeAnimation; without ringAnim the dot is
                // drawn at the alpha carried by color.
                if (ringAnim != null) {
                    getPaint().setAlpha((int) (255 * this.getAlphaVector().getValue(this.getElapsedTime())));
                }
                // Centre at (16, 46) units with a radius of 3 units. The other two dots sit at x
                // 47 and 78, so the three are 31 units apart.
                canvas.drawCircle(16 * unit, 46 * unit, 3 * unit, getPaint());
            }

            @Override
            public int getDuration() {
                return -1;
            }
        };
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getMiddleDotAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "a2fce4c54f1dc65e76dd92ff26a92bb7", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "a2fce4c54f1dc65e76dd92ff26a92bb7");
        }
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(null) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6dcee4c338ad67afa46cf53f6d0018e9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6dcee4c338ad67afa46cf53f6d0018e9");
                    return;
                }
                getPaint().setColor(color);
                getPaint().setStyle(Paint.Style.FILL);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector alphaVector = getAlphaVector();
                alphaVector.times = new int[] {0, 200, 720, 920};
                alphaVector.setValues(0f, 1f, 0f, 1f);
            }

            @Override
            public void draw(Canvas canvas) {
                if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, "986b2630a3a3b22cc7ae8f745220896e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, "986b2630a3a3b22cc7ae8f745220896e");
                    return;
                }
                if (ringAnim != null) {
                    getPaint().setAlpha((int) (255 * this.getAlphaVector().getValue(this.getElapsedTime())));
                }
                // The middle dot, at x 47 units, with the same y and radius as the left one.
                canvas.drawCircle(47 * unit, 46 * unit, 3 * unit, getPaint());
            }

            @Override
            public int getDuration() {
                return -1;
            }
        };
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getRightDotAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cfb855eda5ad4b75d05ae6853200a5f7", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cfb855eda5ad4b75d05ae6853200a5f7");
        }
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(null) {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "cfe04d12a212afb8589eccb2dc656554", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "cfe04d12a212afb8589eccb2dc656554");
                    return;
                }
                getPaint().setColor(color);
                getPaint().setStyle(Paint.Style.FILL);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector alphaVector = getAlphaVector();
                alphaVector.times = new int[] {0, 200, 720, 920};
                alphaVector.setValues(0f, 1f, 0f, 1f);
            }

            @Override
            public void draw(Canvas canvas) {
                if (PatchProxy.isSupport(new Object[]{canvas}, this, quickRedirect, false, "ba3474f80c1cb4ff56bad3fa005c66fd", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{canvas}, this, quickRedirect, false, "ba3474f80c1cb4ff56bad3fa005c66fd");
                    return;
                }
                if (ringAnim != null) {
                    getPaint().setAlpha((int) (255 * this.getAlphaVector().getValue(this.getElapsedTime())));
                }
                // The right dot, at x 78 units.
                canvas.drawCircle(78 * unit, 46 * unit, 3 * unit, getPaint());
            }

            @Override
            public int getDuration() {
                return -1;
            }
        };
    }

    public com.meituan.android.paybase.common.utils.anim.PathAnimation getResetAnimation() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "58c473c268b90e20e24dc6a00b421736", 4611686018427387904L)) {
            return (com.meituan.android.paybase.common.utils.anim.PathAnimation) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "58c473c268b90e20e24dc6a00b421736");
        }
        return new com.meituan.android.paybase.common.utils.anim.PathAnimation(circlePath) {

            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void init() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "22a326eb3f2065e98288d9fb43240ce9", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "22a326eb3f2065e98288d9fb43240ce9");
                    return;
                }
                getPaint().setStrokeWidth(strokeWidth);
                getPaint().setColor(0xffffc700);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector startVector = getRotationVector();
                startVector.times = new int[] {0};
                startVector.setValues(-90f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector alphaVector = getStartVector();
                alphaVector.times = new int[] {0};
                alphaVector.setValues(.8f);

                com.meituan.android.paybase.common.utils.anim.KeyframeVector strokeVector = getEndVector();
                strokeVector.times = new int[] {280, 390};
                // Rotation -90 and start 0.8 are fixed. The end holds at 1 from 280 and falls to
                // 0.8 by 390, meeting the start value, so getDuration reports 390.
                // FlashPayAnimation$13 has the same shape with 0.83 and 0..110.
                strokeVector.setValues(1, .8f);
            }

            @Override
            public int getDuration() {
                if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "3aa0af1a3d24ff81d1895ec9b505b376", 4611686018427387904L)) {
                    return (int) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "3aa0af1a3d24ff81d1895ec9b505b376");
                }
                com.meituan.android.paybase.common.utils.anim.KeyframeVector vector = getEndVector();
                return vector.getTimes()[vector.getTimes().length - 1];
            }
        };
    }

    /** The loading ring's track, a grey circle. */
    public com.meituan.android.paybase.common.utils.anim.PathAnimation getBaseAnim() {
        // Returns the cached strokeAnim, so repeated calls give the same object.
        return getStrokeAnimation();
    }

    /** The loading ring closing from a whole circle to its arc. */
    public com.meituan.android.paybase.common.utils.anim.PathAnimation getLeadAnim() {
        // getRingAnimation builds a new object per call, so each call here returns a distinct
        // instance.
        return getRingAnimation();
    }

    /** The arc going round (one instance, so that a view can tell whether it is playing). */
    public com.meituan.android.paybase.common.utils.anim.PathAnimation getFollowAnim() {
        // The first call creates ringAnim, which enables the alpha keyframes in the fade and dot
        // animations.
        return getArcAnimation();
    }
}
