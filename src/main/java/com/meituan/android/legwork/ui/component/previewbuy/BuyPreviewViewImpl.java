/*
 * Implements the buy-preview cell by inflating one layout into a container and keeping direct
 * references to its child views. Every setter writes straight into those views, and the getters
 * read values back from them, so the views themselves hold the state. Coupon calls are forwarded
 * to an embedded BuyCouponView. Each method first asks PatchProxy whether a redirect is registered
 * for it; if one is, the call goes to PatchProxy.accessDispatch and the local body is skipped.
 * init must run before any other method, because every view field is null until then.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.bean.preview.CouponPreviewBean;
import com.meituan.android.legwork.utils.LogUtils3;
import com.meituan.android.legwork.utils.TextFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

import java.text.DecimalFormat;

public final class BuyPreviewViewImpl implements BuyPreviewView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private View rootView;
    private RelativeLayout tipFeeLayout;
    private TextView tipFeeText;
    private RelativeLayout deliveryTotalLayout;
    private TextView amountOnlyText;
    private BuyCouponView couponView;
    private TextView distanceText;
    private TextView payModeText;
    private TextView agreementText;
    /**
     * Pattern "#.#" keeps at most one fractional digit and drops a trailing zero. For example, 1.5
     * prints as "1.5", 2.0 prints as "2", and 1.234 prints as "1.2".
     */
    private DecimalFormat distanceFormat;

    /**
     * Builds the distance formatter only. The views are bound later, in init.
     */
    public BuyPreviewViewImpl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "14cc8e51f70b5e0aa54762a17e5f177c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "14cc8e51f70b5e0aa54762a17e5f177c");
        } else {
            this.distanceFormat = new DecimalFormat("#.#");
        }
    }

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout container) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, container}, this, changeQuickRedirect, false, "7e90905b7f3ee5c8325c393e52b8ad09", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, container}, this, changeQuickRedirect, false, "7e90905b7f3ee5c8325c393e52b8ad09");
            return;
        }
        this.context = context;
        // Because attachToRoot is true, inflate returns the container itself. The findViewById
        // lookups below therefore search the whole container, not just the new layout.
        this.rootView = LayoutInflater.from(context).inflate(R.layout.legwork_ab_buy_preview_others, container, true);
        this.tipFeeLayout = (RelativeLayout) rootView.findViewById(R.id.legwork_preview_tip_fee_rl);
        this.tipFeeText = (TextView) rootView.findViewById(R.id.legwork_preview_tip_fee_tv);
        this.deliveryTotalLayout = (RelativeLayout) rootView.findViewById(R.id.legwork_preview_delivery_total_amount_rl);
        this.amountOnlyText = (TextView) rootView.findViewById(R.id.legwork_preview_amount_only);
        this.couponView = (BuyCouponView) rootView.findViewById(R.id.legwork_preview_coupon_view);
        this.agreementText = (TextView) rootView.findViewById(R.id.tv_view_agreement);
        this.distanceText = (TextView) rootView.findViewById(R.id.legwork_preview_distance);
        this.payModeText = (TextView) rootView.findViewById(R.id.legwork_pay_mode_description);
    }

    @Override
    public void setCouponClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "d7317b2e7a883e20b10ef6218418cba9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "d7317b2e7a883e20b10ef6218418cba9");
        } else {
            couponView.setOnClickListener(listener);
        }
    }

    @Override
    public void setCouponData(CouponPreviewBean bean) {
        if (PatchProxy.isSupport(new Object[]{bean}, this, changeQuickRedirect, false, "52f830cd8d295dac054a54c4c6984ece", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bean}, this, changeQuickRedirect, false, "52f830cd8d295dac054a54c4c6984ece");
        } else {
            couponView.setCouponData(bean);
        }
    }

    @Override
    public void clearCoupon() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "8485713e123506513d2c70d237428d00", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "8485713e123506513d2c70d237428d00");
        } else {
            // Runs BuyCouponView's own redirect check for its reset method before calling
            // showNoCoupon, so a redirect registered for that method still applies when it is
            // reached from here.
            BuyCouponView view = couponView;
            if (PatchProxy.isSupport(new Object[0], view, BuyCouponView.changeQuickRedirect, false, "e9610ed741e541514a3a6d97172a706e", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], view, BuyCouponView.changeQuickRedirect, false, "e9610ed741e541514a3a6d97172a706e");
            } else {
                view.showNoCoupon();
            }
        }
    }

    @Override
    public double getCouponDiscount() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "9f0d5b39bf0fb0605c4684419863b118", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "9f0d5b39bf0fb0605c4684419863b118")).doubleValue();
        }
        // The discount is whatever amount the coupon view currently holds. No copy of it is kept
        // in this class.
        return couponView.getAmount();
    }

    @Override
    public void setCouponDiscount(double discount) {
        if (PatchProxy.isSupport(new Object[]{new Double(discount)}, this, changeQuickRedirect, false, "ebf81c5e88643a7d816216e0a9c033a7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Double(discount)}, this, changeQuickRedirect, false, "ebf81c5e88643a7d816216e0a9c033a7");
        } else {
            // Passes the discount to the coupon view as the selected coupon amount, so a later
            // getCouponDiscount reads the value back from there.
            couponView.setSelectedCouponData(discount);
        }
    }

    @Override
    public void setDeliveryFee(double fee) {
        if (PatchProxy.isSupport(new Object[]{new Double(fee)}, this, changeQuickRedirect, false, "051c8af1bb8f0ab8ce113c4bafdfe302", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Double(fee)}, this, changeQuickRedirect, false, "051c8af1bb8f0ab8ce113c4bafdfe302");
        } else {
            // The fee is formatted with formatDecimal and placed into the shared fee-unit string.
            // It is then drawn with setTextWithYenSize using 10, the same value setTipFee passes,
            // so both amounts are styled alike.
            TextFormatUtils.setTextWithYenSize(amountOnlyText, context.getResources()
                    .getString(R.string.legwork_preview_buy_fee_unit, TextFormatUtils.formatDecimal(fee)), 10);
        }
    }

    @Override
    public void setDeliveryClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "9d1c30ca417cdb191ef064201c8b2c52", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "9d1c30ca417cdb191ef064201c8b2c52");
        } else {
            deliveryTotalLayout.setOnClickListener(listener);
        }
    }

    @Override
    public void setDistance(int distanceMeter) {
        if (PatchProxy.isSupport(new Object[]{distanceMeter}, this, changeQuickRedirect, false, "4bd97621d4b33be15afcc7270de68045", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{distanceMeter}, this, changeQuickRedirect, false, "4bd97621d4b33be15afcc7270de68045");
            return;
        }
        String distance;
        TextView textView = distanceText;
        // Zero or a negative distance shows the default distance string instead of a number.
        if (distanceMeter <= 0) {
            distance = context.getString(R.string.legwork_send_default_distance);
        } else if (PatchProxy.isSupport(new Object[]{distanceMeter}, this, changeQuickRedirect, false, "c969b1f407548fb9896591b5091bdc02", 4611686018427387904L)) {
            distance = (String) PatchProxy.accessDispatch(new Object[]{distanceMeter}, this, changeQuickRedirect, false, "c969b1f407548fb9896591b5091bdc02");
        } else {
            // meters below one kilometer, otherwise kilometers with one decimal
            StringBuilder builder = new StringBuilder();
            // Tracing the branches: 850 gives "850" with the meter suffix, 1000 gives "1" with the
            // kilometer suffix because of "#.#", and 1500 gives "1.5" with the kilometer suffix.
            if (distanceMeter < 1000) {
                builder.append(distanceMeter);
                builder.append("米");
            } else {
                builder.append(distanceFormat.format(distanceMeter / 1000.0));
                builder.append("公里");
            }
            distance = builder.toString();
        }
        textView.setText(distance);
    }

    @Override
    public void setTipFeeClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "6656eae5ab8cb6403ab4ce6bb35b3840", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "6656eae5ab8cb6403ab4ce6bb35b3840");
        } else {
            tipFeeLayout.setOnClickListener(listener);
        }
    }

    @Override
    public double getTipFee() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "851d6a9defd2d525c0e96a8bcba3bc84", 4611686018427387904L)) {
            return ((Double) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "851d6a9defd2d525c0e96a8bcba3bc84")).doubleValue();
        }
        // Defaults to 0.0. This covers unbound views, empty text (what setTipFee(0) writes) and
        // text that fails to parse.
        double tipFee = 0.0d;
        try {
            if (this.tipFeeText != null && !TextUtils.isEmpty(this.tipFeeText.getText().toString())) {
                // Drops the first character of the shown text and parses the rest, so text such as
                // "¥5" becomes 5.0. Parsing only works if the fee-unit string puts exactly one
                // leading character before the number.
                tipFee = Double.valueOf(this.tipFeeText.getText().toString().substring(1));
            }
        } catch (NumberFormatException e) {
            // A parse failure is only logged, and the method still returns 0.0.
            LogUtils3.logError("buy_other", "@getTipFee ", e);
        }
        return tipFee;
    }

    @Override
    public void setTipFee(long tipFee) {
        if (PatchProxy.isSupport(new Object[]{new Long(tipFee)}, this, changeQuickRedirect, false, "72df7fb4db39edc27128063b16d1b18a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{new Long(tipFee)}, this, changeQuickRedirect, false, "72df7fb4db39edc27128063b16d1b18a");
            return;
        }
        // A zero tip clears the text. That empty text is what makes getTipFee return 0.0.
        boolean isEmptyTip = 0 == tipFee;
        TextFormatUtils.setTextWithYenSize(tipFeeText, isEmptyTip ? "" : context.getString(R.string.legwork_preview_buy_fee_unit, String.valueOf(tipFee)), 10);
        // Style 0 is Typeface.NORMAL and style 1 is Typeface.BOLD, so any non-zero tip is shown in
        // bold.
        tipFeeText.setTypeface(null, isEmptyTip ? 0 : 1);
    }

    @Override
    public void setAgreeText(String agreement) {
        if (PatchProxy.isSupport(new Object[]{agreement}, this, changeQuickRedirect, false, "362f85406855dcee0db8b0bc0be15c94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{agreement}, this, changeQuickRedirect, false, "362f85406855dcee0db8b0bc0be15c94");
        } else {
            agreementText.setText(agreement);
        }
    }

    @Override
    public void setAgreeClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "666d7ac7b554c81f5202d14795655fc0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "666d7ac7b554c81f5202d14795655fc0");
        } else {
            agreementText.setOnClickListener(listener);
        }
    }

    @Override
    public void setPayMode(int payMode, boolean isSupportBalance) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(payMode), Byte.valueOf(isSupportBalance ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "986e9d669b1d4bba22b572c8d77621cd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(payMode), Byte.valueOf(isSupportBalance ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, "986e9d669b1d4bba22b572c8d77621cd");
            return;
        }
        // The normal text color is restored on every call, so the warning color set in the
        // insufficient-balance branch does not carry over to a later mode.
        payModeText.setTextColor(context.getResources().getColor(R.color.legwork_common_text_color_FF333333));
        // Mode 0 leaves the text blank and mode 1 shows the online-payment title. Any other value
        // is treated as balance payment, and the result then depends on isSupportBalance.
        if (payMode == 0) {
            payModeText.setText("");
        } else if (payMode == 1) {
            payModeText.setText(context.getString(R.string.legwork_pay_mode_online_title));
        } else {
            if (isSupportBalance) {
                payModeText.setText(context.getString(R.string.legwork_pay_mode_balance_title));
            } else {
                // When balance payment is not supported, a warning string is shown in the
                // address-tips color instead of the balance title.
                payModeText.setTextColor(context.getResources().getColor(R.color.legwork_send_address_tips));
                payModeText.setText(context.getString(R.string.legwork_preview_balance_not_enough));
            }
        }
    }

    @Override
    public void setPayTypeClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, "62279e4e13944ee92bab27651889c8d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, "62279e4e13944ee92bab27651889c8d4");
        } else if (listener != null) {
            payModeText.setOnClickListener(listener);
        } else {
            payModeText.setClickable(false);
        }
    }
}
