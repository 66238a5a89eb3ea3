/*
 * Bridges NFC command APDUs to a card-emulation payment client and prepares the device for NFC
 * payment. processCommandApdu2 checks that the client held by CpApplicationController is
 * initialized and starts a contactless transaction on the default card through
 * startPaymentTransaction2 when none exists. It then feeds each APDU to that transaction and sends
 * start or end events, plus a result screen, depending on the transaction state. The transaction
 * field is the shared state: in this class it is set only by startPaymentTransaction2 and cleared
 * only by abortPaymentTransaction2, so a new transaction can begin only after an abort.
 * prepareNfcPayment is a separate setup path that checks platform level, NFC presence, NFC being
 * enabled and default payment service registration.
 */
package com.meituan.android.quickpass.manage.lib.controler;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.cardemulation.CardEmulation;
import android.os.Build;
import android.provider.Settings;

import com.gieseckedevrient.android.hceclient.CPSPaymentCard;
import com.gieseckedevrient.android.hceclient.CPSPaymentTransaction;
import com.meituan.android.quickpass.manage.lib.HceEventKeys;
import com.meituan.android.quickpass.manage.lib.index.TransactionActivity;
import com.meituan.android.quickpass.manage.lib.service.ApduService;
import com.meituan.android.quickpass.manage.lib.utils.DebugLog;
import com.meituan.android.quickpass.manage.lib.utils.DeviceUtils;
import com.meituan.android.quickpass.manage.lib.utils.RequestDispatcher;

/**
 * CP APP 控制器
 */
public final class CpApplicationController2 {

    /**
     * Lazily created singleton; getInstance2 is synchronized, so concurrent first calls yield one
     * instance. The constructor is public, so other instances, each with its own transaction, can
     * still be created.
     */
    private static CpApplicationController2 instance = null;

    /**
     * Is used to keep track of the current transaction.
     */
    private CPSPaymentTransaction transaction = null;

    /**
     * Returns the static instance of the application.
     *
     * @return The instance of the application.
     */
    public static synchronized CpApplicationController2 getInstance2() {
        if (instance == null) {
            DebugLog.logMessage("getInstance() CpApplicationController is null -> creating new CpApplicationController.");
            instance = new CpApplicationController2();
        }
        return instance;
    }

    public CpApplicationController2() {
        DebugLog.logMessage("create CpApplicationController()");
    }

    /**
     * Used to forward APDUs from the Service to the CP client.
     *
     * @param apdu the APDU byte array.
     * @return the response byte array.
     */
    public byte[] processCommandApdu2(byte[] apdu) {
        // The hex form is used only for logging; the APDU bytes themselves are passed on
        // unchanged.
        String apduAsHexString = DeviceUtils.toHexString(apdu, false);
        String responseAsHexString = null;
        DebugLog.logMessage("processCommandApdu() apduAsHexString: " + apduAsHexString);
        // Stays null when the client is not initialized, no transaction could be started, or an
        // exception is thrown before processing; the caller then receives null as the response.
        byte[] response = null;
        try {
            // Readiness is checked on the other controller, which owns the client; this class
            // holds only the transaction.
            if (!CpApplicationController.getInstance2().isClientInitialized()) {
                DebugLog.logMessage("processCommandApdu() error: the CP client is not initialized. Cannot process APDUs yet.");
            } else {
                // A failure to start is only logged, so the following null check decides whether
                // this APDU is processed at all.
                if (transaction == null) {
                    DebugLog.logMessage("processCommandApdu() There is no current transaction. Starting a new one.");
                    try {
                        startPaymentTransaction2();
                    } catch (Throwable e) {
                        DebugLog.logMessage("processCommandApdu() Could not start a transaction. Exception: " + e);
                    }
                }
                if (transaction != null) {
                    DebugLog.logMessage("processCommandApdu() passing the APDU to the CP client.");
                    // The start event is sent before processing for every APDU that arrives while
                    // the state is STARTED, not just for the first one.
                    if (CPSPaymentTransaction.TransactionState.STARTED.equals(transaction.getState())) {
                        RequestDispatcher.sendRequest(HceEventKeys.payStartEvent);
                    }
                    response = transaction.processCommandApdu(apdu);
                    DebugLog.logMessage("transaction状态：" + transaction.getState());
                    // The state is read again after processing, so a completion caused by this
                    // very APDU sends the end event and opens the result screen with the amount
                    // and the id of the card that paid.
                    if (CPSPaymentTransaction.TransactionState.COMPLETED_SUCCESS.equals(transaction.getState())) {
                        RequestDispatcher.sendRequest(HceEventKeys.payEndEvent);
                        DebugLog.logMessage("HceTransactionController获得的金额" + transaction.getPaymentAmount());
                        TransactionActivity.start(CpApplicationController.getInstance2().appContext,
                                String.valueOf(transaction.getPaymentAmount()),transaction.getPaymentCard().getCardId());
                    }
                    responseAsHexString = DeviceUtils.toHexString(response, false);
                }
            }
        } catch (Exception e) {
            // An exception thrown after the transaction has produced a response, for example while
            // opening the result screen, still lets that response be returned; only the hex log
            // then shows null.
            DebugLog.logMessage(e.getMessage());
        }
        DebugLog.logMessage("processCommandApdu() end. response: " + responseAsHexString);
        return response;
    }

