/*
 * A blank View that meets NodeContainer and ignores every node delivered to it.
 */
package com.meituan.android.dynamiclayout.widget;

import android.content.Context;
import android.view.View;

import com.meituan.android.dynamiclayout.viewnode.ViewNode;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * A placeholder view that ignores the view node it is given.
 */
public final class PlaceholderView extends View implements NodeContainer {
    public static ChangeQuickRedirect quickRedirect;

    public PlaceholderView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // No return follows accessDispatch, but nothing comes after it either, so both paths end
        // the constructor the same way.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                "9b2ceccd5b72b7b94475cfe06fdc604f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                    "9b2ceccd5b72b7b94475cfe06fdc604f");
        }
    }

    @Override
    public final void onNodeReady(ViewNode viewNode) {
        // nothing to bind
    }
}
