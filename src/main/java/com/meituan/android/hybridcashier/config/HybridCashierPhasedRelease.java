/*
 * Keeps the hybrid cashier rollout switch and the set of allowed merchant numbers, both read from
 * the Horn config "hybrid_cashier_phased_release_config". register() must run first: it adds
 * ConfigRefreshListener to the listener list and registers a PhasedReleaseCallback with Horn,
 * tagged with the user id. That callback hands each new payload to parseConfig, which replaces the
 * switch and merchant set and then notifies listeners; their refresh registers CashierConfig when
 * the switch is on. All state lives in one lazily created instance reached through static methods,
 * and isMerchantEnabled combines the switch, the merchant set and CashierConfig.isAvailable.
 */
package com.meituan.android.hybridcashier.config;

import com.meituan.android.common.horn.Horn;
import com.meituan.android.neohybrid.NeoHybrid;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HybridCashierPhasedRelease {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Volatile so the double-checked locking in getInstance never publishes a reference before the
     * constructor's writes are visible.
     */
    private static volatile HybridCashierPhasedRelease instance;

    /**
     * Last payload passed to parseConfig, stored even when parsing failed; PhasedReleaseCallback
     * compares against it to skip repeats.
     */
    String configJson;

    /**
     * Stays false until a payload with a boolean "enable_hybrid_cashier" is parsed, so every query
     * reports disabled before that.
     */
    private boolean enabled;
    /**
     * Null until the first parse reaches the finally block; after that it is only replaced by
     * another non-null set.
     */
    private volatile Set<String> merchantNos;
    /**
     * Plain list with no locking; each register() call appends ConfigRefreshListener again, so two
     * register calls notify it twice per change.
     */
    private List<ReleaseListener> listeners;


    public HybridCashierPhasedRelease() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "7a90f53777389ca91fac804201913a1f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "7a90f53777389ca91fac804201913a1f");
            return;
        }
        this.listeners = new ArrayList<>(8);
    }

    private static HybridCashierPhasedRelease getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "06135a14c11ac163791e8bf713c27b86", 4611686018427387904L))
            return (HybridCashierPhasedRelease) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "06135a14c11ac163791e8bf713c27b86");
        if (instance == null) {
            synchronized (HybridCashierPhasedRelease.class) {
                if (instance == null) {
                    instance = new HybridCashierPhasedRelease();
                }
            }
        }
        return instance;
    }

    void parseConfig(String str) {
        if (PatchProxy.isSupport(new Object[]{str}, this, changeQuickRedirect, false, "bf85553f1105e4ef4e6fed72051802f1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str}, this, changeQuickRedirect, false, "bf85553f1105e4ef4e6fed72051802f1");
            return;
        }
        try {
            JSONObject json = new JSONObject(str);
            // getBoolean throws JSONException when the key is missing or not a boolean, which
            // skips the merchant list and notification but still records the payload below.
            this.enabled = json.getBoolean("enable_hybrid_cashier");
            // Filled as a new set and swapped in whole, so readers never see a half-filled set.
            Set<String> newMerchantNos = new HashSet<>(16);
            try {
                JSONArray merchantArray = json.getJSONArray("enable_hybrid_cashier_merchant_no");
                if (merchantArray != null) {
                    for (int i = 0; i < merchantArray.length(); i++) {
                        newMerchantNos.add(merchantArray.getString(i));
                    }
                }
            } finally {
                // Runs even if reading the array throws, so a payload lacking
                // "enable_hybrid_cashier_merchant_no" still swaps in an empty set, or a partly
                // filled one if an element read fails, before the catch skips notification.
                this.merchantNos = newMerchantNos;
            }
            // Reached only when both keys parsed:
            // {"enable_hybrid_cashier":true,"enable_hybrid_cashier_merchant_no":["A","B"]} leaves
            // enabled true and the set {A, B}, then listeners run.
            notifyListeners();
        } catch (JSONException e) {
            // malformed config is ignored
        }
        // Recorded after failures too, so an identical malformed payload is not parsed again.
        this.configJson = str;
    }

    private void notifyListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "07376b2619669891eba9f023cc7b647b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "07376b2619669891eba9f023cc7b647b");
        } else if (this.listeners != null && !this.listeners.isEmpty()) {
            // Listeners run synchronously on the thread that called parseConfig, in the order they
            // were added.
            for (ReleaseListener releaseListener : this.listeners) {
                releaseListener.onConfigChanged();
            }
        }
    }

    public static void register() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "7caf83e2a0d4c99fdd2248125769fe62", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "7caf83e2a0d4c99fdd2248125769fe62");
            return;
        }
        // The listener is added before the Horn callback is created, so it is already in the list
        // when a payload arrives through that callback.
        HybridCashierPhasedRelease releaseForListener = getInstance();
        ReleaseListener configRefreshListener = ConfigRefreshListener.getInstance();
        if (PatchProxy.isSupport(new Object[]{configRefreshListener}, releaseForListener, changeQuickRedirect, false, "6d3f80ad834c27a2a46a5510069660ad", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{configRefreshListener}, releaseForListener, changeQuickRedirect, false, "6d3f80ad834c27a2a46a5510069660ad");
        } else if (configRefreshListener != null) {
            releaseForListener.listeners.add(configRefreshListener);
        }
        HybridCashierPhasedRelease releaseForHorn = getInstance();
        // The user id travels to Horn as the "uid" entry of the query map.
        String uid = NeoHybrid.getHybridProvider().getUserId();
        if (PatchProxy.isSupport(new Object[]{uid}, releaseForHorn, changeQuickRedirect, false, "19af997ea7b6e4e8406be8914796f545", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{uid}, releaseForHorn, changeQuickRedirect, false, "19af997ea7b6e4e8406be8914796f545");
            return;
        }
        Map<String, Object> hashMap = new HashMap<>(8);
        hashMap.put("uid", uid);
        Horn.register("hybrid_cashier_phased_release_config", PhasedReleaseCallback.create(releaseForHorn), hashMap);
    }

    public static void refresh() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ca85cf470f36ca0fb3cc6f47db7d4af1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ca85cf470f36ca0fb3cc6f47db7d4af1");
        } else if (isEnabled()) {
            CashierConfig.register();
        }
    }

    public static boolean isMerchantEnabled(String str) {
        // True only if the switch is on, the merchant number is in the current set and
        // CashierConfig.isAvailable(), checked in that order with short-circuiting; with the
        // switch on and set {A}, "A" gives true when CashierConfig is available, while "B" gives
        // false without asking CashierConfig.
        if (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "64b91ba56080622a2905a28d48d9576b", 4611686018427387904L))
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "64b91ba56080622a2905a28d48d9576b")).booleanValue();
        else if (isEnabled()
                && (PatchProxy.isSupport(new Object[]{str}, null, changeQuickRedirect, true, "7f0d880166b860255ceb8be1426a7310", 4611686018427387904L)
                ? ((Boolean) PatchProxy.accessDispatch(new Object[]{str}, null, changeQuickRedirect, true, "7f0d880166b860255ceb8be1426a7310")).booleanValue()
                : getMerchantNos().contains(str))
                && CashierConfig.isAvailable()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the current set, not a copy; before the first parse, the immutable empty set.
     */
    public static Set<String> getMerchantNos() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "ba1fa7c5edc64b0a50420b6b6e961cf7", 4611686018427387904L))
            return (Set) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "ba1fa7c5edc64b0a50420b6b6e961cf7");
        else if (getInstance().merchantNos == null) {
            return Collections.emptySet();
        } else {
            return getInstance().merchantNos;
        }
    }

    /**
     * Reads the plain enabled field of the shared instance, which is false until a parse sets it.
     */
    private static boolean isEnabled() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, "a1445dd5e1b143f9073c21dee80bc128", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, "a1445dd5e1b143f9073c21dee80bc128")).booleanValue();
        }
        return getInstance().enabled;
    }
}
