// Stand-in for the NFC card-emulation SDK's payment transaction (G+D HCE client; can't be had
// here). The stand-in client holds no cards, so no transaction is ever started.
package com.gieseckedevrient.android.hceclient;

import java.math.BigDecimal;
import java.util.Currency;

public interface CPSPaymentTransaction {

    enum TransactionState {
        STARTED,
        COMPLETED_SUCCESS
    }

    enum AbortReason {
        APPLICATION_ABORT
    }

    TransactionState getState();

    byte[] processCommandApdu(byte[] apdu);

    void abortPaymentTransaction(AbortReason reason);

    CPSPaymentCard getPaymentCard();

    BigDecimal getPaymentAmount();

    Currency getPaymentCurrency();

    String getPaymentDateTime();
}
