package com.meituan.android.cashier.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.cashier.model.bean.Cashier;
import com.meituan.android.cashier.model.bean.FlashPay;
import com.meituan.android.cashier.model.bean.NoPswGuide;
import com.sankuai.meituan.flashbuy.R;

/**
 * Before paying: the offer to pay without a password from now on. Taking it sends the guide's
 * data on; declining goes on to the cashier (or flash pay) the order was routed to.
 */
public class AutomaticPayGuideDialog extends Dialog {

    /** The cashier, told what the user chose. */
    public interface AutomaticPayGuideCallback {
        void onGuideOpen(String straightData);

        void onCashierReady(Cashier cashier);

        void onFlashPayReady(FlashPay flashPay);
    }

    public AutomaticPayGuideDialog(Context context, final NoPswGuide guide, final Cashier cashier, final FlashPay flashPay,
            final AutomaticPayGuideCallback callback) {
        super(context, R.style.paybase__dialog);
        View content = LayoutInflater.from(context).inflate(R.layout.cashier__automatic_pay_guide, null);
        ((TextView) content.findViewById(R.id.guide_title)).setText(guide.getTitle());
        ((TextView) content.findViewById(R.id.guide_content)).setText(guide.getContent());
        TextView open = (TextView) content.findViewById(R.id.guide_open);
        TextView skip = (TextView) content.findViewById(R.id.guide_skip);
        if (!TextUtils.isEmpty(guide.getConfirmText())) {
            open.setText(guide.getConfirmText());
        }
        if (!TextUtils.isEmpty(guide.getCancelText())) {
            skip.setText(guide.getCancelText());
        }
        open.setOnClickListener(v -> {
            dismiss();
            callback.onGuideOpen(guide.getSubmitData());
        });
        skip.setOnClickListener(v -> {
            dismiss();
            if (flashPay != null) {
                callback.onFlashPayReady(flashPay);
            } else {
                callback.onCashierReady(cashier);
            }
        });
        setCancelable(false);
        setContentView(content);
    }
}
