/*
 * Fills the product part of a feed row: name, monthly sales, selling and original price, a row of
 * activity labels and an optional description area. bindItem is the entry point and calls
 * bindPrice, bindLabelsEntry and bindDescription in turn. bindDescription uses the singleLine flag
 * to decide whether the description shows, and so whether the title gets one line or two. Label
 * views are reused through labelPool: each bind moves the flow layout's children into the pool,
 * then takes views back from its end before creating new ones. setMaskVisible lets the owning
 * holder toggle the right translucent mask.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.search.common.view.SingleLineFlowLayout;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.widget.labelview.LabelView;

import java.util.ArrayList;
import java.util.List;

/**
 * The main partition which contains product info,
 * like product name, original and selling price, product activities...
 */
@SuppressWarnings("ConstantConditions")
public final class ProductRightSection extends BaseFeedItemView<ProductPoi> {

    /**
     * Semi-transparent form of redColor (alpha 0xB2 instead of 0xFF), passed as the default
     * argument when parsing a label's border colour.
     */
    @ColorInt
    public static final int translucentRed = Color.parseColor("#B2FB4E44");
    /**
     * Passed as the default argument when parsing a label's text colour.
     */
    @ColorInt
    public static final int redColor = Color.parseColor("#FB4E44");

    private TextView titleView;
    private ViewGroup descriptionRegion;
    private TextView monthlySaleView;
    private TextView priceView;
    private TextView originPriceView;

    private View rightMask;
    private View bottomDivider;

    /**
     * Set false at the start of each bindDescription and true only when a description view is
     * actually added. It both keeps the region visible and limits the title to one line.
     */
    private boolean singleLine;

    public SingleLineFlowLayout labelsLayout;
    /**
     * Spare LabelView instances from earlier binds; created lazily by recycleLabels and used as a
     * stack by obtainLabel.
     */
    public ArrayList<LabelView> labelPool;

    public ProductRightSection(@NonNull Context context) {
        super(context);
    }

    /**
     * Caches the child views by id; the bind methods use these fields without null checks, so this
     * must run before bindItem.
     */
    @Override
    public final void initViews(View itemView) {
        titleView = (TextView) itemView.findViewById(R.id.product_name);
        descriptionRegion = (ViewGroup) itemView.findViewById(R.id.description_region);
        monthlySaleView = (TextView) itemView.findViewById(R.id.monthly_sale);
        priceView = (TextView) itemView.findViewById(R.id.price);
        originPriceView = (TextView) itemView.findViewById(R.id.origin_price);
        rightMask = itemView.findViewById(R.id.right_translucent_mask);
        bottomDivider = itemView.findViewById(R.id.bottom_divider);
        labelsLayout = (SingleLineFlowLayout) itemView.findViewById(R.id.layout_activities_container);
    }

    public final void setMaskVisible(boolean visible) {
        rightMask.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void bindItem(ProductPoi item) {
        // A null item or missing product leaves the views as a previous bind left them.
        if (item == null || item.productInfoItem == null) {
            return;
        }

        // toggle bottom divider.
        bottomDivider.setVisibility(!item.isShowSimilarProduct() ? View.GONE : View.VISIBLE);

        // bind common views
        final ProductPoi.ProductInfo info = item.productInfoItem;
        titleView.setText(info.name);
        monthlySaleView.setText(info.monthSale);
        bindPrice(info);
        bindLabelsEntry(info);
        bindDescription(info);
    }

    private void bindDescription(ProductPoi.ProductInfo info) {
        // Reset so that a previous item's description cannot keep the region visible or the title
        // at one line.
        singleLine = false;

        // bind descriptions if needed.
        if (ListUtils.isEmpty(info.descriptions)) {
            descriptionRegion.setVisibility(View.GONE);
        } else {
            descriptionRegion.setVisibility(View.VISIBLE);

            // Only the first entry's type picks the layout. Types 6 to 8 show that entry's text
            // alone, and 5 shows every entry as a tag whatever its own type. Any other type, or
            // empty text for 6 to 8, hides the region.
            int descType = info.descriptions.get(0).type;
            // Example: a first entry of type 7 with text shows that text and a one-line title.
            // Type 5 with three entries shows three tags. Type 3 hides the region and allows a
            // two-line title.
            if (descType >= 6 && descType <= 8) {
                bindDescriptionText(info.descriptions.get(0).text);
            } else if (descType == 5) {
                bindDescriptionTags(info.descriptions);
            } // else show nothing.
            // Covers both an unmatched type and a bind method that returned early on empty input.
            if (!singleLine) {
                descriptionRegion.setVisibility(View.GONE);
            }
        }

        if (singleLine) {
            titleView.setMaxLines(1);
        } else {
            titleView.setMaxLines(2);
        }
    }

    private void bindDescriptionTags(@Nullable List<ProductPoi.Description> tags) {
        if ((tags != null ? tags.size() : 0) == 0) {
            return;
        }

        singleLine = true;
        // removeAllViewsInLayout clears the old views without requesting a layout pass; the
        // addView calls below request one.
        descriptionRegion.removeAllViewsInLayout();

        for (ProductPoi.Description item : tags) {
            TextView tv = new TextView(context);
            tv.setTextSize(12);
            // Tags are plain TextViews created on every bind, not pooled like labels.
            tv.setTextColor(0xFF666666);
            tv.setText(item.text);
            tv.setGravity(Gravity.CENTER);
            descriptionRegion.addView(tv);
        }
    }

    private void bindDescriptionText(@Nullable String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }

        singleLine = true;
        descriptionRegion.removeAllViewsInLayout();

        TextView tv = new TextView(context);
        tv.setMaxLines(2);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextColor(0xFFA9A9A9);
        tv.setTextSize(12);
        tv.setText(text);
        descriptionRegion.addView(tv);
    }

