/*
 * Shows the camera preview on a surface and paints a bank-card scanning guide over it. The
 * constructor fixes the surface to the camera's preview size and registers the view as its own
 * holder callback. surfaceCreated attaches the preview and enables drawing. After that, each
 * onDraw computes a card-shaped frame, darkens the area outside it, outlines it in white, centers
 * a tip line below it and strokes green corner marks. The rectangle, paths and paint are fields
 * reused by every draw, so each step resets or reassigns what it uses first.
 */
package com.meituan.android.ocr;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.meituan.android.paybase.common.analyse.Analytics;
import com.meituan.android.paybase.utils.DisplayUtils;
import com.meituan.android.paybase.utils.MTPaySuppressFBWarnings;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

@SuppressLint("ViewConstructor")
public final class CameraScanFrame extends SurfaceView implements SurfaceHolder.Callback {
    public static ChangeQuickRedirect redirectPatch;
    @SuppressLint("ViewConstructor")
    private Camera camera;
    private CornerPathEffect cornerEffect;
    private Path cornerPath;
    public Context context;
    /**
     * Reassigned at the start of each guided draw. The border step then grows it by 1 px on each
     * side, so between draws it is one pixel larger than the frame.
     */
    private RectF frameRect;
    /**
     * Set true in the constructor; when false, onDraw draws nothing, leaving the bare preview.
     */
    private boolean guideEnabled;
    private Path maskPath;
    /**
     * Fraction of the view height by which the frame is raised above center; the constructor sets
     * it to 0.
     */
    private float offset;
    /**
     * One paint carries the mask, border, text and corner styles in turn, which is why the text
     * and corner steps reset it first.
     */
    private Paint paint;
    private String tipText;

