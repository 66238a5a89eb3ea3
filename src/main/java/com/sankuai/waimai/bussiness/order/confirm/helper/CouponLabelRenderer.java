/*
 * Fills a caller-supplied container with one small text badge per coupon label. Each call rebuilds
 * the container's children, and the container is hidden when the list is null or empty. showLabels
 * styles badges from each label's own colours, or with a fixed greyed-out look when not enabled,
 * while showPlainLabels always uses label colours with square corners. Border and text colours
 * fall back to the constructor defaults, and the fill to white, when a label reports -2. Every
 * method first passes its arguments to PatchProxy.isSupport with the static changeRedirect, and if
 * that returns true it returns accessDispatch's result instead of running its own body.
 */
package com.sankuai.waimai.bussiness.order.confirm.helper;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Px;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.user.api.coupon.model.CouponLabel;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.List;

/**
 * Each instance is bound to one container for its lifetime, so each show call with a non-empty
 * list replaces the badges already there.
 */
public final class CouponLabelRenderer {
    /**
     * Shared by every instance and passed to each PatchProxy check; a method runs its own body
     * only when that check returns false.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Parent that receives the inflated badges and whose visibility the show and hide methods
     * toggle.
     */
    private ViewGroup container;
    private int defaultContentColor;//默认字色
    private int defaultFrameColor;//默认框色

    /**
     * Set to 10 in the constructor and applied to badges only by showLabels, so showPlainLabels
     * keeps the size from the inflated layout; changing it affects only later showLabels calls.
     */
    public @Px
    int textSize;

