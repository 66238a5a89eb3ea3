package com.meituan.android.pay.model;

import com.meituan.android.pay.adapter.BankListAdapter;

/** The bank list's row that switches between debit and credit banks. */
public class BankCardListChooseType {

    private final BankListAdapter.CardType cardType;
    private final boolean hasOtherCards;
    private final String creditName;
    private final String debitName;
    private final boolean noCredit;
    private final String creditDesc;

    public BankCardListChooseType(BankListAdapter.CardType cardType, boolean hasOtherCards, String creditName,
            String debitName, boolean noCredit, String creditDesc) {
        this.cardType = cardType;
        this.hasOtherCards = hasOtherCards;
        this.creditName = creditName;
        this.debitName = debitName;
        this.noCredit = noCredit;
        this.creditDesc = creditDesc;
    }

    public BankListAdapter.CardType getCardType() {
        return cardType;
    }

    public boolean hasOtherCards() {
        return hasOtherCards;
    }

    public String getCreditName() {
        return creditName;
    }

    public String getDebitName() {
        return debitName;
    }

    public boolean isNoCredit() {
        return noCredit;
    }

    public String getCreditDesc() {
        return creditDesc;
    }
}
