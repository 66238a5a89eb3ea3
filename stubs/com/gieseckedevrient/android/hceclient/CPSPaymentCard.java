// Stand-in for the NFC card-emulation SDK's payment card (G+D HCE client; can't be had here).
// The stand-in client holds no cards, so nothing implements it.
package com.gieseckedevrient.android.hceclient;

import java.util.List;

public interface CPSPaymentCard {

    enum CardState {
        INACTIVATED,
        ACTIVATED,
        READY,
        BEING_LOCKED,
        LOCKED
    }

    enum PaymentReadinessState {
        READY,
        NOT_READY_PAYMENT_DISABLED,
        NOT_READY_CARD_EXPIRED,
        NOT_READY_NO_KEYTOKENS
    }

    enum PaymentMode {
        CONTACTLESS_PAYMENT
    }

    String getCardId();

    String getImageId();

    String getPan();

    String getCardType();

    String getHolderName();

    CardState getState();

    PaymentReadinessState getPaymentReadinessState();

    boolean isDefaultCard();

    int getKeyTokensCount();

    List<? extends CPSPaymentTransaction> getPaymentTransactions();

    CPSPaymentTransaction startPaymentTransaction(PaymentMode mode);
}
