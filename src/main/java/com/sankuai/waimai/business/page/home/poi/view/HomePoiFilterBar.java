/*
 * Frame layout that spreads each of its own layout requests to every view beneath it. After the
 * normal request, requestChildLayout walks the child tree depth first and calls requestLayout on
 * each descendant, children before their parent. Example: a child group holding two views gets its
 * two views requested first, then itself.
 */
package com.sankuai.waimai.business.page.home.poi.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class HomePoiFilterBar extends FrameLayout {

    public static ChangeQuickRedirect patchRedirect;

    /**
     * Recurses into each ViewGroup's children before requesting layout on the group itself. The
     * check against this keeps the call from reaching this view's own requestLayout, which would
     * start the walk again and never end.
     */
    private void requestChildLayout(View child) {
        Object[] objArr = {child};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1fba6ca13dadb8de951c68ab91ad9eaf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1fba6ca13dadb8de951c68ab91ad9eaf");
            return;
        }
        if (child instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) child).getChildCount(); i++) {
                requestChildLayout(((ViewGroup) child).getChildAt(i));
            }
        }
        if (this != child) {
            child.requestLayout();
        }
    }

    /**
     * Standard view constructors. Each only calls super and the redirect guard and adds no state,
     * so all three build the same view.
     */
    public HomePoiFilterBar(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c63127e62779e31fa594008c7778160", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c63127e62779e31fa594008c7778160");
        }
    }

    public HomePoiFilterBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        Object[] objArr = {context, attrs};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "549b8d03c27072486c399129db243681", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "549b8d03c27072486c399129db243681");
        }
    }

    public HomePoiFilterBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyleAttr)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90ed83acf61948f83dcb9def431f5d89", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90ed83acf61948f83dcb9def431f5d89");
        }
    }

    /**
     * Runs the normal layout request first, then the descendant walk. With no children it stops
     * after super.
     */
    @Override // android.view.View
    public void requestLayout() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ccc5573b0790533dfc27d8a5675eca7d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ccc5573b0790533dfc27d8a5675eca7d");
            return;
        }
        super.requestLayout();
        if (getChildCount() <= 0) {
            return;
        }
        requestChildLayout(this);
    }
}
