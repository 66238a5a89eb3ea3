package com.meituan.android.cashier.base.view.revision;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.cashier.model.bean.CashierPayment;
import com.meituan.android.pay.model.bean.Agreement;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * The agreement that paying this way accepts ("prefix《name》"), under the pay button; a tap opens
 * it. It slides in the first time it is laid out.
 */
public class AgreementDialogPanel extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;

    public final CashierPayment payment;
    private boolean animOpen;

    public AgreementDialogPanel(Context context, CashierPayment payment) {
        super(context);
        this.payment = payment;
        LayoutInflater.from(context).inflate(R.layout.cashier__agreement_panel, this);
        Agreement agreement = payment.getAgreement();
        TextView text = (TextView) findViewById(R.id.cashier_agreement_text);
        String prefix = agreement.getAgreementPrefix() == null ? "" : agreement.getAgreementPrefix();
        text.setText(Html.fromHtml(prefix + "<font color='#5a8bb0'>《" + agreement.getName() + "》</font>"));
        text.setOnClickListener(ContractClickListener.create(this, agreement.getUrl()));
        getViewTreeObserver().addOnGlobalLayoutListener(AgreementAnimOpenListener.create(this));
    }

    public void setAnimOpen(boolean open) {
        if (open && !animOpen) {
            setTranslationY(getHeight());
            animate().translationY(0).setDuration(200).start();
        }
        animOpen = open;
    }
}
