/*
 * Coupon card for an ordinary coupon, with the same fold, background and expand stacking as the
 * exchange card but its own minimum width and a plain background resource. init captures the
 * expanded texts' layout colors before anything changes them. setData can then switch between the
 * received styling and those defaults when a view is rebound. Each animation step resizes the
 * card, fades the fold content and background, then shrinks the folded value text until it fits a
 * 23 dp width. The expanded content's alpha changes only through setContentAlpha.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;
import com.sankuai.waimai.foundation.utils.ScrollUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public class PoiNormalCouponView extends PoiCouponView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View backgroundView;
    private int maxHeight;
    private int maxWidth;
    private int minHeight;
    private int minWidth;
    private View expandView;
    private View foldView;
    private View newUserIconView;
    private TextView expandDateText;
    private TextView expandLimitText;
    private TextView expandStatusText;
    private TextView expandValueText;
    private TextView foldValueText;
    private TextView rmbSymbolText;
    /**
     * Layout colors of expandValueText, expandStatusText, expandLimitText, expandDateText and
     * rmbSymbolText, in that index order. setData restores them by indexes 0 to 4, so the array
     * and those calls must change together.
     */
    private ColorStateList[] defaultTextColors;
    /**
     * Maximum height minus minimum height. setAnimValue adds offsets in this span to minHeight.
     */
    private int animationRange;

    public PoiNormalCouponView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "66570fab03b0ad8f3ee67928c0b309fa", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "66570fab03b0ad8f3ee67928c0b309fa");
        }
    }

    public PoiNormalCouponView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "662585f952760556f130ddcb20abcfb6", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "662585f952760556f130ddcb20abcfb6");
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiCouponView
    public final void init(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // When a Robust patch covers init, the patch runs in its place and nothing below is set
        // up.
        if (PatchProxy.isSupport(objArr, this, redirect, false, "026403c498b93fc0593f80306e19fb08", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "026403c498b93fc0593f80306e19fb08");
            return;
        }
        super.init(context);
        Resources resources = context.getResources();
        this.maxHeight = resources.getDimensionPixelSize(R.dimen.wm_restaurant_coupon_height_max);
        this.minHeight = resources.getDimensionPixelSize(R.dimen.wm_restaurant_coupon_height_min);
        this.maxWidth = resources.getDimensionPixelSize(R.dimen.wm_restaurant_coupon_width_max);
        this.minWidth = resources.getDimensionPixelSize(R.dimen.wm_restaurant_coupon_width_min);
        this.animationRange = this.maxHeight - this.minHeight;
        // Inflated with this as the parent only for layout params; the addView calls below attach
        // them in drawing order.
        this.foldView = LayoutInflater.from(getContext()).inflate(R.layout.wm_restaurant_layout_coupon_fold_content, this, false);
        this.expandView = LayoutInflater.from(getContext()).inflate(R.layout.wm_restaurant_layout_coupon_expand_content, this, false);
        this.foldValueText = (TextView) this.foldView.findViewById(R.id.txt_coupon_value);
        this.expandValueText = (TextView) this.expandView.findViewById(R.id.txt_coupon_value);
        this.expandStatusText = (TextView) this.expandView.findViewById(R.id.txt_coupon_status);
        this.expandLimitText = (TextView) this.expandView.findViewById(R.id.txt_coupon_limit);
        this.expandDateText = (TextView) this.expandView.findViewById(R.id.txt_coupon_date);
        // Shown or hidden by setData according to the coupon's new-user limit.
        this.newUserIconView = this.expandView.findViewById(R.id.icon_coupon_new_user);
        this.rmbSymbolText = (TextView) this.expandView.findViewById(R.id.tv_rmb_symbol);
        // Read right after inflation, before setData can recolor anything, so these are the
        // layout's own colors.
        this.defaultTextColors = new ColorStateList[]{this.expandValueText.getTextColors(), this.expandStatusText.getTextColors(), this.expandLimitText.getTextColors(), this.expandDateText.getTextColors(), this.rmbSymbolText.getTextColors()};
        // The expanded content starts transparent; setContentAlpha is what raises it.
        this.expandView.setAlpha(0.0f);
        this.backgroundView = new View(context);
        this.backgroundView.setBackgroundResource(R.drawable.wm_restaurant_bg_coupon);
        // Later children draw on top: expand content over the background, the background over fold
        // content.
        addView(this.foldView);
        addView(this.backgroundView);
        addView(this.expandView);
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiCouponView
    public void setData(Poi.PoiCouponItem poiCouponItem) {
        Object[] objArr = {poiCouponItem};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "2916a102f407cae7149dd1f508fcb95b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "2916a102f407cae7149dd1f508fcb95b");
            return;
        }
        super.setData(poiCouponItem);
        // A null item is stored in the base, but every view keeps its current content.
        if (poiCouponItem == null) {
            return;
        }
        // The received state sets the disabled background and text color; other states restore the defaults.
        if (poiCouponItem.isCouponReceived()) {
            this.backgroundView.setBackgroundResource(R.drawable.wm_restaurant_bg_coupon_disable);
            int color = this.context.getResources().getColor(R.color.wm_common_text_money);
            this.expandValueText.setTextColor(color);
            this.expandStatusText.setTextColor(color);
            this.expandLimitText.setTextColor(color);
            this.expandDateText.setTextColor(color);
            this.rmbSymbolText.setTextColor(color);
        } else {
            this.backgroundView.setBackgroundResource(R.drawable.wm_restaurant_bg_coupon);
            // The indexes follow the order in which init filled defaultTextColors.
            this.expandValueText.setTextColor(this.defaultTextColors[0]);
            this.expandStatusText.setTextColor(this.defaultTextColors[1]);
            this.expandLimitText.setTextColor(this.defaultTextColors[2]);
            this.expandDateText.setTextColor(this.defaultTextColors[3]);
            this.rmbSymbolText.setTextColor(this.defaultTextColors[4]);
        }
        // Formatted once and used for both the folded and the expanded value text.
        String value = NumberUtils.formatNumber(poiCouponItem.mCouponValue);
        this.foldValueText.setText(value);
        this.expandValueText.setText(value);
        this.expandStatusText.setText(poiCouponItem.mCouponButtonText);
        this.expandLimitText.setText(poiCouponItem.mCouponConditionText);
        this.expandDateText.setText(poiCouponItem.mCouponValidTimeText);
        // GONE, so the icon takes no space for coupons without the new-user limit.
        this.newUserIconView.setVisibility(poiCouponItem.mIsLimitNewUser ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setContentAlpha(float f) {
        Object[] objArr = {Float.valueOf(f)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "6da807e35862f586f36da1f50df92803", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "6da807e35862f586f36da1f50df92803");
        } else if (this.expandView != null) {
            // expandView is null until init has built it.
            this.expandView.setAlpha(f);
        }
    }

    @Override
    public int getAnimationRange() {
        return this.animationRange;
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.widget.PoiCouponView
    public final void setAnimValue(int i, float f) {
        Object[] objArr = {Integer.valueOf(i), Float.valueOf(f)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "f863fbbac0026e34e2470a9ca5cec5f9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "f863fbbac0026e34e2470a9ca5cec5f9");
            return;
        }
        super.setAnimValue(i, f);
        // Fold alpha falls by 15 per unit of ratio and is clamped to 0..1. For example, f = 0.02
        // gives 0.7, and the fold content is invisible from f = 1/15 onward.
        this.foldView.setAlpha(ScrollUtils.clamp(ScrollUtils.lerp(1.0f, 0.0f, f * 15.0f), 0.0f, 1.0f));
        this.backgroundView.setAlpha(f);
        // Width moves from minWidth to maxWidth and height is minHeight plus the offset, so offset
        // 0 at ratio 0 gives the folded minWidth by minHeight size.
        TextViewUtils.setSize(this, ScrollUtils.lerpInt(this.minWidth, this.maxWidth, f), this.minHeight + i);
        // Runs on every animation step with a 23 dp limit converted to pixels for the display, for
        // example 69 px at density 3.
        shrinkTextToFit(this.foldValueText, DisplayUtils.dp2px(this.context, 23.0f), this.foldValueText.getText().toString());
    }

    // Lowers the text size step by step until the text fits into the given width.
    private void shrinkTextToFit(TextView textView, int i, String str) {
        Object[] objArr = {textView, Integer.valueOf(i), str};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, redirect, false, "ccc4916f857d22e37da800751a0bb2d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, redirect, false, "ccc4916f857d22e37da800751a0bb2d9");
            return;
        }
        // Ten pixels beyond the padding are kept free. A 69 px limit with 4 px padding on each
        // side leaves 51 px. A limit no larger than the padding plus 10 returns and leaves the
        // size untouched.
        int availableWidth = ((i - textView.getPaddingLeft()) - textView.getPaddingRight()) - 10;
        if (availableWidth <= 0) {
            return;
        }
        // The view's paint is copied and resized only while measuring, so the view itself changes
        // once, at the end.
        TextPaint textPaint = new TextPaint(textView.getPaint());
        // Starts from the view's current size, so repeated calls keep or lower the size but never
        // raise it.
        float textSize = textPaint.getTextSize();
        // Each pass takes 1 px off the size and measures again. The loop ends once the text is no
        // wider than availableWidth, at the latest at size 0 where the width is 0. Empty text
        // never enters the loop.
        while (NumberUtils.isGreater(Double.valueOf(textPaint.measureText(str)), Double.valueOf(availableWidth))) {
            textSize -= 1.0f;
            textPaint.setTextSize(textSize);
        }
        // A size that fell below 1 px, such as 0, is raised to 1 so the text keeps a positive
        // size.
        if (NumberUtils.isLess(Double.valueOf(textSize), Double.valueOf(1.0d))) {
            textSize = 1.0f;
        }
        // In pixels, matching the pixel size read from the paint.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