    /**
     * Starts a new contactless payment transaction if none is running.
     *
     * @throws Throwable if the client is not ready, a transaction is running or no ready default card exists
     */
    private synchronized void startPaymentTransaction2() throws Throwable {
        // Synchronized on this instance, like abortPaymentTransaction2, so a start and an abort
        // cannot interleave on the transaction field. Every precondition failure throws, and
        // processCommandApdu2 catches and logs it.
        DebugLog.logMessage("startPaymentTransaction() begin.");
        if (!CpApplicationController.getInstance2().isClientInitialized()) {
            DebugLog.logMessage("startPaymentTransaction() error: the CP client is not initialized. Cannot process start a transaction yet.");
            throw new Exception("CP Client is not initialized.");
        }
        // Rejects a start while the field holds any transaction, including a completed one,
        // because only abortPaymentTransaction2 resets it.
        if (transaction != null) {
            DebugLog.logMessage("startPaymentTransaction() transaction is already ongoing. ");
            throw new Exception("Transaction is already ongoing.");
        }
        DebugLog.logMessage("startPaymentTransaction() starting a new transaction.");
        CPSPaymentCard paymentCardToUse = null;
        DebugLog.logMessage("Using the default card to start transaction.");
        // Only the client's default card is used; there is no per-call card choice.
        // CpApplicationEventHandler makes each card the default when it reports CARD_ACTIVATED.
        paymentCardToUse = CpApplicationController.getInstance2().getRunningCpClient2().getDefaultPaymentCard();
        if (paymentCardToUse == null) {
            DebugLog.logMessage("startPaymentTransaction() No payment card is selected and default card is not set.");
            throw new Exception("No payment card is selected or as default card.");
        } else {
            DebugLog.logMessage("paymentCardToUse not null");
        }
        // A card that exists but is in any state other than READY cannot start a transaction.
        if (!CPSPaymentCard.CardState.READY.equals(paymentCardToUse.getState())) {
            DebugLog.logMessage("payment card is not ready.");
            throw new Exception("payment card is not ready.");
        }
        // Contactless mode is requested; the field is assigned before the null check, so a failed
        // start leaves it null.
        transaction = paymentCardToUse.startPaymentTransaction(CPSPaymentCard.PaymentMode.CONTACTLESS_PAYMENT);
        if (transaction == null) {
            DebugLog.logMessage("startPaymentTransaction() starting a transaction failed.");
            throw new Exception("Could not start a transaction.");
        } else {
            DebugLog.logMessage("startPaymentTransaction() starting a transaction success.");
        }
        DebugLog.logMessage("startPaymentTransaction() end.");
    }


