/*
 * Supplies the row that opens and closes the non-deliverable section of the cart list. The factory
 * wraps a DeliveryInfo2 in a NonDeliveryItem. The item inflates its layout, keeps its view lookups
 * in a holder stored in the view's tag, and styles the row by the info's expanded flag. A tap
 * flips that flag, asks GlobalCartController to load the non-deliverable data again, and logs the
 * new fold state.
 */
package com.sankuai.waimai.globalcart.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.globalcart.biz.GlobalCartController;
import com.sankuai.waimai.globalcart.model.BaseCartItemView;
import com.sankuai.waimai.globalcart.model.BaseViewTypeItem;
import com.sankuai.waimai.globalcart.response.DeliveryInfo2;
import com.sankuai.waimai.log.judas.JudasLogger;

/**
 * 不可配送区域的展开/收起栏
 */
public final class NonDeliveryItemFactory extends BaseViewTypeItem<DeliveryInfo2, Integer, Integer> {

    public static ChangeQuickRedirect redirect;

    public final BaseCartItemView createItem(DeliveryInfo2 data, Integer c1, Integer c2) {
        if (PatchProxy.isSupport(new Object[]{data, c1, c2}, this, redirect, false, "", 4611686018427387904L)) {
            return (BaseCartItemView) PatchProxy.accessDispatch(new Object[]{data, c1, c2}, this, redirect, false, "");
        }
        // The view type comes from the base class, and both indexes are passed through unchanged;
        // CartItemBuilder passes 1 and 0.
        return new NonDeliveryItem(data, getViewType(), c1, c2);
    }

    public static final class NonDeliveryItem extends BaseCartItemView {

        public static ChangeQuickRedirect redirect;
        /**
         * Holds the same object the caller passed in, so the click handler changes expanded on
         * that shared DeliveryInfo2.
         */
        public DeliveryInfo2 nonDeliveryInfo;

        public NonDeliveryItem(DeliveryInfo2 data, int viewType, Integer integer, Integer integer2) {
            super(data, integer, integer2, viewType);
            if (PatchProxy.isSupport(new Object[]{data, new Integer(viewType), integer, integer2}, this, redirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{data, new Integer(viewType), integer, integer2}, this, redirect, false, "");
                return;
            }
            this.nonDeliveryInfo = data;
        }

        @Override
        public final View createView(LayoutInflater inflater) {
            if (PatchProxy.isSupport(new Object[]{inflater}, this, redirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(new Object[]{inflater}, this, redirect, false, "");
            }
            // Inflated with no parent, so the list that shows the row attaches it.
            return inflater.inflate(R.layout.wm_globalcart_view_non_delivery, null);
        }

        @Override
        public final void bindView(final View view, Object dataHolder) {
            if (PatchProxy.isSupport(new Object[]{view, (Integer) dataHolder}, this, redirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{view, (Integer) dataHolder}, this, redirect, false, "");
                return;
            }
            // Reuses the holder stored in the view's tag, so the findViewById lookups run only
            // when a view has no holder yet.
            NonDeliveryViewHolder holder = (NonDeliveryViewHolder) view.getTag();
            if (holder == null) {
                holder = new NonDeliveryViewHolder(view);
                view.setTag(holder);
            }
            // With no info, no styling or click listener is applied here.
            if (nonDeliveryInfo != null) {
                Context context = holder.arrow.getContext();
                // Expanded: no arrow, a background rounded at the top, the shrink text in normal
                // weight, and padding of 20 dp on top and 12 dp below.
                if (nonDeliveryInfo.expanded) {   //已展开
                    holder.arrow.setVisibility(View.GONE);
                    view.setBackgroundResource(R.drawable.wm_globalcart_non_delivery_list_corner_round_top);
                    holder.tipText.setText(R.string.wm_globalcart_dialog_shrink_tip);
                    holder.tipText.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    holder.container.setPadding(0, DisplayUtils.dp2px(context, 20.0F), 0, DisplayUtils.dp2px(context, 12.0F));
                } else { //未展开
                    // Collapsed: the arrow is shown, the expand text is bold, the background is
                    // rounded all round, and the padding is 15 dp on top and below.
                    holder.arrow.setVisibility(View.VISIBLE);
                    holder.tipText.setText(R.string.wm_globalcart_dialog_expand_tip);
                    holder.tipText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    view.setBackgroundResource(R.drawable.wm_globalcart_non_delivery_list_corner_round);
                    holder.container.setPadding(0, DisplayUtils.dp2px(context, 15.0F), 0, DisplayUtils.dp2px(context, 15.0F));
                }

                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.isSupport(new Object[]{v}, this, redirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(new Object[]{v}, this, redirect, false, "");
                            return;
                        }
                        // The flag is flipped before the reload so the reload sees the new state.
                        // The log records is_fold 0 after expanding and 1 after collapsing.
                        nonDeliveryInfo.expanded = !nonDeliveryInfo.expanded;
                        GlobalCartController.getInstance().loadNonDelivery();
                        JudasLogger.create("").put("is_fold", nonDeliveryInfo.expanded ? 0 : 1).send();
                    }
                });
            }
        }
    }

    /**
     * Holds the arrow, the tip text and the container, each looked up once in the inflated layout.
     */
    public static final class NonDeliveryViewHolder {
        public ImageView arrow;
        public TextView tipText;
        public LinearLayout container;

        public NonDeliveryViewHolder(View itemView) {
            arrow = (ImageView) itemView.findViewById(R.id.img_arrow);
            tipText = (TextView) itemView.findViewById(R.id.txt_global_cart_non_delivery_tip);
            container = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }

}
