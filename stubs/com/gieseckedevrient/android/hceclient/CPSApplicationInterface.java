// Stand-in for the NFC card-emulation SDK's callback interface (G+D HCE client; can't be had
// here): the app implements it, and the client tells it of card, transaction and operation
// events and errors.
package com.gieseckedevrient.android.hceclient;

import com.gieseckedevrient.android.data.CPSError;

public interface CPSApplicationInterface {

    enum PaymentCardEvent {
        CARD_ADDED,
        CARD_ACTIVATED,
        CARD_DELETED,
        CARD_ACTIVATION_CODE_APPLIED,
        CARD_SUSPENDED,
        CARD_RESUMED,
        KEY_TOKENS_RECEIVED,
        ALL_KEY_TOKENS_CONSUMED,
        KEY_TOKEN_CONSUMED,
        CARD_PROFILE_UPDATED
    }

    enum PaymentTransactionEvent {
    }

    enum OperationEvent {
        USER_DATA_CLEANED
    }

    enum ClientEvent {
    }

    void onPaymentCardEvent(PaymentCardEvent event, CPSPaymentCard paymentCard);

    void onPaymentCardError(CPSError error, CPSPaymentCard paymentCard, String description);

    void onPaymentTransactionEvent(PaymentTransactionEvent event, CPSPaymentTransaction transaction);

    void onPaymentTransactionError(CPSError error, CPSPaymentTransaction transaction, String description);

    void onOperationEvent(OperationEvent event);

    void onOperationError(CPSError error, String description);

    String getUserId();

    void pushNotificationIdArrived();

    void onClientEvent(ClientEvent event);
}
