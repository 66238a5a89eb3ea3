/*
 * Holds one row view and renders an item into it. The constructor stores the context and view and
 * lets the subclass find its child views. bind later records the item and position, then either
 * hides the row for a null item or shows it and calls the subclass's bindData.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class BaseCouponViewHolder<T> {
    public static ChangeQuickRedirect quickRedirect;
    protected T data;
    @NonNull
    protected Context context;
    @NonNull
    protected View itemView;
    protected int position;

    public abstract void bindData(@NonNull T t, int i);

    public abstract void initViews(View view);

    public BaseCouponViewHolder(@NonNull Context context, @NonNull View view) {
        Object[] objArr = {context, view};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e285e9252e77f4fc7f8c6f6b00b04500", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e285e9252e77f4fc7f8c6f6b00b04500");
            return;
        }
        this.context = context;
        this.itemView = view;
        // initViews runs inside this constructor, before any subclass field initializers or
        // constructor body, so it can rely only on context and itemView set just above.
        initViews(this.itemView);
    }

    public final void bind(T t, int i) {
        Object[] objArr = {t, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2ffbe496ad220cce9458f3458c0a7ef7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2ffbe496ad220cce9458f3458c0a7ef7");
            return;
        }
        // data and position are stored before rendering so bindData code can read them from the
        // fields as well as from its arguments.
        this.data = t;
        this.position = i;
        renderView(this.data, this.position);
    }

    private void renderView(T t, int i) {
        Object[] objArr = {t, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec18cb0fcb57cb537c1437ac7522984d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec18cb0fcb57cb537c1437ac7522984d");
        } else if (t == null) {
            this.itemView.setVisibility(View.GONE);
        } else {
            this.itemView.setVisibility(View.VISIBLE);
            bindData(t, i);
        }
    }
}
