// Stand-in for the NFC card-emulation SDK's client (G+D HCE client; a device library that can't be
// had here). The client made by CPSClientImpl.factory answers "not supported".
package com.gieseckedevrient.android.hceclient;

import com.gieseckedevrient.android.data.CPSApplyCardInformation;
import com.gieseckedevrient.android.data.CPSError;

import java.util.List;

public interface CPSClient {

    enum ClientState {
        NOT_INITIALIZED,
        READY
    }

    interface OnInitializeListener {
        void onInitializeCompleted(CPSError error, String errorMessage);
    }

    void initialize(String configuration, OnInitializeListener listener);

    boolean isInitialized();

    ClientState getState();

    CPSError start();

    void close();

    List<CPSPaymentCard> getPaymentCards();

    CPSPaymentCard getDefaultPaymentCard();

    void setDefaultPaymentCard(CPSPaymentCard card);

    void applyCard(CPSApplyCardInformation information);

    void applyActivationCode(String cardId);

    void activateCard(String cardId, String activationCode);

    void revokeCard(String cardId);

    String startOnlineTransaction(CPSPaymentCard card, String tagInfo);

    void cleanStorageCacheJNI();
}
