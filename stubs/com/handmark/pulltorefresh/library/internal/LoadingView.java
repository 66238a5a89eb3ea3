// Stand-in for the pull-to-refresh library's header and footer (com.handmark.pulltorefresh): the states a loading view is told.
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;

public abstract class LoadingView extends FrameLayout {

    public LoadingView(Context context) {
        super(context);
    }

    /** Back to the pull state. */
    public abstract void a();

    /** Refreshing. */
    public abstract void b();

    /** Pulled by this share of the view's height. */
    public abstract void a(float scaleOfLayout);

    public abstract void setFrameImageBackground(Drawable drawable);

    public abstract void setFrameImageVisibility(int visibility);

    public abstract void setPullImageDrawable(Drawable drawable);

    public abstract void setPullImageVisibility(int visibility);
}
