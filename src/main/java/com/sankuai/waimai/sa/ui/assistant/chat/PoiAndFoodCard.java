/*
 * Renders one chat message as a shop card: a header with the shop picture and name, tips for
 * minimum price, delivery fee and distance, the first activity icon, a grid of up to four products
 * and an enter button. createView must run before bindData, because bindData writes into the views
 * that createView finds and uses the adapter it creates. The card then keeps the last bound
 * ChatMessage in poiData, which the click handlers and the inner PoiFoodAdapter all read. Clicks
 * on the header, the button or a product log a click event and then call back into the
 * CartActionListener given to the constructor.
 */
package com.sankuai.waimai.sa.ui.assistant.chat;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.NoScrollGridView;
import com.sankuai.waimai.sa.model.ChatMessage;
import com.sankuai.waimai.sa.model.PoiInfo;
import com.sankuai.waimai.sa.model.inner.ActivityIcon;
import com.sankuai.waimai.sa.model.inner.ProductItem;
import com.sankuai.waimai.sa.ui.assistant.CartActionListener;

/**
 * Acts as its own click listener for the header and button and its own item listener for the
 * product grid, so one instance serves one inflated card.
 */
public final class PoiAndFoodCard implements View.OnClickListener, AdapterView.OnItemClickListener, ChatItemRenderer {
    /**
     * Shared by every card. When PatchProxy.isSupport accepts a call with this value, each guarded
     * method forwards its arguments through accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;
    private CartActionListener actionListener;

    private ViewGroup rootView;
    private ViewGroup headerView;
    private ImageView poiPicView;
    private TextView nameView;

    private ViewGroup tipContainer;
    private TextView minPriceTip;
    private TextView shippingFeeTip;
    private TextView shippingDistanceTip;
    private ImageView discountLabel;
    private TextView discountDesc;
    private ViewGroup discountContainer;

    private NoScrollGridView foodGridView;
    private PoiFoodAdapter foodAdapter;

    private Button enterButton;

    /**
     * Last message passed to bindData, possibly null. Clicks and the adapter read it later, so a
     * rebind changes what the grid shows on the next notifyDataSetChanged.
     */
    private ChatMessage poiData;
    /**
     * Only stores the context and listener; no view exists until createView runs.
     */
    public PoiAndFoodCard(Context context, CartActionListener listener) {
        Object[] args = {context, listener};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        this.context = context;
        actionListener = listener;
    }

    @Override
    public final View createView(int size, ViewGroup parent) {
        Object[] args = {size, parent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(args, this, redirect, false, "");
        }
        // Inflates and wires the views only on the first call, and later calls return the same
        // root; the size argument is not used. The layout is inflated with attachToRoot false, so
        // the caller decides where it goes.
        if (rootView == null) {
            rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.wm_smart_assistant_tmpl_poi_and_food_item, parent, false);
            headerView = rootView.findViewById(R.id.poi_header);
            poiPicView = rootView.findViewById(R.id.poi_pic);
            nameView = rootView.findViewById(R.id.poi_name);
            tipContainer = rootView.findViewById(R.id.ll_tip_container);
            minPriceTip = rootView.findViewById(R.id.min_price_tip);
            shippingFeeTip = rootView.findViewById(R.id.shipping_fee_tip);
            shippingDistanceTip = rootView.findViewById(R.id.shipping_distance_tip);
            discountContainer = rootView.findViewById(R.id.poi_discount_container);
            discountLabel = rootView.findViewById(R.id.poi_discount_label);
            discountDesc = rootView.findViewById(R.id.poi_discount_desc);
            foodGridView = rootView.findViewById(R.id.poi_and_food_grid_view);
            enterButton = rootView.findViewById(R.id.btn_enter_poi);

            // The header and the enter button share onClick, which tells them apart by view id.
            headerView.setOnClickListener(this);
            foodAdapter = new PoiFoodAdapter();
            foodGridView.setAdapter(foodAdapter);
            foodGridView.setOnItemClickListener(this);
            enterButton.setOnClickListener(this);
        }

