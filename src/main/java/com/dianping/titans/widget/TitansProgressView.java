package com.dianping.titans.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.FrameLayout;

import org.json.JSONObject;

/**
 * 网页容器顶部的进度条，带一块由子类创建的标题区（createContentView）；标题区的点击以
 * {"status":"action"} 交给 listener。进度条颜色为 0 时不画。
 */
public abstract class TitansProgressView extends FrameLayout {

    /**
     * 标题区：文字与其参数
     */
    public interface TitleContent {
        void setTitleText(String title);

        String getTitleText();

        void setTitleContentParams(JSONObject params);
    }

    /**
     * 标题区事件
     */
    public interface OnTitleEventListener {
        void onEvent(JSONObject event);
    }

    protected OnTitleEventListener listener;
    private final Paint progressPaint = new Paint();

    public TitansProgressView(Context context) {
        super(context);
        setWillNotDraw(false);
        progressPaint.setColor(0xff06c1ae);
    }

    public abstract TitleContent createContentView();

    public void setProgressColor(int color) {
        progressPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (progressPaint.getColor() != 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), progressPaint);
        }
    }
}
