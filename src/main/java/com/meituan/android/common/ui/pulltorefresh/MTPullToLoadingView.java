package com.meituan.android.common.ui.pulltorefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The header's default loading view: one image, the pull image while pulled (turning with the
 * pull) and the refreshing image while the list refreshes.
 */
public class MTPullToLoadingView extends MTPullToBaseLoadingView {

    private final ImageView imageView;
    private Drawable pullDrawable;
    private Drawable refreshingDrawable;

    public MTPullToLoadingView(Context context, MTPullToRefreshBaseView.Mode mode, TypedArray attrs) {
        super(context);
        imageView = new ImageView(context);
        addView(imageView, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onPullY(float pullY) {
        imageView.setRotation(pullY);
    }

    @Override
    public void pullToRefresh() {
        imageView.setImageDrawable(pullDrawable);
    }

    @Override
    public void releaseToRefresh() {
        imageView.setImageDrawable(pullDrawable);
    }

    @Override
    public void refreshing() {
        imageView.setRotation(0);
        imageView.setImageDrawable(refreshingDrawable);
    }

    @Override
    public void reset() {
        imageView.setRotation(0);
        imageView.setImageDrawable(pullDrawable);
    }

    @Override
    public void setPullImageDrawable(Drawable drawable) {
        pullDrawable = drawable;
        imageView.setImageDrawable(drawable);
    }

    @Override
    public void setRefreshingDrawable(Drawable refreshingDrawable) {
        this.refreshingDrawable = refreshingDrawable;
    }
}
