/*
 * Fills a share card's product list from an order-detail response. bindFoods copies the response's
 * food list and drops foods without a name. It then adds one inflated row for each of up to four
 * foods. When more foods remain, it adds a final summary row showing the fifth food's picture and
 * the count of all named foods. Both kinds of row load their picture through loadFoodImage, which
 * falls back to a default drawable when there is no picture URL. container is never assigned in
 * this class, so the owner must set it before calling bindFoods.
 */
package com.sankuai.waimai.bussiness.order.detail.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.bussiness.order.base.model.GetOrderDetailResponse;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.widget.text.StrikeTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class OrderProductsView {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Target layout for all rows. It is package-visible and set from outside; if it is still null
     * when named foods exist, removeAllViews throws a NullPointerException.
     */
    LinearLayout container;
    private Context context;

    public OrderProductsView(Context context2) {
        if (PatchProxy.isSupport(new Object[]{context2}, this, quickRedirect, false, "6f210981e185bcbc272ea4dd85ab21d4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context2}, this, quickRedirect, false, "6f210981e185bcbc272ea4dd85ab21d4");
            return;
        }
        this.context = context2;
    }

    /**
     * Rebuilds the container from scratch on every call that finds at least one named food. With
     * no named foods, nothing is added or removed, so earlier rows stay on screen.
     */
    public final void bindFoods(GetOrderDetailResponse getOrderDetailResponse) {
        List<OrderedFood> list;
        if (PatchProxy.isSupport(new Object[]{getOrderDetailResponse}, this, quickRedirect, false, "00d14d3a231f412805b3f5db5717ae44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{getOrderDetailResponse}, this, quickRedirect, false, "00d14d3a231f412805b3f5db5717ae44");
            return;
        }
        if (PatchProxy.isSupport(new Object[]{getOrderDetailResponse}, this, quickRedirect, false, "e445b8198b9202e476fef15705e8b20a", 4611686018427387904L)) {
            list = (List) PatchProxy.accessDispatch(new Object[]{getOrderDetailResponse}, this, quickRedirect, false, "e445b8198b9202e476fef15705e8b20a");
        } else {
            // Works on a copy, so removing nameless foods leaves the response's own foodList
            // untouched. A null foodList throws here, because the ArrayList copy constructor
            // rejects null.
            ArrayList foodsCopy = new ArrayList(getOrderDetailResponse.foodList);
            list = foodsCopy;
            if (CollectionUtils2.isNotEmpty(list)) {
                Iterator it = foodsCopy.iterator();
                while (it.hasNext()) {
                    // Foods whose name is null or empty are removed. They get no row and do not
                    // count toward the total in the summary row.
                    if (TextUtils.isEmpty(((OrderedFood) it.next()).getName())) {
                        it.remove();
                    }
                }
            }
        }
        List<OrderedFood> shownFoods = list;
        if (CollectionUtils2.isNotEmpty((List) shownFoods)) {
            // Cleared only inside the non-empty branch. An order whose filtered list is empty
            // therefore keeps whatever rows were shown before.
            this.container.removeAllViews();
            // At most four foods get their own row; the fifth one stands for the rest in the summary row.
            OrderedFood orderedFood = null;
            // Example: seven named foods give rows for indexes 0 to 3, orderedFood becomes index
            // 4, and size2 later reads 7. Exactly four foods give four rows and no summary row.
            if (shownFoods.size() > 4) {
                shownFoods = CollectionUtils2.subList(shownFoods, 0, 4);
                // Read from list rather than shownFoods, because shownFoods now holds only the
                // first four entries.
                orderedFood = list.get(4);
            }
            List<OrderedFood> rowFoods = shownFoods;
            int size = shownFoods.size();
            for (int i = 0; i < size; i++) {
                OrderedFood orderedFood2 = rowFoods.get(i);
                if (orderedFood2 != null) {
                    LinearLayout linearLayout = this.container;
                    if (PatchProxy.isSupport(new Object[]{linearLayout, orderedFood2}, this, quickRedirect, false, "7aa600ec48dcabc94fa494c21dfc3fdf", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{linearLayout, orderedFood2}, this, quickRedirect, false, "7aa600ec48dcabc94fa494c21dfc3fdf");
                    } else {
                        // The row is inflated against the container so it gets the container's
                        // layout params, but attachToRoot is false, so it is added explicitly with
                        // addView at the end of this block.
                        View itemView = LayoutInflater.from(this.context).inflate(R.layout.wm_order_detail_share_product_list_item, linearLayout, false);
                        ImageView foodImage = (ImageView) itemView.findViewById(R.id.img_good);
                        TextView nameView = (TextView) itemView.findViewById(R.id.txt_product_name);
                        TextView priceView = (TextView) itemView.findViewById(R.id.text_price);
                        StrikeTextView strikeTextView = (StrikeTextView) itemView.findViewById(R.id.origin_price);
                        loadFoodImage(foodImage, orderedFood2);
                        nameView.setText(orderedFood2.getName());
                        // The price is shown as a bare formatted number. The original price below
                        // goes through a string resource that wraps the formatted value.
                        priceView.setText(NumberUtils.format(orderedFood2.getPrice()));
                        // The original price is struck through only when it is above the current
                        // price. If it is equal or lower, the view is hidden.
                        if (orderedFood2.getPrice() < orderedFood2.getOriginPrice()) {
                            // Example: a price of 12.5 with an original price of 15 shows the
                            // original price formatted and struck through. A price of 15 with an
                            // original price of 15 hides the view.
                            strikeTextView.setText(this.context.getString(R.string.wm_order_base_price_with_rmb_symbol, new Object[]{NumberUtils.format(orderedFood2.getOriginPrice())}));
                            strikeTextView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        } else {
                            strikeTextView.setVisibility(View.GONE);
                        }
                        linearLayout.addView(itemView);
                    }
                }
            }
            LinearLayout linearLayout2 = this.container;
            // size2 counts every named food in the filtered list, not only those given rows, so
            // the summary reports the full total.
            int size2 = list.size();
            if (PatchProxy.isSupport(new Object[]{orderedFood, linearLayout2, Integer.valueOf(size2)}, this, quickRedirect, false, "21d04292d8e6a3ba26e97c17061d707b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{orderedFood, linearLayout2, Integer.valueOf(size2)}, this, quickRedirect, false, "21d04292d8e6a3ba26e97c17061d707b");
                return;
            }
            // orderedFood is non-null only when there are more than four named foods, so smaller
            // orders get no summary row.
            if (orderedFood != null) {
                View totalView = LayoutInflater.from(this.context).inflate(R.layout.wm_order_detail_share_total_item, linearLayout2, false);
                ImageView totalImage = (ImageView) totalView.findViewById(R.id.img_good);
                TextView textView3 = (TextView) totalView.findViewById(R.id.txt_buy_goods_num);
                // The summary row uses the fifth food's picture, not a combined image of the
                // remaining foods.
                loadFoodImage(totalImage, orderedFood);
                Object[] objArr = {textView3, Integer.valueOf(size2)};
                if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "349c2109347753a1c2eb5eac3b7d3d4d", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "349c2109347753a1c2eb5eac3b7d3d4d");
                } else {
                    // The count is wrapped in bold, colored HTML before it is inserted into the
                    // string resource. This is why the text is parsed with Html.fromHtml instead
                    // of being set as plain text.
                    StringBuffer stringBuffer = new StringBuffer().append("<b><font color=#666666>").append(size2).append("</font></b>");
                    String totalText = this.context.getString(R.string.wm_order_detail_share_total_num, stringBuffer.toString());
                    Object[] objArr2 = {totalText};
                    ChangeQuickRedirect changeQuickRedirect = quickRedirect;
                    Spanned fromHtml;
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "19b075bba11477e1aea752903b7a20e5", 4611686018427387904L)) {
                        fromHtml = (Spanned) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "19b075bba11477e1aea752903b7a20e5");
                    } else {
                        // From API 24 the one-argument fromHtml is deprecated.
                        fromHtml = Build.VERSION.SDK_INT < Build.VERSION_CODES.N ? Html.fromHtml(totalText) : Html.fromHtml(totalText, Html.FROM_HTML_MODE_LEGACY);
                    }
                    textView3.setText(fromHtml);
                }
                linearLayout2.addView(totalView);
            }
        }
    }

    /**
     * Shows the default goods drawable when the food, its spu or the spu's picture URL is missing.
     * Otherwise it requests the picture resized to 55 by 40 dp, with the same drawable as the
     * placeholder.
     */
    private void loadFoodImage(ImageView imageView, OrderedFood orderedFood) {
        if (PatchProxy.isSupport(new Object[]{imageView, orderedFood}, this, quickRedirect, false, "945a9f5012319b7540d9dffd534afcdd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{imageView, orderedFood}, this, quickRedirect, false, "945a9f5012319b7540d9dffd534afcdd");
        } else if (orderedFood == null || orderedFood.spu == null || TextUtils.isEmpty(orderedFood.spu.getPicture())) {
            imageView.setImageResource(R.drawable.wm_restaurant_pic_goods_default);
        } else {
            // dp2px converts the dp sizes to pixels for the current screen density, so the
            // requested bitmap size scales with the device.
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.create().resize(DisplayUtils.dp2px(this.context, 55.0f), DisplayUtils.dp2px(this.context, 40.0f));
            request.placeholderResId = R.drawable.wm_restaurant_pic_goods_default;
            request.url = orderedFood.spu.getPicture();
            request.load(new ImageConfig.ImageLoadCallback() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onFailed() {
                }

                @Override
                public final void onLoaded(Bitmap bitmap) {
                    if (PatchProxy.isSupport(new Object[]{bitmap}, this, quickRedirect, false, "e82826934d841eb1c5e85ac397158eee", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{bitmap}, this, quickRedirect, false, "e82826934d841eb1c5e85ac397158eee");
                        return;
                    }
                    // The anonymous callback captures imageView from the enclosing call, so the
                    // bitmap lands on the row that asked for it.
                    imageView.setImageBitmap(bitmap);
                }
            });
        }
    }
}
