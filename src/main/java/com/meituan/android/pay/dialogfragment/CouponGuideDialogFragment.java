package com.meituan.android.pay.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.meituan.android.pay.model.bean.Promotion;
import com.meituan.android.paybase.moduleinterface.picasso.coupondialog.CouponDialogCallback;
import com.meituan.android.paybase.utils.UriUtils;
import com.sankuai.meituan.flashbuy.R;

/**
 * After paying: what the payment earned (a coupon). Its button opens the coupon's page if there is
 * one; either way the page under it hears that the payment is done; closing tells it so too.
 */
public class CouponGuideDialogFragment extends DialogFragment {

    private static final String ARG_PROMOTION = "promotion";

    public static void show(FragmentActivity activity, Promotion promotion) {
        CouponGuideDialogFragment fragment = new CouponGuideDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PROMOTION, promotion);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        fragment.show(activity.getSupportFragmentManager(), "coupon_guide");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Promotion promotion = (Promotion) getArguments().getSerializable(ARG_PROMOTION);
        Dialog dialog = new Dialog(getActivity(), R.style.paybase__dialog);
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.mpay__coupon_guide_dialog, null);
        ((TextView) content.findViewById(R.id.coupon_guide_title)).setText(promotion.getTitle());
        ((TextView) content.findViewById(R.id.coupon_guide_content)).setText(promotion.getContent());
        TextView button = (TextView) content.findViewById(R.id.coupon_guide_button);
        if (!TextUtils.isEmpty(promotion.getButtonText())) {
            button.setText(promotion.getButtonText());
        }
        button.setOnClickListener(v -> {
            if (!TextUtils.isEmpty(promotion.getLinkUrl())) {
                UriUtils.open(getActivity(), promotion.getLinkUrl());
            }
            finish(true);
        });
        content.findViewById(R.id.coupon_guide_close).setOnClickListener(v -> finish(false));
        dialog.setContentView(content);
        return dialog;
    }

    private void finish(boolean done) {
        dismissAllowingStateLoss();
        if (getActivity() instanceof CouponDialogCallback) {
            if (done) {
                ((CouponDialogCallback) getActivity()).onPaymentDone();
            } else {
                ((CouponDialogCallback) getActivity()).onPaymentClosed();
            }
        }
    }
}
