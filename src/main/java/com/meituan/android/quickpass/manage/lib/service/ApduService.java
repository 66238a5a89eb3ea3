/*
 * Acts as the NFC host card emulation endpoint: each command APDU from a reader is passed to
 * APDUIntentService with this service as the responder, and the reply goes back later through
 * sendResponse. Creation stores the application context in the shared CpApplicationController, and
 * losing the NFC field aborts the current payment transaction in CpApplicationController2. Each
 * method first asks PatchProxy whether a patch replaces it and, if so, runs that instead of its
 * own body.
 */
package com.meituan.android.quickpass.manage.lib.service;

import android.annotation.TargetApi;
import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

import com.meituan.android.quickpass.manage.lib.controler.CpApplicationController;
import com.meituan.android.quickpass.manage.lib.controler.CpApplicationController2;
import com.meituan.android.quickpass.manage.lib.utils.DebugLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * HostApduService exists only from API 19, hence the target level.
 */
@TargetApi(19)
public class ApduService extends HostApduService implements ApduResponder {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onCreate() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c8ce28f184244ecf444bb303b5b60295", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "c8ce28f184244ecf444bb303b5b60295");
            return;
        }
        DebugLog.logMessage("ApduService onCreate");
        super.onCreate();
        // Set after super.onCreate so the controller has a context before any APDU is handed on
        // for processing.
        CpApplicationController.getInstance2().setAppContext(getApplicationContext());
    }

    @Override // android.nfc.cardemulation.HostApduService
    public byte[] processCommandApdu(byte[] commandApdu, Bundle bundle) {
        Object[] args = {commandApdu, bundle};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3841b8f0cc8bbdc2dfb0c0481fbe99dd", 4611686018427387904L)) {
            return (byte[]) PatchProxy.accessDispatch(args, this, redirect, false, "3841b8f0cc8bbdc2dfb0c0481fbe99dd");
        }
        // The response is sent later through sendResponse
        APDUIntentService.processApdu(this, commandApdu, this);
        // Null tells HostApduService that no reply is ready yet; the reader waits until
        // sendResponseApdu is called.
        return null;
    }

    @Override // android.nfc.cardemulation.HostApduService
    public void onDeactivated(int reason) {
        Object[] args = {Integer.valueOf(reason)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "a1ed033e7abadbcffdfec69d290a7915", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "a1ed033e7abadbcffdfec69d290a7915");
        } else if (reason == 0) {
            DebugLog.logMessage("onDeactivated() the NFC field is lost.");
            CpApplicationController2.getInstance2().abortPaymentTransaction2();
        } else {
            DebugLog.logMessage("onDeactivated() another payment application has been selected for the APDU service.");
        }
    }

    @Override // com.meituan.android.quickpass.manage.lib.service.ApduResponder
    public final void sendResponse(byte[] responseApdu) {
        Object[] args = {responseApdu};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "443f98fee3e04ca4859a0272a9b087d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "443f98fee3e04ca4859a0272a9b087d0");
        } else {
            // Hands the bytes to the platform, which delivers them as the reply to the pending
            // command APDU.
            sendResponseApdu(responseApdu);
        }
    }

    @Override // android.app.Service
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "18d0bf089c354ef8e67ce32c99486e11", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "18d0bf089c354ef8e67ce32c99486e11");
            return;
        }
        DebugLog.logMessage("ApduService onDestroy");
        super.onDestroy();
    }
}
