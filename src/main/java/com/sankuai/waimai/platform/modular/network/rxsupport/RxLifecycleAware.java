/*
 * Holds an Rx stream back until a lifecycle owner is at least STARTED, then releases only the
 * newest value. call subscribes the upstream at once and forwards each value into a PublishSubject
 * that is handed downstream. Values arriving while the owner is stopped are kept in value, and
 * onStart sends the latest one. emitCount and lastEmitCount record whether a value is still
 * pending, and onDestroy ends the upstream subscription and unregisters the observer. call and the
 * upstream callbacks throw if run off the main thread.
 */
package com.sankuai.waimai.platform.modular.network.rxsupport;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.OnLifecycleEvent;
import android.os.Looper;
import android.support.annotation.MainThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * Rx 事件流，与生命周期的绑定转换层。
 */
public class RxLifecycleAware<T> implements LifecycleObserver, Observable.Transformer<T, T> {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * 生命周期依赖。
     */
    LifecycleOwner lifecycle;

    /**
     * 本次有效订阅。
     */
    Subscription subscription;

    /**
     * 订阅对象。
     */
    rx.subjects.PublishSubject<T> subject;

    /**
     * 最后一次事件值。
     */
    T value;

    /**
     * emitCount counts received values and lastEmitCount holds the count at the last release, both
     * starting at -1. A value is pending while lastEmitCount is below emitCount, so the first
     * value (emitCount 0) is pending.
     */
    int emitCount;
    int lastEmitCount;

    /**
     * 创建一个实例。
     * @param lifecycle 生命周期依赖。
     * @param <T> 事件值类型。
     * @return 返回对应事件值类型的 Transformer 。
     */
    public static <T> Observable.Transformer<T, T> create(LifecycleOwner lifecycle) {
        if (PatchProxy.isSupport(new Object[]{lifecycle}, null, quickRedirect, true, "f79bb73efbff1c227ef48d441801e4d5", 4611686018427387904L)) {
            return (Observable.Transformer<T, T>) PatchProxy.accessDispatch(new Object[]{lifecycle}, null, quickRedirect, true, "f79bb73efbff1c227ef48d441801e4d5");
        } else {
            return new RxLifecycleAware<>(lifecycle);
        }
    }

    private RxLifecycleAware(LifecycleOwner lifecycle) {
        if (PatchProxy.isSupport(new Object[]{lifecycle}, this, quickRedirect, false, "3800a2008c711ef6c7f9b34ede588f1f", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{lifecycle}, this, quickRedirect, false, "3800a2008c711ef6c7f9b34ede588f1f");
        } else {
            subject = rx.subjects.PublishSubject.create();
            emitCount = -1;
            lastEmitCount = -1;
            this.lifecycle = lifecycle;
        }
    }

    @Override
    @MainThread
    public Observable<T> call(Observable<T> observable) {
        if (PatchProxy.isSupport(new Object[]{observable}, this, quickRedirect, false, "677f9169885ef32df1e87c93fa875cd7", 4611686018427387904L)) {
            return (Observable<T>) PatchProxy.accessDispatch(new Object[]{observable}, this, quickRedirect, false, "677f9169885ef32df1e87c93fa875cd7");
        } else {
            assertMainThread();
            // A null or destroyed owner yields an empty stream and leaves the upstream
            // unsubscribed.
            if (lifecycle == null || lifecycle.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED) {
                // 当前生命周期已经终结，则不再承载事件。
                return Observable.empty();
            } else {
                // 注册销毁回调，解除订阅会使用到。
                lifecycle.getLifecycle().addObserver(this);
                // 转发订阅，并监听数据变化。
                subscription = observable.subscribe(new Action1<T>() {
                    public final void call(T t) {
                        assertMainThread();
                        // 标记数据。
                        emitCount++;
                        value = t;
                        dispatchValue();
                    }
                }, new Action1<Throwable>() {
                    public final void call(Throwable throwable) {
                        assertMainThread();
                        // Errors and completion go straight to the subject, with no lifecycle
                        // check.
                        subject.onError(throwable);
                    }
                }, new Action0() {
                    public final void call() {
                        assertMainThread();
                        subject.onCompleted();
                    }
                });
                // Downstream unsubscribing does not end the upstream subscription; only onDestroy
                // does.
                return subject.doOnUnsubscribe(new Action0() {
                    public final void call() {
                        // nothing to do。
                    }
                });
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // 回到 STARTED 时，发送期间暂存的最后一次事件值。
        dispatchValue();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e84b55d58df3141c54b4e3b5797c22d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e84b55d58df3141c54b4e3b5797c22d0");
        } else {
            if (subscription != null && !subscription.isUnsubscribed()) {
                subscription.unsubscribe();
            }
            // lifecycle is non-null here, since the observer is only registered after the null
            // check in call.
            lifecycle.getLifecycle().removeObserver(this);
        }
    }

    /**
     * 生命周期处于 STARTED 之后且有未释放的数据时，向下游发送最后一次事件值。
     */
    private void dispatchValue() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "4d264c88b4a1b30d820ef28d9b46ca2f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "4d264c88b4a1b30d820ef28d9b46ca2f");
        } else {
            // lastEmitCount is updated before sending, so each value is released at most once. If
            // the upstream subscription has ended, the value is marked as released but not sent.
            if (isActive(lifecycle.getLifecycle().getCurrentState())
                    && lastEmitCount < emitCount) {
                // 标记已释放数据。
                lastEmitCount = emitCount;
                if (subscription != null && !subscription.isUnsubscribed()) {
                    // 触发下游数据更新。
                    subject.onNext(value);
                }
            }
        }
    }

    private static boolean isActive(Lifecycle.State state) {
        if (PatchProxy.isSupport(new Object[]{state}, null, quickRedirect, true, "d3e264c88828fff5edb89405f78da3f0", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{state}, null, quickRedirect, true, "d3e264c88828fff5edb89405f78da3f0");
        } else {
            // True for STARTED and RESUMED.
            return state.isAtLeast(Lifecycle.State.STARTED);
        }
    }

    private void assertMainThread() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "2fc66e995b3e15c6d8777cee28886d69", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "2fc66e995b3e15c6d8777cee28886d69");
        } else {
            if (!isMainThread()) {
                throw new IllegalStateException("You should not use the Live Transformer at"
                        + " a background thread.");
            }
        }
    }

    private static boolean isMainThread() {
        if (PatchProxy.isSupport(new Object[0], null, quickRedirect, true, "fdcd573a18dd51c7633f0e5d94d8ceec", 4611686018427387904L)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], null, quickRedirect, true, "fdcd573a18dd51c7633f0e5d94d8ceec");
        } else {
            // Compares the main looper's thread with the calling thread.
            return Looper.getMainLooper().getThread() == Thread.currentThread();
        }
    }

}
