/*
 * Builds the cart-list entry shown when a cart has nothing deliverable. createItem wraps a
 * DeliveryInfo2 in an EmptyCartItem carrying the factory's view type. The list then calls
 * createView to inflate the layout and bindView to fill it. bindView picks one of two states. With
 * no info or no carts it shows the empty-cart image and text with both fold layouts hidden.
 * Otherwise it shows the no-address image and text plus either the expanded or the collapsed
 * layout. Tapping the collapsed layout sets expanded on the shared DeliveryInfo2 and asks
 * GlobalCartController to load the non-deliverable list.
 */
package com.sankuai.waimai.globalcart.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.dyres.DynamicImageLoader;
import com.sankuai.waimai.foundation.utils.CollectionUtils;
import com.sankuai.waimai.globalcart.biz.GlobalCartController;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.response.DeliveryInfo2;
import com.sankuai.waimai.log.judas.JudasLogger;

public final class EmptyCartViewFactory extends BaseViewTypeItem<DeliveryInfo2, Integer, Integer> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the five child views looked up from one inflated view, so bindView can store it in the
     * view's tag and skip findViewById on rebinds.
     */
    public static final class EmptyCartViewHolder {
        public View containerLayout;
        public View expandLayout;
        public ImageView infoImage;
        public TextView infoText;
        public View shrinkLayout;

        public EmptyCartViewHolder(View view) {
            this.shrinkLayout = view.findViewById(R.id.layout_no_delivery_info_shrink);
            this.expandLayout = view.findViewById(R.id.layout_no_delivery_info_expand);
            this.containerLayout = view.findViewById(R.id.layout_container);
            this.infoImage = (ImageView) view.findViewById(R.id.img_info);
            this.infoText = (TextView) view.findViewById(R.id.txt_info);
        }
    }

    public final BaseCartItemView createItem(DeliveryInfo2 emptyDataParam, Integer position, Integer count) {
        Object[] objArr = {emptyDataParam, position, count};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports a redirect for this method, the call is dispatched there and its
        // result returned instead of running the body below; the same guard opens each method in
        // this file.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        }
        // The view type comes from the factory, so every item this factory creates reports the
        // same type.
        return new EmptyCartItem(emptyDataParam, getViewType(), position, count);
    }

    public static final class EmptyCartItem extends BaseCartItemView {
        public static ChangeQuickRedirect changeQuickRedirect;
        public DeliveryInfo2 deliveryInfo;

        public EmptyCartItem(DeliveryInfo2 delivery, int viewType, Integer position, Integer count) {
            super(delivery, position, count, viewType);
            Object[] objArr = {delivery, Integer.valueOf(viewType), position, count};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            } else {
                // The click listener later changes this object's expanded flag, so the fold state
                // lives on the DeliveryInfo2 rather than on the item.
                this.deliveryInfo = delivery;
            }
        }

        @Override
        public final View createView(LayoutInflater inflater) {
            Object[] objArr = {inflater};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            }
            // Inflated with a null parent, so no parent layout params are applied at this point.
            return inflater.inflate(R.layout.wm_globalcart_view_empty_new, null);
        }

        @Override
        public final void bindView(View view, Object position) {
            Object[] objArr = {view, (Integer) position};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            // A freshly inflated view has no tag; the holder is built once and attached, and later
            // binds of the same view reuse it.
            EmptyCartViewHolder holder = (EmptyCartViewHolder) view.getTag();
            if (holder == null) {
                holder = new EmptyCartViewHolder(view);
                view.setTag(holder);
            }
            // A null info and an empty carts list are handled alike: both fold layouts hidden, the
            // empty image and text shown, a rounded background set, and no click listener
            // attached.
            if (this.deliveryInfo == null || CollectionUtils.isEmpty(this.deliveryInfo.carts)) {
                holder.expandLayout.setVisibility(View.GONE);
                holder.shrinkLayout.setVisibility(View.GONE);
                DynamicImageLoader.loadImage(holder.infoImage, R.drawable.wm_globalcart_empty);
                holder.infoText.setText("购物车空空如也");
                holder.containerLayout.setBackgroundResource(R.drawable.wm_globalcart_non_delivery_list_corner_round);
                return;
            }
            // Reaching here means carts has at least one entry, so the no-address image and text
            // replace the empty-cart ones.
            DynamicImageLoader.loadImage(holder.infoImage, R.drawable.wm_globalcart_ic_no_address);
            holder.infoText.setText("没有可送到当前位置的商品");
            // Exactly one of the two layouts is shown; for example, expanded false makes
            // shrinkLayout visible and hides expandLayout.
            if (this.deliveryInfo.expanded) {
                holder.expandLayout.setVisibility(View.VISIBLE);
                holder.shrinkLayout.setVisibility(View.GONE);
            } else {
                holder.shrinkLayout.setVisibility(View.VISIBLE);
                holder.expandLayout.setVisibility(View.GONE);
            }
            // A new listener is set on every bind, replacing the previous one, even when expanded
            // is true and shrinkLayout is hidden.
            holder.shrinkLayout.setOnClickListener(new ShrinkClickListener(this));
        }

        // Expands the non-deliverable list and reloads it.
        public static final class ShrinkClickListener implements View.OnClickListener {
            public static ChangeQuickRedirect changeQuickRedirect;
            public final EmptyCartItem item;

            public ShrinkClickListener(EmptyCartItem item) {
                this.item = item;
            }

            @Override
            public final void onClick(View view) {
                Object[] objArr = {view};
                ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                    return;
                }
                // The flag is set before the load is requested, so any later bind of this item
                // shows expandLayout instead of shrinkLayout.
                this.item.deliveryInfo.expanded = true;
                GlobalCartController.getInstance().loadNonDelivery();
                // The event is sent with is_fold 0 after the list is expanded.
                JudasLogger.event("").addValue("is_fold", 0).send();
            }
        }
    }
}
