/*
 * Builds one row per discount item for a ListForScrollViewAdapter. getView inflates a new layout
 * on every call and binds the name, info text coloured by its highlight flag, either a
 * collect-order tip or an activity tip, optional icon and coupon images, and a check mark. Two
 * callbacks report taps outward: a tap on the collect tip gives StageSelectListener the first
 * stage's spread price, the discount money and the whole stage list; a tap on the check mark
 * stores the item in selectedItem and then calls ItemSelectListener. Both listeners are public
 * fields the owner sets after construction, and either may be null.
 */
package com.sankuai.waimai.bussiness.order.confirm.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.order.api.submit.model.CollectOrder;
import com.sankuai.waimai.business.order.api.submit.model.DiscountItem;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.listforscrollview.ListForScrollViewAdapter;

import java.util.List;

public final class DiscountAdapter extends ListForScrollViewAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The same list reference handed to the superclass constructor; it is not copied.
     */
    public List<DiscountItem> items;
    public StageSelectListener stageListener;
    public ItemSelectListener itemSelectListener;
    /**
     * Set to the item whose check mark was tapped last; nothing in this adapter clears it.
     */
    public DiscountItem selectedItem;
    private Context context;

    public interface ItemSelectListener {
        void onItemSelected();
    }

    public interface StageSelectListener {
        /**
         * spreadPrice comes from the first stage in stageInfos and discountMoney from the item's
         * collect-order preview.
         */
        void onStageSelected(double spreadPrice, double discountMoney, List<CollectOrder.DiscountStageInfo> stageInfos);
    }

    public DiscountAdapter(Context context, List<DiscountItem> list) {
        super(context, list);
        Object[] args = {context, list};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        boolean flag = false;
        if (!PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            this.context = context;
            this.items = list;
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, flag, "");
    }

    /**
     * Ignores any view to reuse: each call inflates a new row, builds a holder for it and stores
     * the holder as the view's tag.
     */
    @Override
    public final View getView(int i) {
        Object colorRes;
        Object[] args = {i};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        DiscountViewHolder discountViewHolder = new DiscountViewHolder();
        // With a null parent, the layout attributes on the root of this layout are not applied.
        View view = getInflater().inflate(R.layout.wm_order_confirm_adapter_discount_list, null);
        discountViewHolder.nameText = (TextView) view.findViewById(R.id.txt_discount_name);
        discountViewHolder.infoText = (TextView) view.findViewById(R.id.txt_discount_info);
        discountViewHolder.iconView = (ImageView) view.findViewById(R.id.img_discount);
        discountViewHolder.activityTipText = (TextView) view.findViewById(R.id.txt_discount_tip);
        discountViewHolder.couponView = (ImageView) view.findViewById(R.id.img_wm_order_detail_coupon_package);
        discountViewHolder.collectTipLayout = (LinearLayout) view.findViewById(R.id.wm_coupon_collect_order_tip_ll);
        discountViewHolder.collectTipText = (TextView) view.findViewById(R.id.wm_discount_collect_order_tip);
        discountViewHolder.checkBox = (ImageView) view.findViewById(R.id.checkbox_discount_info);
        view.setTag(discountViewHolder);
        final DiscountItem discountItem = (DiscountItem) getItem(i);
        Object[] bindArgs = {discountViewHolder, discountItem};
        ChangeQuickRedirect bindRedirect = changeQuickRedirect;
        // A second redirect check covers the binding step alone; when it is taken, the inflated
        // view is returned without any data bound here.
        if (PatchProxy.isSupport(bindArgs, this, bindRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(bindArgs, this, bindRedirect, false, "");
        } else {
            discountViewHolder.nameText.setText(discountItem.name);
            discountViewHolder.infoText.setText(discountItem.info);
            TextView infoText = discountViewHolder.infoText;
            Resources resources = this.context.getResources();
            // Highlighted info text gets the money colour; otherwise it gets the hint colour.
            if (discountItem.infoHighlight) {
                colorRes = R.color.wm_common_text_money;
            } else {
                colorRes = R.color.wm_common_text_hint;
            }
            infoText.setTextColor(resources.getColor((Integer) colorRes));
            // A collect-order preview shows the tip row and hides the activity tip; without one,
            // the tip row is hidden and the activity tip text is bound instead.
            if (discountItem.collectOrderStagePreview != null) {
                discountViewHolder.collectTipLayout.setVisibility(View.VISIBLE);
                discountViewHolder.collectTipText.setText(discountItem.collectOrderStagePreview.collectOrderTip);
                discountViewHolder.collectTipLayout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View clicked) {
                        Object[] clickArgs = {clicked};
                        ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                        if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "");
                            return;
                        }
                        // Fires only when a stage listener is set and the stage list is non-empty,
                        // and it passes element 0's spreadPrice. For example, stages with spread
                        // prices 5.0 and 10.0 pass 5.0, together with the full list.
                        if (!(DiscountAdapter.this.stageListener == null || CollectionUtils2.isEmpty(discountItem.collectOrderStagePreview.discountStageInfo))) {
                            DiscountAdapter.this.stageListener.onStageSelected(discountItem.collectOrderStagePreview.discountStageInfo.get(0).spreadPrice, discountItem.collectOrderStagePreview.discountMoney, discountItem.collectOrderStagePreview.discountStageInfo);
                            JudasLogger.click("").tag("").put("", 3).send();
                        }
                    }
                });
                // This view log is sent every time getView binds a row that has a preview, not
                // once per item.
                JudasLogger.view("").tag("").put("wm_preview_tanceng", 3).send();
                discountViewHolder.activityTipText.setVisibility(View.GONE);
            } else {
                discountViewHolder.collectTipLayout.setVisibility(View.GONE);
                TextViewUtils.bindText(discountViewHolder.activityTipText, discountItem.activityTip);
            }
            // TextUtils.isEmpty covers both null and empty URLs, so the icon is hidden in either
            // case and loaded with a round default placeholder otherwise.
            if (TextUtils.isEmpty(discountItem.icon_url)) {
                discountViewHolder.iconView.setVisibility(View.GONE);
            } else {
                discountViewHolder.iconView.setVisibility(View.VISIBLE);
                ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
                request.context = this.context;
                request.url = discountItem.icon_url;
                request.placeholderResId = R.drawable.wm_common_default_poi_circle;
                request.into(discountViewHolder.iconView);
            }
            // The coupon image is loaded without a placeholder and shown only when the coupon URL
            // is non-empty.
            if (TextUtils.isEmpty(discountItem.couponSign)) {
                discountViewHolder.couponView.setVisibility(View.GONE);
            } else {
                ImageConfig.ImageLoadRequest couponRequest = ImageLoaderFactory.create();
                couponRequest.context = this.context;
                couponRequest.url = discountItem.couponSign;
                couponRequest.into(discountViewHolder.couponView);
                discountViewHolder.couponView.setVisibility(View.VISIBLE);
            }
            // The check mark is hidden when there is no radio info, when it is disabled, or when
            // checkState is 0. State 1 shows the checked drawable and state 2 the unchecked one.
            // Any other state keeps the layout's own image but is still shown and clickable.
            if (discountItem.redioInfo != null) {
                if (!discountItem.redioInfo.enabled || discountItem.redioInfo.checkState == 0) {
                    discountViewHolder.checkBox.setVisibility(View.GONE);
                } else {
                    if (1 == discountItem.redioInfo.checkState) {
                        discountViewHolder.checkBox.setImageResource(R.drawable.wm_common_checkbox_orange_checked_small);
                    } else if (2 == discountItem.redioInfo.checkState) {
                        discountViewHolder.checkBox.setImageResource(R.drawable.wm_common_checkbox_orange_normal_small);
                    }
                    discountViewHolder.checkBox.setVisibility(View.VISIBLE);
                    discountViewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public final void onClick(View clicked) {
                            Object[] clickArgs = {clicked};
                            ChangeQuickRedirect clickRedirect = changeQuickRedirect;
                            if (PatchProxy.isSupport(clickArgs, this, clickRedirect, false, "", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(clickArgs, this, clickRedirect, false, "");
                                return;
                            }
                            // The tap does not change the drawable itself; it only records the
                            // item and calls the listener if one is set, and the click is logged
                            // with the item's id.
                            DiscountAdapter.this.selectedItem = discountItem;
                            if (DiscountAdapter.this.itemSelectListener != null) {
                                DiscountAdapter.this.itemSelectListener.onItemSelected();
                            }
                            JudasLogger.click("").put("", discountItem.id).tag("").send();
                        }
                    });
                }
            } else {
                discountViewHolder.checkBox.setVisibility(View.GONE);
            }
        }
        return view;
    }

    /**
     * The private constructor still lets the enclosing adapter create holders, since a nested
     * class's private members are open to its outer class.
     */
    public static final class DiscountViewHolder {
        public TextView activityTipText;
        public ImageView checkBox;
        public LinearLayout collectTipLayout;
        public TextView collectTipText;
        public ImageView couponView;
        public ImageView iconView;
        public TextView infoText;
        public TextView nameText;

        private DiscountViewHolder() {
        }
    }
}
