/*
 * Loads dynamic layout XML for a given argument and reports progress through an ApiCallback. Each
 * request passes the service's Observable through two transformers built in the constructor.
 * ResponseFlatMapper turns a DynamicLayoutBaseResponse into its data or into an SCApiException
 * error. The scheduling transformer moves the work to the I/O scheduler and delivery to the
 * Android main thread. StartAction, CallbackSubscriber and CompletionAction then forward the
 * start, the result or failure, and the end of the request to the same callback.
 */
package com.sankuai.waimai.store.base.net.dynamiclayout;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.base.net.BaseRepository;
import com.sankuai.waimai.store.base.net.ServiceProvider;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class DynamicLayoutRepository extends BaseRepository<DynamicLayoutService> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Built once in the constructor and shared by every loadLayoutXml call; it unwraps each
     * response into its payload or an error.
     */
    private Observable.Transformer responseMapper;
    /**
     * Also built once and shared by every request.
     */
    private Observable.Transformer scheduleTransform;

    /**
     * Builds a new repository on each call instead of returning a shared one.
     */
    public static DynamicLayoutRepository getInstance() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return (DynamicLayoutRepository) (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "7157e70e85e0d48ea23cdbd050627a95", 4611686018427387904L) ? PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "7157e70e85e0d48ea23cdbd050627a95") : new DynamicLayoutRepository());
    }

    @Override
    @NonNull
    public final ServiceProvider createServiceProvider() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "7c55a9abb23d33b21280c476581a6a6b", 4611686018427387904L) ? (ServiceProvider) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "7c55a9abb23d33b21280c476581a6a6b") : new DynamicLayoutNetConfig();
    }

    public DynamicLayoutRepository() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9a9dfad60bd032082780684d0d1defa5", 6917529027641081856L)) {
            this.scheduleTransform = new Observable.Transformer() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final Object call(Object source) {
                    Observable observable = (Observable) source;
                    Object[] objArr2 = {observable};
                    ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
                    // subscribeOn decides where the upstream work starts. observeOn makes the
                    // downstream events, including the subscriber's result and the after-terminate
                    // action, arrive on the main thread.
                    return PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "e888625035aa523bb855ce90c6d4880a", 4611686018427387904L) ? (Observable) PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "e888625035aa523bb855ce90c6d4880a") : observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                }
            };
            this.responseMapper = new ResponseFlatMapper(this);
            return;
        }
        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9a9dfad60bd032082780684d0d1defa5");
    }

    // Requests the layout XML and reports start, result, error and completion to the callback.
    public final void loadLayoutXml(ApiCallback<String> apiCallback, String str) {
        Object[] objArr = {apiCallback, str};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a677039e17468b32353523ff7171541c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a677039e17468b32353523ff7171541c");
            return;
        }
        // The argument is passed to the service unchanged.
        Observable<DynamicLayoutBaseResponse<String>> observable = this.service.getDynamicLayoutXml(str);
        Object[] objArr2 = {apiCallback, observable};
        ChangeQuickRedirect changeQuickRedirect2 = quickRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "b9870e0b4d72e2120b7615f9d52bc1d3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "b9870e0b4d72e2120b7615f9d52bc1d3");
            return;
        }
        // The order matters. Mapping sits before the scheduling transformer, so unwrapping happens
        // before the switch to the main thread. doOnSubscribe sits below observeOn, so onStart
        // fires on the thread that calls subscribe. doAfterTerminate fires onFinish only after the
        // subscriber has handled success or failure.
        Observable pipeline = observable.compose(this.responseMapper).compose(this.scheduleTransform).doOnSubscribe(new StartAction(this, apiCallback)).doAfterTerminate(new CompletionAction(this, apiCallback));
        // Subscribing here starts the request; each call builds its own pipeline and subscriber
        // around the given callback.
        pipeline.subscribe(new CallbackSubscriber(this, apiCallback));
    }
}
