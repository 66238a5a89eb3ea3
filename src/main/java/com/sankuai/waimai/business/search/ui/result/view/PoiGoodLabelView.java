/*
 * Shows one product card: image, title, price, original price, monthly sales, recommend label and
 * video icon. onFinishInflate looks up the child views once after layout inflation, and bindGood
 * fills them from a SearchProduct. bindGood must therefore run only after inflation has finished,
 * or the view fields are still null. Title highlighting uses the history keywords from
 * SearchShareData, and prices come from a string resource whose first character is drawn smaller.
 * Sale counts above 9999 are capped by formatSaleCount.
 */
package com.sankuai.waimai.business.search.ui.result.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.search.common.util.SearchHighlightUtil;
import com.sankuai.waimai.business.search.datatype.SearchScene;
import com.sankuai.waimai.business.search.model.SearchProduct;
import com.sankuai.waimai.business.search.ui.SearchShareData;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.widget.RatioImageView;

import java.util.List;

public class PoiGoodLabelView extends LinearLayout {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * These child views stay null until onFinishInflate finds them. bindGood checks only
     * monthSaleView for null and uses the others directly.
     */
    private RatioImageView productImage;
    private TextView rcmdLabel;
    private TextView titleView;
    private TextView priceView;
    private TextView originalPriceView;
    private TextView monthSaleView;
    private ImageView videoIcon;

    public PoiGoodLabelView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // The superclass constructor has already run, and nothing follows the dispatch, so a patch
        // can only add work here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "cb8761b3167e9850d96fff33435c4029", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "cb8761b3167e9850d96fff33435c4029");
        }
    }

    public PoiGoodLabelView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] objArr = {context, attributeSet};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c46d1906c5a5c842b12faa3ad6f76511", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c46d1906c5a5c842b12faa3ad6f76511");
        }
    }

    public PoiGoodLabelView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b64d12bd7ec6f97fa7f925be5db3436", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b64d12bd7ec6f97fa7f925be5db3436");
        }
    }

    public PoiGoodLabelView(Context context, AttributeSet attributeSet, int i, int i2) {
        super(context, attributeSet, i, i2);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i), Integer.valueOf(i2)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "d768e6cc5065d4b78d0b1c0dd27fa3f4", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "d768e6cc5065d4b78d0b1c0dd27fa3f4");
        }
    }

    @Override
    public void onFinishInflate() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ef7b671b446bf3aa378f0bdb09535a11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ef7b671b446bf3aa378f0bdb09535a11");
            return;
        }
        super.onFinishInflate();
        // The ids must exist in the layout this view is inflated from, since findViewById returns
        // null for a missing id.
        this.productImage = (RatioImageView) findViewById(R.id.poi_list_layout_poi_product_img);
        this.rcmdLabel = (TextView) findViewById(R.id.product_rcmd_label);
        this.titleView = (TextView) findViewById(R.id.search_poi_label_title);
        this.priceView = (TextView) findViewById(R.id.search_poi_label_price);
        this.originalPriceView = (TextView) findViewById(R.id.search_poi_label_price_original);
        this.monthSaleView = (TextView) findViewById(R.id.search_poi_label_month_sale);
        this.videoIcon = (ImageView) findViewById(R.id.img_has_videos);
    }

    /**
     * i is compared with SearchScene.NO_HIGHLIGHT to turn keyword highlighting off, and f is
     * handed to productImage.setRatio.
     */
    public final void bindGood(SearchProduct searchProduct, int i, float f) {
        Object[] objArr = {searchProduct, Integer.valueOf(i), Float.valueOf(f)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "bc1d92f382d8616a275447b850e27081", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "bc1d92f382d8616a275447b850e27081");
            return;
        }
        // The keywords are read again on every bind, so a change in SearchShareData shows at the
        // next bind.
        List<String> list = SearchShareData.getInstance(getContext()).historyKeywords;
        this.productImage.setRatio(f);
        // Highlighting happens only when the scene allows it and there is at least one keyword.
        // Both other paths set the plain product name.
        if (SearchScene.NO_HIGHLIGHT != i) {
            if (!ListUtils.isEmpty(list)) {
                SearchHighlightUtil.highlight(getContext(), this.titleView, searchProduct.productName, list);
            } else {
                this.titleView.setText(searchProduct.productName);
            }
        } else {
            this.titleView.setText(searchProduct.productName);
        }
        // The formatted number is inserted into the price template. The span below covers index 0
        // to 1, so the formatted string must not be empty.
        String string = getContext().getString(R.string.wm_nox_search_good_label_price, NumberUtils.formatNumber(searchProduct.price));
        SpannableString spannableString = new SpannableString(string);
        // shrink the leading currency sign
        AbsoluteSizeSpan absoluteSizeSpan = new AbsoluteSizeSpan(DisplayUtils.dpToPx(getContext(), 12.0f));
        // 17 is Spanned.SPAN_INCLUSIVE_EXCLUSIVE, so the size covers just the first character.
        spannableString.setSpan(absoluteSizeSpan, 0, 1, 17);
        this.priceView.setText(spannableString);
        // The original price uses the same template but gets no size span, so all of its
        // characters share the view's own text size.
        this.originalPriceView.setText(getContext().getString(R.string.wm_nox_search_good_label_price, NumberUtils.formatNumber(searchProduct.originalPrice)));
        // The original price is hidden when it equals the selling price.
        if (NumberUtils.isSame(Double.valueOf(searchProduct.originalPrice), Double.valueOf(searchProduct.price))) {
            this.originalPriceView.setVisibility(View.GONE);
        } else {
            this.originalPriceView.setVisibility(View.VISIBLE);
        }
        // monthSaleView is the only child checked for null before use.
        if (this.monthSaleView != null) {
            this.monthSaleView.setText(getContext().getString(R.string.wm_nox_search_good_label_month_sale, formatSaleCount(searchProduct.monthSales)));
        }
        // An empty picture URL sets the default product image at once, with no load request.
        // Otherwise the loader shows the circle placeholder while loading and falls back to the
        // same default image on error.
        if (!TextUtils.isEmpty(searchProduct.picture)) {
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.context = getContext();
            request.url = searchProduct.picture;
            request.loadMode = 1;
            request.quality = ImageQualityUtil.getQuality();
            request.placeholderResId = R.drawable.wm_common_poi_circle_default_img;
            request.errorResId = R.drawable.wm_common_good_img_default;
            request.fitTarget = true;
            request.into(this.productImage);
        } else {
            this.productImage.setImageResource(R.drawable.wm_common_good_img_default);
        }
        // The label is hidden with GONE when empty, so it takes no space in the card.
        if (!TextUtils.isEmpty(searchProduct.productRecommendLabel)) {
            this.rcmdLabel.setVisibility(View.VISIBLE);
            this.rcmdLabel.setText(searchProduct.productRecommendLabel);
        } else {
            this.rcmdLabel.setVisibility(View.GONE);
        }
        // Every bind sets each visibility both ways, so a reused card never keeps a label or icon
        // from the previous product.
        this.videoIcon.setVisibility(searchProduct.hasVideos() ? View.VISIBLE : View.GONE);
        // The price text is 16dp. The 12dp span on the first character is an
        // absolute size, so it stays 12dp after this call.
        this.priceView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
    }

    /**
     * Examples: 12000 becomes "9999+", 9999 stays "9999", and a negative count passes through as
     * its own digits.
     */
    private String formatSaleCount(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "19e66a08b7096f641591a64f610b0605", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(objArr, this, changeRedirect, false, "19e66a08b7096f641591a64f610b0605");
        }
        return i > 9999 ? "9999+" : String.valueOf(i);
    }
}
