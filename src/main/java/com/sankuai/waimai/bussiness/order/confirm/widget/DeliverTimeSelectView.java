/*
 * Shows one delivery time option as a card. The constructors inflate the layout and cache its
 * child views in initViews; bindData then fills them from a DeliverTimeOption. It sets the saving
 * label, the cost description, the original price, the selected icon and background, the date, and
 * the time. The selected icon depends on template, so setTemplate has to be called before bindData
 * to take effect. A null option only reveals the self-select text and the arrow, leaving the other
 * views as they were.
 */
package com.sankuai.waimai.bussiness.order.confirm.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.bussiness.order.confirm.model.DeliverTimeOption;
import com.sankuai.waimai.foundation.utils.StringUtils2;
import com.sankuai.waimai.foundation.utils.TextViewUtils;
import com.sankuai.waimai.foundation.utils.NumberUtils;

public class DeliverTimeSelectView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shown for a selected option when template is 2, and when bindData receives null; hidden
     * otherwise.
     */
    protected View deliverTimeArrow;
    /**
     * Only the value 2 changes the display, choosing the edited icon and showing the arrow for a
     * selected option.
     */
    protected int template;
    private TextView deliveryDateText;
    private View deliveryRootView;
    private TextView deliveryTimeCostDescText;
    private TextView deliveryTimeCostFeeText;
    private TextView deliveryTimeText;
    private ImageView deliverTimeSelectImage;
    private TextView saveFeeText;
    private TextView selfSelectTimeText;

    /**
     * initViews inflates this from a constructor, so an override runs before any subclass fields
     * are initialised. Any replacement layout must contain every id looked up in initViews.
     */
    public int getLayoutId() {
        return R.layout.wm_order_confirm_layout_mt_deliver_sg_select_time;
    }

    public DeliverTimeSelectView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // When PatchProxy reports support, the call goes through accessDispatch and initViews is
        // skipped, so the cached view fields stay null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "2ccc3f921bb9371ec07ed065c337adad", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "2ccc3f921bb9371ec07ed065c337adad");
            return;
        }
        initViews();
    }

    public DeliverTimeSelectView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "1006701512a4fa8a2aa1331338241f11", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "1006701512a4fa8a2aa1331338241f11");
            return;
        }
        // Both constructors inflate the same layout, so the view fields are ready once
        // construction finishes.
        initViews();
    }

    public void initViews() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "c9a4ed8b26437f00cae7a0697feb2ff2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "c9a4ed8b26437f00cae7a0697feb2ff2");
            return;
        }
        // Inflating with this as the root attaches the layout as children, which lets findViewById
        // below resolve its ids.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);
        this.deliveryRootView = findViewById(R.id.rl_delivery);
        this.saveFeeText = (TextView) findViewById(R.id.txt_save_fee);
        this.deliveryDateText = (TextView) findViewById(R.id.txt_delivery_time_date);
        this.deliveryTimeText = (TextView) findViewById(R.id.txt_delivery_time_time);
        this.deliveryTimeCostDescText = (TextView) findViewById(R.id.txt_delivery_time_cost_desc);
        this.deliveryTimeCostFeeText = (TextView) findViewById(R.id.txt_delivery_time_cost_fee);
        this.selfSelectTimeText = (TextView) findViewById(R.id.txt_self_select_time);
        this.deliverTimeArrow = findViewById(R.id.img_deliver_time_arrow);
        this.deliverTimeSelectImage = (ImageView) findViewById(R.id.img_deliver_time_select);
    }

    /**
     * The setters run in a fixed order, but each reads only the option and template, so the order
     * does not change the result.
     */
    public final void bindData(DeliverTimeOption deliverTimeOption) {
        Object[] objArr = {deliverTimeOption};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "20612ebb02d1d8e4cd8ebac75e578cba", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "20612ebb02d1d8e4cd8ebac75e578cba");
        } else if (deliverTimeOption != null) {
            setReduceText(deliverTimeOption);
            TextViewUtils.setText(this.deliveryTimeCostDescText, deliverTimeOption.costDesc);
            setDeliveryFee(deliverTimeOption);
            setRightTopImageAndBoxColor(deliverTimeOption);
            setDeliveryDate(deliverTimeOption);
            setDeliveryTime(deliverTimeOption);
        } else {
            // No text or background is reset here, so values from an earlier bind stay on screen.
            this.selfSelectTimeText.setVisibility(View.VISIBLE);
            this.deliverTimeArrow.setVisibility(View.VISIBLE);
        }
    }

    private void setReduceText(DeliverTimeOption deliverTimeOption) {
        Object[] objArr = {deliverTimeOption};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ed4b4cec0ec4ed263976d52d6f63377c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ed4b4cec0ec4ed263976d52d6f63377c");
        } else if (!StringUtils2.isEmpty(deliverTimeOption.reduceText)) {
            // reduceText is shown only when StringUtils2 reports it non-empty.
            this.saveFeeText.setText(deliverTimeOption.reduceText);
            this.saveFeeText.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the saving label's space when the text is
            // empty.
            this.saveFeeText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The time text is sized from the date: with no date the time is shown larger.
     */
    private void setDeliveryTime(DeliverTimeOption deliverTimeOption) {
        Object[] objArr = {deliverTimeOption};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "ffe61329b6c151f2a5126c975255113e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "ffe61329b6c151f2a5126c975255113e");
            return;
        }
        // The size follows the user's font scale.
        this.deliveryTimeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) getDateTextSize(deliverTimeOption));
        this.deliveryTimeText.setText(deliverTimeOption.time);
    }

    public void setDeliveryDate(DeliverTimeOption deliverTimeOption) {
        Object[] objArr = {deliverTimeOption};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "3ac605c6c9b8a01c7abe3d7e189c919c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "3ac605c6c9b8a01c7abe3d7e189c919c");
            return;
        }
        TextViewUtils.setText(this.deliveryDateText, deliverTimeOption.date);
    }

    /**
     * Read only by setRightTopImageAndBoxColor, which bindData calls; changing it later has no
     * effect until the next bind.
     */
    public void setTemplate(int i) {
        this.template = i;
    }

    /**
     * Any selectStatus other than 1 is treated as unselected. For example, status 1 with template
     * 2 shows the arrow and the edited icon; status 1 with another template hides the arrow and
     * shows the selected icon. Both selected cases use the select background. An unselected option
     * hides the icon and the arrow and uses the normal background.
     */
    public void setRightTopImageAndBoxColor(DeliverTimeOption deliverTimeOption) {
        Object[] objArr = {deliverTimeOption};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "64a412490f7c0fe7b44d265143ed0591", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "64a412490f7c0fe7b44d265143ed0591");
        } else if (deliverTimeOption.selectStatus == 1) {
            if (this.template == 2) {
                this.deliverTimeArrow.setVisibility(View.VISIBLE);
                this.deliverTimeSelectImage.setImageResource(R.drawable.wm_order_confirm_deliver_sg_edited);
            } else {
                this.deliverTimeArrow.setVisibility(View.GONE);
                this.deliverTimeSelectImage.setImageResource(R.drawable.wm_order_confirm_deliver_sg_seleted);
            }
            this.deliveryRootView.setBackgroundResource(R.drawable.wm_order_comfirm_mt_delivery_sg_selet_time_select);
            this.deliverTimeSelectImage.setVisibility(View.VISIBLE);
        } else {
            this.deliverTimeSelectImage.setVisibility(View.GONE);
            this.deliverTimeArrow.setVisibility(View.GONE);
            this.deliveryRootView.setBackgroundResource(R.drawable.wm_order_comfirm_mt_delivery_sg_selet_time_normal);
        }
    }

    /**
     * Returns a size in sp, 16 when the option has an empty date and 14 otherwise; setDeliveryTime
     * applies it to the time text.
     */
    public int getDateTextSize(DeliverTimeOption deliverTimeOption) {
        Object[] objArr = {deliverTimeOption};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "44d61a186541c33b140071dfe8658f21", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "44d61a186541c33b140071dfe8658f21")).intValue();
        }
        return StringUtils2.isEmpty(deliverTimeOption.date) ? 16 : 14;
    }

    private void setDeliveryFee(DeliverTimeOption deliverTimeOption) {
        Object[] objArr = {deliverTimeOption};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "642de37f20484a8b5495e055f6163ce9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "642de37f20484a8b5495e055f6163ce9");
            return;
        }
        // The formatted originPrice fills the placeholder of the original-price string resource.
        TextViewUtils.setText(this.deliveryTimeCostFeeText, getContext().getString(R.string.wm_order_confirm_origin_price, new Object[]{NumberUtils.formatPrice(deliverTimeOption.originPrice)}));
    }

    /**
     * Only the width field of the existing layout params changes; no layout is requested here, so
     * the new width appears at the next layout pass.
     */
    public void setViewWidth(int i) {
        Object[] objArr = {new Integer(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "74e2e6b3db1e7175ab01e30e923b5a8f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "74e2e6b3db1e7175ab01e30e923b5a8f");
        } else {
            this.deliveryRootView.getLayoutParams().width = i;
        }
    }
}
