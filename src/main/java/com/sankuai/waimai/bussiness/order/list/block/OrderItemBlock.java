/*
 * Base for one order row's view: subclasses give the layout id, find their child views in
 * initView, and fill them in bindData, bindInfo and bindPrice. createView inflates the layout and
 * hands it to initView. bindOrder then stores the order and position and runs the three bind
 * steps, or hides the view when the order has no products. setAdapter supplies the listener that
 * subclasses can call back.
 */
package com.sankuai.waimai.bussiness.order.list.block;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.order.api.model.Order;
import com.sankuai.waimai.bussiness.order.list.adapter.OrderListAdapter.OnItemActionListener;
import com.sankuai.waimai.bussiness.order.list.helper.KeywordHighlighter;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.platform.base.BaseController;

public abstract class OrderItemBlock extends BaseController {
    public static ChangeQuickRedirect patchRedirect;
    protected OnItemActionListener adapter;
    protected KeywordHighlighter orderListHelper;
    /**
     * Null until the first bindOrder, so the bind methods rely on bindOrder having stored it.
     */
    protected Order order;
    protected int position;

    public abstract void bindInfo();

    public abstract void bindPrice();

    public abstract void bindData();

    public abstract int getLayoutId();

    public abstract void initView(View view);

    public final void setAdapter(OnItemActionListener onItemActionListener) {
        this.adapter = onItemActionListener;
    }

    public OrderItemBlock(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Each method first asks PatchProxy whether patchRedirect supports this call, and when it
        // does, accessDispatch receives the arguments packed in objArr.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "3ee1f3213f2aae73052f6146ad3e208b", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "3ee1f3213f2aae73052f6146ad3e208b");
        }
    }

    public final void bindOrder(Order order, int i) {
        Object[] objArr = {order, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f643cefada677de83e5b86f5abcc0f4b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f643cefada677de83e5b86f5abcc0f4b");
            // A redirected call returns here, so neither field below is set.
            return;
        }
        // Stored before the empty check, so a hidden block still holds the latest order and
        // position.
        this.order = order;
        this.position = i;
        // An order without products is not shown
        if (CollectionUtils2.isEmpty(this.order.productList)) {
            hideView();
            return;
        }
        // Shown first because an earlier call may have hidden this block.
        showView();
        bindData();
        bindInfo();
        bindPrice();
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        Object[] objArr = {viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9133f7c98070857ed3bac6ba5afe7d2d", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9133f7c98070857ed3bac6ba5afe7d2d");
        }
        // attachToRoot is false, so the view gets viewGroup's layout params but is not added to it
        // here.
        View inflate = LayoutInflater.from(this.context).inflate(getLayoutId(), viewGroup, false);
        initView(inflate);
        return inflate;
    }

    /** Shows this block's view as the only child of container. */
    public final void setContainer(ViewGroup container) {
        container.removeAllViews();
        container.addView(obtainView(container));
    }
}
