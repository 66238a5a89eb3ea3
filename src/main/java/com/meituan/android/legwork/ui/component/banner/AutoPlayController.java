package com.meituan.android.legwork.ui.component.banner;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 轮播自动播放控制：监听轮播视图在屏幕上是否可见，可见部分超过 visibleRatio 时为 Show，否则为 Hide，
 * 状态变化时通知监听者。
 */
public class AutoPlayController implements ViewTreeObserver.OnScrollChangedListener, ViewTreeObserver.OnGlobalLayoutListener {

    public enum AutoPlayState {
        Show, Hide
    }

    public interface AutoPlayStateListener {
        void onStateChanged(AutoPlayState playState);
    }

    private final View view;
    private final AutoPlayStateListener listener;
    private final float visibleRatio;
    private final Rect visibleRect = new Rect();
    public AutoPlayState state;

    public AutoPlayController(View view, AutoPlayStateListener listener, float visibleRatio) {
        this.view = view;
        this.listener = listener;
        this.visibleRatio = visibleRatio;
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.addOnScrollChangedListener(this);
        observer.addOnGlobalLayoutListener(this);
        check();
    }

    @Override
    public void onScrollChanged() {
        check();
    }

    @Override
    public void onGlobalLayout() {
        check();
    }

    private void check() {
        AutoPlayState newState = isShown() ? AutoPlayState.Show : AutoPlayState.Hide;
        if (newState != state) {
            state = newState;
            if (listener != null) {
                listener.onStateChanged(newState);
            }
        }
    }

    private boolean isShown() {
        if (!view.isShown() || !view.getGlobalVisibleRect(visibleRect)) {
            return false;
        }
        long area = (long) view.getWidth() * view.getHeight();
        long visibleArea = (long) visibleRect.width() * visibleRect.height();
        return area > 0 && visibleArea > 0 && visibleArea >= area * visibleRatio;
    }

    public void release() {
        ViewTreeObserver observer = view.getViewTreeObserver();
        observer.removeOnScrollChangedListener(this);
        observer.removeOnGlobalLayoutListener(this);
    }
}
