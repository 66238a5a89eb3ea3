/*
 * Builds styled text for a poi's list row from its tip strings and writes each result back onto
 * the poi: formatPriceLine fills priceAndShipping, formatDistanceAndTime fills distanceAndTime,
 * and formatMonthSales fills monthSales. Each method ignores a null poi, skips empty pieces, and
 * adds a StyleSpan to a piece when poi.isTextBold reports true for that piece's code. Each also
 * stores a new builder on every call, which is empty rather than null when no piece is present.
 */
package com.sankuai.waimai.business.page.common.mananger;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;

import com.meituan.android.singleton.AppContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class PoiTextFormatter {
    public static ChangeQuickRedirect patchRedirect;

    public static void formatPriceLine(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "6e00312141b0087ae83d0600bb924dfd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "6e00312141b0087ae83d0600bb924dfd");
        } else if (poi != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // The separator follows every present piece, including the last, so the line ends with
            // two spaces whenever any piece exists.
            String separator = "  ";
            if (!TextUtils.isEmpty(poi.minPriceTip)) {
                spannableStringBuilder.append(poi.minPriceTip);
                if (poi.isTextBold(4)) {
                    // The first piece always starts at offset 0, so its span covers the whole
                    // builder so far.
                    spannableStringBuilder.setSpan(new StyleSpan(1), 0, spannableStringBuilder.length(), 33);
                }
                spannableStringBuilder.append(separator);
            }
            if (!TextUtils.isEmpty(poi.shippingFeeTip)) {
                spannableStringBuilder.append(poi.shippingFeeTip);
                if (poi.isTextBold(6)) {
                    // Subtracting the piece length from the current length gives its start.
                    // Example: "Min 20" plus the separator makes length 8, and appending "Fee 3"
                    // makes 13, so the span runs from 8 to 13.
                    spannableStringBuilder.setSpan(new StyleSpan(1), spannableStringBuilder.length() - poi.shippingFeeTip.length(), spannableStringBuilder.length(), 33);
                }
                if (!TextUtils.isEmpty(poi.originShippingFeeTip)) {
                    // Original shipping fee: grey, smaller and struck through
                    spannableStringBuilder.append(" ").append(poi.originShippingFeeTip);
                    int spanStart = spannableStringBuilder.length() - poi.originShippingFeeTip.length();
                    int spanEnd = spannableStringBuilder.length();
                    // The color, size and strikethrough spans share one range, so all three apply
                    // to exactly the original-fee text.
                    spannableStringBuilder.setSpan(new ForegroundColorSpan(-6710887), spanStart, spanEnd, 33);
                    // Converts 10 dp to pixels with the application context, so no Activity is
                    // needed.
                    spannableStringBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(AppContextHolder.context.getApplicationContext(), 10.0f)), spanStart, spanEnd, 33);
                    spannableStringBuilder.setSpan(new StrikethroughSpan(), spanStart, spanEnd, 33);
                }
                spannableStringBuilder.append(separator);
            }
            if (!TextUtils.isEmpty(poi.averagePriceTip)) {
                spannableStringBuilder.append(poi.averagePriceTip);
                if (poi.isTextBold(7)) {
                    spannableStringBuilder.setSpan(new StyleSpan(1), spannableStringBuilder.length() - poi.averagePriceTip.length(), spannableStringBuilder.length(), 33);
                }
                spannableStringBuilder.append(separator);
            }
            // Replaces any earlier value on the poi.
            poi.priceAndShipping = spannableStringBuilder;
        }
    }

    public static void formatDistanceAndTime(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "81d34021491707918bac73b7fbf062f4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "81d34021491707918bac73b7fbf062f4");
        } else if (poi != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            // When the time is empty but a distance exists, the result starts with the two
            // separator spaces.
            if (!TextUtils.isEmpty(poi.mtDeliveryTime)) {
                spannableStringBuilder.append(poi.mtDeliveryTime);
                if (poi.isTextBold(2)) {
                    spannableStringBuilder.setSpan(new StyleSpan(1), 0, spannableStringBuilder.length(), 33);
                }
            }
            if (!TextUtils.isEmpty(poi.distance)) {
                spannableStringBuilder.append("  ");
                spannableStringBuilder.append(poi.distance);
                if (poi.isTextBold(5)) {
                    spannableStringBuilder.setSpan(new StyleSpan(1), spannableStringBuilder.length() - poi.distance.length(), spannableStringBuilder.length(), 33);
                }
            }
            poi.distanceAndTime = spannableStringBuilder;
        }
    }

    public static void formatMonthSales(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "0b4070098cc1e8fcc3b35756678c35e0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "0b4070098cc1e8fcc3b35756678c35e0");
        } else if (poi != null) {
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            if (!TextUtils.isEmpty(poi.monthSalesTip)) {
                spannableStringBuilder.append(poi.monthSalesTip);
                if (poi.isTextBold(1)) {
                    spannableStringBuilder.setSpan(new StyleSpan(1), 0, spannableStringBuilder.length(), 33);
                }
            }
            // The average price joins this line only when isOnlySelfDelivery equals 1, and
            // formatPriceLine includes it whenever it is non-empty.
            if (poi.isOnlySelfDelivery == 1 && !TextUtils.isEmpty(poi.averagePriceTip)) {
                spannableStringBuilder.append("  ");
                spannableStringBuilder.append(poi.averagePriceTip);
                if (poi.isTextBold(7)) {
                    spannableStringBuilder.setSpan(new StyleSpan(1), spannableStringBuilder.length() - poi.averagePriceTip.length(), spannableStringBuilder.length(), 33);
                }
            }
            poi.monthSales = spannableStringBuilder;
        }
    }
}
