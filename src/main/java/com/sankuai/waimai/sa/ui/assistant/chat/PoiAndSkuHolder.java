/*
 * Renders one chat message that carries a shop, an optional single product and an optional
 * recommended package, creating its views once and rebinding them for each message. createView
 * inflates the layout and caches its children. bindData fills the shop header and the product row
 * with its price and buy button. When the package has foods, bindData also lazily builds a single
 * PackageRecommendHolder, adds its view into recommendLayout and fills it. Clicks go to the shared
 * CartActionListener after a JudasLogger event: the shop header calls onRemarkChanged, the product
 * row calls onProductAdded, and the buy button calls openCheckout with one item.
 */
package com.sankuai.waimai.sa.ui.assistant.chat;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig.ImageLoadRequest;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.sa.model.CartSummary;
import com.sankuai.waimai.sa.model.ChatMessage;
import com.sankuai.waimai.sa.model.PoiInfo2;
import com.sankuai.waimai.sa.model.Product;
import com.sankuai.waimai.sa.ui.assistant.CartActionListener;
import com.sankuai.waimai.sa.ui.assistant.adapter.ProductListAdapter;

import java.util.ArrayList;
import java.util.List;

public final class PoiAndSkuHolder implements ChatItemRenderer {
    public static ChangeQuickRedirect patchRedirect;

    Context context;

    /**
     * Passed on to the package card, so the item and its card send cart actions to the same
     * listener.
     */
    CartActionListener listener;

    /**
     * Inflated on the first createView call and returned unchanged afterwards. It is null until
     * then, so getItemView returns null before createView has run.
     */
    private View itemView;

    private ImageView poiImage;

    private TextView poiName;

    private View poiLayout;

    private ImageView foodImage;

    private TextView foodName;

    private TextView foodSpec;

    private TextView realPrice;

    private TextView originPrice;

    private Button buyButton;

    private View foodLayout;

    private ViewGroup recommendLayout;

    private TextView noneTimeText;

    /**
     * Created on the first bind that has a non-empty package and reused for every later bind, so
     * its view is added to recommendLayout only once.
     */
    private PackageRecommendHolder packageHolder;

