/*
 * Keeps one shared manager that fetches recommended products and hands each result to every
 * registered listener, keyed by the class that registered it. A page calls registerListener, which
 * cancels any pending request, and then calls fetchRecommendProducts, which starts a request only
 * while no subscription is held. The response or error is then fanned out across the listener map,
 * which, with the subscription, is the state these calls share. Every method first asks PatchProxy
 * whether a replacement is registered through changeRedirect and, if so, hands its arguments to
 * PatchProxy.accessDispatch instead of running its own body.
 */
package com.sankuai.waimai.bussiness.order.detail.childblock.operation.net;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.bussiness.order.detail.childblock.operation.model.RecommendProductResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.BaseResponse;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import rx.Subscription;

/**
 * Class Desc: 推荐商品拉取调度中心
 */
public final class RecommendProductManager {

    /**
     * One listener per class: putting a second listener for the same class replaces the first, so
     * each class is notified at most once per result.
     */
    Map<Class, RecommendListener> listeners;
    public static ChangeQuickRedirect changeRedirect;
    /**
     * Non-null once a request has been started; nothing in this class nulls it when the response
     * arrives, so here only registerListener reopens fetching.
     */
    public Subscription subscription;

    /**
     * Private so that the only instance is the one SingletonHolder creates.
     */
    private RecommendProductManager() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
            return;
        }
        listeners = new HashMap<>();
    }

    /**
     * Without a patch, returns the holder's instance, which the JVM creates when SingletonHolder
     * is first initialised.
     */
    public static RecommendProductManager getInstance() {
        return PatchProxy.isSupport(new Object[0], null, changeRedirect, true, "", 4611686018427387904L) ? (RecommendProductManager) PatchProxy.accessDispatch(new Object[0], null, changeRedirect, true, "") : SingletonHolder.getInstance();
    }

    /**
     * Registers a listener for the given class; a later page's listener takes the place of an earlier
     * one, and that page's fetch asks anew.
     */
    public final void registerListener(@NonNull Class cls, @NonNull RecommendListener recommendListener) {
        if (!PatchProxy.isSupport(new Object[]{cls, recommendListener}, this, changeRedirect, false, "", 4611686018427387904L)) {
            listeners.put(cls, recommendListener);
            // Unsubscribing stops the old request's callbacks, so a response meant for an earlier
            // fetch never reaches the newly registered listener.
            if (subscription != null) {
                subscription.unsubscribe();
                subscription = null;
            }
            return;
        }
        PatchProxy.accessDispatch(new Object[]{cls, recommendListener}, this, changeRedirect, false, "");
    }

    /**
     * Leaves any held subscription in place; a response that still arrives iterates an empty map
     * and notifies nobody.
     */
    public final void clearListeners() {
        if (PatchProxy.isSupport(new Object[0], this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeRedirect, false, "");
        } else {
            listeners.clear();
        }
    }

    /**
     * Starts the request only once for each registered page; results are dispatched to every registered listener.
     */
    public final void fetchRecommendProducts(@NonNull String str, @NonNull String str2) {
        if (PatchProxy.isSupport(new Object[]{str, str2}, this, changeRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{str, str2}, this, changeRedirect, false, "");
        } else if (this.subscription == null) {
            this.subscription = RetrofitHelper.subscribe(RetrofitHelper.create(RecommendProductApi.class).recommedproduct(str), new RetrofitHelper.ResponseSubscriber<BaseResponse<RecommendProductResponse>>() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public final void onNext(BaseResponse<RecommendProductResponse> baseResponse) {
                    if (!PatchProxy.isSupport(new Object[]{baseResponse}, this, changeRedirect, false, "", 4611686018427387904L)) {
                        // Null listener values are skipped; the remaining listeners all receive
                        // the same response object.
                        Iterator<RecommendListener> it = RecommendProductManager.this.listeners.values().iterator();
                        while (it.hasNext()) {
                            RecommendListener next = it.next();
                            if (next != null) {
                                next.onSuccess(baseResponse);
                            }
                        }
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{baseResponse}, this, changeRedirect, false, "");
                }

                @Override
                public final void onError(Throwable th) {
                    if (!PatchProxy.isSupport(new Object[]{th}, this, changeRedirect, false, "", 4611686018427387904L)) {
                        // The Throwable is not forwarded, so listeners learn only that the fetch
                        // failed, not why.
                        Iterator<RecommendListener> it = RecommendProductManager.this.listeners.values().iterator();
                        while (it.hasNext()) {
                            RecommendListener next = it.next();
                            if (next != null) {
                                next.onError();
                            }
                        }
                        return;
                    }
                    PatchProxy.accessDispatch(new Object[]{th}, this, changeRedirect, false, "");
                }
            }, str2);
        }
    }

    public static final class SingletonHolder {
        private static RecommendProductManager instance = new RecommendProductManager();

        public static RecommendProductManager getInstance() {
            return instance;
        }
    }

    public interface RecommendListener {
        void onError();

        void onSuccess(BaseResponse<RecommendProductResponse> baseResponse);
    }
}
