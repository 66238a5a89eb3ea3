/*
 * Serves list rows by reusing recycled views: getView inflates a row from the subclass's
 * getLayoutId only when no recycled view is passed in. It then builds a holder with
 * createViewHolder and keeps it in the view's tag, and binds the item at that position through the
 * holder's bind. Subclasses supply the layout and the holder, and the holder does the per-item
 * rendering. Each method first offers the call to PatchProxy through the shared quickRedirect; if
 * PatchProxy reports support, it returns the accessDispatch result and the body is skipped.
 */
package com.sankuai.waimai.bussiness.order.confirm.coupon.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.listview.adapter.BaseListAdapter;

public abstract class BaseCouponAdapter<T> extends BaseListAdapter<T> {
    public static ChangeQuickRedirect quickRedirect;
    protected Context context;
    @NonNull
    protected LayoutInflater inflater;

    public BaseCouponAdapter(@NonNull Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4377b5f7b9678a593e87a9a39aae3d82", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4377b5f7b9678a593e87a9a39aae3d82");
            return;
        }
        this.context = context;
        // The inflater is built once from the constructor context and reused for every row.
        this.inflater = LayoutInflater.from(this.context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        BaseCouponViewHolder viewHolder;
        Object[] objArr = {Integer.valueOf(position), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "707c494c5b2bbd7db6a3dfabbc7f9ab6", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "707c494c5b2bbd7db6a3dfabbc7f9ab6");
        }
        // A null view means the list has nothing to recycle, so a new row and holder are made. A
        // recycled view already carries its holder in its tag, which is why setTag must run before
        // the new view is returned.
        if (view == null) {
            view = createView(this.context, this.inflater, viewGroup, position);
            viewHolder = createViewHolder(this.context, view, position);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BaseCouponViewHolder) view.getTag();
        }
        bindViewData(viewHolder, position);
        return view;
    }

    private View createView(Context context, LayoutInflater layoutInflater, ViewGroup viewGroup, int position) {
        Object[] objArr = {context, layoutInflater, viewGroup, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a6cd6636e62a9f03ecdfdf34a1c93790", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a6cd6636e62a9f03ecdfdf34a1c93790");
        }
        // attachToRoot is false, so the parent supplies layout params but the row is not added to
        // it here; the list adds the returned view itself.
        return layoutInflater.inflate(getLayoutId(position), viewGroup, false);
    }

    @LayoutRes
    public abstract int getLayoutId(int position);

    private void bindViewData(BaseCouponViewHolder baseCouponViewHolder, int position) {
        Object[] objArr = {baseCouponViewHolder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8ff735b7ef2647966f79bea6c63e25c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8ff735b7ef2647966f79bea6c63e25c");
        } else {
            // Reads the item from the items list inherited from BaseListAdapter; the holder then
            // decides from a null item whether to hide the row.
            baseCouponViewHolder.bind(this.items.get(position), position);
        }
    }

    /**
     * Called once per newly inflated row; the result is stored in the view tag and reused on every
     * later bind of that view.
     */
    @NonNull
    public abstract BaseCouponViewHolder<T> createViewHolder(Context context, View view, int position);
}
