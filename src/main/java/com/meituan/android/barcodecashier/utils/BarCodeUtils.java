/*
 * Static helpers for the barcode cashier that report which payment apps can be used as a bitmask,
 * build rectangle drawables with rounded corners and an optional border, and split card numbers
 * into groups of four for display. createRoundDrawable is a thin wrapper over
 * createStrokedDrawable. Every method first offers the call to an installed Robust patch, which
 * then supplies the return value.
 */
package com.meituan.android.barcodecashier.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;

import com.meituan.android.paycommon.lib.config.ConfigManager;
import com.meituan.android.paybase.utils.AppUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public final class BarCodeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getAvailablePayApps(Context context) {
        Object[] os = {context};
        ChangeQuickRedirect changeQuickRedirect = BarCodeUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "cefee4e9a7bbf076ddaa12eb64f895c1",
                4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(os, null, changeQuickRedirect, true,
                    "cefee4e9a7bbf076ddaa12eb64f895c1");
        }
        // Bit 0x01 is set when the package com.eg.android.AlipayGphone is installed, and bit 0x02
        // when the IWXAPI check below passes, so the result ranges from 0 to 3; with both present
        // it is 0x01 | 0x02 = 3.
        int ability = 0;
        if (AppUtils.isAppInstalled(context, "com.eg.android.AlipayGphone")) {
            ability |= 0x01;
        }
        // The API object is created with the app id from ConfigManager. The bit needs both an
        // installed app and a supported API level of at least 0x22000001.
        IWXAPI api = WXAPIFactory.createWXAPI(context, ConfigManager.getInstance().getWxAppId());
        if (api.isWXAppInstalled() && api.getWXAppSupportAPI() >= 0x22000001) {
            ability |= 0x02;
        }
        return ability;
    }

    public static GradientDrawable createRoundDrawable(float radiusSize, int color) {
        Object[] os = {radiusSize, color};
        ChangeQuickRedirect changeQuickRedirect = BarCodeUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "497a0e3ff8b327dc2993ed9e421708a8",
                4611686018427387904L)) {
            return (GradientDrawable) PatchProxy.accessDispatch(os, null, changeQuickRedirect, true,
                    "497a0e3ff8b327dc2993ed9e421708a8");
        }
        // A stroke width of -1 fails the strokeWidth > 0 test in createStrokedDrawable, so the
        // result has a fill and corners but no border.
        return createStrokedDrawable(radiusSize, color, -1, 0);
    }

    public static GradientDrawable createStrokedDrawable(float radius, int color, int strokeWidth, int strokeColor) {
        Object[] os = {radius, color, strokeWidth, strokeColor};
        ChangeQuickRedirect changeQuickRedirect = BarCodeUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "2c4a23bfe97d6aae499f39642c92c066",
                4611686018427387904L)) {
            return (GradientDrawable) PatchProxy.accessDispatch(os, null, changeQuickRedirect, true,
                    "2c4a23bfe97d6aae499f39642c92c066");
        }
        GradientDrawable roundDrawable = new GradientDrawable();
        roundDrawable.setShape(GradientDrawable.RECTANGLE);
        // A width of zero or less skips setStroke entirely and leaves strokeColor unused.
        if (strokeWidth > 0) {
            roundDrawable.setStroke(strokeWidth, strokeColor);
        }
        roundDrawable.setCornerRadius(radius);
        roundDrawable.setColor(color);
        return roundDrawable;
    }

    /* groups the characters in fours, separated by two spaces */
    public static String formatCardNumber(String cardNumber) {
        Object[] os = {cardNumber};
        ChangeQuickRedirect changeQuickRedirect = BarCodeUtils.changeQuickRedirect;
        if (PatchProxy.isSupport(os, null, changeQuickRedirect, true, "1943199f3b72abeff855d5adb7a1aa2e",
                4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(os, null, changeQuickRedirect, true,
                    "1943199f3b72abeff855d5adb7a1aa2e");
        }
        // Null and empty input both give an empty string rather than null.
        if (TextUtils.isEmpty(cardNumber)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < cardNumber.length(); i++) {
            // The i > 0 test keeps a separator from being added before the first character. For
            // example, "1234567890" becomes "1234  5678  90", and a short last group is kept as it
            // is.
            if (i > 0 && i % 4 == 0) {
                sb.append("  ");
            }
            sb.append(cardNumber.charAt(i));
        }
        return sb.toString();
    }
}
