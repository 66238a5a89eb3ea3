/*
 * Cell that shows the expected delivery time, either as an estimate built from a timestamp or as a
 * preformatted reservation string. An arrow marks whether the time can be picked. init inflates
 * the layout and starts with the container disabled, and the other methods assume init has run.
 * setTimeEnabled toggles the container's enabled state and the arrow's visibility together.
 */
package com.meituan.android.legwork.ui.component.previewbuy;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.android.legwork.utils.TimeFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

/**
 * Overview: 配送时间视图
 */
public final class DeliveryTimeView implements DeliveryTimeContract {

    public static ChangeQuickRedirect quickRedirect;

    private View container;
    private TextView preTimeText;
    private TextView timeText;
    private ImageView arrowView;

    @Override
    public void init(Context context, @Nullable AttributeSet attrs, RelativeLayout rootLayout) {
        if (PatchProxy.isSupport(new Object[]{context, attrs, rootLayout}, this, quickRedirect, false, "4288e9d66aa1d62f55d475e1f8ee888d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, rootLayout}, this, quickRedirect, false, "4288e9d66aa1d62f55d475e1f8ee888d");
            return;
        }
        // With a non-null root and attach set to true, inflate returns rootLayout itself. So
        // container is the host layout, and enabling it affects that whole layout.
        container = LayoutInflater.from(context).inflate(R.layout.legwork_ab_buy_preview_time, rootLayout, true);
        preTimeText = container.findViewById(R.id.delivery_time_pre_tv);
        timeText = container.findViewById(R.id.delivery_time_tv);
        arrowView = container.findViewById(R.id.delivery_time_arrow);
        // Starts disabled; the arrow keeps its layout visibility until setTimeEnabled is called.
        container.setEnabled(false);
    }

    @Override
    public void setTimeEnabled(boolean enabled) {
        // The boolean is passed to the patch check as byte 1 or 0.
        Object[] args = new Object[]{enabled ? (byte) 1 : (byte) 0};
        if (PatchProxy.isSupport(args, this, quickRedirect, false, "93bab23026ebba5122156bdfe0a30b60", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, quickRedirect, false, "93bab23026ebba5122156bdfe0a30b60");
            return;
        }
        container.setEnabled(enabled);
        arrowView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setReserveDeliveryTime(String time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, quickRedirect, false, "8d369b0e48faf8756c24c6483b2532c9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{time}, this, quickRedirect, false, "8d369b0e48faf8756c24c6483b2532c9");
            return;
        }
        // Reservation mode hides the prefix label and shows the given text verbatim.
        preTimeText.setVisibility(View.GONE);
        timeText.setVisibility(View.VISIBLE);
        timeText.setText(time);
    }

    @Override
    public void setInTimeDeliveryTime(long deliveryTime) {
        if (PatchProxy.isSupport(new Object[]{deliveryTime}, this, quickRedirect, false, "7604556bcc4ffd1e06dc90718e6cebc6", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{deliveryTime}, this, quickRedirect, false, "7604556bcc4ffd1e06dc90718e6cebc6");
            return;
        }
        // In-time mode shows the prefix label. A zero time yields empty text, which leaves only
        // the prefix visible.
        preTimeText.setVisibility(View.VISIBLE);
        timeText.setVisibility(View.VISIBLE);
        timeText.setText(getDeliveryTimeText(deliveryTime));
    }

    private String getDeliveryTimeText(long deliveryTime) {
        if (PatchProxy.isSupport(new Object[]{deliveryTime}, this, quickRedirect, false, "eb7dd2c645aecfc9e3226a919f00bd74", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{deliveryTime}, this, quickRedirect, false, "eb7dd2c645aecfc9e3226a919f00bd74");
        }
        // Zero means no estimate: 0 gives "", while any other value gives 预计 plus TimeFormatter's
        // output plus 送达.
        if (deliveryTime == 0) {
            return "";
        }
        return "预计" + TimeFormatter.formatTime(deliveryTime) + "送达";
    }
}
