// Stand-in for the pull-to-refresh library's scroll view (com.handmark.pulltorefresh): a ScrollView
// that refreshes when pulled at its top.
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.internal.LoadingView;

public class c extends b<View> {

    public c(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View a(Context context, AttributeSet attrs) {
        return b(context, attrs);
    }

    /** Makes the scroll view. */
    public ScrollView b(Context context, AttributeSet attrs) {
        return new ScrollView(context, attrs);
    }

    @Override
    public LoadingView a(Context context, b.a mode, TypedArray attrs) {
        return new LoadingView(context) {
            @Override
            public void a() {
            }

            @Override
            public void b() {
            }

            @Override
            public void a(float scaleOfLayout) {
            }

            @Override
            public void setFrameImageBackground(android.graphics.drawable.Drawable drawable) {
            }

            @Override
            public void setFrameImageVisibility(int visibility) {
            }

            @Override
            public void setPullImageDrawable(android.graphics.drawable.Drawable drawable) {
            }

            @Override
            public void setPullImageVisibility(int visibility) {
            }
        };
    }

    @Override
    protected boolean c() {
        return getRefreshableView().getScrollY() == 0;
    }
}
