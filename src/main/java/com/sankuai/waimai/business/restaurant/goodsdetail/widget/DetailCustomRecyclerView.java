/*
 * RecyclerView subclass whose constructors and touch dispatch first ask PatchProxy.isSupport
 * whether a redirect is registered in quickRedirect and, if so, run PatchProxy.accessDispatch;
 * otherwise it behaves as a plain RecyclerView.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class DetailCustomRecyclerView extends RecyclerView {
    public static ChangeQuickRedirect quickRedirect;

    /**
     * Nothing follows the dispatch check, so these constructors do only the RecyclerView setup
     * from super whether or not a redirect is taken; only the one-argument and three-argument
     * forms are declared.
     */
    public DetailCustomRecyclerView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b30f77074db11476d6b2b6ff2ea84bd0", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b30f77074db11476d6b2b6ff2ea84bd0");
        }
    }

    public DetailCustomRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Object[] objArr = {context, attrs, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3e9cd4909bed503defd40f775f720a6b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3e9cd4909bed503defd40f775f720a6b");
        }
    }

    /**
     * With a redirect, the Boolean from accessDispatch decides whether the event counts as
     * consumed; otherwise RecyclerView's own dispatch runs unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(new Object[]{event}, this, changeQuickRedirect, false, "36fae4dd5c45295534306f52b15c1350", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{event}, this, changeQuickRedirect, false, "36fae4dd5c45295534306f52b15c1350")).booleanValue();
        }
        return super.dispatchTouchEvent(event);
    }
}
