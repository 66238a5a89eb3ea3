/*
 * Inflates a price row into this RelativeLayout and switches it between two looks. showPrice
 * paints the price with priceRedColor, shows the original-price text and hides the member tag;
 * showMemberPrice paints it with priceNormalColor, shows the tag and hides the original price.
 * Both pass the string through formatPrice, which shrinks its first character, while setPriceText
 * builds that string from a double and a label. Each constructor runs init unless a PatchProxy
 * redirect takes over. Every view and colour field is set only in init, so init must have run
 * before any setter.
 */
package com.sankuai.waimai.store.poi.list.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.MathUtils;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.util.ColorUtils2;

public class RetailHotSalePriceLayout extends RelativeLayout {

    /**
     * Shared static checked through PatchProxy.isSupport by most methods; setPriceText,
     * setExpiredPriceText and hideExpiredPrice call straight through without it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Kept from init for getString, colour lookup and dp conversion; stays null if a redirect
     * skipped init.
     */
    private Context context;
    private View memberPriceTag;
    private TextView originalPriceText;
    /**
     * Protected and resolved once in init; showMemberPriceStyle uses this colour and showRedPrice
     * uses priceRedColor.
     */
    protected int priceNormalColor;
    private TextView priceText;
    protected int priceRedColor;

    private void init(@NonNull Context context) {
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "c88afb757e9cd8d822765edcacd5e75b", 4611686018427387904L)) {
            this.context = context;
            // With attachToRoot true the children join this layout and inflate returns this layout
            // itself, so the lookups below search its new children.
            View view = LayoutInflater.from(this.context).inflate(R.layout.wm_sc_layout_price, this, true);
            this.priceText = (TextView) view.findViewById(R.id.txt_stickyfoodList_adapter_food_price_fix);
            this.originalPriceText = (TextView) view.findViewById(R.id.txt_stickyfoodList_adapter_food_original_price_fix);
            this.memberPriceTag = view.findViewById(R.id.iv_member_price_tag);
            // Colours are looked up once here rather than on every price update.
            this.priceRedColor = ColorUtils2.getColor(this.context, R.color.wm_sc_price_red);
            this.priceNormalColor = ColorUtils2.getColor(this.context, R.color.wm_sg_color_603f23);
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, false, "c88afb757e9cd8d822765edcacd5e75b");
    }

    public void setOriginPrice(String price) {
        Object[] args = {price};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "1700e079fbcec60a50118af80e8a0650", 4611686018427387904L)) {
            // Changes text only; whether it shows is decided by setExpiredPriceText,
            // hideExpiredPrice or the two style methods.
            this.originalPriceText.setText(price);
        } else {
            PatchProxy.accessDispatch(args, this, redirect, false, "1700e079fbcec60a50118af80e8a0650");
        }
    }

    /**
     * The price (with the currency sign) and its label after it, in the regular style.
     */
    public final void setPriceText(double price, String label) {
        // For price 8 and label " each", the text is the wm_sc_common_price string filled with
        // MathUtils.format(8) plus " each"; a null label appends nothing. showPrice then applies
        // the red style.
        showPrice(context.getString(R.string.wm_sc_common_price, MathUtils.format(price)) + (label == null ? "" : label));
    }

    /**
     * The price before the sale, struck through.
     */
    public final void setExpiredPriceText(String text) {
        // The text is set before the view is made visible; a later showMemberPrice hides it again,
        // so the last call decides what shows.
        setOriginPrice(text);
        ViewVisibilityUtil.setVisible(this.originalPriceText);
    }

    public final void hideExpiredPrice() {
        // Only hides the original-price text; a later showPrice makes it visible again.
        ViewVisibilityUtil.setGone(this.originalPriceText);
    }

    public final void showPrice(String price) {
        Object[] args = {price};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "f1cb687815853caac0a65deb43cfd00a", 4611686018427387904L)) {
            // Always the regular style; the member tag is hidden on this path.
            showRedPrice(price, true);
        } else {
            PatchProxy.accessDispatch(args, this, redirect, false, "f1cb687815853caac0a65deb43cfd00a");
        }
    }

    public final void showMemberPrice(String price) {
        Object[] args = {price};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "56e6f0e7015c284db9ef29892c5c3ff8", 4611686018427387904L)) {
            // Always the member style; the original-price text is hidden on this path.
            showMemberPriceStyle(price, true);
        } else {
            PatchProxy.accessDispatch(args, this, redirect, false, "56e6f0e7015c284db9ef29892c5c3ff8");
        }
    }

    private void showRedPrice(String price, boolean enabled) {
        Object[] args = {price, (byte) 1};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "87fd676631f9915f51a2d51e99f73d30", 4611686018427387904L)) {
            // Shows the original-price text with the price, so any text set earlier by
            // setOriginPrice reappears; hiding the member tag keeps the two styles from mixing.
            ViewVisibilityUtil.setVisible(new View[]{this.priceText, this.originalPriceText});
            ViewVisibilityUtil.setGone(this.memberPriceTag);
            this.priceText.setTextColor(this.priceRedColor);
            this.priceText.setText(formatPrice(price));
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, false, "87fd676631f9915f51a2d51e99f73d30");
    }

    private void showMemberPriceStyle(String price, boolean enabled) {
        Object[] args = {price, (byte) 1};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "a45fe52ead687d5a70738f8c027e58cd", 4611686018427387904L)) {
            // Mirror of showRedPrice: the member tag shows and the original price hides, so
            // switching styles in either order leaves one consistent look.
            ViewVisibilityUtil.setVisible(new View[]{this.priceText, this.memberPriceTag});
            ViewVisibilityUtil.setGone(this.originalPriceText);
            this.priceText.setTextColor(this.priceNormalColor);
            this.priceText.setText(formatPrice(price));
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, false, "a45fe52ead687d5a70738f8c027e58cd");
    }

    // Shrinks the first character (the currency sign) to 12dp.
    private CharSequence formatPrice(String price) {
        Object[] args = {price};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (!PatchProxy.isSupport(args, this, redirect, false, "36b6f95747f4e383f001ab96c36cfbb4", 4611686018427387904L)) {
            // Null or empty input returns an empty string, which also keeps setSpan from
            // addressing index 0 to 1 of an empty builder, an out-of-range span.
            if (TextUtils.isEmpty(price)) {
                return "";
            }
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(price);
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE and the span covers only index 0, so for
            // "$3.50" only "$" is drawn at 12dp converted to pixels, while "3.50" keeps the
            // TextView's own size.
            spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DensityUtil.dp2px(this.context, 12.0f)), 0, 1, 33);
            return spannableStringBuilder;
        }
        return (CharSequence) PatchProxy.accessDispatch(args, this, redirect, false, "36b6f95747f4e383f001ab96c36cfbb4");
    }

    public RetailHotSalePriceLayout(Context context) {
        super(context);
        Object[] args = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // super runs first as Java requires; a supported redirect then returns before init,
        // leaving every view and colour field unset.
        if (PatchProxy.isSupport(args, this, redirect, false, "68a36b9c54b4280a77685bcdaed9da7a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "68a36b9c54b4280a77685bcdaed9da7a");
            return;
        }
        init(context);
    }

    /**
     * Two-argument form used by layout inflation from XML; same redirect-then-init order.
     */
    public RetailHotSalePriceLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Object[] args = {context, attributeSet};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "53fc95df4bed4beadd2eae11c0bda4f7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "53fc95df4bed4beadd2eae11c0bda4f7");
            return;
        }
        init(context);
    }

    public RetailHotSalePriceLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // defStyleAttr is autoboxed into args for the redirect check; init itself needs only the
        // context.
        Object[] args = {context, attributeSet, defStyleAttr};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "dc49f0246aec3ec89fb61d062aa0ed9d", 6917529027641081856L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "dc49f0246aec3ec89fb61d062aa0ed9d");
            return;
        }
        init(context);
    }
}