    public CameraScanFrame(Context context2, Camera camera2, float yOffset) {
        super(context2);
        Object[] objArr = {context2, camera2, Float.valueOf(0.0f)};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.camera = null;
        this.paint = null;
        this.guideEnabled = true;
        this.camera = camera2;
        this.offset = 0.0f;
        this.context = context2;
        this.maskPath = new Path();
        this.tipText = context2.getString(R.string.cardocr__camera_ocr_bankcard_tip1);
        this.frameRect = new RectF();
        this.cornerEffect = new CornerPathEffect(DisplayUtils.dp2px(context2, 2.0f));
        this.paint = new Paint();
        this.cornerPath = new Path();
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        // Type 3 is SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS, which early Android releases need for
        // a camera preview surface and later releases ignore.
        holder.setType(3);
        // The buffer takes the camera's current preview width and height; a null camera throws
        // NullPointerException here.
        holder.setFixedSize(this.camera.getParameters().getPreviewSize().width, this.camera.getParameters().getPreviewSize().height);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        Object[] objArr = {surfaceHolder};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // A failure to attach the preview is reported to Analytics with its message rather than
        // thrown, so the view still comes up.
        try {
            this.camera.setPreviewDisplay(surfaceHolder);
        } catch (Exception e) {
            Analytics.report("", new Analytics.AnalyseErrorBuilder().add("scene", "CameraScanFrame_surfaceCreated").add("message", e.getMessage()).params);
        }
        // SurfaceView skips onDraw by default; clearing the will-not-draw flag is what makes the
        // guide appear.
        setWillNotDraw(false);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    @MTPaySuppressFBWarnings
    public final void onDraw(Canvas canvas) {
        Object[] objArr = {canvas};
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        if (this.guideEnabled) {
            int width = getWidth();
            int height = getHeight();
            // Margin of 15 dp on each side of the frame; e.g. 45 px at a density of 3.
            int left = DisplayUtils.dp2px(getContext(), 15.0f);
            // Frame follows the 85.60 x 53.98 bank card aspect ratio.
            int frameHeight = ((width - left * 2) * 5398) / 8560;
            // With width 1080 and left 45, frameHeight is 990 * 5398 / 8560 = 624 after integer
            // truncation. With height 1920 and offset 0, top is (1920 - 624) / 2 = 648 and bottom
            // 1272. The halving is integer division done before the float offset term is
            // subtracted.
            int top = (int) ((height - frameHeight) / 2 - this.offset * height);
            // Measured from the last column, width - 1, so both margins match: width 1080 gives
            // columns 45 to 1034.
            int right = (width - 1) - left;
            int bottom = top + frameHeight;
            // Each drawing step is its own patch point. When the redirect takes one, only that
            // step is replaced and later steps still run with the same left, top, right and
            // bottom. Each canvas step is skipped on a null canvas.
            Object[] objArr2 = {Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom)};
            ChangeQuickRedirect changeQuickRedirect2 = redirectPatch;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            } else {
                this.frameRect.left = left;
                this.frameRect.top = top;
                this.frameRect.right = right;
                this.frameRect.bottom = bottom;
            }
            RectF rectF2 = this.frameRect;
            Object[] objArr3 = new Object[2];
            objArr3[0] = rectF2;
            objArr3[1] = canvas;
            ChangeQuickRedirect changeQuickRedirect3 = redirectPatch;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "");
            } else if (canvas != null) {
                canvas.save();
                this.maskPath.reset();
                // Zero radii give a plain rectangle; clipping with DIFFERENCE then limits drawing
                // to everything outside the frame.
                this.maskPath.addRoundRect(this.frameRect, 0.0f, 0.0f, Path.Direction.CW);
                canvas.clipPath(this.maskPath, Region.Op.DIFFERENCE);
                this.paint.setColor(getResources().getColor(R.color.paybase__camera_preview_background));
                this.paint.setStyle(Paint.Style.FILL);
                // Fills the whole view, but the clip leaves the frame interior untouched, so only
                // the surround is tinted and the card area shows the raw preview.
                canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), this.paint);
                this.paint.setColor(getResources().getColor(R.color.paybase__white));
                int radius = DisplayUtils.dp2px(this.context, 2.0f);
                // rectF2 is frameRect itself, so these lines enlarge the shared field. Under the
                // still-active clip, the white rounded rectangle shows only as a 1 px ring just
                // outside the frame.
                rectF2.left -= 1.0f;
                rectF2.top -= 1.0f;
                rectF2.right += 1.0f;
                rectF2.bottom += 1.0f;
                canvas.drawRoundRect(rectF2, (float) radius, (float) radius, this.paint);
                this.paint.setStyle(Paint.Style.STROKE);
                canvas.restore();
            }
            int textY = bottom + DisplayUtils.dp2px(this.context, 30.0f);
            Object[] objArr4 = {Integer.valueOf(textY), canvas};
            ChangeQuickRedirect changeQuickRedirect4 = redirectPatch;
            if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect4, false, "");
            } else if (canvas != null) {
                // Clears the fill style and colors left by the mask step before the text settings
                // are applied.
                this.paint.reset();
                this.paint.setColor(getResources().getColor(R.color.cardocr_scan_bankcard_hint_text));
                this.paint.setTextSize((float) getResources().getDimensionPixelSize(R.dimen.paybase__camera_preview_text_size));
                this.paint.setAntiAlias(true);
                // The measured text width is truncated to int, then the text is centered: width
                // 1080 and text width 600 give x = (1080 - 600) / 2 = 240, with the baseline 30 dp
                // below the frame.
                canvas.drawText(this.tipText, 0, this.tipText.length(), (float) ((getWidth() - ((int) this.paint.measureText(this.tipText))) / 2), (float) textY, this.paint);
            }
            Object[] objArr5 = new Object[5];
            objArr5[0] = Integer.valueOf(left);
            objArr5[1] = Integer.valueOf(top);
            objArr5[2] = Integer.valueOf(right);
            objArr5[3] = Integer.valueOf(bottom);
            objArr5[4] = canvas;
            ChangeQuickRedirect changeQuickRedirect5 = redirectPatch;
            if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect5, false, "");
            } else if (canvas != null) {
                int cornerLength = DisplayUtils.dp2px(this.context, 16.0f);
                this.paint.reset();
                this.paint.setAntiAlias(true);
                this.paint.setColor(getResources().getColor(R.color.paybase__base_green));
                this.paint.setStrokeWidth((float) getResources().getDimensionPixelSize(R.dimen.paybase__camera_preview_guide_stoke));
                this.paint.setStyle(Paint.Style.STROKE);
                this.paint.setPathEffect(this.cornerEffect);
                int x1 = left + 1;
                int y1 = top + 1;
                int x2 = right - 1;
                int y2 = bottom - 1;
                this.cornerPath.reset();
                // Each corner mark is its own subpath, started by moveTo, so the four L shapes are
                // not joined. Each L runs cornerLength (16 dp) along one edge to a corner point
                // set 1 px inside the frame, then along the other edge. With x1 = 46, y1 = 649 and
                // cornerLength 48, the top-left mark goes (94, 649) to (46, 649) to (46, 697).
                this.cornerPath.moveTo((float) (x1 + cornerLength), (float) y1);
                this.cornerPath.lineTo((float) x1, (float) y1);
                this.cornerPath.lineTo((float) x1, (float) (y1 + cornerLength));
                this.cornerPath.moveTo((float) (x2 - cornerLength), (float) y1);
                this.cornerPath.lineTo((float) x2, (float) y1);
                this.cornerPath.lineTo((float) x2, (float) (y1 + cornerLength));
                this.cornerPath.moveTo((float) x1, (float) (y2 - cornerLength));
                this.cornerPath.lineTo((float) x1, (float) y2);
                this.cornerPath.lineTo((float) (x1 + cornerLength), (float) y2);
                this.cornerPath.moveTo((float) (x2 - cornerLength), (float) y2);
                this.cornerPath.lineTo((float) x2, (float) y2);
                this.cornerPath.lineTo((float) x2, (float) (y2 - cornerLength));
                canvas.drawPath(this.cornerPath, this.paint);
            }
        }
    }
}
