/*
 * Fills a multi-person meal footer with a package's prices and promotion text, and turns a buy tap
 * into checkout plus an analytics event through FooterActions. The constructor looks up the
 * footer's child views once and stores them in the footer's own fields. bind must run before any
 * tap, because it saves the package, ids, position and page type that onClick later passes on.
 * Page type 0 selects the template layout with activity text; any other value selects the detail
 * layout with the discount price.
 */
package com.sankuai.waimai.sa.ui.assistant.chat.multiperson;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.sa.model.PoiCart;
import com.sankuai.waimai.sa.ui.assistant.CartActionListener;
import com.sankuai.waimai.sa.ui.assistant.view.MultiPersonMealFooterRelativeLayout;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Locale;

public final class MultiPersonFooterController implements View.OnClickListener {
    private final MultiPersonMealFooterRelativeLayout footerView;
    /**
     * Saved by the last bind call and read by onClick, so a tap always reports the most recently
     * bound package.
     */
    private PoiCart packageSku;
    private long itemId;
    private CartActionListener actionHandler;
    private int position;
    private String resultId;
    private int pageType;
    private int layoutType;

    /**
     * Source-only marker for bind's page-type argument; it is dropped at compile time and lists no
     * allowed values.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface FromPage {
    }

    /**
     * The lookups run once per footer, so repeated bind calls reuse the same views; an id absent
     * from the footer's layout leaves its field null.
     */
    public MultiPersonFooterController(MultiPersonMealFooterRelativeLayout footerView) {
        this.footerView = footerView;
        // look up the footer's child views
        footerView.onSaleView = (TextView) footerView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_on_sale);
        footerView.discountPriceView = (TextView) footerView.findViewById(R.id.wm_smart_assistant_multi_person_discount_price);
        footerView.actualPriceView = (TextView) footerView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_actual_price);
        footerView.originalPriceView = (TextView) footerView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_original_price);
        footerView.buyPackageView = (TextView) footerView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_buy_package);
        footerView.packageFeeView = (TextView) footerView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_package_fee);
        footerView.onSaleContainer = (ViewGroup) footerView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_on_sale_container);
        footerView.detailBuyPackageView = (TextView) footerView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_detail_buy_package);
        footerView.detailOriginalPriceView = (TextView) footerView.findViewById(R.id.wm_smart_assistant_multi_person_merchant_detail_original_price);
    }

    /**
     * packageSku must be non-null because its prices are read straight away; itemId later becomes
     * the result_id string on a buy tap.
     */
    public void bind(PoiCart packageSku, long itemId, CartActionListener actionHandler, int position, String resultId, @FromPage int pageType, int layoutType) {
        this.packageSku = packageSku;
        this.itemId = itemId;
        this.actionHandler = actionHandler;
        this.position = position;
        this.resultId = resultId;
        this.layoutType = layoutType;

        // Prices within 0.01 count as equal, so no struck-through original appears: 25.00 against
        // 25.004 hides both views, while 30.00 against 25.00 shows the one matching the page type.
        if (Math.abs(packageSku.originTotalPrice - packageSku.totalPrice) < 0.01f) {
            footerView.getOriginPrice().setVisibility(View.GONE);
            footerView.getDetailOriginPrice().setVisibility(View.GONE);
        } else {
            if (pageType == 0) {
                footerView.getOriginPrice().setVisibility(View.VISIBLE);
                footerView.getDetailOriginPrice().setVisibility(View.GONE);
            } else {
                footerView.getDetailOriginPrice().setVisibility(View.VISIBLE);
                footerView.getOriginPrice().setVisibility(View.GONE);
            }
        }

        if(packageSku.totalPrice < 0.01d) {
            footerView.getPrice().setVisibility(View.INVISIBLE);
        } else {
            footerView.getPrice().setVisibility(View.VISIBLE);
        }
        if(packageSku.originTotalPrice < 0.01d) {
            footerView.getPrice().setVisibility(View.INVISIBLE);
        } else {
            footerView.getPrice().setVisibility(View.VISIBLE);
        }
        // Both original-price views are filled even when hidden above; the strike-through flag is
        // OR-ed in so the other paint flags stay set.
        footerView.getOriginPrice().setPaintFlags(footerView.getOriginPrice().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        footerView.getOriginPrice().setText(footerView.getContext().getString(R.string.wm_sa_price_string, NumberUtils.format(packageSku.originTotalPrice)));

        footerView.getDetailOriginPrice().setPaintFlags(footerView.getDetailOriginPrice().getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        footerView.getDetailOriginPrice().setText(footerView.getContext().getString(R.string.wm_sa_price_string, NumberUtils.format(packageSku.originTotalPrice)));

        footerView.getPrice().setText(String.format(Locale.US, "",
                NumberUtils.format(packageSku.totalPrice)));
        // The same params object gets a LEFT_OF rule in either branch below and is written back
        // afterwards.
        RelativeLayout.LayoutParams originLayout = (RelativeLayout.LayoutParams) footerView.getOriginPrice().getLayoutParams();

        if (pageType == 0) { // 模版页 buy 按钮在右边
            originLayout.addRule(RelativeLayout.LEFT_OF, R.id.wm_smart_assistant_multi_person_merchant_buy_package);
            // In this branch only the template buy button gets this controller as listener;
            // onClick then matches it by view id.
            footerView.getBuyTxtFromeTemplate().setOnClickListener(this);
            footerView.getBuyTxtFromeTemplate().setVisibility(View.VISIBLE);
            footerView.getBuyTxtFromeDetail().setVisibility(View.INVISIBLE);

            footerView.getDiscountPriceFromDetail().setVisibility(View.INVISIBLE);


            // Null or empty activity text hides the on-sale container with INVISIBLE, so it keeps
            // its space in the layout.
            if (!TextUtils.isEmpty(packageSku.activityText)) {
                footerView.getOnSaleFromTemplate().setText(packageSku.activityText);
                footerView.getOnSaleContainer().setVisibility(View.VISIBLE);
            } else {
                footerView.getOnSaleContainer().setVisibility(View.INVISIBLE);
            }
        } else {
            originLayout.addRule(RelativeLayout.LEFT_OF, R.id.wm_smart_assistant_multi_person_merchant_detail_buy_package);
            footerView.getBuyTxtFromeDetail().setOnClickListener(this);
            footerView.getBuyTxtFromeTemplate().setVisibility(View.INVISIBLE);
            footerView.getBuyTxtFromeDetail().setVisibility(View.VISIBLE);

            footerView.getOnSaleContainer().setVisibility(View.INVISIBLE);
            // Only a positive discount is shown, through the has-discount string; zero or below
            // hides the view but keeps its space.
            if (packageSku.discountPrice > 0) {
                String discountPrice = footerView.getContext().getString(R.string.wm_sa_has_discount_price,NumberUtils.format(packageSku.discountPrice));
                footerView.getDiscountPriceFromDetail().setText(discountPrice);
                footerView.getDiscountPriceFromDetail().setVisibility(View.VISIBLE);
            } else {
                footerView.getDiscountPriceFromDetail().setVisibility(View.INVISIBLE);
            }
        }
        // Writing the params back makes the changed LEFT_OF rule apply on the next layout pass.
        footerView.getOriginPrice().setLayoutParams(originLayout);
        // Stored last; onClick passes it on to choose the analytics variant.
        this.pageType = pageType;
    }

    @Override
    public void onClick(View view) {
        // Only the two buy-button ids act; a click on any other view is ignored.
        if (view.getId() == R.id.wm_smart_assistant_multi_person_merchant_buy_package
                || view.getId() == R.id.wm_smart_assistant_multi_person_merchant_detail_buy_package) {
            FooterActions.onBuyClick(view.getContext(), packageSku, actionHandler,String.valueOf(itemId), position, resultId,this.pageType,this.layoutType);
        }
    }
}
