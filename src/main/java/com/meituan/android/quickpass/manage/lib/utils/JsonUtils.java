/*
 * Converts between JSON and the payment SDK's card and transaction objects, and wraps callback
 * payloads. It builds with org.json and uses the shared Gson from GsonProvider for parsing into
 * classes. Card and callback builders return JSONObject or string results. Transaction lists go
 * through transactionToJson, whose string output is parsed back and collected into a JSONArray.
 * JSON errors are printed and turned into empty results instead of being thrown.
 */
package com.meituan.android.quickpass.manage.lib.utils;

import com.gieseckedevrient.android.hceclient.CPSPaymentCard;
import com.gieseckedevrient.android.hceclient.CPSPaymentTransaction;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {
	public static ChangeQuickRedirect __redirect;
	/**
	 * Fetched once when the class is first loaded, so it is the same Gson GsonProvider hands out
	 * to every caller.
	 */
	private static Gson gson = GsonProvider.getInstance().getGson();

	public static <T> T fromJson(JSONObject jsonObj, Class<T> cls) {
		Object[] params = {jsonObj, cls};
		ChangeQuickRedirect redirect = JsonUtils.__redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "b26a2a1a7d3c13f9d7960996a4d19436",
				4611686018427387904L)) {
			return (T) PatchProxy.accessDispatch(params, null, redirect, true,
					"b26a2a1a7d3c13f9d7960996a4d19436");
		}
		// Round-trips through text: the JSONObject is serialized, then Gson maps its fields onto a
		// new instance of cls.
		return gson.fromJson(jsonObj.toString(), cls);
	}

	public static JSONObject cardToJson(CPSPaymentCard paymentCard) {
		Object[] params = {paymentCard};
		ChangeQuickRedirect redirect = JsonUtils.__redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "c0db2e6e21d2bf74cb2a6020045436f7",
				4611686018427387904L)) {
			return (JSONObject) PatchProxy.accessDispatch(params, null, redirect, true,
					"c0db2e6e21d2bf74cb2a6020045436f7");
		}
		try {
			JSONObject paymentCardCopy = new JSONObject();
			paymentCardCopy.put("cardID", paymentCard.getCardId());
			paymentCardCopy.put("imageID", paymentCard.getImageId());
			// Enum states become lowercase strings, and a state not named in this switch leaves
			// cardState out of the result.
			switch (paymentCard.getState()) {
				case READY: {
					paymentCardCopy.put("cardState", "ready");
					break;
				}

				case INACTIVATED: {
					paymentCardCopy.put("cardState", "inactivated");
					break;
				}

				case ACTIVATED: {
					paymentCardCopy.put("cardState", "activated");
					break;
				}

				case BEING_LOCKED: {
					paymentCardCopy.put("cardState", "being_locked");
					break;
				}

				case LOCKED: {
					paymentCardCopy.put("cardState", "locked");
					break;
				}
			}
			paymentCardCopy.put("pan", paymentCard.getPan());
			paymentCardCopy.put("cardType", paymentCard.getCardType());
			paymentCardCopy.put("holderName", paymentCard.getHolderName());
			// Readiness uses the same mapping, and a value not listed here leaves
			// paymentReadinessState absent.
			switch (paymentCard.getPaymentReadinessState()) {
				case READY: {
					paymentCardCopy.put("paymentReadinessState", "ready");
					break;
				}

				case NOT_READY_PAYMENT_DISABLED: {
					paymentCardCopy.put("paymentReadinessState", "not_ready_payment_disable");
					break;
				}

				case NOT_READY_CARD_EXPIRED: {
					paymentCardCopy.put("paymentReadinessState", "not_ready_card_expired");
					break;
				}

				case NOT_READY_NO_KEYTOKENS: {
					paymentCardCopy.put("paymentReadinessState", "not_ready_no_keyTokens");
					break;
				}
			}
			paymentCardCopy.put("isDefaultCard", paymentCard.isDefaultCard());
			paymentCardCopy.put("tokensCount", paymentCard.getKeyTokensCount());
			// The card JSON holds the PAN and holder name, so it is not logged.
			DebugLog.logMessage("paymentCardToJson");
			return paymentCardCopy;
		} catch (JSONException e) {
			e.printStackTrace();
			// An empty object rather than null is returned on failure, so callers can read it
			// without a null check but get no fields.
			return new JSONObject();
		}
	}

	private static String transactionToJson(CPSPaymentTransaction cpsPaymentTransaction) {
		Object[] params = {cpsPaymentTransaction};
		ChangeQuickRedirect redirect = JsonUtils.__redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "416a6dda97d1fccdd077cde37e46b17b",
				4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(params, null, redirect, true,
					"416a6dda97d1fccdd077cde37e46b17b");
		}
		JSONObject paymentTransactionCopy = new JSONObject();
		try {
			// The amount becomes its toString text and the currency its code string, while the
			// date is put as returned.
			paymentTransactionCopy.put("amount", cpsPaymentTransaction.getPaymentAmount().toString());
			paymentTransactionCopy.put("date", cpsPaymentTransaction.getPaymentDateTime());
			paymentTransactionCopy.put("currency", cpsPaymentTransaction.getPaymentCurrency()
					.getCurrencyCode());
			return paymentTransactionCopy.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Reached only after a JSONException, and the empty string makes transactionsToJson skip
		// this transaction.
		return "";
	}

	public static String transactionsToJson(List<? extends CPSPaymentTransaction> transactions) {
		Object[] params = {transactions};
		ChangeQuickRedirect redirect = JsonUtils.__redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "7d67640db95d593380ec8149a2295794",
				4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(params, null, redirect, true,
					"7d67640db95d593380ec8149a2295794");
		}
		JSONArray transactionArr = new JSONArray();
		JSONObject transactionObj;
		for (CPSPaymentTransaction transaction:transactions) {
			try {
				// Each transaction's string is parsed back into an object. An empty string from a
				// failed conversion throws JSONException here, so that transaction is dropped and
				// the loop continues.
				transactionObj = new JSONObject(JsonUtils.transactionToJson(transaction));
				transactionArr.put(transactionObj);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Order follows the input list, and an empty list yields "[]".
		return transactionArr.toString();
	}

	public static String buildCallbackJsonString(int realCallBack, String data) {
		Object[] params = {realCallBack, data};
		ChangeQuickRedirect redirect = JsonUtils.__redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "2c97c439609e3adb835aae00078dbed1",
				4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(params, null, redirect, true,
					"2c97c439609e3adb835aae00078dbed1");
		}
		try {
			JSONObject jsonObj = new JSONObject();
			// methodId is the caller's number shifted by 60, so realCallBack 3 gives methodId 63.
			// errorCode is fixed at 0 here.
			jsonObj.put("methodId", realCallBack + 60);
			// Under org.json put rules a null data removes the key, so the output then has no data
			// field.
			jsonObj.put("data", data);
			jsonObj.put("errorCode", 0);
			// Logs the whole payload, data included, whenever DebugLog is enabled.
			DebugLog.logMessage("jsonCallBack" + jsonObj.toString());
			return jsonObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}

	public static String buildCallbackJsonObject(int realCallBack, JSONObject object) {
		Object[] params = {realCallBack, object};
		ChangeQuickRedirect redirect = JsonUtils.__redirect;
		if (PatchProxy.isSupport(params, null, redirect, true, "af0fa69b8434a517fa08c4f86590d6ec",
				4611686018427387904L)) {
			return (String) PatchProxy.accessDispatch(params, null, redirect, true,
					"af0fa69b8434a517fa08c4f86590d6ec");
		}
		try {
			JSONObject jsonObj = new JSONObject();
			jsonObj.put("methodId", realCallBack + 60);
			// Nests the object as a JSON value rather than a string. A null object leaves data
			// out, as in buildCallbackJsonString.
			jsonObj.put("data", object);
			jsonObj.put("errorCode", 0);
			DebugLog.logMessage("jsonCallBack" + jsonObj.toString());
			return jsonObj.toString();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return "";
	}
}
