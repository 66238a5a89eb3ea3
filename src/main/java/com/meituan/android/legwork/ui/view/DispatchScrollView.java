/*
 * Passes a ScrollView's scroll changes on to one optional listener. onScrollChanged lets
 * ScrollView do its own handling first, then calls the listener's onScrollChanged2 with the new
 * and previous scroll offsets. The constructors only call the matching ScrollView constructor.
 */
package com.meituan.android.legwork.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DispatchScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds at most one listener. Each setOnScrollChangedListener call replaces it, and passing
     * null stops the forwarding.
     */
    private OnScrollChangedListener scrollListener;

    public DispatchScrollView(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "7ea57336081b1262efec87e135ef9690", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "7ea57336081b1262efec87e135ef9690");
            return;
        }
    }

    public DispatchScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (PatchProxy.isSupport(new Object[]{context, attrs}, this, changeQuickRedirect, false, "015e853bc8f4932042dd38be9b75b54b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs}, this, changeQuickRedirect, false, "015e853bc8f4932042dd38be9b75b54b");
            return;
        }
    }

    public DispatchScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "1f1dee8610976ef2fbc690110d7c6a05", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle)}, this, changeQuickRedirect, false, "1f1dee8610976ef2fbc690110d7c6a05");
            return;
        }
    }

    /**
     * ScrollView's four-argument constructor exists only from API 21, hence the target annotation.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DispatchScrollView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        if (PatchProxy.isSupport(new Object[]{context, attrs, new Integer(defStyle), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "81fbee508b0313bb5ab2fc3c69f7245e", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, new Integer(defStyle), new Integer(defStyleRes)}, this, changeQuickRedirect, false, "81fbee508b0313bb5ab2fc3c69f7245e");
            return;
        }
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        if (PatchProxy.isSupport(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, "1633eb567aeab385d1ecdb4e7c3e3cef", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt)}, this, changeQuickRedirect, false, "1633eb567aeab385d1ecdb4e7c3e3cef");
            return;
        }
        // super runs first, so ScrollView's own handling is finished before the listener is told.
        // l and t are the new horizontal and vertical offsets; oldl and oldt are the previous
        // ones.
        super.onScrollChanged(l, t, oldl, oldt);
        // With no listener set, only the ScrollView handling above takes place.
        if (scrollListener != null) {
            scrollListener.onScrollChanged2(l, t, oldl, oldt);
        }
    }

    public void setOnScrollChangedListener(OnScrollChangedListener listener) {
        scrollListener = listener;
    }

    /**
     * Called once for each onScrollChanged the view receives, after ScrollView has processed it,
     * with the same four values.
     */
    public interface OnScrollChangedListener {
        void onScrollChanged2(int l, int t, int oldl, int oldt);
    }
}
