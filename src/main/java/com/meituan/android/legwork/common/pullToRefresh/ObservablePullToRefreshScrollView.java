/*
 * Makes an ObservableScrollView the refreshable content of a pull-to-refresh container and
 * supplies its own loading header. The content hook a(Context, AttributeSet) hands off to b, which
 * builds the scroll view, gives it a fixed resource id and stores it so getScrollView can return
 * it later. The loading-layout hook returns a PullToRefreshLoadingLayout built for the given mode
 * and attributes. State restore is wrapped so that an exception from the superclass is logged
 * rather than thrown.
 */
package com.meituan.android.legwork.common.pullToRefresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.internal.LoadingView;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class ObservablePullToRefreshScrollView extends com.handmark.pulltorefresh.library.c {
    /**
     * Robust patch slot: when a patch is installed here, each method below hands its arguments to
     * the patch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set only in b, so getScrollView returns null until the content view has been created.
     */
    private ObservableScrollView scrollView;

    @Override
    public final View a(Context context, AttributeSet attrs) {
        return b(context, attrs);
    }

    public ObservablePullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "59e9f79dffb2b261ad6536846023afc0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "59e9f79dffb2b261ad6536846023afc0");
            return;
        }
    }

    @Override
    public final LoadingView a(Context context, com.handmark.pulltorefresh.library.b.a mode, TypedArray attrs) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, mode, attrs}, this, redirect, false, "8e82b47eb6c94b86dc6662e56dc14182", 4611686018427387904L)) {
            return (LoadingView) PatchProxy.accessDispatch(new Object[]{context, mode, attrs}, this, redirect, false, "8e82b47eb6c94b86dc6662e56dc14182");
        }
        return new PullToRefreshLoadingLayout(context, mode, attrs);
    }

    @Override
    public final ScrollView b(Context context, AttributeSet attrs) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, redirect, false, "3fdee1137905aca1c15e2d3c8bad40c8", 4611686018427387904L)) {
            return (ScrollView) PatchProxy.accessDispatch(new Object[]{context, attrs}, this, redirect, false, "3fdee1137905aca1c15e2d3c8bad40c8");
        }
        this.scrollView = new ObservableScrollView(context, attrs);
        // Android saves and restores a view's state only when the view has an id, so this fixed id
        // lets the scroll state come back after recreation.
        this.scrollView.setId(R.id.legwork_scrollview);
        return this.scrollView;
    }

    public ObservableScrollView getScrollView() {
        return this.scrollView;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{state}, this, redirect, false, "1cb97e00f13b073d6e65848ed3e76386", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{state}, this, redirect, false, "1cb97e00f13b073d6e65848ed3e76386");
            return;
        }
        // Any exception from the superclass restore is logged and swallowed, so the view keeps its
        // current state instead of crashing the screen.
        try {
            super.onRestoreInstanceState(state);
        } catch (Exception e) {
            LogUtils3.error("PtMtWmObservablePullToRefreshScrollView", "Something wrong in onRestoreInstanceState!", e);
        }
    }
}