    /**
     * Aborts a possibly ongoing payment transaction.
     */
    public synchronized void abortPaymentTransaction2() {
        // Only a STARTED transaction is aborted in the client; a transaction in any other state is
        // just dropped.
        if (transaction != null &&
                transaction.getState() == CPSPaymentTransaction.TransactionState.STARTED) {
            transaction.abortPaymentTransaction(CPSPaymentTransaction.AbortReason.APPLICATION_ABORT);
            DebugLog.logMessage("abortPaymentTransaction() transaction aborted.");
        } else {
            DebugLog.logMessage("abortPaymentTransaction() no transaction ongoing.");
        }
        // Cleared unconditionally, so the next APDU starts a fresh transaction on whatever card is
        // then the default.
        transaction = null;
    }

    /**
     * Try to do the preparation required by NFC, say enable NFC and set this app as default payment application.
     *
     * @param activity the current activity
     * @return false if the device cannot do NFC card emulation, true otherwise
     */
    public boolean prepareNfcPayment(final Activity activity) throws Throwable {
        // Each check that makes payment impossible returns false. Problems the user can fix open a
        // dialog or settings screen, and the method still returns true.
        NfcAdapter nfcAdapter = null;
        // First check if NFC is supported by the mobile device
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) {
            // NFC card emulation is only supported from KK
            return false;
        }
        // The default adapter is null on devices without NFC hardware.
        nfcAdapter = NfcAdapter.getDefaultAdapter(activity);
        if (nfcAdapter == null) {
            //This device does not support NFC
            return false;
        }
        // Now check if NFC is enabled. If not ask user to enable it.
        if (!nfcAdapter.isEnabled()) {
            // The dialog only offers a jump to the NFC settings screen. The method does not wait
            // for the answer and continues to the default-service check, returning true even while
            // NFC is still off.
            final AlertDialog.Builder alertBuilder = new AlertDialog.Builder(activity);
            alertBuilder.setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_NFC_SETTINGS);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                    try {
                        // A failing dismiss, for example after the activity is gone, is ignored so
                        // the settings screen still opens.
                        dialog.dismiss();
                    } catch (Exception ignored) {
                    }
                }
            });
            alertBuilder.setMessage("使用示例闪付需要先开启NFC").create().show();
        }
        // Check if our payment service is the default payment service
        CardEmulation emulation = CardEmulation.getInstance(nfcAdapter);
        // The service checked is ApduService in the calling app's package, in the card-emulation
        // payment category.
        ComponentName serviceComponent = new ComponentName(activity, ApduService.class);
        if (!emulation.isDefaultServiceForCategory(serviceComponent, "payment")) {
            // Meizu Flyme 6 and above: open the system settings and tell the user where to set it
            if (android.os.Build.BRAND.equals("Meizu") && android.os.Build.DISPLAY.replace(" OS", "").compareTo("Flyme 6.0.0.0") >= 0) {
                ComponentName cn = new ComponentName("com.android.settings", "com.android.settings.Settings");
                Intent localIntent = new Intent();
                localIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                localIntent.setAction(Intent.ACTION_MAIN);
                localIntent.setComponent(cn);
                localIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(localIntent);
                CpApplicationController.getInstance2().showSnackBar(activity, "\"请在\\\"其他连接方式\\\"->NFC->\\\"触碰付款\\\"中设置默认应用\"");
            } else {
                // Otherwise the standard system request to change the default payment service is
                // started; an exception, such as no activity handling it, is swallowed.
                Intent intent = new Intent(android.nfc.cardemulation.CardEmulation.ACTION_CHANGE_DEFAULT);
                intent.putExtra(android.nfc.cardemulation.CardEmulation.EXTRA_CATEGORY, "payment");
                intent.putExtra(android.nfc.cardemulation.CardEmulation.EXTRA_SERVICE_COMPONENT, serviceComponent);
                try {
                    activity.startActivity(intent);
                } catch (Exception e) {

                }
            }
        }
        // True means card emulation is possible on this device, not that NFC is enabled or that
        // this service is already the default.
        return true;
    }
}
