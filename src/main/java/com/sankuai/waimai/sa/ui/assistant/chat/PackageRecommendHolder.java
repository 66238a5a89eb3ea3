/*
 * Renders a recommended-package card inside a chat item. onCreateView inflates the layout without
 * attaching it and caches its child views in fields. The package-private views (product list,
 * count, name, sale, hint, divider) are filled by PoiAndSkuHolder, while bindPackage sets the box
 * price, the total, the optional struck-through original price and the buy action. packageData and
 * actionListener are read by PackageItemClickListener, ShowAllClickListener and the buy handler
 * when tapped, so packageData must be assigned before bindPackage and before any click.
 */
package com.sankuai.waimai.sa.ui.assistant.chat;

import android.content.Context;
import android.graphics.Paint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.base.BaseViewBlock;
import com.sankuai.waimai.platform.domain.core.order.OrderedFood;
import com.sankuai.waimai.platform.widget.listforscrollview.LinearLayoutForList;
import com.sankuai.waimai.sa.model.CartSummary;
import com.sankuai.waimai.sa.model.PackageSnapshot;
import com.sankuai.waimai.sa.model.Product;
import com.sankuai.waimai.sa.ui.assistant.CartActionListener;

import java.util.ArrayList;
import java.util.List;

public final class PackageRecommendHolder extends BaseViewBlock {
    public static ChangeQuickRedirect patchRedirect;
    LinearLayoutForList productList;
    TextView totalCountText;
    TextView packageNameText;
    TextView onSaleText;
    TextView hintText;
    View dividerLine;
    /**
     * The package currently shown. It is assigned by the binding caller, not by bindPackage, and
     * each click handler on the card reads it only when tapped.
     */
    CartSummary packageData;
    private View rootView;
    private TextView boxPriceText;

    private TextView actualPriceText;
    private TextView originalPriceText;
    private Button buyButton;
    /**
     * Target of every add, checkout and cart-dialog request from this card; it is assigned only in
     * the constructor.
     */
    CartActionListener actionListener;

    /**
     * Static accessor to the BaseViewBlock context, used by the click listeners to pass a Context
     * to CartActionListener.
     */
    public static Context resolveContext(PackageRecommendHolder packageRecommendHolder) {
        return packageRecommendHolder.context;
    }

    public PackageRecommendHolder(Context context, CartActionListener cartActionListener) {
        super(context);

        Object[] objArr = {context, cartActionListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch redirect exists for this call, PatchProxy handles it and the body is
        // skipped. The same guard opens the other methods and listeners here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.actionListener = cartActionListener;
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // attachToRoot is false, so the caller must add the returned view itself, as
        // PoiAndSkuHolder does with addView.
        this.rootView = layoutInflater.inflate(R.layout.wm_smart_assistant_chat_recommend_package_layout, viewGroup, false);
        View view = this.rootView;
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // A second guard around the view lookups. The view fields are assigned only in the else
        // branch, and bindPackage dereferences them, so it relies on this branch having run.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
        } else {
            this.productList = (LinearLayoutForList) view.findViewById(R.id.food_list_container);
            this.totalCountText = (TextView) view.findViewById(R.id.txt_total_count);
            this.packageNameText = (TextView) this.rootView.findViewById(R.id.txt_package_name);
            this.onSaleText = (TextView) this.rootView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_on_sale);
            this.hintText = (TextView) this.rootView.findViewById(R.id.txt_hint);
            this.boxPriceText = (TextView) this.rootView.findViewById(R.id.txt_box_price);
            this.actualPriceText = (TextView) this.rootView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_actual_price);
            this.originalPriceText = (TextView) this.rootView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_original_price);
            this.buyButton = (Button) this.rootView.findViewById(R.id.btn_buy);
            this.dividerLine = this.rootView.findViewById(R.id.divider_line_total);
        }
        return this.rootView;
    }

    /**
     * Fills only the price area and the buy action and does not set packageData. The buy handler
     * reads this.packageData rather than the argument, so callers assign packageData first, as
     * PoiAndSkuHolder does.
     */
    public final void bindPackage(final CartSummary cartSummary) {
        Object[] objArr = {cartSummary};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.boxPriceText.setText(this.context.getString(R.string.wm_smart_assistant_pick_price, NumberUtils.formatPrice(cartSummary.getPackPrice())));
        this.actualPriceText.setText(this.context.getString(R.string.wm_sa_price_string, NumberUtils.formatPrice(cartSummary.getTotalPrice())));
        // The original price shows only when it differs from the total. A total of 25 with an
        // original of 30 shows 30 struck through; equal values hide the view, which clears a
        // visible state left by an earlier bind of this reused card.
        if (NumberUtils.isEqual(Double.valueOf(cartSummary.getTotalPrice()), Double.valueOf(cartSummary.getOriginTotalPrice()))) {
            this.originalPriceText.setVisibility(View.GONE);
        } else {
            this.originalPriceText.setVisibility(View.VISIBLE);
            this.originalPriceText.setText(String.format("", NumberUtils.formatPrice(cartSummary.getOriginTotalPrice())));
            this.originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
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
                List<Product> products = PackageRecommendHolder.this.packageData.getProductList();
                // A null or empty product list makes the tap do nothing, not even logging.
                // Otherwise each product becomes one OrderedFood, and all of them go to checkout
                // for the package's shop.
                if (products != null && products.size() != 0) {
                    List<OrderedFood> orderedFoods = new ArrayList<>();
                    for (Product product : products) {
                        orderedFoods.add(product.convert2OrderFood());
                    }
                    PackageRecommendHolder.this.actionListener.openCheckout(PackageRecommendHolder.resolveContext(PackageRecommendHolder.this), orderedFoods, PackageRecommendHolder.this.packageData.getWmPoiId());
                    // Logs only for PackageSnapshot data, because resultId and snapshotId are read
                    // from that subtype.
                    if (PackageRecommendHolder.this.packageData instanceof PackageSnapshot) {
                        JudasLogger.create("").tag("").put("", ((PackageSnapshot) PackageRecommendHolder.this.packageData).resultId).put("", ((PackageSnapshot) PackageRecommendHolder.this.packageData).snapshotId).put("", PackageRecommendHolder.this.packageData.getWmPoiId()).send();
                    }
                }
            }
        });
    }
}
