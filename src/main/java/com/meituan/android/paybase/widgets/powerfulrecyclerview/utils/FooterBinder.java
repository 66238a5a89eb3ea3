/*
 * Attaches a footer view to a RecyclerView whose adapter is a FooterAdapter and passes along the
 * layout manager's span count. A shared instance is available through getInstance, created lazily
 * with double-checked locking over a volatile field; the constructor is also public, so other
 * instances can exist.
 */
package com.meituan.android.paybase.widgets.powerfulrecyclerview.utils;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.meituan.android.paybase.widgets.powerfulrecyclerview.adapter.FooterAdapter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FooterBinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * volatile makes the fully constructed instance visible to threads that read it without taking
     * the lock.
     */
    private static volatile FooterBinder instance;
    private boolean attached;
    private int lastPosition;
    private int offset;

    public FooterBinder() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "60f17eab09f58795eaf79b60b183defe", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "60f17eab09f58795eaf79b60b183defe");
            return;
        }

        attached = false;
        lastPosition = RecyclerView.NO_POSITION;
        offset = 0;
    }

    public static FooterBinder getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "3e331dcc0a49331c89c8ca7ae3b24080", 4611686018427387904L)) {
            return (FooterBinder) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "3e331dcc0a49331c89c8ca7ae3b24080");
        }

        // The second null check inside the lock stops two threads that both saw null from each
        // creating an instance.
        if (instance == null) {
            synchronized (FooterBinder.class) {
                if (instance == null) {
                    instance = new FooterBinder();
                }
            }
        }
        return instance;
    }

    /**
     * bind the specified footerView to the adapter of the specified recyclerView
     *
     * @param recyclerView the target RecyclerView
     * @param footer       the target footerView
     */
    public void bindFooter(RecyclerView recyclerView, View footer) {
        if (PatchProxy.isSupport(new Object[]{recyclerView, footer}, this, changeQuickRedirect, false, "b8846e796881926793ad6dbd014ba251", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{recyclerView, footer}, this, changeQuickRedirect, false, "b8846e796881926793ad6dbd014ba251");
            return;
        }

        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // Adapters that are not a FooterAdapter, including null, are left untouched.
        if (adapter == null || !(adapter instanceof FooterAdapter)) {
            return;
        }
        FooterAdapter footerAdapter = (FooterAdapter) adapter;
        // A footer that is already present is kept, so repeated calls do not replace or duplicate
        // it.
        if (footerAdapter.hasFooterView()) {
            return;
        }

        // The span count defaults to 1 for linear and other managers; with a GridLayoutManager of
        // 3 spans, setFooterView receives 3.
        int span = 1;
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            span = ((GridLayoutManager) manager).getSpanCount();
        } else if (manager instanceof StaggeredGridLayoutManager) {
            span = ((StaggeredGridLayoutManager) manager).getSpanCount();
        }
        footerAdapter.setFooterView(footer, span);
    }
}
