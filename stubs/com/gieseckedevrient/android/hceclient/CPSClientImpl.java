// Stand-in for the NFC card-emulation SDK's client factory (G+D HCE client; a device library that
// can't be had here). No card-emulation library is on the device: the client never gets ready,
// its start and initialisation answer ERROR_NOT_SUPPORTED, it holds no cards, and each card
// operation is reported to the app as an operation error.
package com.gieseckedevrient.android.hceclient;

import android.content.Context;

import com.gieseckedevrient.android.data.CPSApplyCardInformation;
import com.gieseckedevrient.android.data.CPSError;

import java.util.ArrayList;
import java.util.List;

public final class CPSClientImpl implements CPSClient {

    static final String NOT_SUPPORTED = "NFC card emulation is not supported on this device";

    private final CPSApplicationInterface application;

    private CPSClientImpl(CPSApplicationInterface application) {
        this.application = application;
    }

    public static CPSClient factory(Context context, CPSApplicationInterface application) {
        return new CPSClientImpl(application);
    }

    @Override
    public void initialize(String configuration, OnInitializeListener listener) {
        listener.onInitializeCompleted(CPSError.ERROR_NOT_SUPPORTED, NOT_SUPPORTED);
    }

    @Override
    public boolean isInitialized() {
        return false;
    }

    @Override
    public ClientState getState() {
        return ClientState.NOT_INITIALIZED;
    }

    @Override
    public CPSError start() {
        return CPSError.ERROR_NOT_SUPPORTED;
    }

    @Override
    public void close() {
    }

    @Override
    public List<CPSPaymentCard> getPaymentCards() {
        return new ArrayList<>();
    }

    @Override
    public CPSPaymentCard getDefaultPaymentCard() {
        return null;
    }

    @Override
    public void setDefaultPaymentCard(CPSPaymentCard card) {
        application.onOperationError(CPSError.ERROR_NOT_SUPPORTED, NOT_SUPPORTED);
    }

    @Override
    public void applyCard(CPSApplyCardInformation information) {
        application.onOperationError(CPSError.ERROR_NOT_SUPPORTED, NOT_SUPPORTED);
    }

    @Override
    public void applyActivationCode(String cardId) {
        application.onOperationError(CPSError.ERROR_NOT_SUPPORTED, NOT_SUPPORTED);
    }

    @Override
    public void activateCard(String cardId, String activationCode) {
        application.onOperationError(CPSError.ERROR_NOT_SUPPORTED, NOT_SUPPORTED);
    }

    @Override
    public void revokeCard(String cardId) {
        application.onOperationError(CPSError.ERROR_NOT_SUPPORTED, NOT_SUPPORTED);
    }

    @Override
    public String startOnlineTransaction(CPSPaymentCard card, String tagInfo) {
        application.onOperationError(CPSError.ERROR_NOT_SUPPORTED, NOT_SUPPORTED);
        return null;
    }

    @Override
    public void cleanStorageCacheJNI() {
        application.onOperationError(CPSError.ERROR_NOT_SUPPORTED, NOT_SUPPORTED);
    }
}