    /**
     * Stores the context used for inflation, image loading and strings, and the listener that the
     * package card also uses.
     */
    public PoiAndSkuHolder(Context context2, CartActionListener cartActionListener) {
        Object[] objArr = {context2, cartActionListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.context = context2;
        this.listener = cartActionListener;
    }

    @Override // com.sankuai.waimai.sa.ui.assistant.chat.ChatItemRenderer
    public final View createView(int i, ViewGroup viewGroup) {
        Object[] objArr = {Integer.valueOf(i), viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Inflation happens once. Later calls ignore i and viewGroup and return the cached view,
        // so one instance backs a single item view.
        if (this.itemView == null) {
            this.itemView = LayoutInflater.from(this.context).inflate(R.layout.wm_smart_assistant_temp_poi_and_sku_item, viewGroup, false);
            this.poiImage = (ImageView) this.itemView.findViewById(R.id.img_poi);
            this.poiName = (TextView) this.itemView.findViewById(R.id.txt_poi);
            this.poiLayout = this.itemView.findViewById(R.id.layout_poi);
            this.foodImage = (ImageView) this.itemView.findViewById(R.id.img_food);
            this.foodName = (TextView) this.itemView.findViewById(R.id.txt_food_name);
            this.foodSpec = (TextView) this.itemView.findViewById(R.id.txt_food_spec);
            this.realPrice = (TextView) this.itemView.findViewById(R.id.txt_food_real_price);
            this.originPrice = (TextView) this.itemView.findViewById(R.id.txt_food_origin_price);
            this.buyButton = (Button) this.itemView.findViewById(R.id.btn_buy);
            this.foodLayout = this.itemView.findViewById(R.id.layout_food);
            this.recommendLayout = (ViewGroup) this.itemView.findViewById(R.id.layout_recommend_food);
            this.noneTimeText = (TextView) this.itemView.findViewById(R.id.txt_none_time);
        }
        return this.itemView;
    }

    @Override // com.sankuai.waimai.sa.ui.assistant.chat.ChatItemRenderer
    public final View getItemView() {
        return this.itemView;
    }

    @Override // com.sankuai.waimai.sa.ui.assistant.chat.ChatItemRenderer
    public final void bindData(final ChatMessage chatMessage) {
        Object[] objArr = {chatMessage};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (chatMessage != null && chatMessage.poiInfo != null) {
            final PoiInfo2 poiInfo = chatMessage.poiInfo;
            // Each image load sets a placeholder resource, so the reused ImageView shows a default
            // picture instead of the previous shop's.
            ImageLoadRequest poiImageRequest = ImageLoaderFactory.newRequest();
            poiImageRequest.url = poiInfo.picUrl;
            poiImageRequest.context = this.context;
            poiImageRequest.placeholderResId = R.drawable.wm_smart_assistant_temp_poi_and_sku_poi_default;
            poiImageRequest.into(this.poiImage);
            TextViewUtils.setText(this.poiName, poiInfo.name);
            // Each bind replaces this click listener, and the new one captures this message's
            // poiInfo, so a tap acts on the most recently bound shop.
            this.poiLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override // android.view.View.OnClickListener
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                    } else if (PoiAndSkuHolder.this.listener != null) {
                        JudasLogger.create("").put("", String.valueOf(chatMessage.poiInfo.poiId)).put("result_id", String.valueOf(chatMessage.resultId)).send();
                        PoiAndSkuHolder.this.listener.onRemarkChanged(poiInfo.poiId, poiInfo.name);
                    }
                }
            });
            // Without a product, the food views, the buy button and its listener are not touched
            // and keep the previous bind's state.
            if (poiInfo.product != null) {
                final Product product = poiInfo.product;
                ImageLoadRequest foodImageRequest = ImageLoaderFactory.newRequest();
                foodImageRequest.url = product.picture;
                foodImageRequest.context = this.context;
                foodImageRequest.placeholderResId = R.drawable.wm_smart_assistant_food_ic_default;
                foodImageRequest.into(this.foodImage);
                TextViewUtils.setText(this.foodName, product.name);
                this.foodLayout.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect patchRedirect;

                    @Override // android.view.View.OnClickListener
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        } else if (PoiAndSkuHolder.this.listener != null) {
                            JudasLogger.create("").put("", String.valueOf(chatMessage.poiInfo.poiId)).put("result_id", String.valueOf(chatMessage.resultId)).send();
                            PoiAndSkuHolder.this.listener.onProductAdded(poiInfo.poiId, poiInfo.product);
                        }
                    }
                });
                // Status 3 shows the noneTimeText notice in place of the buy button; every other
                // status shows the button. Both views are set in each branch because the item view
                // is reused.
                if (product.status == 3) {
                    this.noneTimeText.setVisibility(View.VISIBLE);
                    this.buyButton.setVisibility(View.GONE);
                } else {
                    this.noneTimeText.setVisibility(View.GONE);
                    this.buyButton.setVisibility(View.VISIBLE);
                }
                // The spec, the prices and the buy handler all need the sku. When it is null, they
                // keep the previous bind's values.
                if (product.sku != null) {
                    TextViewUtils.setText(this.foodSpec, product.sku.specAttrs);
                    TextViewUtils.setText(this.realPrice, this.context.getString(R.string.wm_sa_price_string, NumberUtils.formatPrice(product.sku.price)));
                    // Example: a price of 12 with an originPrice of 15 shows 15 struck through
                    // next to 12; equal prices hide the original.
                    if (NumberUtils.isEqual(Double.valueOf(product.sku.price), Double.valueOf(product.sku.originPrice))) {
                        this.originPrice.setVisibility(View.GONE);
                    } else {
                        this.originPrice.setVisibility(View.VISIBLE);
                        this.originPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        TextViewUtils.setText(this.originPrice, String.format("", NumberUtils.formatPrice(product.sku.originPrice)));
                    }
                    this.buyButton.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override // android.view.View.OnClickListener
                        public final void onClick(View view) {
                            Object[] objArr = {view};
                            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
                            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                                return;
                            }
                            // The snapshot id comes from the shop's recommended package when there
                            // is one. Otherwise the conditional yields null, which String.valueOf
                            // turns into the text "null".
                            JudasLogger.create("").put("", String.valueOf(chatMessage.poiInfo.poiId)).put("result_id", String.valueOf(chatMessage.resultId)).put("package_snapshot_id", String.valueOf(chatMessage.poiInfo.recommendPackage != null ? chatMessage.poiInfo.recommendPackage.snapshotId : null)).send();
                            List orderedFoods = new ArrayList<>();
                            // Sets a quantity of one on the shared sku object before conversion,
                            // so checkout receives exactly one unit. The change stays on the model
                            // object.
                            product.sku.count = 1;
                            orderedFoods.add(product.convert2OrderFood());
                            PoiAndSkuHolder.this.listener.openCheckout(PoiAndSkuHolder.this.context, orderedFoods, poiInfo.poiId);
                        }
                    });
                }
            }
            // The package card is built or updated only when foodList has at least one entry.
            // Otherwise any card added by an earlier bind stays in recommendLayout with its old
            // data.
            if (poiInfo.recommendPackage != null && poiInfo.recommendPackage.foodList != null && poiInfo.recommendPackage.foodList.size() > 0) {
                // Copies the message's result id onto the package, so the card's logs, which read
                // resultId from a PackageSnapshot, report the message that produced the package.
                poiInfo.recommendPackage.resultId = chatMessage.resultId;
                CartSummary cartSummary = poiInfo.recommendPackage;
                Object[] objArr2 = {cartSummary};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                // A redirect here returns from bindData and skips the whole package card.
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                // The holder is created, and its view inflated and added, only once; later binds
                // reuse it.
                if (this.packageHolder == null) {
                    this.packageHolder = new PackageRecommendHolder(this.context, this.listener);
                    this.recommendLayout.addView(this.packageHolder.createView(this.recommendLayout));
                }
                PackageRecommendHolder packageRecommendHolder = this.packageHolder;
                Object[] objArr3 = {cartSummary};
                ChangeQuickRedirect changeQuickRedirect3 = PackageRecommendHolder.patchRedirect;
                if (PatchProxy.isSupport(objArr3, packageRecommendHolder, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr3, packageRecommendHolder, changeQuickRedirect3, false, "");
                    return;
                }
                // The steps below fill the holder's package-private views directly: the texts
                // first, then the product list, then bindPackage for the prices and the buy
                // button. packageData is assigned first because the card's click handlers read it.
                if (cartSummary != null) {
                    packageRecommendHolder.packageData = cartSummary;
                    Object[] objArr4 = {cartSummary};
                    ChangeQuickRedirect changeQuickRedirect4 = PackageRecommendHolder.patchRedirect;
                    if (PatchProxy.isSupport(objArr4, packageRecommendHolder, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr4, packageRecommendHolder, changeQuickRedirect4, false, "");
                    } else {
                        TextViewUtils.setText(packageRecommendHolder.onSaleText, cartSummary.getActivityText());
                        TextViewUtils.setText(packageRecommendHolder.packageNameText, cartSummary.getTag());
                        TextViewUtils.setText(packageRecommendHolder.hintText, cartSummary.getDescription());
                    }
                    Object[] objArr5 = {cartSummary};
                    ChangeQuickRedirect changeQuickRedirect5 = PackageRecommendHolder.patchRedirect;
                    if (PatchProxy.isSupport(objArr5, packageRecommendHolder, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr5, packageRecommendHolder, changeQuickRedirect5, false, "");
                    } else if (cartSummary != null && cartSummary.getProductList() != null && cartSummary.getProductList().size() != 0) {
                        List<Product> products = cartSummary.getProductList();
                        // With more than three products, the first three are listed, the count
                        // text shows the full size and the divider is hidden. Example: five
                        // products show rows 0–2 and a count string built from 5. With three or
                        // fewer, all are listed, the count is hidden and the divider is shown.
                        if (products != null && products != null && products.size() > 3) {
                            // Only the first three products are listed; the total count opens the full list.
                            List<Product> firstProducts = new ArrayList<>();
                            for (int i = 0; i < 3; i++) {
                                firstProducts.add(products.get(i));
                            }
                            packageRecommendHolder.totalCountText.setVisibility(View.VISIBLE);
                            packageRecommendHolder.dividerLine.setVisibility(View.GONE);
                            packageRecommendHolder.totalCountText.setText(packageRecommendHolder.totalCountText.getContext().getString(R.string.wm_sa_all_poi, Integer.valueOf(products.size())));
                            // The show-all tap passes the whole packageData, not the truncated
                            // list, to the cart dialog.
                            packageRecommendHolder.totalCountText.setOnClickListener(new ShowAllClickListener(packageRecommendHolder));
                            products = firstProducts;
                        } else {
                            packageRecommendHolder.totalCountText.setVisibility(View.GONE);
                            packageRecommendHolder.dividerLine.setVisibility(View.VISIBLE);
                        }
                        // The item click listener maps row positions back to getProductList, which
                        // stays correct because the listed products are a prefix of that list.
                        ProductListAdapter adapter = new ProductListAdapter(packageRecommendHolder.getContext(), products);
                        packageRecommendHolder.productList.setAdapter(adapter);
                        packageRecommendHolder.productList.setOnItemClickListener(new PackageItemClickListener(packageRecommendHolder));
                    }
                    // Runs even when the product-list step is skipped, so the prices and the buy
                    // action are still set for any non-null package.
                    packageRecommendHolder.bindPackage(cartSummary);
                }
            }
        }
    }
}
