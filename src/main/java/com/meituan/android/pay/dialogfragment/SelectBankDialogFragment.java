package com.meituan.android.pay.dialogfragment;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.hellodialog.SelectBankDialog;
import com.meituan.android.pay.model.bean.MtPaymentListPage;
import com.meituan.android.pay.model.bean.Payment;
import com.sankuai.meituan.flashbuy.R;

/**
 * Meituan pay's list of cards and other means: one row each, the current one ticked, the ones
 * that can't be used greyed with their reason. A tap on a usable row picks it and closes the list.
 */
public class SelectBankDialogFragment extends DialogFragment {

    private static final String ARG_PAGE = "page";
    private static final String ARG_CURRENT = "current";
    private static final String ARG_TYPE = "type";

    public static SelectBankDialogFragment newInstance(MtPaymentListPage page, Payment current, SelectBankDialog.Type type) {
        return newInstance(page, current, type, true);
    }

    public static SelectBankDialogFragment newInstance(MtPaymentListPage page, Payment current, SelectBankDialog.Type type,
            boolean cancelable) {
        SelectBankDialogFragment fragment = new SelectBankDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARG_PAGE, page);
        args.putSerializable(ARG_CURRENT, current);
        args.putSerializable(ARG_TYPE, type);
        fragment.setArguments(args);
        fragment.setCancelable(cancelable);
        return fragment;
    }

    public void show(FragmentManager manager) {
        show(manager, "select_bank");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.paybase__dialog);
        View content = LayoutInflater.from(getActivity()).inflate(R.layout.mpay__select_bank_dialog, null);
        MtPaymentListPage page = (MtPaymentListPage) getArguments().getSerializable(ARG_PAGE);
        Payment current = (Payment) getArguments().getSerializable(ARG_CURRENT);
        SelectBankDialog.Type type = (SelectBankDialog.Type) getArguments().getSerializable(ARG_TYPE);
        ImageView head = (ImageView) content.findViewById(R.id.select_bank_head_button);
        head.setImageResource(type == SelectBankDialog.Type.BACK ? R.drawable.mpay__ic_back : R.drawable.mpay__ic_close);
        head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        LinearLayout list = (LinearLayout) content.findViewById(R.id.select_bank_list);
        if (page != null && page.getMtPaymentList() != null) {
            for (Payment payment : page.getMtPaymentList()) {
                list.addView(createRow(list, payment, current));
            }
        }
        dialog.setContentView(content);
        return dialog;
    }

    private View createRow(LinearLayout list, final Payment payment, Payment current) {
        View row = LayoutInflater.from(getActivity()).inflate(R.layout.mpay__select_bank_item, list, false);
        TextView name = (TextView) row.findViewById(R.id.select_bank_name);
        String nameExt = payment.getCardInfo() == null ? null : payment.getCardInfo().getNameExt();
        name.setText(TextUtils.isEmpty(nameExt) ? payment.getName() : payment.getName() + nameExt);
        TextView status = (TextView) row.findViewById(R.id.select_bank_status);
        status.setText(payment.getStatusInfo());
        status.setVisibility(TextUtils.isEmpty(payment.getStatusInfo()) ? View.GONE : View.VISIBLE);
        boolean selected = current != null && TextUtils.equals(current.getPayType(), payment.getPayType())
                && TextUtils.equals(current.getName(), payment.getName())
                && (current.getCardInfo() == null || payment.getCardInfo() == null
                || TextUtils.equals(current.getCardInfo().getBankCard(), payment.getCardInfo().getBankCard()));
        row.findViewById(R.id.select_bank_check).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        row.setEnabled(!payment.isPaymentAbnormal());
        name.setEnabled(!payment.isPaymentAbnormal());
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!payment.isPaymentAbnormal()) {
                    onPaymentClick(payment);
                }
            }
        });
        return row;
    }

    private void onPaymentClick(Payment payment) {
        SelectBankDialog.OnPaymentSelectedListener listener = null;
        if (getTargetFragment() instanceof SelectBankDialog.OnPaymentSelectedListener) {
            listener = (SelectBankDialog.OnPaymentSelectedListener) getTargetFragment();
        } else if (getActivity() instanceof SelectBankDialog.OnPaymentSelectedListener) {
            listener = (SelectBankDialog.OnPaymentSelectedListener) getActivity();
        }
        if (listener != null) {
            listener.onPaymentSelected(payment);
        }
        dismissAllowingStateLoss();
    }
}
