/*
 * Turns a store's label list into styled label views placed in a horizontal flow layout on the
 * share card. addLabels walks the list and skips null items and items with empty text. For each
 * remaining item it parses the text, frame and background colors and passes them to createLabel,
 * which inflates and styles one label. An exception while building or adding one label is
 * swallowed, so only that label is lost. The owner must assign flowLayout before addLabels runs;
 * logo and titleView are not touched in this class.
 */
package com.sankuai.waimai.bussiness.order.detail.share;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.ColorUtils;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.widget.HorizontalFlowLayout;
import com.sankuai.waimai.platform.widget.labelview.LabelView;

import java.util.ArrayList;

public final class PoiLabelsView {
    public static ChangeQuickRedirect quickRedirect;
    public Context context;
    /**
     * Package-visible and never assigned here. addLabels needs it set before any label is added.
     */
    HorizontalFlowLayout flowLayout;
    public ImageView logo;
    public TextView titleView;

    public PoiLabelsView(Context context2) {
        if (PatchProxy.isSupport(new Object[]{context2}, this, quickRedirect, false, "b1f57ef192cad289aaa54e4a42ee4a89", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context2}, this, quickRedirect, false, "b1f57ef192cad289aaa54e4a42ee4a89");
            return;
        }
        this.context = context2;
    }

    public void addLabels(ArrayList<Poi.LabelInfoListItem> arrayList) {
        if (PatchProxy.isSupport(new Object[]{arrayList}, this, quickRedirect, false, "0b0145319ef46b51a70da07338eb8626", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{arrayList}, this, quickRedirect, false, "0b0145319ef46b51a70da07338eb8626");
            return;
        }
        if (CollectionUtils2.isNotEmpty(arrayList)) {
            // Every label gets the same border width: half a dp, converted to pixels for the
            // screen density.
            int borderWidth = DisplayUtils.dp2px(this.context, 0.5f);
            for (Poi.LabelInfoListItem item : arrayList) {
                if (item != null) {
                    String content = item.content;
                    if (!TextUtils.isEmpty(content)) {
                        try {
                            LabelView createLabel = createLabel(content, ColorUtils.parseColor(item.contentColor, -307644), borderWidth, ColorUtils.parseColor(item.labelFrameColor, 1526419012), ColorUtils.parseColor(item.labelBackgroundColor, 0));
                            // createLabel returns null only for empty text, and the check above
                            // already excludes that case, so a non-null view reaches addView.
                            this.flowLayout.addView(createLabel);
                        } catch (Exception unused) {
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns null for empty text and clamps a negative border width to 0. Each color setter gets
     * only its first slot filled, with null passed for the other three.
     */
    private LabelView createLabel(String str, @ColorInt int i, int i2, @ColorInt int i3, @ColorInt int i4) {
        Object[] objArr = {str, Integer.valueOf(i), Integer.valueOf(i2), Integer.valueOf(i3), Integer.valueOf(i4)};
        if (PatchProxy.isSupport(objArr, this, quickRedirect, false, "ef1a3bb26465529b39be9b687f1323d2", 4611686018427387904L)) {
            return (LabelView) PatchProxy.accessDispatch(objArr, this, quickRedirect, false, "ef1a3bb26465529b39be9b687f1323d2");
        } else if (TextUtils.isEmpty(str)) {
            return null;
        } else {
            int i5 = i2 >= 0 ? i2 : 0;
            // Inflated with no parent, so the flow layout supplies the layout params when
            // addLabels adds the view.
            LabelView labelView = (LabelView) LayoutInflater.from(this.context).inflate(R.layout.wm_order_detail_share_label, null);
            labelView.setBorderWidth(i5);
            labelView.setText(str);
            labelView.setTextColors(i, null, null, null);
            labelView.getBorderColors().setColors(i3, null, null, null);
            labelView.getSolidColors().setColors(i4, null, null, null);
            return labelView;
        }
    }
}
