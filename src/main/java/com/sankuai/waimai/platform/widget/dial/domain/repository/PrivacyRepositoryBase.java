/*
 * Keeps a per-instance map from order id to the last privacy number that was bound for it, and
 * sits between callers and the two network operations that subclasses supply.
 * cacheAndQueryPrivacyInfo records the number for an order and then delegates to
 * bindPrivacyNumber. queryPrivacyInfo reads that record to choose which number to send, delegates
 * to requestPrivacyInfo, and rewrites the number in a successful result before passing it on. A
 * query reuses a bound number only if cacheAndQueryPrivacyInfo ran earlier for the same order on
 * the same instance; the plain HashMap is not synchronized.
 */
package com.sankuai.waimai.platform.widget.dial.domain.repository;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.platform.widget.dial.domain.model.PrivacyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class PrivacyRepositoryBase implements PrivacyRepository {
    public static ChangeQuickRedirect changeRedirect;
    // Last bound number per order, reused by later queries for that order
    private Map<String, String> valueCache;

    public PrivacyRepositoryBase() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // When a Robust patch is loaded for this member, PatchProxy.isSupport is true and the call
        // is dispatched to the patch instead of running the body; the same guard opens every
        // method here.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else {
            this.valueCache = new HashMap();
        }
    }

    /**
     * The caller's privacyNum is only a fallback. If valueCache maps "o1" to "n1", a call for "o1"
     * with privacyNum "n2" sends "n1". If there is no entry, or the entry is the empty string,
     * "n2" is sent.
     */
    @Override // com.sankuai.waimai.platform.widget.dial.domain.repository.PrivacyRepository
    public final void queryPrivacyInfo(final String orderId, List<String> list, final String privacyNum, int type, final PrivacyRepository.PrivacyCallback<PrivacyInfo> privacyCallback) {
        Object[] objArr = {orderId, list, privacyNum, Integer.valueOf(type), privacyCallback};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        String number = this.valueCache.get(orderId);
        if (number == null || "".equals(number)) {
            number = privacyNum;
        }
        // The chosen number is copied into a final local so the anonymous callback can capture it;
        // the reassigned number variable cannot be captured.
        final String boundNumber = number;
        // The caller's callback is wrapped so the number can be patched into the result before the
        // caller sees it; failures pass straight through.
        requestPrivacyInfo(orderId, list, boundNumber, type, new PrivacyRepository.PrivacyCallback<PrivacyInfo>() {
            public static ChangeQuickRedirect changeRedirect;

            @Override // com.sankuai.waimai.platform.widget.dial.domain.repository.PrivacyRepository.PrivacyCallback
            public final void onFailure(Exception exc) {
                Object[] objArr2 = {exc};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                } else {
                    privacyCallback.onFailure(exc);
                }
            }

            @Override // com.sankuai.waimai.platform.widget.dial.domain.repository.PrivacyRepository.PrivacyCallback
            public final void onSuccess(PrivacyInfo privacyInfo) {
                Object[] objArr2 = {privacyInfo};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                    return;
                }
                // Only a non-null result whose data.status is 1 gets the sent number written into
                // data.privacyNum. Null results, null data and every other status reach the caller
                // unchanged.
                if (privacyInfo != null && privacyInfo.data != null && privacyInfo.data.status == 1) {
                    privacyInfo.data.privacyNum = boundNumber;
                }
                privacyCallback.onSuccess(privacyInfo);
            }
        });
    }

    /**
     * The number is recorded before the bind request is sent, so it is kept even if the bind later
     * fails, and queries for this order will use it from then on.
     */
    @Override // com.sankuai.waimai.platform.widget.dial.domain.repository.PrivacyRepository
    public final void cacheAndQueryPrivacyInfo(String orderId, List<String> list, String privacyNum, int type, boolean flag, PrivacyRepository.PrivacyCallback<PrivacyInfo> privacyCallback) {
        Object[] objArr = {orderId, list, privacyNum, Integer.valueOf(type), Byte.valueOf(flag ? (byte) 1 : (byte) 0), privacyCallback};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Null or empty order ids are not cached, but the bind request still goes out for them.
        if (orderId != null && !"".equals(orderId)) {
            this.valueCache.put(orderId, privacyNum);
        }
        bindPrivacyNumber(orderId, list, privacyNum, type, privacyCallback);
    }

    /**
     * Subclasses fetch the privacy info for the order using the given number and report through
     * the callback; queryPrivacyInfo passes in a wrapped callback.
     */
    public abstract void requestPrivacyInfo(String orderId, List<String> list, String privacyNum, int type, PrivacyRepository.PrivacyCallback<PrivacyInfo> privacyCallback);

    /**
     * Subclasses send the request that binds privacyNum to the order; cacheAndQueryPrivacyInfo
     * calls this after updating the cache and passes the caller's callback unchanged.
     */
    public abstract void bindPrivacyNumber(String orderId, List<String> list, String privacyNum, int type, PrivacyRepository.PrivacyCallback<PrivacyInfo> privacyCallback);
}
