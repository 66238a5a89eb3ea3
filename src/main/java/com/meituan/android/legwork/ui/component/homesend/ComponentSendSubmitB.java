/*
 * Alternative submit bar that inflates its own layout into the given root, then shows a discount
 * line and one combined distance-and-weight line. init must run before any setter, since it finds
 * every view they write to. setDistance and setWeight each store their value and rebuild the
 * shared text through updateDistanceAndWeight, so the two can arrive in either order. mContext,
 * mRoot, distanceTv, submitTv and the total-amount fields are inherited from SendPreviewSubmitBar
 * and filled in by init.
 */
package com.meituan.android.legwork.ui.component.homesend;

import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

@Keep
public class ComponentSendSubmitB extends SendPreviewSubmitBar {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Discount text view, looked up in init; protected so subclasses can reach it.
     */
    protected TextView mDiscountView;
    /**
     * Last values given to setDistance and setWeight, kept so that either setter can rebuild the
     * whole line without losing the other value.
     */
    private String mDistance;
    private String mWeight;

    @Override
    public void init(Context context, @Nullable AttributeSet attributeSet, RelativeLayout root) {
        if (PatchProxy.isSupport(new Object[]{context, attributeSet, root}, this, changeQuickRedirect, false, "b2b94cd4796493606c0fdd3187d469b0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attributeSet, root}, this, changeQuickRedirect, false, "b2b94cd4796493606c0fdd3187d469b0");
            return;
        }
        mContext = context;
        // With attachToRoot true, inflate returns root itself rather than the new layout, so mRoot
        // is the parent and the lookups below search everything under it.
        mRoot = LayoutInflater.from(context).inflate(R.layout.legwork_ab_send_preview_submit_b, root, true);

        // distanceTv holds the combined distance and weight line; the total-price label after it
        // is parsed with Html.fromHtml, so markup in that string resource is rendered rather than
        // shown as raw text.
        distanceTv = mRoot.findViewById(R.id.legwork_send_distance);        // 距离/重量
        ((TextView) mRoot.findViewById(R.id.legwork_default_total_description)).setText(Html.fromHtml(mContext.getString(R.string.legwork_send_price_total)));      // 总价描述
        deliveryTotalAmountTv = mRoot.findViewById(R.id.legwork_send_delivery_total_amount);
        deliveryTotalAmountContainer = mRoot.findViewById(R.id.legwork_send_delivery_total_amount_ll);
        deliveryTotalAmountIv = mRoot.findViewById(R.id.legwork_send_delivery_total_amount_iv);
        submitTv = mRoot.findViewById(R.id.legwork_send_submit);            // 提交按钮
        mDiscountView = mRoot.findViewById(R.id.legwork_send_discount);
    }

    @Override
    public void setDiscount(String discountInfo) {
        if (PatchProxy.isSupport(new Object[]{discountInfo}, this, changeQuickRedirect, false, "ee1b55d0f01fc560c347de5f0db1ad47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{discountInfo}, this, changeQuickRedirect, false, "ee1b55d0f01fc560c347de5f0db1ad47");
            return;
        }
        // TextUtils.isEmpty is true for null as well as "", so either one hides the discount view
        // with GONE, which also frees its space; any other text is set and shown.
        if (TextUtils.isEmpty(discountInfo)) {
            mDiscountView.setVisibility(View.GONE);
        } else {
            mDiscountView.setText(discountInfo);
            mDiscountView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setDistance(String distance) {
        if (PatchProxy.isSupport(new Object[]{distance}, this, changeQuickRedirect, false, "327235de63433027611f7c2007c5383a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{distance}, this, changeQuickRedirect, false, "327235de63433027611f7c2007c5383a");
            return;
        }
        // The new distance is cached before the rebuild, so the line keeps the last weight that
        // was set.
        mDistance = distance;
        updateDistanceAndWeight();
    }

    @Override
    public void setWeight(String weight) {
        if (PatchProxy.isSupport(new Object[]{weight}, this, changeQuickRedirect, false, "512ffdc6d762ed6f898beed556764e27", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{weight}, this, changeQuickRedirect, false, "512ffdc6d762ed6f898beed556764e27");
            return;
        }
        mWeight = weight;
        updateDistanceAndWeight();
    }

    /**
     * 更新距离和重量的文本
     */
    private void updateDistanceAndWeight() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c1efda0f094f86f346209a289744fb91", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c1efda0f094f86f346209a289744fb91");
            return;
        }
        // Distance "3km" and weight "2kg" give "3km 2kg"; weight alone gives " 2kg" with a leading
        // space, because the space is added together with the weight; both empty or null give "",
        // which clears the line.
        StringBuilder string = new StringBuilder();
        if (!TextUtils.isEmpty(mDistance)) {
            string.append(mDistance);
        }
        if (!TextUtils.isEmpty(mWeight)) {
            string.append(" ").append(mWeight);
        }
        distanceTv.setText(string.toString());
    }
}
