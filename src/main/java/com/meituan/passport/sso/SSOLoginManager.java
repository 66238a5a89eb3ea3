/*
 * Collects SSO accounts reported by other apps' services and starts a login from them.
 * onSSOInfoReceived builds an RxJava chain that feeds an info's token through TokenLoginFunc on
 * the io scheduler, maps the result with SSOLoginResultFunc, turns errors into values with
 * SSOLoginErrorFunc and hands the outcome to SSOLoginSubscriberAction. The infos vector and
 * pendingIds set are shared with SSOBindConnection and other helpers through public fields and
 * static accessors, and addInfo and containsInfo lock the manager so no two stored infos share an
 * id.
 */
package com.meituan.passport.sso;

import rx.schedulers.Schedulers;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

import android.content.Context;
import android.support.annotation.RestrictTo;
import android.text.TextUtils;

import com.meituan.passport.api.AccountApi;
import com.meituan.passport.utils.ApiClient;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashSet;
import java.util.List;
import java.util.Vector;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class SSOLoginManager {

    public static ChangeQuickRedirect changeRedirect;
    private static final String TAG = "e";
    public PublishSubject<List<SSOInfo>> loginSubject;
    // While true, SSOBindConnection unbinds any service that connects instead of reading from it.
    public boolean bindInProgress;
    // Ids of connections still awaiting their service; a connection whose id is absent here is
    // dropped when it connects.
    public HashSet<Integer> pendingIds;
    AccountApi accountApi;
    Context appContext;
    // Accounts accepted by addInfo: each has a non-empty mobile and no two share an id.
    public Vector<SSOInfo> infos;

    public SSOLoginManager(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8250ba240c10ff6b52d59af940bfc983", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8250ba240c10ff6b52d59af940bfc983");
            return;
        }
        this.infos = new Vector<>();
        this.pendingIds = new HashSet<>();
        // Keeping the application context rather than the caller's means the manager holds no
        // reference to an activity passed in; SSOBindConnection unbinds through it.
        this.appContext = context.getApplicationContext();
        this.accountApi = ApiClient.getApi();
        this.bindInProgress = false;
    }

    public static Boolean isAvailable(SSOInfo sSOInfo) {
        Object[] objArr = {sSOInfo};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "985983b063d7977c43275fc1d4f777e3", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "985983b063d7977c43275fc1d4f777e3");
        } else if (sSOInfo == null || !sSOInfo.available) {
            return false;
        } else {
            return true;
        }
    }

    public static Context getAppContext(SSOLoginManager sSOLoginManager) {
        return sSOLoginManager.appContext;
    }

    public static Boolean isNotEmpty(List list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // Inverts FragmentUtils.isEmpty, so an empty list gives false and a one-item list gives
        // true; SSOResultMapper applies this to emitted lists.
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "a874b941c42427b880d7f2bc74df6934", 4611686018427387904L) ? (Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "a874b941c42427b880d7f2bc74df6934") : !FragmentUtils.isEmpty(list);
    }

    public static void onSSOInfoReceived(SSOLoginManager sSOLoginManager, SSOInfo sSOInfo, int i) {
        Object[] objArr = {sSOInfo, i};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, sSOLoginManager, changeQuickRedirect, false, "96da9c46a9ba4d6d5500dc717ebd535d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, sSOLoginManager, changeQuickRedirect, false, "96da9c46a9ba4d6d5500dc717ebd535d");
        } else if (sSOInfo != null && !sSOInfo.isEmptyToken() && !sSOLoginManager.containsInfo(sSOInfo)) {
            Observable tokenObservable = Observable.just(sSOInfo.token);
            Object[] objArr2 = {sSOLoginManager};
            ChangeQuickRedirect changeQuickRedirect2 = TokenLoginFunc.changeRedirect;
            // Each stage's function comes from a PatchProxy-checked factory;
            // subscribeOn(Schedulers.io()) moves the subscription, and with it the token emission
            // and TokenLoginFunc's call, onto the io scheduler.
            Observable loginObservable = tokenObservable.flatMap(PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "3469fb9668160c4272a310aba6d2ed9c", 4611686018427387904L)
                    ? (Func1) PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "3469fb9668160c4272a310aba6d2ed9c")
                    : new TokenLoginFunc(sSOLoginManager)).subscribeOn(Schedulers.io());
            // SSOLoginResultFunc is built with the info and the connection id as well as the
            // manager.
            Object[] objArr3 = {sSOLoginManager, sSOInfo, i};
            ChangeQuickRedirect changeQuickRedirect3 = SSOLoginResultFunc.changeRedirect;
            Observable resultObservable = loginObservable.map(PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "343e705148f1ef04c004ceeb5dec55da", 4611686018427387904L)
                    ? (Func1) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "343e705148f1ef04c004ceeb5dec55da")
                    : new SSOLoginResultFunc(sSOLoginManager, sSOInfo, i));
            Object[] objArr4 = {sSOLoginManager};
            ChangeQuickRedirect changeQuickRedirect4 = SSOLoginErrorFunc.changeRedirect;
            // onErrorReturn swaps an error anywhere upstream for the value SSOLoginErrorFunc
            // produces, so the subscriber receives a normal item rather than an error.
            Observable handledObservable = resultObservable.onErrorReturn(PatchProxy.isSupport(objArr4, null, changeQuickRedirect4, true, "bf017f0351549b69cbb1c45f19396d21", 4611686018427387904L)
                    ? (Func1) PatchProxy.accessDispatch(objArr4, null, changeQuickRedirect4, true, "bf017f0351549b69cbb1c45f19396d21")
                    : new SSOLoginErrorFunc(sSOLoginManager));
            Object[] objArr5 = {sSOLoginManager};
            ChangeQuickRedirect changeQuickRedirect5 = SSOLoginSubscriberAction.changeRedirect;
            handledObservable.subscribe(RxUtils.createSubscriber(PatchProxy.isSupport(objArr5, null, changeQuickRedirect5, true, "ae18c16184b689509753a74737495809", 4611686018427387904L)
                    ? (Action1) PatchProxy.accessDispatch(objArr5, null, changeQuickRedirect5, true, "ae18c16184b689509753a74737495809")
                    : new SSOLoginSubscriberAction(sSOLoginManager)));
        }
    }

    public static boolean isBindInProgress(SSOLoginManager sSOLoginManager) {
        return sSOLoginManager.bindInProgress;
    }

    public static HashSet getPendingIds(SSOLoginManager sSOLoginManager) {
        return sSOLoginManager.pendingIds;
    }

    // Adds an info only when its mobile is non-empty and its id is new, then reports whether infos
    // holds anything: starting empty, an info with an empty mobile returns false, a valid one
    // returns true, and a later duplicate also returns true.
    synchronized boolean addInfo(SSOInfo sSOInfo) {
        Object[] objArr = {sSOInfo};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "977ec29ab0940456dda0ea7861f2e299", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "977ec29ab0940456dda0ea7861f2e299");
        }
        if (!TextUtils.isEmpty(sSOInfo.mobile)) {
            if (!containsInfo(sSOInfo)) {
                this.infos.add(sSOInfo);
            }
        }
        return this.infos.size() > 0;
    }

    // Linear scan comparing id with ==; the lock is reentrant, so addInfo can call this while
    // already holding it.
    private synchronized boolean containsInfo(SSOInfo sSOInfo) {
        Object[] objArr = {sSOInfo};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "01aab0fdc8b937c443be7a651d5c2f6c", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "01aab0fdc8b937c443be7a651d5c2f6c");
        } else if (FragmentUtils.isEmpty(this.infos)) {
            return false;
        } else {
            for (SSOInfo sSOInfo2 : this.infos) {
                if (sSOInfo2.id == sSOInfo.id) {
                    return true;
                }
            }
            return false;
        }
    }
}
