/*
 * Fills a single-line flow layout with product label chips and reuses the chip views between
 * binds. The constructor only stores the Context. The view fields, including labelLayout, must be
 * assigned before bindLabels runs, because bindLabels touches labelLayout unconditionally. Each
 * visible bind moves every current child into recycledLabels and clears the layout. It then takes
 * chips back from that pool or builds new ones, so new chips are built only when a product has
 * more labels than the pool holds.
 */
package com.sankuai.waimai.business.search.ui.result.feed;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.search.common.view.SingleLineFlowLayout;
import com.sankuai.waimai.business.search.datatype.ProductPoi;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.platform.widget.labelview.LabelView;

import java.util.ArrayList;
import java.util.List;

public final class ProductLabelHolder {
    public static ChangeQuickRedirect changeRedirect;
    Context context;

    View headerView;
    TextView nameText;
    TextView priceText;
    TextView originalPriceText;
    View subtitleView;
    TextView salesText;
    SingleLineFlowLayout labelLayout;
    View footerView;
    TextView tipText;

    /**
     * Pool of LabelViews detached from labelLayout, created on first need and taken from its end;
     * chips not reused in a bind stay here for later binds.
     */
    private List<LabelView> recycledLabels;

    public ProductLabelHolder(Context context) {
        // When PatchProxy reports a redirect registered on changeRedirect, the call goes to
        // accessDispatch and the body is skipped; the methods in these files open with the same
        // check.
        if (PatchProxy.isSupport(new Object[]{context}, this, changeRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeRedirect, false, "");
            return;
        }
        this.context = context;
    }

    void bindLabels(@Nullable ProductPoi.ProductInfo productInfo) {
        if (PatchProxy.isSupport(new Object[]{productInfo}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{productInfo}, this, changeRedirect, false, "");
            return;
        }
        // An empty label list hides the layout and leaves its old children attached, so recycling
        // happens only on the visible path.
        if (ListUtils.isEmpty(productInfo.labels)) {
            labelLayout.setVisibility(View.GONE);
        } else {
            labelLayout.setVisibility(View.VISIBLE);
            int oldCount;
            if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
            } else {
                oldCount = labelLayout.getChildCount();
                if (oldCount != 0) {
                    if (recycledLabels == null) {
                        recycledLabels = new ArrayList<>(oldCount);
                    }
                    for (int i = 0; i < oldCount; i++) {
                        recycledLabels.add((LabelView) labelLayout.getChildAt(i));
                    }
                    // removeAllViewsInLayout detaches the children without requesting a layout
                    // pass; the addView calls below request one anyway.
                    labelLayout.removeAllViewsInLayout();
                }
            }
            for (ProductPoi.ProductLabel productTag : productInfo.labels) {
                LabelView labelView;
                if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
                    labelView = (LabelView) PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
                } else if (recycledLabels != null && !recycledLabels.isEmpty()) {
                    // A reused chip keeps the text size, padding and border it was built with;
                    // only its colors and text are reset below.
                    labelView = recycledLabels.remove(recycledLabels.size() - 1);
                } else {
                    // A new chip is scaled from 4dp: at density 2 that gives 8px padding, a 4px
                    // corner radius and a border width of 8/8 = 1px; at density 1.5 the 6px
                    // padding gives an integer border width of 6/8 = 0.
                    int padding = DisplayUtils.dp2px(context, 4f);
                    labelView = new LabelView(context);
                    labelView.setTextSize(11f);
                    labelView.setGravity(Gravity.CENTER);
                    labelView.setSingleLine();
                    labelView.setEllipsize(TextUtils.TruncateAt.END);
                    labelView.setRadius(padding / 2f);
                    labelView.setPadding(padding, 0, padding, 0);
                    labelView.setBorderWidth(padding / 8);
                }
                // Text and border colors come from the label's own strings, passed to ColorUtils
                // together with the class constants; only the first slot of the border color set
                // is filled.
                labelView.setTextColor(ColorUtils.parseColor(productTag.textColor, textColor));
                labelView.setText(productTag.content);
                labelView.getBorderColors().setColors(ColorUtils.parseColor(productTag.borderColor, borderColor), null, null, null);
                labelLayout.addView(labelView);
            }
        }
    }

    public static final int borderColor = Color.parseColor("");
    public static final int textColor = Color.parseColor("");
}
