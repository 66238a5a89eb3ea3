package com.sankuai.ehcore.skeleton.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.ehcore.skeleton.bean.StyleContentInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 骨架屏的占位块：positions 每组为 x、y、宽、高、圆角（像素），skeletonData 按块的序号给出颜色，
 * 没有时用构造时的颜色
 */
public class SkeletonShimmerView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;

    public List<ArrayList<Integer>> positions;
    public HashMap<Integer, StyleContentInfo> skeletonData;
    public ShimmerInvalidateListener invalidateListener;
    private final int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    /**
     * 重绘数据到达时回调
     */
    public interface ShimmerInvalidateListener {
        void onInvalidate();
    }

    public SkeletonShimmerView(Context context, int color) {
        super(context);
        this.color = color;
    }

    public final void setOnInvalidateListener(ShimmerInvalidateListener listener) {
        this.invalidateListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; positions != null && i < positions.size(); i++) {
            List<Integer> block = positions.get(i);
            if (block == null || block.size() < 4) {
                continue;
            }
            StyleContentInfo style = skeletonData != null ? skeletonData.get(i) : null;
            paint.setColor(style != null ? style.getDeColor() : color);
            rect.set(block.get(0), block.get(1), block.get(0) + block.get(2), block.get(1) + block.get(3));
            float radius = block.size() > 4 ? block.get(4) : 0;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
    }
}