    private void bindPrice(@Nullable ProductPoi.ProductInfo info) {
        // Both prices are formatted through the same string resource, with the raw value as its
        // argument.
        if (TextUtils.isEmpty(info.price)) {
            priceView.setVisibility(View.GONE);
        } else {
            priceView.setVisibility(View.VISIBLE);

            SpannableString price = new SpannableString(context.getString(
                    R.string.wm_nox_search_good_label_price, info.price));
            // Shrinks only the first character of the formatted string to 80% size.
            price.setSpan(new RelativeSizeSpan(0.8f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            priceView.setText(price);
        }

        // original price. hidden if empty or same as selling price.
        if (TextUtils.isEmpty(info.originPrice) || info.originPrice.equals(info.price)) {
            originPriceView.setVisibility(View.GONE);
        } else {
            originPriceView.setVisibility(View.VISIBLE);

            originPriceView.setText(context.getString(
                    R.string.wm_nox_search_good_label_price, info.originPrice));
        }
    }

    private void bindLabelsEntry(@Nullable ProductPoi.ProductInfo info) {
        bindLabels(info);
    }

    private void bindLabels(@Nullable ProductPoi.ProductInfo info) {
        // When the list is empty, the old label children stay in the layout while it is hidden;
        // the next non-empty bind recycles them.
        if (ListUtils.isEmpty(info.labels)) {
            labelsLayout.setVisibility(View.GONE);
            return;
        }

        labelsLayout.setVisibility(View.VISIBLE);

        // recycle labels
        recycleLabels();

        // bind labels
        for (ProductPoi.Label label : info.labels) {
            // A reused view keeps the size, padding and border set when it was created; only its
            // colours and text are set on every bind.
            LabelView view = obtainLabel();

            view.setTextColor(ColorUtils.parseColor(label.textColor, redColor));
            view.setText(label.text);
            // Only the first of the four border-colour slots gets a value; the other three are
            // passed as null.
            view.getBorderColors().setColors(ColorUtils.parseColor(label.borderColor, translucentRed), null, null, null);

            labelsLayout.addView(view);
        }
    }

    private void recycleLabels() {
        // Moves every current child into the pool; the cast holds because bindLabels adds only
        // LabelView children.
        int count = labelsLayout.getChildCount();
        if (count == 0) {
            return;
        }

        if (labelPool == null) {
            labelPool = new ArrayList<>(count);
        }

        for (int i = 0; i < count; i++) {
            labelPool.add((LabelView) labelsLayout.getChildAt(i));
        }

        // Detaching the children lets the same views be added again, since a view that still has a
        // parent cannot be added to another.
        labelsLayout.removeAllViewsInLayout();
    }

    private LabelView obtainLabel() {
        // If 4dp is 8px, a new label gets a 4px radius, 8px horizontal padding and an 8 / 8 = 1px
        // border. Integer division makes the border 0 whenever the margin is under 8px.
        if (labelPool == null || labelPool.isEmpty()) {
            int margin = DisplayUtils.dp2px(context, 4);

            LabelView view = new LabelView(context);

            view.setTextSize(11);
            view.setGravity(Gravity.CENTER);
            view.setSingleLine();
            view.setEllipsize(TextUtils.TruncateAt.END);
            view.setRadius(margin / 2f);
            view.setPadding(margin, 0, margin, 0);
            view.setBorderWidth(margin / 8);

            return view;
        } else {
            // Takes the last element, so the removal shifts no other elements.
            return labelPool.remove(labelPool.size() - 1);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_nox_search_product_feed_right_section_layout_a;
    }
}
