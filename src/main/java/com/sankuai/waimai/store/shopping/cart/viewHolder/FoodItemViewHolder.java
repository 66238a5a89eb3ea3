/*
 * Renders one food row of the shopping-cart list and wires its controls. The constructor keeps the
 * poiManager and pageConfig that the row's click listeners and cart callbacks later read. It also
 * builds one item-click listener, which opens goods detail from the OrderedFood stored as the
 * layout's tag. initViews caches the child views of the layout named by getLayoutId, and bind then
 * fills them from a CartOrderItem and attaches fresh plus and minus listeners that capture that
 * item. Each rendering step first gives a PatchProxy patch the chance to replace it.
 */
package com.sankuai.waimai.store.shopping.cart.viewHolder;

import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.StrikeTextView;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.platform.domain.core.order.CartOrderItem;
import com.sankuai.waimai.store.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.store.platform.domain.core.shopcart.ShopCartItem;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.router.GoodsRouter;
import com.sankuai.waimai.store.shopping.cart.SCPageConfig;
import com.sankuai.waimai.store.util.ImageLoader;

public final class FoodItemViewHolder extends BaseListHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView productLabelView;
    private View foodItemLayout;
    private ImageView decreaseButton;
    private TextView countText;
    private ImageView increaseButton;
    private TextView nameText;
    private TextView attrsText;
    private View dividerView;
    private View bottomDividerView;
    private ImageView foodImage;
    private StrikeTextView originalPriceText;
    private TextView priceText;
    private TextView priceUnitText;
    private ImageView memberIcon;
    private TextView presentText, leftNumText, activityTagText;
    private View lineView;
    private TextView boxPriceText;
    private TextView boxPriceDescText;
    private ViewGroup boxFeeLayout;
    /**
     * Package-private and read by the click listeners and callbacks for the poi id and container
     * type, and by the item listener for the Poi passed to goods detail.
     */
    PoiManager poiManager;
    /**
     * Its pageKey labels every tracking event sent from this row and from its cart callbacks.
     */
    SCPageConfig pageConfig;

    // Give the click listeners and cart callbacks access to the item view.
    public static View getItemView(FoodItemViewHolder holder) {
        return holder.itemView;
    }

    public static View getAddItemView(FoodItemViewHolder holder) {
        return holder.itemView;
    }

    public static View getCallbackItemView(FoodItemViewHolder holder) {
        return holder.itemView;
    }

    public static View getDecItemView(FoodItemViewHolder holder) {
        return holder.itemView;
    }

    public FoodItemViewHolder(PoiManager poiManager, SCPageConfig pageConfig) {
        if (PatchProxy.isSupport(new Object[]{poiManager, pageConfig}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{poiManager, pageConfig}, this, changeQuickRedirect, false, "");
            return;
        }
        // The listener reads poiManager and pageConfig at click time, so assigning them after
        // building it is fine. It relies on the clicked view's tag being an OrderedFood, which
        // bind sets.
        itemClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
                } else if (view.getId() == R.id.layout_food_item) {
                    GoodsRouter.openGoodsDetail(view.getContext(), ((OrderedFood) view.getTag()).spu, FoodItemViewHolder.this.poiManager.poi);
                    JudasTracker.create(FoodItemViewHolder.this.pageConfig.pageKey, "").send();
                }
            }
        };
        this.poiManager = poiManager;
        this.pageConfig = pageConfig;
    }

    /**
     * Has to run before bind, which writes into every view cached here; all ids belong to the
     * layout from getLayoutId.
     */
    @Override
    public final void initViews(@NonNull View view) {
        if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, "");
            return;
        }
        foodItemLayout = view.findViewById(R.id.layout_food_item);
        dividerView = view.findViewById(R.id.view_food_divider);
        bottomDividerView = view.findViewById(R.id.view_food_divider_bottom);
        decreaseButton = (ImageView) view.findViewById(R.id.img_foodCount_dec);
        memberIcon = (ImageView) view.findViewById(R.id.img_shopcart_member);
        foodImage = (ImageView) view.findViewById(R.id.img_food_pic);
        countText = (TextView) view.findViewById(R.id.txt_foodCount_number);
        priceUnitText = (TextView) view.findViewById(R.id.txt_food_price_unit);
        increaseButton = (ImageView) view.findViewById(R.id.img_foodCount_add);
        priceText = (TextView) view.findViewById(R.id.txt_food_price);
        originalPriceText = (StrikeTextView) view.findViewById(R.id.txt_food_original_price);
        nameText = (TextView) view.findViewById(R.id.txt_food_name);
        attrsText = (TextView) view.findViewById(R.id.txt_food_attrs);
        presentText = (TextView) view.findViewById(R.id.txt_food_present);
        leftNumText = (TextView) view.findViewById(R.id.txt_left_food_num);
        activityTagText = (TextView) view.findViewById(R.id.txt_food_activity_tag);
        lineView = view.findViewById(R.id.txt_food_line);
        boxPriceText = (TextView) view.findViewById(R.id.txt_box_price);
        boxPriceDescText = (TextView) view.findViewById(R.id.txt_box_price_desc);
        boxFeeLayout = (ViewGroup) view.findViewById(R.id.layout_box_fee);
        productLabelView = (ImageView) view.findViewById(R.id.txt_product_label);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_st_shopcart_adapter_food_item;
    }

    @Override
    public final void bind(Object item, int position) {
        CartOrderItem cartOrderItem = (CartOrderItem) item;
        if (PatchProxy.isSupport(new Object[]{cartOrderItem, new Integer(position)}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cartOrderItem, new Integer(position)}, this, changeQuickRedirect, false, "");
        } else if (cartOrderItem != null && cartOrderItem.shopCartItem != null && cartOrderItem.shopCartItem.food != null) {
            OrderedFood orderedFood = cartOrderItem.shopCartItem.food;
            nameText.setText(orderedFood.getName());
            if (PatchProxy.isSupport(new Object[]{orderedFood}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{orderedFood}, this, changeQuickRedirect, false, "");
            } else {
                // Member pricing uses the member colour, the member price and a visible member
                // icon. Otherwise the row gets the money colour, bold type and the subtotal
                // string. The chosen colour goes to both the price and its unit.
                int parseColor = orderedFood.isShowPoiMember() ? ContextCompat.getColor(this.itemView.getContext(), R.color.wm_sg_color_603f23) : ContextCompat.getColor(this.itemView.getContext(), R.color.wm_st_common_text_money);
                priceUnitText.setText(orderedFood.getPriceUnit());
                if (orderedFood.isShowPoiMember()) {
                    priceText.setText(String.valueOf(orderedFood.getPoiMemberPrice()));
                    memberIcon.setVisibility(View.VISIBLE);
                } else {
                    priceText.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    priceText.setText(orderedFood.getSubTotalPrice());
                    memberIcon.setVisibility(View.GONE);
                }
                priceUnitText.setTextColor(parseColor);
                priceText.setTextColor(parseColor);
            }
            if (PatchProxy.isSupport(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "");
            } else {
                if (cartOrderItem.showBottomDivider) {
                    bottomDividerView.setVisibility(View.VISIBLE);
                } else {
                    bottomDividerView.setVisibility(View.GONE);
                }
                // Position 0 hides the top divider and any other position shows it, so only the
                // first item lacks the line above it; the bottom divider follows
                // showBottomDivider.
                if (cartOrderItem.position == 0) {
                    dividerView.setVisibility(View.GONE);
                } else {
                    dividerView.setVisibility(View.VISIBLE);
                }
            }
            if (PatchProxy.isSupport(new Object[]{orderedFood}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{orderedFood}, this, changeQuickRedirect, false, "");
            } else if (orderedFood.getSubTotalOriginalPrice() != 0.0d && !MathUtils.isEqual(Double.valueOf(orderedFood.getSubTotal()), Double.valueOf(orderedFood.getSubTotalOriginalPrice()))) {
                ViewVisibilityUtil.showText(originalPriceText, orderedFood.getSubOriginalPrice());
            } else {
                originalPriceText.setVisibility(View.INVISIBLE);
            }
            if (PatchProxy.isSupport(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "");
            } else {
                OrderedFood food = cartOrderItem.shopCartItem.food;
                // The spu picture is preferred, and the sku picture is used only when the spu's is
                // empty; the size passed in is 57dp converted to pixels for this context.
                ImageConfig.Builder imageBuilder = ImageLoader.load(StringUtils2.isEmpty(food.spu.getPicture()) ? food.sku.getPicture() : food.spu.getPicture(), DensityUtil.dip2px(this.itemView.getContext(), 57.0f), ImageQualityUtil.getDefaultQuality());
                // The error drawable replaces a failed load and the placeholder shows while
                // loading.
                imageBuilder.errorResId = R.drawable.wm_sc_common_poi_error;
                imageBuilder.placeholderResId = R.drawable.wm_sc_common_loading_large;
                imageBuilder.into(foodImage);
            }
            countText.setText(String.valueOf(orderedFood.getCount()));
            if (PatchProxy.isSupport(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "");
            } else {
                ShopCartItem shopCartItem = cartOrderItem.shopCartItem;
                if (shopCartItem != null) {
                    // An empty description makes attrsText INVISIBLE rather than GONE, so the row
                    // keeps its shape. The resulting visibility also feeds the separator check at
                    // the end of bind.
                    if (TextUtils.isEmpty(shopCartItem.getDescText())) {
                        attrsText.setVisibility(View.INVISIBLE);
                    } else {
                        ViewVisibilityUtil.showText(attrsText, shopCartItem.getDescText());
                    }
                }
            }
            if (PatchProxy.isSupport(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "");
            } else {
                // New plus and minus listeners on every bind tie the buttons to this item, so a
                // recycled row never acts on the item it showed before.
                increaseButton.setOnClickListener(new AddFoodClickListener(this, cartOrderItem));
            }
            if (PatchProxy.isSupport(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "");
            } else {
                decreaseButton.setOnClickListener(new DecreaseFoodClickListener(this, cartOrderItem));
            }
            if (PatchProxy.isSupport(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "");
            } else {
                ViewVisibilityUtil.showText(leftNumText, cartOrderItem.shopCartItem != null ? cartOrderItem.shopCartItem.itemStockText : "");
            }
            if (PatchProxy.isSupport(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "");
            } else {
                ViewVisibilityUtil.showText(presentText, cartOrderItem.shopCartItem != null ? cartOrderItem.shopCartItem.activityDescription : "");
            }
            if (PatchProxy.isSupport(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "");
            } else {
                ViewVisibilityUtil.showText(activityTagText, cartOrderItem.shopCartItem != null ? cartOrderItem.shopCartItem.activityLabel : "");
            }
            if (PatchProxy.isSupport(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{cartOrderItem}, this, changeQuickRedirect, false, "");
            } else {
                ShopCartItem shopCartItem = cartOrderItem.shopCartItem;
                // With a box fee the fee layout shows and the row grows from 77dp to 97dp to fit
                // it; without one the fee layout is GONE. The same showBoxFee result is tracked as
                // has_package_fee after a successful add.
                if (shopCartItem.showBoxFee()) {
                    boxFeeLayout.setVisibility(View.VISIBLE);
                    boxPriceText.setText(shopCartItem.subBoxPrice);
                    boxPriceDescText.setText(shopCartItem.subBoxPriceDesc);
                    this.foodItemLayout.getLayoutParams().height = DensityUtil.dip2px(this.itemView.getContext(), 97.0f);
                } else {
                    this.foodItemLayout.getLayoutParams().height = DensityUtil.dip2px(this.itemView.getContext(), 77.0f);
                    boxFeeLayout.setVisibility(View.GONE);
                }
            }
            // itemClickListener casts this tag back to OrderedFood when the layout is clicked.
            foodItemLayout.setTag(orderedFood);
            foodItemLayout.setOnClickListener(itemClickListener);
            // setOnClickListener marks a view clickable, so this call must come after it for the
            // layout to end up non-clickable while keeping its listener and tag.
            foodItemLayout.setClickable(false);
            String productLabel = orderedFood.getProductLabel();
            if (PatchProxy.isSupport(new Object[]{productLabel}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{productLabel}, this, changeQuickRedirect, false, "");
            } else if (!TextUtils.isEmpty(productLabel)) {
                productLabelView.setVisibility(View.VISIBLE);
                ImageLoader.load(productLabel, ImageQualityUtil.getDefaultQuality()).into(productLabelView);
            } else {
                productLabelView.setVisibility(View.GONE);
            }
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "");
            } else if (presentText.getVisibility() == View.VISIBLE && attrsText.getVisibility() == View.VISIBLE) {
                lineView.setVisibility(View.VISIBLE);
            } else {
                lineView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Created once in the constructor and reused by every bind of this holder.
     */
    private View.OnClickListener itemClickListener;
}
