/*
 * Builds the shopping cart list rows from ShopCartListItem entries: an item's viewType 0 makes a
 * pocket header row, and any other type, including a null item, makes a food row. getView inflates
 * a row only when the list gives no recycled view, keeps the holder on the row as a tag and reads
 * it back on reuse, then fills the holder's views from the item. Each method, and each binding
 * step, first asks PatchProxy whether to hand the call to accessDispatch, and skips its own body
 * when it does.
 */
package com.sankuai.waimai.restaurant.shopcart.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.waimai.business.restaurant.base.manager.order.OrderManager;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartItem;
import com.sankuai.waimai.business.restaurant.base.shopcart.ShopCartListItem;
import com.sankuai.waimai.business.restaurant.composeorder.ComposeOrderConfig;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.capacity.imageloader.image.RoundAndCenterCropTransform;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.widget.listview.adapter.BaseListAdapter;
import com.sankuai.waimai.restaurant.shopcart.config.PageConfig;
import com.sankuai.waimai.restaurant.shopcart.viewHolder.FoodItemHolder;
import com.sankuai.waimai.restaurant.shopcart.viewHolder.FoodItemHolder$1;
import com.sankuai.waimai.restaurant.shopcart.viewHolder.FoodItemHolder$2;
import com.sankuai.waimai.restaurant.shopcart.viewHolder.FoodItemHolder$4;
import com.sankuai.waimai.restaurant.shopcart.viewHolder.PocketItemHolder;
import com.sankuai.waimai.restaurant.shopcart.viewHolder.PocketItemHolder$4;
import com.sankuai.waimai.restaurant.shopcart.viewHolder.ShopCartViewHolder;

import java.util.ArrayList;

/**
 * 购物车Adapter
 */
public final class ShopCartAdapter extends BaseListAdapter<ShopCartListItem> {
    /**
     * Shared by every instance; each guarded block passes it to PatchProxy.isSupport, and a true
     * result routes the call to accessDispatch instead of the code below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read only when a pocket holder is created, as its subtitle; rows created earlier keep the
     * text they got then, so it must be set before the list first draws pocket rows.
     */
    public String pocketTip;
    /**
     * Stays null when the font asset cannot be loaded; food holders then receive null.
     */
    private Typeface typeface;
    /**
     * Used both to build the inflater and as the context handed to every holder.
     */
    private Activity activity;
    /**
     * Created once in the constructor so getView does not look it up for each new row.
     */
    private LayoutInflater inflater;
    /**
     * May be null; getView then gives pocket rows an empty title and an unselected state.
     */
    private OrderManager orderManager;
    /**
     * Passed to every holder; food rows read its pageType to decide whether the row gets an item
     * click listener.
     */
    private PageConfig pageConfig;

