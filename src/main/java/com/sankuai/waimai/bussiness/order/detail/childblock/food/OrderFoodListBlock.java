/*
 * Renders an order's food items as a vertical list that groups them by cart id and shows only the
 * first three named items until the user expands it. setFoodList drives the flow: it groups the
 * incoming list into cartGroups, flattens the groups in ascending cart order into foods, then
 * clears the container, re-adds the list layout, adds the show-more toggle when needed and renders
 * rows. renderFoodItems and the toggle share foods and foodListLayout, and every re-render empties
 * the layout first because rows are only ever appended. Each row is filled by bindFoodItem, which
 * hands image loading to helper methods and wires the optional click listener. onBindView must run
 * before setFoodList, since it supplies foodListLayout.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.food;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.bussiness.order.base.style.CenterImageSpan;
import com.sankuai.waimai.bussiness.order.detail.platform.OrderDetailShareData;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.modular.eventbus.sharedata.ShareDataManager;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.domain.core.goods.GoodsAttr;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 商品列表
 */
public class OrderFoodListBlock extends ActivityBlock<List<OrderedFood>> {
    /**
     * Redirect hook read by the PatchProxy guards in this class's methods; when a guard reports
     * support, the call goes to PatchProxy.accessDispatch and the guarded body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private LinearLayout foodListLayout;
    /**
     * Package-private, so it is assigned from outside; it is read only when a row is bound, so it
     * must be set before rows are rendered for those rows to be clickable.
     */
    OnFoodClickListener listener;
    private int priceMarginRight;
    private int countMarginRight;
    /**
     * Keyed by cart id; being a TreeMap, iteration runs in ascending cart id, which fixes the
     * order of foods and of the cart headers.
     */
    private TreeMap<Integer, List<OrderedFood>> cartGroups;
    /**
     * Flattened copy of cartGroups that both rendering and the show-more count walk; it is rebuilt
     * only by updateDiscountFlag.
     */
    private List<OrderedFood> foods;
    /**
     * Ends each rebuild holding whether any food in foods has a price below its origin price.
     */
    private boolean hasDiscount;

