/*
 * Builds the cart row that shows a packing bag entry. The factory's createItem wraps an entry, its
 * view type and its group and sub indices in a PacketBagItem. That item inflates the row layout
 * and later binds the bag title and fee into it, keeping a ViewHolder in the view's tag so reused
 * views skip the id lookups. Each method and the item constructor first ask PatchProxy whether a
 * patch covers the call; if so, the patch runs instead and the normal body is skipped.
 */
package com.sankuai.waimai.globalcart.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;
import com.sankuai.waimai.globalcart.model.GlobalCart;
import com.sankuai.waimai.platform.domain.core.order.PackingBagInfo;

public final class PacketBagFactory
        extends BaseViewTypeItem<GlobalCart.PackingBagEntry, Integer, Integer> {
    /**
     * Static redirect that PatchProxy checks on each createItem call; the factory's own logic runs
     * only when no patch claims the call.
     */
    public static ChangeQuickRedirect patchRedirect36;

    public BaseCartItemView createItem(
            GlobalCart.PackingBagEntry cartItem, Integer groupIndex, Integer subIndex) {
        Object[] objArr = {cartItem, groupIndex, subIndex};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect36;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                 "820377a062704416585c35fe460acbdf", 4611686018427387904L)) {
            return (BaseCartItemView)PatchProxy.accessDispatch(
                    objArr, this, changeQuickRedirect, false,
                    "820377a062704416585c35fe460acbdf");
        }
        // The item receives the factory's inherited view type, so rows made here carry that
        // factory's type.
        return new PacketBagItem(cartItem, getViewType(), groupIndex, subIndex);
    }
    public static final class PacketBagItem
            extends BaseCartItemView {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * Stays null when a patch takes over the constructor, because the patch check returns
         * before the assignment; bindView checks for null.
         */
        public GlobalCart.PackingBagEntry cartItem;
        public PacketBagItem(
                GlobalCart.PackingBagEntry cartItem, int viewType, Integer groupIndex,
                Integer subIndex) {
            // Java requires the super call first, so the base class gets the entry and indices
            // even when a patch then redirects the rest.
            super(cartItem, groupIndex, subIndex, viewType);
            Object[] objArr = {cartItem, Integer.valueOf(viewType), groupIndex, subIndex};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                     "4ead8df032dbe050e7149edd8549cff8", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                          "4ead8df032dbe050e7149edd8549cff8");
                return;
            }
            this.cartItem = cartItem;
        }
        @Override
        public View createView(LayoutInflater inflater) {
            Object[] objArr = {inflater};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                     "bac12a799cfcbb1bb2673fe0760c8e3b", 4611686018427387904L)) {
                return (View)PatchProxy.accessDispatch(objArr, this, changeQuickRedirect,
                                                       false,
                                                       "bac12a799cfcbb1bb2673fe0760c8e3b");
            }
            // With a null root the row is inflated without a parent and is not attached here.
            return inflater.inflate(R.layout.wm_globalcart_view_packet_bag, null);
        }
        @Override
        public void bindView(View view, Object extra) {
            // The extra is cast to Integer before the patch check, so an extra of any other
            // non-null type throws ClassCastException.
            Object[] objArr = {view, (Integer)extra};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false,
                                     "1279f7e7e3425e9d2b9f2b35e7982108", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false,
                                          "1279f7e7e3425e9d2b9f2b35e7982108");
                return;
            }
            // The holder is cached in the view's tag, so the two id lookups happen once per view
            // and are reused when the view is rebound.
            ViewHolder holder = (ViewHolder)view.getTag();
            if (holder == null) {
                holder = new ViewHolder(view);
                view.setTag(holder);
            }
            // When the entry or its bag info is null nothing is written, so a reused view keeps
            // the text from its previous bind.
            if (this.cartItem != null && this.cartItem.packingBagInfo != null) {
                PackingBagInfo packingBagInfo = this.cartItem.packingBagInfo;
                holder.packingBagNameView.setText(this.cartItem.packingBagInfo.packingBagTitle);
                // A null fee leaves the fee text as it was; only the title is updated.
                if (packingBagInfo.packingBagFee != null) {
                    // The fee is formatted by NumberUtils.formatPrice and inserted into the format
                    // string resource.
                    holder.packingFeeView.setText(
                            holder.packingFeeView.getContext().getString(
                                    R.string.wm_globalcart_origin_price,
                                    NumberUtils.formatPrice(
                                            this.cartItem.packingBagInfo.packingBagFee.doubleValue())));
                }
            }
        }
    }
    public static final class ViewHolder {
        public TextView packingBagNameView;
        public TextView packingFeeView;
        /**
         * Either field is null if the inflated layout lacks the matching id.
         */
        public ViewHolder(View view) {
            this.packingFeeView =
                    (TextView)view.findViewById(R.id.txt_global_cart_packing_fee);
            this.packingBagNameView =
                    (TextView)view.findViewById(R.id.txt_global_cart_packing_bag_name);
        }
    }
}
