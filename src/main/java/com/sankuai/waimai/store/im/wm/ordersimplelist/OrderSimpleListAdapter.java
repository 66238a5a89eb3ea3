/*
 * Feeds the dialog's RecyclerView: each entry of orderList becomes an order row, followed by one
 * show-all row that exists only while the list is non-empty. getItemCount sets the row count and
 * onBindViewHolder passes null for the last position. OrderViewHolder.bind repeats the same
 * last-position test to switch between the order layout and the show-all text. Each order row
 * stores its ImOrderInfo as the item view's tag. The holder's onClick reads that tag to report
 * either an order tap or a show-all tap to the OrderItemListener.
 */
package com.sankuai.waimai.store.im.wm.ordersimplelist;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.im.wm.model.ImOrderInfo;
import com.sankuai.waimai.store.newwidgets.roundview.RoundedImageView;
import com.sankuai.waimai.store.util.AppHelper;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class OrderSimpleListAdapter extends RecyclerView.Adapter {

    /**
     * Robust hot-patch hook; when PatchProxy reports a patch for a method, the patch runs instead
     * of the body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Public with no setter and starts empty; whoever changes it must call the adapter's notify
     * methods for the list to redraw.
     */
    public List<ImOrderInfo> orderList;
    Context context;
    /**
     * Receives order and show-all taps; the dialog passes itself here.
     */
    OrderItemListener listener;

    public OrderSimpleListAdapter(@NonNull Context ctx, @NonNull OrderItemListener listener) {

        Object[] objArr = {ctx, listener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
            return;
        }

        this.orderList = new ArrayList();
        this.context = ctx;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (OrderViewHolder) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
        }

        // Inflated against the parent without attaching, as RecyclerView requires; one layout
        // holds both the order block and the show-all text.
        View view = LayoutInflater.from(context).inflate(R.layout.wm_sc_simple_list_adapter_item, viewGroup, false);
        return new OrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {

        Object[] objArr = {viewHolder, Integer.valueOf(position)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
            return;
        }

        // The cast holds because onCreateViewHolder only creates OrderViewHolder.
        OrderViewHolder holder = (OrderViewHolder) viewHolder;
        if (!CollectionUtils2.isEmpty(orderList)) {
            // Example: with 3 orders the count is 4; positions 0 to 2 bind
            // orderList.get(position), and position 3 binds null for the show-all row.
            if (position == getItemCount() - 1) {
                holder.bind(null, position);
            } else {
                holder.bind(orderList.get(position), position);
            }
        }
    }

    /**
     * An empty list gives 0, so neither order rows nor the show-all row appear.
     */
    @Override
    public int getItemCount() {

        Object[] objArr = {};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
        }

        // One extra row at the end for the "show all orders" entry
        return !CollectionUtils2.isEmpty(orderList) ? orderList.size() + 1 : 0;
    }

    /**
     * Inner class so it can reach the adapter's listener, context and getItemCount.
     */
    public final class OrderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public static ChangeQuickRedirect patchRedirect;
        /**
         * Shadows ViewHolder's own itemView and holds the same view passed to super.
         */
        private View itemView;
        private RoundedImageView imageView;
        private TextView nameView;
        private TextView statusView;
        private TextView foodView;
        private TextView totalLabelView;
        private TextView totalView;
        private TextView showAllView;
        private RelativeLayout orderLayout;

        @Override
        public void onClick(View view) {

            Object[] objArr = {view};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                    4611686018427387906L)) {
                PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
                return;
            }

            // Without a listener a tap does nothing, not even the show-all navigation.
            if (listener == null) {
                return;
            }

            // Order rows carry their ImOrderInfo as tag; bind clears the show-all row's tag, so
            // that row takes the else branch.
            if (view.getTag() instanceof ImOrderInfo) {
                ImOrderInfo orderInfo = (ImOrderInfo) view.getTag();
                if (orderInfo == null) {
                    return;
                }
                listener.onOrderClick(orderInfo);
            } else {
                listener.onShowAllClick();
                // After reporting show-all, opens app tab 2 through AppHelper with the adapter's
                // context.
                AppHelper.openTab(context, 2);
            }


        }

        public OrderViewHolder(@NonNull View itemView) {

            super(itemView);

            // Two patch checks run in turn; if either one takes over, the view fields below stay
            // unset.
            Object[] objArr = {OrderSimpleListAdapter.this, itemView};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
                return;
            }

            Object[] initArgs = {itemView};
            ChangeQuickRedirect initRedirect = patchRedirect;
            if (PatchProxy.isSupport(initArgs, this, initRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(initArgs, this, initRedirect, false, "");
                return;
            }

            // Views are looked up once here and reused for every bind of this holder.
            if (itemView != null) {
                this.itemView = itemView;
                orderLayout = itemView.findViewById(R.id.rl_order_item);
                imageView = itemView.findViewById(R.id.iv_pic_url);
                nameView = itemView.findViewById(R.id.tv_name);
                statusView = itemView.findViewById(R.id.tv_status_desc);
                foodView = itemView.findViewById(R.id.tv_food_desc);

                totalLabelView = itemView.findViewById(R.id.tv_total_desc);
                // The payment prefix is the same on every row, so it is set at creation rather
                // than in bind.
                totalLabelView.setText(ColorUtils2.getString(R.string.wm_sc_common_im_payment_prefix));
                totalView = itemView.findViewById(R.id.tv_total);

                showAllView = itemView.findViewById(R.id.tv_show_all_order);
                // The whole row is the click target, and onClick decides what to report from the
                // row's tag.
                itemView.setOnClickListener(this);
            }
        }

        public void bind(ImOrderInfo orderInfo, int position) {

            Object[] objArr = {orderInfo, Integer.valueOf(position)};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "",
                    4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, patchRedirect, false, "");
                return;
            }


            // Uses the same last-position test as onBindViewHolder, so the show-all row ignores
            // orderInfo, which is null there.
            if (position == getItemCount() - 1) {
                // A recycled holder may still carry an order from a previous binding
                itemView.setTag(null);
                ViewVisibilityUtil.setVisible(showAllView);
                ViewVisibilityUtil.setGone(orderLayout);
            } else {

                ViewVisibilityUtil.setGone(showAllView);
                ViewVisibilityUtil.setVisible(orderLayout);

                // Reached only for a null entry in orderList; the order layout then stays visible
                // without new content.
                if (orderInfo == null) {
                    return;
                }

                // Tagging the row lets a tap on it report this order.
                itemView.setTag(orderInfo);

                // With an empty poiLogo no load starts, so the image view keeps whatever it showed
                // before.
                if (!TextUtils.isEmpty(orderInfo.poiLogo)) {
                    ImageConfig.Builder builder = ImageLoader.load(orderInfo.poiLogo);
                    builder.placeholder = R.drawable.wm_sc_common_loading_large;
                    builder.into(imageView);
                }

                // An empty poiName leaves the previous text in place.
                if (!TextUtils.isEmpty(orderInfo.poiName)) {
                    nameView.setText(orderInfo.poiName);
                }

                statusView.setText(orderInfo.statusDesc);
                foodView.setText(orderInfo.foodDesc);
                // The total fills the wm_sc_common_price format string; status and food text are
                // set even when null, which a TextView shows as empty.
                totalView.setText(ColorUtils2.getString(R.string.wm_sc_common_price, new Object[]{orderInfo.total}));
            }
        }
    }
}
