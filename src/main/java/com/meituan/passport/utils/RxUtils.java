/*
 * Rx helpers shared inside the library. execute waits for one item from the config source and one
 * from the cached plugin, feeds the pair to the caller's Func2, and flattens the Observable it
 * returns. createSubscriber pairs a caller's onNext with the shared errorHandler, so errors reach
 * logError, whose body does nothing.
 */
package com.meituan.passport.utils;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Actions;
import rx.functions.Func2;
import rx.internal.util.ActionSubscriber;
import rx.schedulers.Schedulers;

import android.support.annotation.RestrictTo;

import com.meituan.passport.plugins.CachedPlugin;
import com.meituan.passport.plugins.CachedSourceProvider;
import com.meituan.passport.plugins.ConfigSource;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class RxUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default error action for createSubscriber; ErrorLogAction forwards each Throwable to
     * logError.
     */
    private static Action1<Throwable> errorHandler = ErrorLogAction.getInstance();

    /**
     * 将可接受信息参数或不接受参数的特定Action封装为 Observable进行操作
     *
     * @param configAction config获取完成后的具体调用函数体
     */
    public static <R> Observable<R> execute(Func2<String, String, Observable<R>> configAction) {
        if (PatchProxy.isSupport(new Object[]{configAction}, null, changeQuickRedirect, true, "527c32a3ee53884bf5fd9e3c633aa8c8", 4611686018427387904L)) {
            return (Observable<R>) PatchProxy.accessDispatch(new Object[]{configAction}, null, changeQuickRedirect, true, "527c32a3ee53884bf5fd9e3c633aa8c8");
        }
        ConfigSource configSource = PluginManager.getInstance().getConfigSource();
        CachedPlugin cachedPlugin = PluginManager.getInstance().getCachedPlugin();
        Observable configObservable = configSource.getConfigObservable();
        Observable cacheObservable;
        // A patch on CachedPlugin can return the cache Observable directly, skipping the lazy
        // creation below.
        if (PatchProxy.isSupport(new Object[0], cachedPlugin, CachedPlugin.changeQuickRedirect, false, "dc69412a3b2abd97086a0a6cea8ed314", 4611686018427387904L)) {
            cacheObservable = (Observable) PatchProxy.accessDispatch(new Object[0], cachedPlugin, CachedPlugin.changeQuickRedirect, false, "dc69412a3b2abd97086a0a6cea8ed314");
        } else {
            // 缓存的 Observable 只创建一次
            if (cachedPlugin.cacheObservable == null) {
                Observable.OnSubscribe onSubscribe;
                if (PatchProxy.isSupport(new Object[]{cachedPlugin}, null, CachedSourceProvider.changeQuickRedirect, true, "c7e924607f0b36bf31f8ce086b16a4ce", 4611686018427387904L)) {
                    onSubscribe = (Observable.OnSubscribe) PatchProxy.accessDispatch(new Object[]{cachedPlugin}, null, CachedSourceProvider.changeQuickRedirect, true, "c7e924607f0b36bf31f8ce086b16a4ce");
                } else {
                    onSubscribe = new CachedSourceProvider(cachedPlugin);
                }
                // Stored on the plugin so later execute calls reuse one Observable. Because of
                // subscribeOn(io), the CachedSourceProvider work runs on the IO scheduler on each
                // subscription.
                cachedPlugin.cacheObservable = Observable.create(onSubscribe).subscribeOn(Schedulers.io());
            }
            cacheObservable = cachedPlugin.cacheObservable;
        }
        // zip pairs the first config item with the first cache item and calls configAction on
        // them, giving an Observable of Observables that flatMap with the identity function
        // unwraps. If either source completes without emitting, zip completes and configAction
        // never runs.
        return Observable.zip(configObservable, cacheObservable, configAction).flatMap(ObservableWrapFunc.getInstance());
    }


    /**
     * 创建默认的异常处理subscriber
     */
    public static <T> ActionSubscriber<T> createSubscriber(final Action1<T> onNext) {
        if (PatchProxy.isSupport(new Object[]{onNext}, null, changeQuickRedirect, true, "fb22cf6ed947d16f130c40e8b8aabc94", 4611686018427387904L)) {
            return (ActionSubscriber<T>) PatchProxy.accessDispatch(new Object[]{onNext}, null, changeQuickRedirect, true, "fb22cf6ed947d16f130c40e8b8aabc94");
        }
        // Actions.empty() as onCompleted means completion is ignored; errors go to errorHandler.
        return new ActionSubscriber<>(onNext, errorHandler, Actions.empty());
    }

    public static Observable identity(final Observable passportObservable) {
        if (PatchProxy.isSupport(new Object[]{passportObservable}, null, changeQuickRedirect, true, "002fc8ae180f12ccbfd54c260287759a", 4611686018427387904L)) {
            return (Observable) PatchProxy.accessDispatch(new Object[]{passportObservable}, null, changeQuickRedirect, true, "002fc8ae180f12ccbfd54c260287759a");
        }
        return passportObservable;
    }

    public static void logError(Throwable throwable) {
        if (PatchProxy.isSupport(new Object[]{throwable}, null, changeQuickRedirect, true, "d12c85159484452af7a837533cd4b264", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{throwable}, null, changeQuickRedirect, true, "d12c85159484452af7a837533cd4b264");
            return;
        }
        // 默认不做处理
    }
}
