/*
 * Shows a goods price and a description inside a cell container. init inflates the layout and
 * caches the context and text views, so it must run before any setter, since each setter
 * dereferences those fields. setPrice switches between a default prompt with an arrow icon and a
 * formatted amount. setEstimatePrice shows a decimal price and, when the estimate flag is off,
 * removes the icon and makes the row unclickable.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public final class GoodsPriceWidget implements GoodsPriceView {

    public static ChangeQuickRedirect quickRedirect;

    private Context context;
    /**
     * Holds rootContainer, not the inflated layout's own root, because inflate with attachToRoot
     * true returns the parent it attached to.
     */
    private View rootView;

    private TextView priceView;
    private TextView descriptionView;

    @Override
    public final void init(Context context, @Nullable AttributeSet attrs, RelativeLayout rootContainer) {
        Object[] objArr = {context, attrs, rootContainer};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2bf0e0209af48b7a1fec2df81fadb9c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2bf0e0209af48b7a1fec2df81fadb9c0");
            return;
        }
        this.context = context;
        rootView = LayoutInflater.from(context).inflate(R.layout.legwork_ab_buy_preview_goods, rootContainer, true);
        priceView = (TextView) rootView.findViewById(R.id.legwork_preview_estimate_price_view);
        descriptionView = (TextView) rootView.findViewById(R.id.legwork_preview_estimate_price_description);
    }

    @Override
    public final void setEstimatePrice(boolean useEstimate, double price) {
        Object[] objArr = {useEstimate ? (byte) 1 : (byte) 0, new Double(price)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e94b47d58afbcf82a63bc87a3d35a653", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e94b47d58afbcf82a63bc87a3d35a653");
            return;
        }
        // The decimal is formatted into the price string resource, and 10 is passed through as the
        // size argument of setTextWithYenSize.
        TextFormatUtils.setTextWithYenSize(priceView,
                context.getString(R.string.legwork_preview_buy_good_price, TextFormatUtils.formatDecimal(price)),
                10);
        // Only the false case changes the icon and clickability. Passing true leaves whatever an
        // earlier setPrice or setEstimatePrice call set, since nothing here restores them.
        if (!useEstimate) {
            priceView.setCompoundDrawables(null, null, null, null);
            // Applies to the whole container held in rootView, not only the price text.
            rootView.setClickable(false);
        }
    }

    @Override
    public final void setPrice(long price) {
        Object[] objArr = {new Long(price)};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2a4bf661e66034cbc4b2cea2e7c07ebf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2a4bf661e66034cbc4b2cea2e7c07ebf");
            return;
        }
        // Zero and negative prices both count as unset. For example, 0 shows the default prompt
        // with the arrow, while 25 shows the formatted amount with no icon.
        if (price <= 0) {
            priceView.setText(context.getString(R.string.legwork_preview_buy_good_price_default));
            Drawable drawable = context.getResources().getDrawable(R.drawable.legwork_send_address_arrow);
            // setCompoundDrawables draws with the drawable's existing bounds, so they are set to
            // its minimum size first; without this the arrow would have empty bounds and not show.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            priceView.setCompoundDrawables(null, null, drawable, null);
        } else {
            TextFormatUtils.setTextWithYenSize(priceView, context.getString(R.string.legwork_preview_buy_good_price, TextFormatUtils.formatDecimal(price)), 10);
            // Runs after setTextWithYenSize so it acts on the newly set text.
            TextFormatUtils.highlightYenSign(priceView, context.getResources().getColor(R.color.legwork_common_text_color_FF333333));
            // Removes any arrow left from an earlier unset price.
            priceView.setCompoundDrawables(null, null, null, null);
        }
    }

    @Override
    public final void setGoodsDescription(String description) {
        Object[] objArr = {description};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "78e143476576ad37ef8e834f9d705ded", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "78e143476576ad37ef8e834f9d705ded");
            return;
        }
        descriptionView.setText(description);
    }
}
