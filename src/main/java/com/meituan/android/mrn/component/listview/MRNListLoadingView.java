package com.meituan.android.mrn.component.listview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

/**
 * The header that a PullToRefreshBase shows above its content: told of each pull step and of the
 * refresh's start and end.
 */
public abstract class MRNListLoadingView extends FrameLayout {

    public MRNListLoadingView(Context context) {
        super(context);
    }

    /** Back to the idle look, the list scrolled back to its top. */
    public abstract void reset();

    public abstract void onRefreshing();

    public abstract void onRefreshComplete();

    /** {@code scale} is the pulled distance over the header's height. */
    public abstract void onPull(float scale);

    public abstract void setFrameImageBackground(Drawable drawable);

    public abstract void setFrameImageVisibility(int visibility);

    public abstract void setPullImageDrawable(Drawable drawable);

    public abstract void setPullImageVisibility(int visibility);
}