    public OrderFoodListBlock() {
        // Same guard pattern as every method here: a supported redirect replaces the body
        // entirely, so the collections below would stay null.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1e3fefeab1c18d662fcf93a656a5868c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1e3fefeab1c18d662fcf93a656a5868c");
            return;
        }
        this.cartGroups = new TreeMap<>();
        this.foods = new ArrayList<>();
        this.hasDiscount = false;
    }

    @Override // com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock
    public final int getLayoutId() {
        return R.layout.wm_order_detail_child_food_list_block;
    }

    @Override // com.sankuai.waimai.platform.modular.blockimpl.ActivityBlock
    public final void onBindView(View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "2abda96c617d01563982115f94b0f7e1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "2abda96c617d01563982115f94b0f7e1");
            return;
        }
        // The block's root view must be a LinearLayout; it is kept so setFoodList can re-add it to
        // the container and fill it with rows.
        this.foodListLayout = (LinearLayout) view;
        this.priceMarginRight = this.context.getResources().getDimensionPixelSize(R.dimen.wm_order_confirm_goods_list_food_count_price_margin_right);
        this.countMarginRight = this.context.getResources().getDimensionPixelSize(R.dimen.wm_order_confirm_goods_list_food_count_margin_right);
    }

    public final void setFoodList(List<OrderedFood> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "a63bfde61ace8e0367ad480b0035a355", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "a63bfde61ace8e0367ad480b0035a355");
            return;
        }
        ShareDataManager.setShareData(getContext(), OrderDetailShareData.class);
        // A second guard covers only the grouping step; if it redirects, grouping and the foods
        // rebuild are skipped but the views below are still rebuilt from the existing foods.
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, "4dda96f0aa749364143f7b44a41344a4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, "4dda96f0aa749364143f7b44a41344a4");
        } else {
            // Cleared on each call so groups from a previous list do not mix with the new one.
            this.cartGroups.clear();
            if (list != null) {
                for (OrderedFood orderedFood : list) {
                    // Items keep their input order within a cart. For example, items a, b, c with
                    // cart ids 1, 0, 1 give {0: [b], 1: [a, c]}, and foods later becomes [b, a,
                    // c].
                    if (!this.cartGroups.containsKey(Integer.valueOf(orderedFood.getCartId()))) {
                        List<OrderedFood> cartFoods = new ArrayList<>();
                        cartFoods.add(orderedFood);
                        this.cartGroups.put(Integer.valueOf(orderedFood.getCartId()), cartFoods);
                    } else {
                        this.cartGroups.get(Integer.valueOf(orderedFood.getCartId())).add(orderedFood);
                    }
                }
                // Reached only for a non-null list; a null list clears cartGroups but leaves foods
                // and the views as they were.
                updateDiscountFlag();
            }
        }
        if (list != null) {
            // The container is emptied first so a repeated call does not stack a second list
            // layout or a second show-more button.
            this.container.removeAllViews();
            this.foodListLayout.removeAllViews();
            // An empty list leaves the container with no children at all.
            if (list.size() > 0) {
                this.container.addView(this.foodListLayout);
                // The button is added to the container after the list layout, so it sits below the
                // rows, which renderFoodItems then puts into foodListLayout.
                addShowMoreButton();
                renderFoodItems(false);
            }
        }
    }

    private void updateDiscountFlag() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f34410daa637bc237102896813545046", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f34410daa637bc237102896813545046");
            return;
        }
        // Clearing before the loop means an empty cartGroups yields an empty foods list.
        this.foods.clear();
        for (Map.Entry<Integer, List<OrderedFood>> entry : this.cartGroups.entrySet()) {
            this.foods.addAll(entry.getValue());
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "0b3891c0cbc69584e3381f2212f67285", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "0b3891c0cbc69584e3381f2212f67285");
            } else {
                // The flag is recomputed over everything appended so far after each cart, so only
                // its value after the last cart matters; one discounted item anywhere sets it
                // true.
                this.hasDiscount = false;
                for (int i = 0; i < this.foods.size(); i++) {
                    if (this.foods.get(i).getPrice() < this.foods.get(i).getOriginPrice()) {
                        this.hasDiscount = true;
                        break;
                    }
                }
            }
        }
    }

    private void renderFoodItems(boolean expandAll) {
        if (PatchProxy.isSupport(new Object[]{(byte) (expandAll ? 1 : 0)}, this, changeQuickRedirect, false, "d23f4263e590680f69aebc89f65e1953", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{(byte) (expandAll ? 1 : 0)}, this, changeQuickRedirect, false, "d23f4263e590680f69aebc89f65e1953");
            return;
        }
        // Counts rendered food rows only; cart headers and items with an empty name do not count
        // toward the limit of three.
        int i = 0;
        // -1 makes the first named item open a header when several carts exist; a cart id of -1
        // would match it and get no header.
        int lastCartId = -1;
        for (OrderedFood orderedFood : this.foods) {
            if (!TextUtils.isEmpty(orderedFood.getName())) {
                // The limit is checked before the header is drawn, so in collapsed mode the fourth
                // item's cart header is not shown either.
                if (i >= 3 && !expandAll) {
                    return;
                }
                // cart headers are only shown when the order spans more than one cart
                boolean multipleCarts = PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "5ac3e1ca2cf10bad5cbd41234b3bf0ca", 4611686018427387904L) ? ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "5ac3e1ca2cf10bad5cbd41234b3bf0ca")).booleanValue() : this.cartGroups.size() != 1;
                if (multipleCarts && orderedFood.getCartId() != lastCartId) {
                    int cartId = orderedFood.getCartId();
                    if (PatchProxy.isSupport(new Object[]{Integer.valueOf(cartId)}, this, changeQuickRedirect, false, "d7fe7cf5e8e78b56bc04f7d5f96545d6", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{Integer.valueOf(cartId)}, this, changeQuickRedirect, false, "d7fe7cf5e8e78b56bc04f7d5f96545d6");
                    } else {
                        View inflate = this.inflater.inflate(R.layout.wm_order_base_adapter_product_list_cart, this.container, false);
                        ((TextView) inflate.findViewById(R.id.txt_cart_title)).setText(this.context.getString(com.sankuai.meituan.flashbuy.R.string.wm_order_base_confirm_cart_name, Integer.valueOf(cartId + 1)));
                        this.foodListLayout.addView(inflate);
                    }
                    lastCartId = orderedFood.getCartId();
                }
                if (PatchProxy.isSupport(new Object[]{orderedFood}, this, changeQuickRedirect, false, "9f28e61fd251cb0b46bbe7300cd429c8", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{orderedFood}, this, changeQuickRedirect, false, "9f28e61fd251cb0b46bbe7300cd429c8");
                } else {
                    // Inflating against the container supplies layout params without attaching;
                    // bindFoodItem itself adds the row to foodListLayout.
                    bindFoodItem(this.inflater.inflate(R.layout.wm_order_detail_adapter_product_list_item, this.container, false), orderedFood, true);
                }
                i++;
            }
        }
    }

    private void addShowMoreButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "363021d82aaa6d9968e3f4bd0e5f092c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "363021d82aaa6d9968e3f4bd0e5f092c");
            return;
        }
        // Only items with a non-empty name are counted here, as in renderFoodItems. The loop stops once the
        // count passes 3, so the button appears only when there are at least four such items.
        int i = 0;
        for (OrderedFood orderedFood : this.foods) {
            if (!TextUtils.isEmpty(orderedFood.getName())) {
                i++;
            }
            if (i > 3) {
                break;
            }
        }
        if (i > 3) {
            // Inflated without a parent and added to the container after foodListLayout, so it
            // appears once, below the list, and is not cleared when rows are re-rendered.
            View inflate = this.inflater.inflate(R.layout.wm_order_detail_good_list_show_more, null);
            final TextView showMoreView = (TextView) inflate.findViewById(R.id.txt_order_good_list_show_more);
            // The selected state is the toggle's only memory: false means collapsed to three rows,
            // true means all rows shown.
            showMoreView.setSelected(false);
            showMoreView.setText(R.string.wm_order_base_spread_more);
            showMoreView.setBackground(null);
            showMoreView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "85535fbfb7401e7a8da1d02a81858ac1", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "85535fbfb7401e7a8da1d02a81858ac1");
                    } else if (showMoreView.isSelected()) {
                        showMoreView.setSelected(false);
                        showMoreView.setText(R.string.wm_order_base_spread_more);
                        // Clearing is required because renderFoodItems only appends; without it
                        // the collapsed rows would be added again below the full list.
                        OrderFoodListBlock.this.foodListLayout.removeAllViews();
                        OrderFoodListBlock.this.renderFoodItems(false);
                    } else {
                        showMoreView.setSelected(true);
                        showMoreView.setText(R.string.wm_order_base_click_to_retract);
                        OrderFoodListBlock.this.foodListLayout.removeAllViews();
                        OrderFoodListBlock.this.renderFoodItems(true);
                    }
                }
            });
            this.container.addView(inflate);
        }
    }

    private void bindFoodItem(View view, final OrderedFood orderedFood, boolean showIcon) {
        if (PatchProxy.isSupport(new Object[]{view, orderedFood, (byte) 1}, this, changeQuickRedirect, false, "9c607f42f57153b65b1061a4448a3fc4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, orderedFood, (byte) 1}, this, changeQuickRedirect, false, "9c607f42f57153b65b1061a4448a3fc4");
            return;
        }
        // Fills one product row from an OrderedFood and appends it to foodListLayout, so rows
        // appear in the order this is called.
        TextView nameView = (TextView) view.findViewById(R.id.txt_product_name);
        TextView countView = (TextView) view.findViewById(R.id.txt_food_count);
        TextView originPriceView = (TextView) view.findViewById(R.id.txt_food_origin_price);
        TextView subTotalView = (TextView) view.findViewById(R.id.txt_product_sub_total);
        TextView specView = (TextView) view.findViewById(R.id.txt_product_spec);
        ImageView foodImage = (ImageView) view.findViewById(R.id.img_good);
        ImageView vipIcon = (ImageView) view.findViewById(R.id.iv_member_icon);
        LinearLayout specLayout = (LinearLayout) view.findViewById(R.id.layout_product_spec);
        ImageView labelImage = (ImageView) view.findViewById(R.id.txt_product_label);
        nameView.setText(orderedFood.getName());
        if (orderedFood.getPrice() < orderedFood.getOriginPrice()) {
            // The struck-through figure is the line total at origin price. For example, an origin
            // price of 12.5 and a count of 2 give 25 before formatting.
            originPriceView.setText(applyRmbSymbolStyle(getActivity().getString(R.string.wm_order_base_price_with_rmb_symbol, NumberUtils.formatPrice(orderedFood.getOriginPrice() * orderedFood.getCount()))));
            originPriceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            // GONE, so a row without a discount takes no room for the origin
            // price.
            originPriceView.setVisibility(View.GONE);
            originPriceView.setText("");
        }
        // The product label is an image loaded from the URL in productLabel; with no URL the view
        // is hidden.
        if (!TextUtils.isEmpty(orderedFood.productLabel)) {
            labelImage.setVisibility(View.VISIBLE);
            ImageConfig.ImageLoadRequest builder = ImageLoaderFactory.request();
            builder.context = this.context;
            builder.url = orderedFood.productLabel;
            builder.into(labelImage);
        } else {
            labelImage.setVisibility(View.GONE);
        }
        // Count is prefixed with x, so a count of 3 shows as x3.
        countView.setText("x" + orderedFood.getCount());
        subTotalView.setText(orderedFood.getSubTotalPrice());
        // Passing true puts the food label image in the separate discount image view, leaving the
        // name text as set above.
        bindNameWithIcon(view, orderedFood, true, nameView, orderedFood.getFoodLabelUrl());
        String spec = orderedFood.getSpec();
        GoodsAttr[] attrIds = orderedFood.getAttrIds();
        // The spec view is set INVISIBLE, keeping its space, only when spec is empty and
        // attrIds is null. An empty but non-null array still shows an empty spec view.
        if (TextUtils.isEmpty(spec) && attrIds == null) {
            specView.setVisibility(View.INVISIBLE);
        } else {
            specView.setVisibility(View.VISIBLE);
            specView.setText("");
            if (!TextUtils.isEmpty(spec)) {
                specView.setText(spec);
            }
            // Attribute values are joined with +: spec "Big" with values "Hot" and "Iced" gives
            // Big+Hot+Iced, and an empty spec with "Hot" and "Iced" gives Hot+Iced. A null value
            // is skipped, so an empty spec with values null and "Hot" gives +Hot.
            if (attrIds != null && attrIds.length > 0) {
                for (int i = 0; i < attrIds.length; i++) {
                    GoodsAttr goodsAttr = attrIds[i];
                    if (goodsAttr.getValue() != null) {
                        if (i == 0 && TextUtils.isEmpty(spec)) {
                            specView.append(goodsAttr.getValue());
                        } else {
                            specView.append("+");
                            specView.append(goodsAttr.getValue());
                        }
                    }
                }
            }
        }
        // The whole spec row keeps its space but is hidden only when none of discount, spec,
        // attributes or label is present.
        if (!(orderedFood.getPrice() < orderedFood.getOriginPrice()) && TextUtils.isEmpty(spec) && attrIds == null && TextUtils.isEmpty(orderedFood.productLabel)) {
            specLayout.setVisibility(View.INVISIBLE);
        } else {
            specLayout.setVisibility(View.VISIBLE);
        }
        loadProductImage(foodImage, orderedFood);
        loadVipIcon(vipIcon, orderedFood.getVipLabelUrl());
        // Rows bound while listener is null get no click handler; they gain one only when
        // re-rendered, for example by the show-more toggle.
        if (this.listener != null) {
            view.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view2) {
                    if (PatchProxy.isSupport(new Object[]{view2}, this, changeQuickRedirect, false, "5a6981b1c38db319c6bfa77697d6b091", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(new Object[]{view2}, this, changeQuickRedirect, false, "5a6981b1c38db319c6bfa77697d6b091");
                        return;
                    }
                    OrderFoodListBlock.this.listener.onFoodClick(orderedFood);
                }
            });
        }
        this.foodListLayout.addView(view);
    }

    /**
     * Shows the icon at iconUrl either in the row's discount image view or, when useIconView is
     * false, as an inline image ahead of the name text; with no URL the plain name is shown or the
     * icon view hidden.
     */
    private void bindNameWithIcon(View view, final OrderedFood orderedFood, boolean useIconView, final TextView textView, String iconUrl) {
        if (PatchProxy.isSupport(new Object[]{view, orderedFood, (byte) (useIconView ? 1 : 0), textView, iconUrl}, this, changeQuickRedirect, false, "d23f70f4d11e3827cdb7521a746d873e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view, orderedFood, (byte) (useIconView ? 1 : 0), textView, iconUrl}, this, changeQuickRedirect, false, "d23f70f4d11e3827cdb7521a746d873e");
        } else if (useIconView) {
            ImageView discountIcon = (ImageView) view.findViewById(R.id.img_discount);
            if (!TextUtils.isEmpty(iconUrl)) {
                discountIcon.setVisibility(View.VISIBLE);
                ImageConfig.ImageLoadRequest builder = ImageLoaderFactory.request();
                builder.context = this.context;
                builder.url = iconUrl;
                builder.into(discountIcon);
                // Returns early so the icon view stays visible once a load has been started.
                return;
            }
            discountIcon.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(iconUrl)) {
            ImageConfig.ImageLoadRequest builder = ImageLoaderFactory.request();
            builder.context = this.context;
            builder.url = iconUrl;
            // The bitmap loads asynchronously, and the name text is set only in the callback,
            // either with the inline icon or as plain text.
            builder.loadBitmap(new ImageConfig.ImageLoadCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback
                public final void onSuccess(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, changeQuickRedirect, false, "59dbc88ddf18613033e7fba8bdef52b2", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, changeQuickRedirect, false, "59dbc88ddf18613033e7fba8bdef52b2");
                        return;
                    }
                    try {
                        // An item with no name gets no text from this callback.
                        if (orderedFood.getName() == null || TextUtils.isEmpty(orderedFood.getName())) {
                            return;
                        }
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(OrderFoodListBlock.this.context.getResources(), bitmap);
                        // The drawable is sized to a 15dp square whatever the bitmap's own size.
                        bitmapDrawable.setBounds(0, 0, DisplayUtils.dipToPx(OrderFoodListBlock.this.context, 15.0f), DisplayUtils.dipToPx(OrderFoodListBlock.this.context, 15.0f));
                        CenterImageSpan imageSpan = new CenterImageSpan(bitmapDrawable);
                        SpannableString spannableString = new SpannableString("     " + orderedFood.getName());
                        // Five spaces are prepended and the image spans the first four, leaving
                        // one space as a gap between icon and name.
                        spannableString.setSpan(imageSpan, 0, 4, 33);
                        textView.setText(spannableString);
                    } catch (Throwable throwable) {
                        // Any failure while building the span falls back to the plain name so the
                        // row is never left without its name.
                        textView.setText(orderedFood.getName());
                    }
                }

                @Override // com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadCallback
                public final void onFailure() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "267c0d75d7ecbe42aa66b32d05c653f9", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "267c0d75d7ecbe42aa66b32d05c653f9");
                    } else {
                        // A failed load also falls back to the plain name.
                        textView.setText(orderedFood.getName());
                    }
                }
            });
        } else {
            textView.setText(orderedFood.getName());
        }
    }

    private CharSequence applyRmbSymbolStyle(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "b6df7490efd87cbf6b3728fd9c58528c", 4611686018427387904L)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "b6df7490efd87cbf6b3728fd9c58528c");
        }
        SpannableString spannableString = new SpannableString(str);
        // Only the first character is scaled, to 86% size; for a four-character string the other
        // three keep full size. The string must not be empty, since a span from 0 to 1 needs at
        // least one character.
        spannableString.setSpan(new RelativeSizeSpan(0.86f), 0, 1, 17);
        return spannableString;
    }

    private void loadVipIcon(ImageView imageView, String str) {
        if (PatchProxy.isSupport(new Object[]{imageView, str}, this, changeQuickRedirect, false, "2b2049aaedaf0e61eec4b75046b0a830", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, str}, this, changeQuickRedirect, false, "2b2049aaedaf0e61eec4b75046b0a830");
        } else if (!StringUtils2.isEmpty(str)) {
            ImageConfig.ImageLoadRequest builder = ImageLoaderFactory.request();
            builder.placeholder = 0;
            builder.context = this.context;
            builder.url = str;
            builder.quality = ImageQualityUtil.getQuality(1);
            builder.into(imageView);
        }
    }

    private void loadProductImage(ImageView imageView, OrderedFood orderedFood) {
        if (PatchProxy.isSupport(new Object[]{imageView, orderedFood}, this, changeQuickRedirect, false, "cb4bb8571124290f6bd41637d1cf6540", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, orderedFood}, this, changeQuickRedirect, false, "cb4bb8571124290f6bd41637d1cf6540");
        } else if (orderedFood == null || orderedFood.spu == null || TextUtils.isEmpty(orderedFood.spu.getPicture())) {
            imageView.setImageResource(R.drawable.wm_restaurant_pic_goods_default);
        } else {
            ImageConfig.ImageLoadRequest builder = ImageLoaderFactory.request();
            builder.context = this.context;
            builder.url = orderedFood.spu.getPicture();
            // The request width comes from the thumbnail dimension resource, and the bitmap is
            // rounded and center-cropped before display.
            ImageConfig.ImageLoadRequest sizedBuilder = builder.width((int) this.context.getResources().getDimension(R.dimen.wm_order_base_goods_thumbnail_width)).transform(new BitmapTransformation[]{new RoundAndCenterCropTransform(getContext().getApplicationContext(), 2)});
            // The same default picture is shown if the load fails, so a row shows it whether the
            // URL is missing or broken.
            sizedBuilder.errorResId = R.drawable.wm_restaurant_pic_goods_default;
            sizedBuilder.quality = ImageQualityUtil.getQuality(1);
            sizedBuilder.into(imageView);
        }
    }

    /**
     * Receives the OrderedFood of the tapped row; it is invoked only from row clicks set up in
     * bindFoodItem.
     */
    public interface OnFoodClickListener {
        void onFoodClick(OrderedFood orderedFood);
    }
}
