package com.meituan.android.legwork.ui.component;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.legwork.ui.base.BaseDialogFragment;
import com.meituan.android.legwork.utils.DisplayUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.meituan.flashbuy.R;

/**
 * 下单前须同意的服务协议：businessType 1 帮送，2 帮买。同意后页面重新提交订单。
 */
public class AgreementDialogFragment extends BaseDialogFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String KEY_TYPE = "businessType";

    public interface AgreementListener {
        void onAgree(DialogFragment dialog);

        void onDisagree(DialogFragment dialog);
    }

    public AgreementListener agreementListener;

    public static AgreementDialogFragment newInstance(int businessType) {
        AgreementDialogFragment fragment = new AgreementDialogFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TYPE, businessType);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int businessType = getArguments() == null ? 1 : getArguments().getInt(KEY_TYPE, 1);
        LinearLayout panel = new LinearLayout(getContext());
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        int padding = DisplayUtils.dp2px(16);
        panel.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(getContext());
        title.setText(businessType == 2 ? R.string.legwork_agreement_title_buy : R.string.legwork_agreement_title_send);
        title.setTextColor(Color.BLACK);
        panel.addView(title);
        TextView content = new TextView(getContext());
        content.setText(R.string.legwork_agreement_view);
        content.setTextColor(Color.DKGRAY);
        content.setPadding(0, padding, 0, padding);
        panel.addView(content);
        panel.addView(button(R.string.legwork_agreement_accept, 0xFFFF8A00, Color.WHITE, AgreementAcceptListener.create(this)));
        panel.addView(button(R.string.legwork_agreement_reject, Color.WHITE, Color.DKGRAY, AgreementRejectListener.create(this)));
        return panel;
    }

    private TextView button(int text, int background, int textColor, View.OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setBackgroundColor(background);
        button.setTextColor(textColor);
        button.setMinHeight(DisplayUtils.dp2px(44));
        button.setOnClickListener(listener);
        return button;
    }

    @Override
    public void onStart() {
        super.onStart();
        setupWindow();
    }
}
