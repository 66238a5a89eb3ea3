package com.meituan.android.paybase.widgets.agreement;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.android.paybase.utils.UriUtils;

/**
 * A line that names an agreement after its prefix ("prefix《name》"); a tap opens the agreement's
 * link.
 */
public class AgreementView extends AppCompatTextView implements View.OnClickListener {
    private AgreementBean agreement;

    public AgreementView(Context context) {
        super(context);
    }

    public AgreementView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAgreement(AgreementBean agreement) {
        this.agreement = agreement;
        String prefix = agreement.getAgreementPrefix() == null ? "" : agreement.getAgreementPrefix();
        setText(prefix + "《" + agreement.getName() + "》");
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (agreement != null && !TextUtils.isEmpty(agreement.getUrl())) {
            UriUtils.open(getContext(), agreement.getUrl());
        }
    }
}
