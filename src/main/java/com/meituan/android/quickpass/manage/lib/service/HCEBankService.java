/*
 * Exposes a bound IHCEBankService binder through which a caller lists ready payment cards and
 * starts online transactions on them. getCardInfo checks a signed, timestamped request, returns a
 * session key encrypted under a fixed key, and on a worker thread reports the ready cards,
 * encrypted with SessionKeys.getSessionKey(), through the callback. getPayInfo decrypts a card id
 * and tag data, finds the card in the list cached by getCardInfo or loaded from the running
 * client, runs an online transaction and returns its parsed fields encrypted. Most failures go to
 * onError rather than the return value.
 */
package com.meituan.android.quickpass.manage.lib.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.util.Log;

import com.gieseckedevrient.android.hceclient.CPSPaymentCard;
import com.gieseckedevrient.android.util.HCEPBOCUtils;
import com.gieseckedevrient.android.util.HCEPbocApplication;
import com.meituan.android.quickpass.manage.lib.controler.CpApplicationController;
import com.meituan.android.quickpass.manage.lib.utils.CryptoUtil;
import com.meituan.android.quickpass.manage.lib.utils.DebugLog;
import com.meituan.android.quickpass.manage.lib.utils.SessionKeys;
import com.meituan.android.quickpass.manage.lib.utils.SignatureVerifier;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.core.lifecycle.ServiceLifecycleTracker;
import com.unionpay.mobile.android.hce.service.IHCEBankService;
import com.unionpay.mobile.android.hce.service.IHCECallback;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class HCEBankService extends Service {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "HCEBankService";

    /**
     * Card list shared between the two binder methods: getCardInfo's worker thread overwrites it
     * on each call, and getPayInfo reuses it, loading it itself only while it is still null.
     */
    private List<? extends CPSPaymentCard> paymentCards;

    public static String getTag() {
        return TAG;
    }

    /**
     * The binder and its Runnable reach the outer service's card list and signature check through
     * these static helpers.
     */
    public static List getPaymentCards(HCEBankService service) {
        return service.paymentCards;
    }

    public static boolean isSignatureValid(HCEBankService service, String signature, Context context) {
        return service.isSignatureValid(signature, context);
    }

    /**
     * Returns the list it stored so the call can be used as an expression.
     */
    public static List setPaymentCards(HCEBankService service, List list) {
        service.paymentCards = list;
        return list;
    }

    /**
     * Accepts the signature only if it verifies and its "org" timestamp is less than five minutes old.
     */
    private boolean isSignatureValid(String signature, Context context) {
        Object[] args = {signature, context};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "3d86098ba0af9ce5874fa00473c8a97f", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(args, this, redirect, false, "3d86098ba0af9ce5874fa00473c8a97f")).booleanValue();
        }
        // The signature is JSON with "org", a yyyyMMddHHmmss local-time timestamp that is also the
        // signed text, and "enc", the value SignatureVerifier checks against it.
        DebugLog.logMessage("signature" + signature);
        try {
            JSONObject jSONObject = new JSONObject(signature);
            String optString = jSONObject.optString("org");
            boolean verifySignature = SignatureVerifier.verifySignature(optString, jSONObject.optString("enc"), context);
            // A missing or malformed "org" makes parse throw, which the catch turns into false.
            Date parse = new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).parse(optString);
            Date date = new Date(System.currentTimeMillis());
            // Both the age test and the verification must pass; for an org stamped four minutes
            // ago the difference is 240000 ms, under 300000, so the result is just
            // verifySignature.
            return date.getTime() - parse.getTime() < 300000 && verifySignature;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override // android.app.Service
    @Nullable
    public IBinder onBind(Intent intent) {
        Object[] args = {intent};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "c5cabd9bcd764497135fc3a80aecec92", 4611686018427387904L)) {
            return (IBinder) PatchProxy.accessDispatch(args, this, redirect, false, "c5cabd9bcd764497135fc3a80aecec92");
        }
        DebugLog.logMessage("HCEBankService_onBind");
        // A new binder object is created for every bind; all of them share the outer service's
        // card list.
        return new HCEBankServiceBind();
    }

    @Override // android.app.Service
    public void onCreate() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "fda4d6a92f7e4fa48346ea4b9811acb1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "fda4d6a92f7e4fa48346ea4b9811acb1");
            return;
        }
        // Registered before super.onCreate and unregistered in onDestroy, so the tracker sees the
        // service for its whole lifetime.
        ServiceLifecycleTracker.register(this);
        super.onCreate();
    }

    @Override // android.app.Service
    public void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8d1d878966ad35421f7ec1b72bdca8fa", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8d1d878966ad35421f7ec1b72bdca8fa");
            return;
        }
        ServiceLifecycleTracker.unregister(this);
        super.onDestroy();
    }

    public class HCEBankServiceBind extends IHCEBankService.Stub {

        public static ChangeQuickRedirect changeQuickRedirect;

        public HCEBankServiceBind() {
            Object[] args = {HCEBankService.this};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "38926ca8e3938674bdd05049e0a94b0d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "38926ca8e3938674bdd05049e0a94b0d");
            }
        }

        @Override // com.unionpay.mobile.android.hce.service.IHCEBankService
        public String getCardInfo(String signature, String data, final IHCECallback callback) throws RemoteException {
            Object[] args = {signature, data, callback};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "dbf782e81f3ffb598f965695e2c53f1a", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(args, this, redirect, false, "dbf782e81f3ffb598f965695e2c53f1a");
            }
            DebugLog.logMessage("HCEBankService_getCardInfo");
            final Context applicationContext = HCEBankService.this.getApplicationContext();
            if (applicationContext == null) {
                DebugLog.logMessage("context is null");
                callback.onError("context is null");
                return "";
            }
            // The controller needs the context before its card list is read on the worker thread
            // below.
            CpApplicationController.getInstance2().setAppContext(applicationContext);
            // A rejected signature ends the call here, so no session key is made and no worker
            // thread starts.
            if (!HCEBankService.isSignatureValid(HCEBankService.this, signature, applicationContext)) {
                DebugLog.logMessage("getCardInfo error");
                callback.onError("invalidate signature");
                return "";
            }
            // Generates the session key and wraps it with the fixed key; this is what the caller
            // receives, while the card data below is encrypted with SessionKeys.getSessionKey().
            String encrypt = CryptoUtil.encrypt(SessionKeys.generateSessionKey(), SessionKeys.getFixedKey());
            DebugLog.logMessage("encSess： " + encrypt);
            // Card lookup runs off the binder thread; its outcome reaches the caller only through
            // callback.onResult or onError, never through this method's return value.
            new Thread(new Runnable() { // from class: com.meituan.android.quickpass.manage.lib.service.HCEBankService.HCEBankServiceBind.1

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // java.lang.Runnable
                public final void run() {
                    Object[] runArgs = new Object[0];
                    ChangeQuickRedirect runRedirect = changeQuickRedirect;
                    if (PatchProxy.isSupport(runArgs, this, runRedirect, false, "b0a1f8a5ec5057181ae550a3cd29f8b8", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(runArgs, this, runRedirect, false, "b0a1f8a5ec5057181ae550a3cd29f8b8");
                        return;
                    }
                    JSONArray jSONArray = new JSONArray();
                    try {
                        // Refreshes the shared list on every getCardInfo, so getPayInfo later
                        // searches the cards seen here.
                        HCEBankService.setPaymentCards(HCEBankService.this, CpApplicationController.getInstance2().getPaymentCards2());
                        if (HCEBankService.getPaymentCards(HCEBankService.this) == null) {
                            DebugLog.logMessage("paymentCardList is null");
                            callback.onError("payment dard list is null");
                            return;
                        }
                        for (int i = 0; i < HCEBankService.getPaymentCards(HCEBankService.this).size(); i++) {
                            CPSPaymentCard paymentCard = (CPSPaymentCard) HCEBankService.getPaymentCards(HCEBankService.this).get(i);
                            // Cards in any state other than READY are left out of the JSON array.
                            if (paymentCard.getState() == CPSPaymentCard.CardState.READY) {
                                JSONObject jSONObject = new JSONObject();
                                jSONObject.put("num", paymentCard.getCardId());
                                jSONObject.put("name", "Example Pay");
                                DebugLog.logWithTag(HCEBankService.getTag(), "CardType" + paymentCard.getCardType());
                                String cardType = paymentCard.getCardType();
                                char typeIndex = '\uffff';
                                int hashCode = cardType.hashCode();
                                if (hashCode != 64920780) {
                                    if (hashCode == 1996005113 && cardType.equals("CREDIT")) {
                                        typeIndex = 0;
                                    }
                                } else if (cardType.equals("DEBIT")) {
                                    typeIndex = 1;
                                }
                                // Credit cards are type "02", everything else "01"
                                switch (typeIndex) {
                                    case 0:
                                        jSONObject.put("type", "02");
                                        break;
                                    case 1:
                                        jSONObject.put("type", "01");
                                        break;
                                    default:
                                        jSONObject.put("type", "01");
                                        break;
                                }
                                // The same instNum value is written for every card.
                                jSONObject.put("instNum", "48179100");
                                jSONArray.put(jSONObject);
                            }
                        }
                        // No READY cards means onError and no onResult, so the caller never
                        // receives an empty list.
                        if (jSONArray.length() == 0) {
                            DebugLog.logMessage("no avialable cards");
                            callback.onError("no avialable cards");
                            return;
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                        try {
                            callback.onError(th.getLocalizedMessage());
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    try {
                        // Runs only when at least one READY card was added; the JSON array text is
                        // encrypted and delivered with a null second argument.
                        String encryptedCardInfo = CryptoUtil.encrypt(jSONArray.toString(), SessionKeys.getSessionKey());
                        DebugLog.logMessage("enc cardInfo" + encryptedCardInfo);
                        callback.onResult(encryptedCardInfo, null);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            return encrypt;
        }

        @Override // com.unionpay.mobile.android.hce.service.IHCEBankService
        public void getPayInfo(String encryptedCardId, String encryptedTagInfo, String reserved, IHCECallback callback) throws RemoteException {
            Object[] args = {encryptedCardId, encryptedTagInfo, reserved, callback};
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (PatchProxy.isSupport(args, this, redirect, false, "b45e63eda0efdbdda59cbe51aa00495b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(args, this, redirect, false, "b45e63eda0efdbdda59cbe51aa00495b");
                return;
            }
            DebugLog.logMessage("HCEBankService_getPayInfo");
            String cardId = CryptoUtil.decrypt(encryptedCardId, SessionKeys.getSessionKey());
            String tagInfo = CryptoUtil.decrypt(encryptedTagInfo, SessionKeys.getSessionKey());
            DebugLog.logMessage("tagInfo: " + tagInfo);
            CPSPaymentCard paymentCard = null;
            HCEPbocApplication pbocApplication = new HCEPbocApplication();
            try {
                // If getCardInfo has not filled the shared list, it is loaded from the running
                // client's own card list and cached for later calls.
                if (HCEBankService.getPaymentCards(HCEBankService.this) == null) {
                    HCEBankService.setPaymentCards(HCEBankService.this, CpApplicationController.getInstance2().getRunningCpClient2().getPaymentCards());
                }
                // The loop does not break, so with duplicate ids the last matching card is used; a
                // card with a null id throws and ends up in onError.
                for (CPSPaymentCard card : (List<CPSPaymentCard>) HCEBankService.getPaymentCards(HCEBankService.this)) {
                    if (card.getCardId().equals(cardId)) {
                        paymentCard = card;
                    }
                }
                if (paymentCard == null) {
                    DebugLog.logMessage("paymentcard is null");
                    callback.onError("paymentcard is null");
                    return;
                }
                // A card that matches but is not READY is refused, mirroring the filter in
                // getCardInfo.
                if (paymentCard.getState() != CPSPaymentCard.CardState.READY) {
                    callback.onError("payment card not ready.");
                    return;
                }
                // The tag data is passed to the online transaction together with the chosen card,
                // and the response string is checked next.
                String startOnlineTransaction = CpApplicationController.getInstance2().getRunningCpClient2().startOnlineTransaction(paymentCard, tagInfo);
                JSONObject jSONObject = new JSONObject();
                // Only a response whose status word passes checkSWcode is parsed into the object;
                // otherwise the empty object "{}" is encrypted and still delivered through
                // onResult, not onError.
                if (HCEPBOCUtils.checkSWcode(startOnlineTransaction)) {
                    pbocApplication.getInfo(startOnlineTransaction, jSONObject);
                }
                callback.onResult(CryptoUtil.encrypt(jSONObject.toString(), SessionKeys.getSessionKey()), "");
            } catch (Throwable th) {
                callback.onError(th.getLocalizedMessage());
                DebugLog.logMessage(Log.getStackTraceString(th));
            }
        }
    }
}
