package com.meituan.android.pay.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.android.pay.model.BankCardListChooseType;
import com.meituan.android.pay.model.bean.BankCard;
import com.meituan.android.paycommon.lib.assist.BaseListAdapter;
import com.sankuai.meituan.flashbuy.R;

/**
 * The bank list's rows: section titles (strings), the debit/credit switch, and the banks. A bank
 * that can't pay the order's amount, or can't be used now, is shown greyed with the reason.
 */
public class BankListAdapter extends BaseListAdapter<Object> {

    public enum CardType {
        DEBIT, CREDIT
    }

    /** Told when the user switches to the other card type. */
    public interface OnCardTypeSelectListener {
        void onCardTypeSelected(CardType cardType);
    }

    private static final int TYPE_TITLE = 0;
    private static final int TYPE_CHOOSE = 1;
    private static final int TYPE_BANK = 2;

    private final OnCardTypeSelectListener listener;
    private double orderMoney;

    public BankListAdapter(Context context, OnCardTypeSelectListener listener) {
        super(context);
        this.listener = listener;
    }

    public void setOrderMoney(double orderMoney) {
        this.orderMoney = orderMoney;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getItem(position);
        return item instanceof BankCard ? TYPE_BANK : item instanceof BankCardListChooseType ? TYPE_CHOOSE : TYPE_TITLE;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItemViewType(position) == TYPE_BANK;
    }

    /** The title of the section the row is in: the nearest title at or above it. */
    public String getSectionTitle(int position) {
        for (int i = Math.min(position, getCount() - 1); i >= 0; i--) {
            if (getItem(i) instanceof String) {
                return (String) getItem(i);
            }
        }
        return null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof BankCardListChooseType) {
            return chooseRow((BankCardListChooseType) item);
        }
        TextView row = convertView instanceof TextView ? (TextView) convertView : newText(16);
        if (item instanceof BankCard) {
            BankCard card = (BankCard) item;
            String tip = card.isErrorStatus() ? card.getErrorDesc()
                    : orderMoney > card.getAmount() ? context.getString(R.string.mpay__bank_over_limit, card.getAmount()) : null;
            row.setText(TextUtils.isEmpty(tip) ? card.getName() : card.getName() + "  " + tip);
            row.setTextColor(ContextCompat.getColor(context, tip == null ? R.color.paybase__black1 : R.color.paybase__black4));
            row.setBackgroundColor(ContextCompat.getColor(context, R.color.paybase__white));
        } else {
            row.setText((String) item);
            row.setTextColor(ContextCompat.getColor(context, R.color.paybase__black3));
            row.setBackgroundColor(ContextCompat.getColor(context, R.color.paybase__bg_gray));
        }
        return row;
    }

    private View chooseRow(BankCardListChooseType choose) {
        LinearLayout row = new LinearLayout(context);
        row.addView(typeTab(choose, CardType.DEBIT, choose.getDebitName(), true), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        boolean creditUsable = !choose.isNoCredit();
        String creditName = !creditUsable && !TextUtils.isEmpty(choose.getCreditDesc()) ? choose.getCreditDesc() : choose.getCreditName();
        row.addView(typeTab(choose, CardType.CREDIT, creditName, creditUsable), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    /** A tab of the switch: the chosen type is green, the other can be picked when there are such banks. */
    private TextView typeTab(BankCardListChooseType choose, CardType type, String name, boolean usable) {
        TextView tab = newText(15);
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        boolean chosen = choose.getCardType() == type;
        boolean enabled = chosen || (choose.hasOtherCards() && usable);
        tab.setTextColor(ContextCompat.getColor(context, chosen ? R.color.paybase__white : enabled ? R.color.paybase__black1 : R.color.paybase__black4));
        tab.setBackgroundColor(ContextCompat.getColor(context, chosen ? R.color.paybase__base_green : R.color.paybase__white));
        tab.setEnabled(enabled);
        tab.setOnClickListener(v -> {
            if (!chosen && listener != null) {
                listener.onCardTypeSelected(type);
            }
        });
        return tab;
    }

    private TextView newText(int sizeSp) {
        TextView text = new TextView(context);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        text.setPadding(padding, padding, padding, padding);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        return text;
    }
}
