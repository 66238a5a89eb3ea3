package com.meituan.android.screenshot.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.ArrayList;
import java.util.List;

/**
 * 截屏编辑画布：显示截屏图片，手指划过时按当前工具画标记线（funId 3）或涂马赛克（funId 2）；
 * funId 1 时不画（撤销中）。每一笔记在 drawPaths 里，撤销即删去最后一笔。
 */
public class ScreenShotView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int funId;

    public final List<DrawPath> drawPaths = new ArrayList<>();

    private Bitmap viewBitmap;
    private Bitmap mosaicBitmap;
    private final Paint markPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mosaicPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScreenShotView(Context context) {
        this(context, null);
    }

    public ScreenShotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        markPaint.setColor(Color.RED);
        markPaint.setStyle(Paint.Style.STROKE);
        markPaint.setStrokeCap(Paint.Cap.ROUND);
        markPaint.setStrokeJoin(Paint.Join.ROUND);
        markPaint.setStrokeWidth(3 * density);
        mosaicPaint.setStyle(Paint.Style.STROKE);
        mosaicPaint.setStrokeCap(Paint.Cap.ROUND);
        mosaicPaint.setStrokeJoin(Paint.Join.ROUND);
        mosaicPaint.setStrokeWidth(20 * density);
    }

    public void setViewBitmap(Bitmap bitmap) {
        viewBitmap = bitmap;
        invalidate();
    }

    public void setMosaicBitmap(Bitmap bitmap) {
        mosaicBitmap = bitmap;
        mosaicPaint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (viewBitmap == null || (funId != 2 && funId != 3) || (funId == 2 && mosaicBitmap == null)) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                DrawPath drawPath = new DrawPath(funId);
                drawPath.path.moveTo(event.getX(), event.getY());
                drawPaths.add(drawPath);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!drawPaths.isEmpty()) {
                    drawPaths.get(drawPaths.size() - 1).path.lineTo(event.getX(), event.getY());
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewBitmap == null) {
            return;
        }
        canvas.drawBitmap(viewBitmap, 0, 0, null);
        for (DrawPath drawPath : drawPaths) {
            canvas.drawPath(drawPath.path, drawPath.funId == 2 ? mosaicPaint : markPaint);
        }
    }

    /**
     * 一笔：所用的工具和轨迹
     */
    public static final class DrawPath {
        public final int funId;
        public final Path path = new Path();

        DrawPath(int funId) {
            this.funId = funId;
        }
    }
}
