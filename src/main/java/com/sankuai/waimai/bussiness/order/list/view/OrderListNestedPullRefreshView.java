/*
 * Pull-to-refresh container for the order list that reuses NestedPullRefreshView and changes only
 * the footer it creates. createFooterView returns a new OrderListPullRefreshFooter, a
 * RefreshIndicator that scales its image with the pull. The three constructors forward to the
 * matching super constructors and add nothing else.
 */
package com.sankuai.waimai.bussiness.order.list.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.pullrefresh.NestedPullRefreshView;

/**
 * Lint's NewApi warnings are suppressed for the whole class.
 */
@SuppressLint({"NewApi"})
public class OrderListNestedPullRefreshView extends NestedPullRefreshView {
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public final View createFooterView(Context context, ViewGroup viewGroup) {
        Object[] args = {context, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "6aba3f3356cb3dcf477d74363ac20f30", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "6aba3f3356cb3dcf477d74363ac20f30");
        }
        return new OrderListPullRefreshFooter(context);
    }

    // The patch check has to come after super(), since Java requires the super call first. Nothing
    // follows the check, so it needs no early return.
    public OrderListNestedPullRefreshView(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "92544baf30268a4e92bff5c11f688b65", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "92544baf30268a4e92bff5c11f688b65");
        }
    }

    public OrderListNestedPullRefreshView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "4b572e4f3dd267db8c107e47398d150f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "4b572e4f3dd267db8c107e47398d150f");
        }
    }

    public OrderListNestedPullRefreshView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        Object[] args = {context, attributeSet, Integer.valueOf(defStyle)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(args, this, changeQuickRedirect, false, "e45988e9041d2c62742437fa494538aa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, changeQuickRedirect, false, "e45988e9041d2c62742437fa494538aa");
        }
    }
}