    /**
     * Keeps the fallback colours used when a label reports -2, and the container the badges go
     * into; the container itself is not changed here.
     */
    public CouponLabelRenderer(@ColorInt int defaultContentColor, @ColorInt int defaultFrameColor, ViewGroup container) {
        Object[] objArr = {Integer.valueOf(defaultContentColor), Integer.valueOf(defaultFrameColor), container};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "fb855bf2f6aecc84e5669e780d5984b3", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "fb855bf2f6aecc84e5669e780d5984b3");
            return;
        }
        this.textSize = 10;
        this.defaultContentColor = defaultContentColor;
        this.defaultFrameColor = defaultFrameColor;
        this.container = container;
    }

    /**
     * Only sets the container to GONE; its badge views stay attached, so a later show call with a
     * non-empty list clears them before adding new ones.
     */
    public final void hide(boolean hideAnim) {
        Object[] objArr = {Byte.valueOf((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "52d93e6b406ae17a294d10c1893c4271", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "52d93e6b406ae17a294d10c1893c4271");
        } else {
            container.setVisibility(View.GONE);
        }
    }

    public final void showLabels(Context context, List<CouponLabel> labelList, boolean isEnabled) {
        Object[] objArr = {context, labelList, Byte.valueOf(isEnabled ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ec835f064b92dddcab20a7fdf90ee764", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ec835f064b92dddcab20a7fdf90ee764");
            return;
        }
        // Null and empty lists both end here, leaving any earlier badges in place but hidden.
        if (CollectionUtils2.isEmpty(labelList)) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // Clears badges from an earlier call so repeated binding does not stack duplicates.
        container.removeAllViews();

        for (int i = 0; i < labelList.size(); i++) {
            CouponLabel label = labelList.get(i);

            // Null labels and blank text are skipped, so a non-empty list made only of such
            // entries leaves the container visible with no children.
            if (label == null || TextUtils.isEmpty(label.labelDoc)) {
                continue;
            }
            TextView labelView = createLabelView(context);
            labelView.setTextSize(textSize);

            // Enabled badges get rounded corners and the label's own colours; disabled ones ignore
            // the label's colours and use the fixed expired text colour and the invalid
            // background.
            if (isEnabled) {
                labelView.setBackground(createBackground(context, label, true));
                labelView.setTextColor(getContentColor(label));
            } else {
                labelView.setTextColor(context.getResources().getColor(R.color.wm_order_confirm_voucher_color_type_expired));
                labelView.setBackgroundResource(R.drawable.wm_order_confirm_coupon_list_mark_bg_invalid);
            }
            labelView.setText(label.labelDoc);
            container.addView(labelView);
        }
    }

    /**
     * Same rebuild as showLabels, but with no text size and no disabled style: each badge gets
     * square corners and the label's own colours.
     */
    public final void showPlainLabels(Context context, List<CouponLabel> labelList, boolean isLocked) {
        Object[] objArr = {context, labelList, Byte.valueOf((byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6ad7b83489e4a3da60df4ad26d9c1041", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6ad7b83489e4a3da60df4ad26d9c1041");
            return;
        }
        if (CollectionUtils2.isEmpty(labelList)) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        container.removeAllViews();

        for (int i = 0; i < labelList.size(); i++) {
            CouponLabel label = labelList.get(i);

            if (label == null || TextUtils.isEmpty(label.labelDoc)) {
                continue;
            }
            TextView labelView = createLabelView(context);
            labelView.setBackground(createBackground(context, label, false));
            labelView.setTextColor(getContentColor(label));
            labelView.setText(label.labelDoc);
            container.addView(labelView);
        }
    }


    /**
     * Fill colour is the label's value, or white when it reports -2; for example -2 gives
     * Color.WHITE, while 0xFFFF0000 is used unchanged.
     */
    @ColorInt
    private int getBackgroundColor(@NonNull CouponLabel label) {
        Object[] objArr = {label};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c782798de86bce309d69eb9c6424da46", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c782798de86bce309d69eb9c6424da46");
        }
        return label.getLabelBackgroundColor() == -2 ? Color.WHITE : label.getLabelBackgroundColor();
    }

    /**
     * Border colour is the label's value, or defaultFrameColor when it reports -2.
     */
    @ColorInt
    private int getFrameColor(@NonNull CouponLabel label) {
        Object[] objArr = {label};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "59e6e5c3e05332d2511a71d91abb9ae7", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "59e6e5c3e05332d2511a71d91abb9ae7");
        }
        return label.getLabelFrameColor() == -2 ? defaultFrameColor : label.getLabelFrameColor();
    }

    /**
     * Text colour is the label's value, or defaultContentColor when it reports -2.
     */
    @ColorInt
    private int getContentColor(@NonNull CouponLabel label) {
        Object[] objArr = {label};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "aa1cccfda1a5ba01bc62739c07f8a67e", 4611686018427387904L)) {
            return (int) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "aa1cccfda1a5ba01bc62739c07f8a67e");
        }
        return label.getContentColor() == -2 ? defaultContentColor : label.getContentColor();
    }

    /**
     * Builds a fresh drawable for each badge, so badges do not share drawable state; the flag only
     * adds a 2 dp corner radius, and both paths get the label fill and a 0.5 dp border in the
     * frame colour.
     */
    private GradientDrawable createBackground(Context context, CouponLabel tag, boolean isLocked) {
        Object[] objArr = {context, tag, Byte.valueOf(isLocked ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a3540dfb82a038539eedae6a43cd6da8", 4611686018427387904L)) {
            return (GradientDrawable) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a3540dfb82a038539eedae6a43cd6da8");
        }
        GradientDrawable gradientDrawable = new GradientDrawable();
        if (isLocked) {
            gradientDrawable.setCornerRadius(DisplayUtils.dp2px(context, 2.0f));
        }
        gradientDrawable.setColor(getBackgroundColor(tag));
        gradientDrawable.setStroke(DisplayUtils.dp2px(context, 0.5f), getFrameColor(tag));
        return gradientDrawable;
    }

    /**
     * Inflates with the container as parent so the layout's own LayoutParams are resolved, but
     * with attachToRoot false, so callers add the view after styling it; the layout's root must be
     * a TextView or the cast throws ClassCastException.
     */
    private TextView createLabelView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6859de4788d6f6feeaeb2b5e03f8aba4", 4611686018427387904L)) {
            return (TextView) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6859de4788d6f6feeaeb2b5e03f8aba4");
        }
        return (TextView) LayoutInflater.from(context).inflate(R.layout.wm_adapter_coupon_type_label, container, false);
    }
}