        return rootView;
    }

    @Override
    public final View getItemView() {
        // Returns null until createView has run.
        return rootView;
    }

    @Override
    public final void bindData(ChatMessage chatItem) {
        Object[] args = {chatItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // A null message, or one without a poi, still replaces poiData but leaves the views
        // showing whatever was bound before.
        poiData = chatItem;
        if (poiData != null && poiData.poi != null) {
            PoiInfo data = poiData.poi;
            loadPoiImage(poiPicView, data.picUrl);
            nameView.setText(data.name);
            // TextViewUtils fills or hides each tip TextView depending on its value.
            TextViewUtils.setTextOrHide(minPriceTip, data.minPrice);
            TextViewUtils.setTextOrHide(shippingFeeTip, data.shippingFee);
            TextViewUtils.setTextOrHide(shippingDistanceTip, data.distance);

            if (CollectionUtils2.isEmpty(data.activityIcons)) {
                discountContainer.setVisibility(View.GONE);
            } else {
                discountContainer.setVisibility(View.VISIBLE);
                // Only the first activity icon is shown, even when the list holds several.
                ActivityIcon icon = data.activityIcons.get(0);
                loadDiscountImage(discountLabel, icon.iconUrl);
                discountDesc.setText(icon.info);
            }

            reportPoiShown(poiData.poi);
            // Refreshes the grid so the adapter reads the products of the newly stored poiData.
            foodAdapter.notifyDataSetChanged();
        }
    }

    // Reports the exposure of a shop only once per item.
    private void reportPoiShown(PoiInfo data) {
        Object[] args = {data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // The reported flag lives on the PoiInfo object itself, so binding the same message again
        // sends no second view event. A different PoiInfo instance whose flag is still false would
        // be logged again.
        if (data != null && !data.reported) {
            JudasLogger.view("").addValue("", poiData.sessionId).addValue("", data.id)
                    .addValue("", 0).setPageId("").send();
            data.reported = true;
        }
    }

    @Override
    public final void onClick(View v) {
        Object[] args = {v};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387906L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        int buttonId = v.getId();
        // Both branches send the same click event and other view ids send none, yet the listener
        // call below runs for any click while a poi is bound.
        if (poiData != null && poiData.poi != null) {
            if (buttonId == R.id.poi_header) {
                JudasLogger.click("").addValue("", poiData.sessionId).addValue("", poiData.poi.id)
                        .addValue("", 0).setPageId("").send();
            } else if (buttonId == R.id.btn_enter_poi) {
                JudasLogger.click("").addValue("", poiData.sessionId).addValue("", poiData.poi.id)
                        .addValue("", 0).setPageId("").send();
            }
            actionListener.onRemarkChanged(poiData.poi.id, poiData.poi.name);
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object[] args = {parent, view, position, new Long(id)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        // Position is checked against the current product list, since poiData may have been
        // replaced after the grid laid out its tiles.
        if (poiData != null && poiData.poi != null && poiData.poi.products != null
                && poiData.poi.products.size() > position) {
            JudasLogger.click("").addValue("", poiData.sessionId).addValue("", poiData.poi.id)
                    .addValue("", 0).setPageId("").send();
            // The product is looked up by the same position the adapter used in getView, so grid
            // position and product index match.
            actionListener.onCouponApplied(poiData.poi.id, poiData.poi.name, poiData.poi.products.get(position).id);
        }
    }

    /**
     * Reads products straight from the outer card's poiData instead of keeping its own copy, so it
     * shows whatever bindData stored last.
     */
    public final class PoiFoodAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        public PoiFoodAdapter() {
            Object[] args = {PoiAndFoodCard.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "");
            }
        }

        @Override
        public final int getCount() {
            Object[] args = new Object[0];
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                return (Integer) PatchProxy.accessDispatch(args, this, redirect, false, "");
            }
            if (poiData != null && poiData.poi != null && poiData.poi.products != null) {
                // Caps the grid at four tiles: six products give 4, three give 3, and a missing
                // poi or list gives 0.
                return poiData.poi.products.size() > 4 ? 4 : poiData.poi.products.size();
            }
            return 0;
        }

        @Override
        public final Object getItem(int position) {
            Object[] args = {position};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                return (Object) PatchProxy.accessDispatch(args, this, redirect, false, "");
            }
            // Does no null checks and assumes a poi with products is bound; when none is bound,
            // getCount returns 0 and no position is requested.
            return poiData.poi.products.get(position);
        }

        @Override
        public final long getItemId(int position) {
            // The position doubles as the id; onItemClick works from the position.
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            Object[] args = {position, convertView, parent};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(args, this, redirect, false, "");
            }
            View rootView = convertView;
            // Reuses convertView when the grid offers one. The child views are looked up again on
            // each call and overwritten, so a recycled tile shows only this position's product.
            if (convertView == null) {
                rootView = LayoutInflater.from(context).inflate(R.layout.wm_smart_assistant_tmpl_poi_and_food_sub_item, parent, false);
            }
            ProductItem food = poiData.poi.products.get(position);
            // The price is formatted by NumberUtils and inserted into the wm_sa_price_string
            // template, so food.price must be non-null for doubleValue.
            loadImage((ImageView) rootView.findViewById(R.id.img_spu), food.picUrl);
            ((TextView) rootView.findViewById(R.id.txt_spu_price)).setText(
                    context.getString(R.string.wm_sa_price_string, NumberUtils.format(food.price.doubleValue())));
            ((TextView) rootView.findViewById(R.id.txt_spu_name)).setText(food.name);
            return rootView;
        }
    }

    /**
     * Loads a product picture for a grid tile, showing the round poi placeholder while loading and
     * the goods default drawable on error.
     */
    private void loadImage(ImageView img, String url) {
        Object[] args = {img, url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        final ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
        request.context = context;
        request.url = url;
        request.placeholderRes = R.drawable.wm_common_poi_circle_default_img;
        request.errorRes =   R.drawable.wm_common_good_img_default;
        request.scaleType = 1;
        request.display(img);
    }

    /**
     * Same request shape as loadImage, but with the shop placeholder and error drawables for the
     * header picture.
     */
    private void loadPoiImage(ImageView img, String url) {
        Object[] args = {img, url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        //加载商户头像
        final ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
        request.context = context;
        request.url = url;
        request.placeholderRes = R.drawable.wm_common_poi_default;
        request.errorRes = R.drawable.wm_common_poi_error;
        request.scaleType = 1;
        request.display(img);
    }

    /**
     * Unlike the other two loaders, sets no placeholder or error drawable for the discount label.
     */
    private void loadDiscountImage(ImageView img, String url) {
        Object[] args = {img, url};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "");
            return;
        }
        final ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create();
        request.context = context;
        request.url = url;
        request.scaleType = 1;
        request.display(img);
    }
}
