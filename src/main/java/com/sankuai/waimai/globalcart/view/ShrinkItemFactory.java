/*
 * Builds the fold row shown under the out-of-delivery-range list: createItem wraps a DeliveryInfo2
 * in a ShrinkItem, whose createView inflates the fold layout and whose bindView attaches a
 * ShrinkClickListener that clears that info's expanded flag when tapped. As with the other cart
 * rows, each method defers to a PatchProxy redirect when one is installed and then skips its own
 * body.
 */
package com.sankuai.waimai.globalcart.view;

import android.view.LayoutInflater;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;
import com.sankuai.waimai.globalcart.response.DeliveryInfo2;

/**
 * 非配送范围 收起点击
 */
public final class ShrinkItemFactory extends BaseViewTypeItem<DeliveryInfo2, Integer, Integer> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final BaseCartItemView createItem(DeliveryInfo2 deliveryInfo, Integer position, Integer size) {
        if (PatchProxy.isSupport(new Object[]{deliveryInfo, position, size}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(new Object[]{deliveryInfo, position, size}, this, changeQuickRedirect, false, "");
        }
        return new ShrinkItem(deliveryInfo, getViewType(), position, size);
    }

    /**
     * Static nested class, so it holds no reference to the factory.
     */
    public static final class ShrinkItem extends BaseCartItemView {

        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * The same DeliveryInfo2 object the click listener mutates; it is set only when the
         * constructor is not redirected, and stays null otherwise.
         */
        public DeliveryInfo2 info;

        public ShrinkItem(DeliveryInfo2 info, int viewType, Integer position, Integer size) {
            super(info, position, size, viewType);

            if (PatchProxy.isSupport(new Object[]{info, viewType, position, size},
                    this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{info, viewType, position, size},
                        this, changeQuickRedirect, false, "");
                return;
            }
            this.info = info;
        }

        @Override
        public final View createView(LayoutInflater inflater) {
            View retView = null;

            if (PatchProxy.isSupport(new Object[]{inflater}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater}, this, changeQuickRedirect, false, "");
            }

            retView = inflater.inflate(R.layout.wm_globalcart_view_shink, null);
            return retView;
        }

        @Override
        public final void bindView(View view, Object extra) {
            if (PatchProxy.isSupport(new Object[]{view, extra}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, extra}, this, changeQuickRedirect, false, "");
                return;
            }

            // The holder has no fields; it only marks through the tag that this view was bound
            // before.
            ShrinkViewHolder viewHolder = (ShrinkViewHolder) view.getTag();
            if (viewHolder == null) {
                viewHolder = new ShrinkViewHolder(view);
                view.setTag(viewHolder);
            }

            // With no info no listener is set, so a listener attached in an earlier bind of a
            // reused view stays in place.
            if (info != null) {
                view.setOnClickListener(new ShrinkClickListener(this));
            }

        }
    }

    public static final class ShrinkViewHolder {
        public ShrinkViewHolder(View itemView) {

        }
    }
}
