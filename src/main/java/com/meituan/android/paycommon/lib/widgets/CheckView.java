package com.meituan.android.paycommon.lib.widgets;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.paybase.widgets.agreement.AgreementBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * A switch with its text and, after it, an agreement "prefix《name》" that opens on a tap. A tap
 * anywhere on the view flips the switch.
 */
public class CheckView extends LinearLayout {

    public static ChangeQuickRedirect patchRedirect;

    /** Told when the switch is flipped. */
    public interface OnCheckedStatusChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }

    /** Told when the agreement is tapped. */
    public interface CheckViewHolder {
        void onTextClick();
    }

    /** A part of a check view whose taps the view handles itself. */
    public static final class ClickTarget {
        final CheckView checkView;

        ClickTarget(CheckView checkView) {
            this.checkView = checkView;
        }
    }

    public CheckBox checkButton;
    private TextView tipsView;
    private TextView agreementView;
    private CheckViewHolder agreementListener;

    public CheckView(Context context) {
        this(context, null);
    }

    public CheckView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        LayoutInflater.from(context).inflate(R.layout.paycommon__check_view, this);
        checkButton = (CheckBox) findViewById(R.id.check_view_button);
        tipsView = (TextView) findViewById(R.id.check_view_tips);
        agreementView = (TextView) findViewById(R.id.check_view_agreement);
        setOnClickListener(CheckViewClickListener.create(this));
        agreementView.setOnClickListener(CheckViewClickDelegate.create(new ClickTarget(this)));
    }

    public static void onTargetClick(ClickTarget target, View view) {
        CheckView checkView = target.checkView;
        if (view == checkView.agreementView && checkView.agreementListener != null) {
            checkView.agreementListener.onTextClick();
        }
    }

    public void setTips(String tips) {
        tipsView.setText(tips);
    }

    public void setChecked(boolean checked) {
        checkButton.setChecked(checked);
    }

    public boolean isChecked() {
        return checkButton.isChecked();
    }

    public void setPointAgreement(AgreementBean agreement) {
        if (agreement == null || TextUtils.isEmpty(agreement.getName())) {
            agreementView.setVisibility(GONE);
            return;
        }
        String prefix = agreement.getAgreementPrefix() == null ? "" : agreement.getAgreementPrefix();
        agreementView.setText(Html.fromHtml(prefix + "<font color='#5a8bb0'>《" + agreement.getName() + "》</font>"));
        agreementView.setVisibility(VISIBLE);
        checkButton.setEnabled(agreement.isCanCheck() || checkButton.isEnabled());
    }

    public void setOnClickAgreementListener(CheckViewHolder listener) {
        agreementListener = listener;
    }

    public void setOnCheckedStatusChangeListener(final OnCheckedStatusChangeListener listener) {
        checkButton.setOnCheckedChangeListener(listener == null ? null : new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                listener.onCheckedChanged(buttonView, isChecked);
            }
        });
    }
}