    public ShopCartAdapter(Activity activity, OrderManager orderManager, PageConfig pageConfig) {
        Object[] objArr = {activity, orderManager, pageConfig};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When the call is dispatched, the constructor returns before any field is assigned, so
        // inflater, activity and the rest stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "0193d6892028f00c6bfbcaeb2c18d5f9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "0193d6892028f00c6bfbcaeb2c18d5f9");
            return;
        }
        this.typeface = null;
        // Starts as an empty string, so new pocket rows get a non-null subtitle unless a caller
        // later sets the field to null.
        this.pocketTip = "";
        this.inflater = LayoutInflater.from(activity);
        this.activity = activity;
        this.orderManager = orderManager;
        this.pageConfig = pageConfig;
        // Any Throwable from a missing or unreadable asset is caught, so a missing font cannot
        // stop the adapter from being built.
        try {
            this.typeface = Typeface.createFromAsset(activity.getAssets(), "fonts/AvenirLTPro-Medium.ttf");
        } catch (Throwable unused) {
            // the font is optional; keep the default typeface
        }
    }

    @Override
    public final int getViewTypeCount() {
        // ListView requires every value from getItemViewType to be below this count, and
        // getItemViewType can return 3 for a null item.
        return ShopCartListItem.VIEW_TYPE_COUNT;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup) {
        ShopCartViewHolder shopCartViewHolder;
        ShopCartViewHolder shopCartViewHolder2;
        Object[] objArr = {Integer.valueOf(i), view, viewGroup};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "aa115fabf92836cdd8fe30d66c4bb286", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "aa115fabf92836cdd8fe30d66c4bb286");
        }
        // A null view means the list has nothing to recycle for this position, so a holder and its
        // row are created here.
        if (view == null) {
            // The type picks the layout: 0 gives a pocket row, and any other value, including 3
            // for a null item, gives a food row.
            int itemViewType = getItemViewType(i);
            Object[] objArr2 = {viewGroup, Integer.valueOf(itemViewType)};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "74622baaef8f60b729fdbe447dafd283", 4611686018427387904L)) {
                shopCartViewHolder2 = (ShopCartViewHolder) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "74622baaef8f60b729fdbe447dafd283");
            } else if (itemViewType == 0) {
                shopCartViewHolder2 = new PocketItemHolder(this.inflater.inflate(R.layout.wm_shopcart_adapter_pocket_item, viewGroup, false), this.activity, this.orderManager, this.pageConfig);
                // Title, subtitle and selected state are set only here at creation; binding never
                // sets them again, so a reused pocket row keeps these values from when it was
                // built. Example: a poiId of 42 gives the title "42".
                shopCartViewHolder2.setTitle(this.orderManager != null ? this.orderManager.getPoiId() + "" : "");
                shopCartViewHolder2.setSubtitle(this.pocketTip);
                shopCartViewHolder2.setSelected(this.orderManager != null && this.orderManager.selected);
            } else {
                shopCartViewHolder2 = new FoodItemHolder(this.inflater.inflate(R.layout.wm_shopcart_adapter_food_item, viewGroup, false), this.activity, this.orderManager, this.pageConfig, this.typeface);
            }
            view = shopCartViewHolder2.itemView;
            // Storing the holder under its own id lets the reuse branch below recover it without
            // searching the row's view tree.
            view.setTag(R.id.shop_cart_item_tag, shopCartViewHolder2);
            shopCartViewHolder = shopCartViewHolder2;
        } else {
            // A recycled row must have passed through the creation branch, which set this tag, so
            // the cast finds a holder of the matching kind.
            shopCartViewHolder = (ShopCartViewHolder) view.getTag(R.id.shop_cart_item_tag);
        }
        Object[] objArr3 = {shopCartViewHolder, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "cb57450c52ddd2f4506811f0b1b9425c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "cb57450c52ddd2f4506811f0b1b9425c");
        } else {
            ShopCartListItem item = getItem(i);
            if (shopCartViewHolder instanceof PocketItemHolder) {
                PocketItemHolder pocketItemHolder = (PocketItemHolder) shopCartViewHolder;
                // The adapter's full item list is passed so the pocket holder can copy it at the
                // end of binding.
                ArrayList<ShopCartListItem> arrayList = this.items;
                Object[] objArr4 = {item, Integer.valueOf(i), arrayList};
                ChangeQuickRedirect changeQuickRedirect5 = PocketItemHolder.patchRedirect;
                if (PatchProxy.isSupport(objArr4, pocketItemHolder, changeQuickRedirect5, false, "a2eda21fbfaa4caf9dfca9e1bc3fcb98", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr4, pocketItemHolder, changeQuickRedirect5, false, "a2eda21fbfaa4caf9dfca9e1bc3fcb98");
                } else {
                    Object[] objArr5 = {item};
                    ChangeQuickRedirect changeQuickRedirect6 = PocketItemHolder.patchRedirect;
                    if (PatchProxy.isSupport(objArr5, pocketItemHolder, changeQuickRedirect6, false, "4fb22dbd59ba30c9bad838b01bf0e2b5", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr5, pocketItemHolder, changeQuickRedirect6, false, "4fb22dbd59ba30c9bad838b01bf0e2b5");
                    } else if (item != null) {
                        String str = item.pocketTitle;
                        boolean z = item.selected;
                        Object[] objArr6 = {str, Byte.valueOf(z ? (byte) 1 : (byte) 0)};
                        ChangeQuickRedirect changeQuickRedirect7 = PocketItemHolder.patchRedirect;
                        if (PatchProxy.isSupport(objArr6, pocketItemHolder, changeQuickRedirect7, false, "5c444ceb9d7346cbc4ceacebdeaf416e", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr6, pocketItemHolder, changeQuickRedirect7, false, "5c444ceb9d7346cbc4ceacebdeaf416e");
                        } else {
                            // The pocket name and its selection icon are set together from the
                            // item's title and selected flag.
                            pocketItemHolder.cartNameText.setText(str);
                            Drawable drawable = AppContextHolder.context.getResources().getDrawable(z ? R.drawable.wm_shopcart_pocket_select_icon : R.drawable.wm_shopcart_pocket_unselect_icon);
                            // setCompoundDrawables draws a drawable at its own bounds, so without
                            // this call the icon would have zero size and not appear.
                            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                            pocketItemHolder.cartNameText.setCompoundDrawables(drawable, null, null, null);
                        }
                        Object[] objArr7 = {item};
                        ChangeQuickRedirect changeQuickRedirect8 = PocketItemHolder.patchRedirect;
                        if (PatchProxy.isSupport(objArr7, pocketItemHolder, changeQuickRedirect8, false, "799ef308473903450f8a855c592975db", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr7, pocketItemHolder, changeQuickRedirect8, false, "799ef308473903450f8a855c592975db");
                        } else if (!ComposeOrderConfig.composeOrderMode && !TextUtils.isEmpty(item.tip)) {
                            // For self-delivery, a fixed string resource replaces the item's tip
                            // and the normal description is hidden, so at most one of the two
                            // views shows.
                            if (pocketItemHolder.orderInfo.selfDelivery || pocketItemHolder.orderInfo.isSelfDeliveryOrder()) {
                                TextViewUtils.showIfNotEmpty(pocketItemHolder.selfDeliveryDescText, AppContextHolder.context.getString(R.string.wm_restaurant_self_delivery_cart_change_pocket_tip));
                                pocketItemHolder.cartDescText.setVisibility(View.GONE);
                            } else {
                                TextViewUtils.showIfNotEmpty(pocketItemHolder.cartDescText, item.tip);
                                pocketItemHolder.selfDeliveryDescText.setVisibility(View.GONE);
                            }
                        } else {
                            pocketItemHolder.cartDescText.setVisibility(View.GONE);
                            pocketItemHolder.selfDeliveryDescText.setVisibility(View.GONE);
                        }
                        pocketItemHolder.updatePocketFee(item);
                        int i2 = item.pocketIndex;
                        Object[] objArr8 = {Integer.valueOf(i2)};
                        ChangeQuickRedirect changeQuickRedirect9 = PocketItemHolder.patchRedirect;
                        if (PatchProxy.isSupport(objArr8, pocketItemHolder, changeQuickRedirect9, false, "de4d6c675682f32419ba7a357aab4e65", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr8, pocketItemHolder, changeQuickRedirect9, false, "de4d6c675682f32419ba7a357aab4e65");
                        } else if (i2 + 1 == 1) {
                            pocketItemHolder.clearButton.setVisibility(View.VISIBLE);
                            Object[] objArr9 = new Object[0];
                            ChangeQuickRedirect changeQuickRedirect10 = PocketItemHolder.patchRedirect;
                            if (PatchProxy.isSupport(objArr9, pocketItemHolder, changeQuickRedirect10, false, "1b771cf8682bf2c4018e9c008f3e14fd", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr9, pocketItemHolder, changeQuickRedirect10, false, "1b771cf8682bf2c4018e9c008f3e14fd");
                            } else {
                                // The listener is built at bind time and holds the current holder.
                                pocketItemHolder.clearButton.setOnClickListener(new PocketItemHolder$4(pocketItemHolder));
                            }
                        } else {
                            // INVISIBLE rather than GONE keeps the button's space, so the pocket
                            // name lines up the same in every pocket.
                            pocketItemHolder.clearButton.setVisibility(View.INVISIBLE);
                        }
                        // Removes any click listener from the pocket area on each bind, including
                        // one a reused row had before.
                        pocketItemHolder.pocketLayout.setOnClickListener(null);
                        // The last entry of a pocket hides its divider; every other entry shows
                        // one.
                        pocketItemHolder.pocketDividerLine.setVisibility(item.lastInPocket ? View.GONE : View.VISIBLE);
                    }
                    // A new list is made on each bind, so later changes to the adapter's list do
                    // not reach this holder until it is bound again.
                    pocketItemHolder.cartItems = new ArrayList<>();
                    pocketItemHolder.cartItems.addAll(arrayList);
                }
            } else if (shopCartViewHolder instanceof FoodItemHolder) {
                FoodItemHolder foodItemHolder = (FoodItemHolder) shopCartViewHolder;
                Object[] objArr10 = {item, Integer.valueOf(i)};
                ChangeQuickRedirect changeQuickRedirect11 = FoodItemHolder.patchRedirect;
                if (PatchProxy.isSupport(objArr10, foodItemHolder, changeQuickRedirect11, false, "eaf965f603602ecc5891dc5d0e1412d2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr10, foodItemHolder, changeQuickRedirect11, false, "eaf965f603602ecc5891dc5d0e1412d2");
                } else if (item != null) {
                    Object[] objArr11 = {item, Integer.valueOf(i)};
                    ChangeQuickRedirect changeQuickRedirect12 = FoodItemHolder.patchRedirect;
                    if (PatchProxy.isSupport(objArr11, foodItemHolder, changeQuickRedirect12, false, "324a82be7f3e9402040c0b3273fe70a8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr11, foodItemHolder, changeQuickRedirect12, false, "324a82be7f3e9402040c0b3273fe70a8");
                    } else if (item != null) {
                        // A missing cart item or a missing food leaves the row as it was, so a
                        // reused view keeps its previous content.
                        OrderedFood orderedFood = item.shopCartItem != null ? item.shopCartItem.food : null;
                        if (orderedFood != null) {
                            Object[] objArr12 = {item, orderedFood};
                            ChangeQuickRedirect changeQuickRedirect13 = FoodItemHolder.patchRedirect;
                            if (PatchProxy.isSupport(objArr12, foodItemHolder, changeQuickRedirect13, false, "051ffa8adea21316676e0286f4b87712", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr12, foodItemHolder, changeQuickRedirect13, false, "051ffa8adea21316676e0286f4b87712");
                            } else {
                                // shopCartItem cannot be null here because orderedFood came from
                                // it, so the empty-string fallback is never used at this point.
                                String cartPicUrl = item.shopCartItem != null ? item.shopCartItem.cartPoiPicUrl : "";
                                // The cart's own picture wins; the SPU picture is used only when
                                // the cart URL is empty. Example: cartPoiPicUrl "" and an SPU with
                                // a picture gives the SPU picture, and with no SPU the empty URL
                                // is kept.
                                String picUrl = (TextUtils.isEmpty(cartPicUrl) && orderedFood.spu != null) ? orderedFood.spu.picture : cartPicUrl;
                                ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
                                request.context = foodItemHolder.context;
                                request.url = picUrl;
                                request.quality = ImageQualityUtil.getImageQuality();
                                ImageConfig.ImageLoadRequest callbackRequest = request.setCallback(foodItemHolder.imageLoadCallback);
                                callbackRequest.loadMode = 4;
                                // Each transformation is paired with the string at the same
                                // position in the second array; here one round-and-crop transform
                                // is paired with "2".
                                ImageConfig.ImageLoadRequest transformedRequest = callbackRequest.transform(new BitmapTransformation[]{new RoundAndCenterCropTransform(foodItemHolder.context, 2)}, new String[]{"2"});
                                transformedRequest.placeholderResId = R.drawable.wm_comment_img_load_placeholder_small;
                                transformedRequest.errorResId = R.drawable.wm_common_good_img_default;
                                // The request loads into foodImage and calls the holder's
                                // imageLoadCallback; placeholderResId and errorResId name drawable
                                // resources for the loading and failed states.
                                transformedRequest.into(foodItemHolder.foodImage);
                            }
                            foodItemHolder.foodName.setText(orderedFood.getName());
                            Object[] objArr13 = {orderedFood};
                            ChangeQuickRedirect changeQuickRedirect14 = FoodItemHolder.patchRedirect;
                            if (PatchProxy.isSupport(objArr13, foodItemHolder, changeQuickRedirect14, false, "3c76a17dc68a68d1f8d9e4ec9083d029", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr13, foodItemHolder, changeQuickRedirect14, false, "3c76a17dc68a68d1f8d9e4ec9083d029");
                            } else {
                                SpannableString spannableString = new SpannableString(orderedFood.getSubTotalPrice());
                                // setSpan throws when its end is past the text, so an empty price
                                // string skips the span.
                                if (spannableString.length() > 0) {
                                    // Only the first character is drawn at 12 dp, because the true
                                    // flag makes the size density-independent; 34 is
                                    // Spanned.SPAN_EXCLUSIVE_INCLUSIVE.
                                    spannableString.setSpan(new AbsoluteSizeSpan(12, true), 0, 1, 34);
                                }
                                foodItemHolder.priceView.setText(spannableString);
                                // The original price is hidden (INVISIBLE, keeps its space)
                                // when it is 0 or equal to the subtotal, so a struck-through price
                                // appears only when there is a real difference.
                                if (orderedFood.getSubTotalOriginalPrice() == 0.0d || NumberUtils.isEqual(Double.valueOf(orderedFood.getSubTotal()), Double.valueOf(orderedFood.getSubTotalOriginalPrice()))) {
                                    foodItemHolder.originalPriceView.setVisibility(View.INVISIBLE);
                                } else {
                                    TextViewUtils.showIfNotEmpty(foodItemHolder.originalPriceView, orderedFood.getSubOriginalPrice());
                                }
                            }
                            // String.valueOf is needed because an int passed to setText would be
                            // read as a string resource id.
                            foodItemHolder.countView.setText(String.valueOf(orderedFood.getCount()));
                            Object[] objArr14 = {item};
                            ChangeQuickRedirect changeQuickRedirect15 = FoodItemHolder.patchRedirect;
                            if (PatchProxy.isSupport(objArr14, foodItemHolder, changeQuickRedirect15, false, "99fe8456e9a73e32c5acf12c3ca6c2d0", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr14, foodItemHolder, changeQuickRedirect15, false, "99fe8456e9a73e32c5acf12c3ca6c2d0");
                            } else {
                                ShopCartItem shopCartItem = item.shopCartItem;
                                if (shopCartItem != null) {
                                    // The description is set before the post below, so the posted
                                    // task runs after the view holds the new text.
                                    foodItemHolder.descView.setText(shopCartItem.getDescText());
                                }
                                // post queues the task on the view's message queue, so it runs
                                // after the current binding returns rather than during it.
                                foodItemHolder.descView.post(new FoodItemHolder$1(foodItemHolder));
                            }
                            Object[] objArr15 = {item};
                            ChangeQuickRedirect changeQuickRedirect16 = FoodItemHolder.patchRedirect;
                            if (PatchProxy.isSupport(objArr15, foodItemHolder, changeQuickRedirect16, false, "f4ff68b6bb6be6e41d5c9d5df3595fac", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr15, foodItemHolder, changeQuickRedirect16, false, "f4ff68b6bb6be6e41d5c9d5df3595fac");
                            } else {
                                // A new listener is made on each bind with the current item, so a
                                // reused row acts on the food it shows now.
                                foodItemHolder.addButton.setOnClickListener(new FoodItemHolder$2(foodItemHolder, item));
                            }
                            Object[] objArr16 = {item};
                            ChangeQuickRedirect changeQuickRedirect17 = FoodItemHolder.patchRedirect;
                            if (PatchProxy.isSupport(objArr16, foodItemHolder, changeQuickRedirect17, false, "acb490a6eb7ee23ef3d6edb8dad0c5db", 4611686018427387904L)) {
                                PatchProxy.accessDispatch(objArr16, foodItemHolder, changeQuickRedirect17, false, "acb490a6eb7ee23ef3d6edb8dad0c5db");
                            } else {
                                // Built the same way as the add listener, with the holder and the
                                // current item.
                                foodItemHolder.reduceButton.setOnClickListener(new FoodItemHolder$4(foodItemHolder, item));
                            }
                            // The item click is wired only on page type 1 and only when the
                            // holder's context is an Activity.
                            if ((foodItemHolder.context instanceof Activity) && foodItemHolder.pageConfig.pageType == 1) {
                                // The food is stored as the tag so the shared itemClickListener
                                // can read which food was tapped.
                                foodItemHolder.itemLayout.setTag(orderedFood);
                                foodItemHolder.itemLayout.setOnClickListener(foodItemHolder.itemClickListener);
                                // setOnClickListener marks the view clickable, so this line turns
                                // clickability back off; the listener stays attached.
                                foodItemHolder.itemLayout.setClickable(false);
                            }
                            // The spacer and the divider are opposites: the last food in a pocket
                            // shows the spacer, and every other food shows the divider.
                            foodItemHolder.lastItemSpace.setVisibility(item.lastInPocket ? View.VISIBLE : View.GONE);
                            foodItemHolder.dividerLine.setVisibility(item.lastInPocket ? View.GONE : View.VISIBLE);
                        }
                    }
                }
            }
        }
        // The same view is returned whether it was just inflated or recycled, now bound to
        // position i.
        return view;
    }

    @Override
    public final int getItemViewType(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "dfd637502619e8b6588f967e9664669d", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "dfd637502619e8b6588f967e9664669d")).intValue();
        }
        // A null item gets type 3, which makes a food row in getView; that row's binding skips the
        // null item.
        if (getItem(i) == null) {
            return 3;
        }
        // Any other item's own viewType is used as stored, so it must be below getViewTypeCount.
        return getItem(i).viewType;
    }
}
