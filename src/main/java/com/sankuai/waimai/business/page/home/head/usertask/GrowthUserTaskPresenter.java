/*
 * Base for home-head components that load the growth user task and keep it in step with the page.
 * The constructor wires three things to the fragment: the shared GrowthUserTaskViewModel, an
 * observer on HomePageViewModel's lifecycle events, and an RxBus subscription. A bus Message whose
 * what is 10001 triggers requestHomeHead. If the subclass's shouldLoadHead allows it,
 * requestHomeHead fetches the home head, and HomeHeadSubscriber passes the task to setData. On
 * ON_DESTROY the lifecycle observer removes itself, and unsubscribe ends the bus subscription.
 */
package com.sankuai.waimai.business.page.home.head.usertask;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.os.Message;
import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.common.util.CommonTextUtil;
import com.sankuai.waimai.business.page.home.HomePageViewModel;
import com.sankuai.waimai.business.page.home.model.API;
import com.sankuai.waimai.business.page.home.model.GrowthUserTask;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.capacity.network.rxsupport.RxBus;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class GrowthUserTaskPresenter extends PageComponent {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Page that owns this component; its ViewModel store supplies both view models used in the
     * constructor.
     */
    protected PageFragment fragment;
    /**
     * Bus subscription created in the constructor and released only through unsubscribe.
     */
    private Subscription subscription;
    /**
     * Taken from the fragment's ViewModelProviders, so every component built for the same fragment
     * gets the same instance.
     */
    protected GrowthUserTaskViewModel taskViewModel;

    /**
     * Subclass gate checked on every refresh request; returning false turns a bus message into a
     * no-op.
     */
    public abstract boolean shouldLoadHead();

    /** Follows the page's state once the view exists; nothing by default. */
    public void observeFragment(PageFragment pageFragment) {
    }

    /**
     * Releases the given presenter's bus subscription. A null subscription is skipped, and once it
     * is unsubscribed further calls do nothing.
     */
    public static void unsubscribe(GrowthUserTaskPresenter growthUserTaskPresenter) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, growthUserTaskPresenter, changeQuickRedirect, false, "2e7c7dbf28659f9c546a764773eb4a0f", 4611686018427387904L)) {
            if (growthUserTaskPresenter.subscription != null && !growthUserTaskPresenter.subscription.isUnsubscribed()) {
                growthUserTaskPresenter.subscription.unsubscribe();
                return;
            }
            return;
        }
        PatchProxy.accessDispatch(objArr, growthUserTaskPresenter, changeQuickRedirect, false, "2e7c7dbf28659f9c546a764773eb4a0f");
    }

    /**
     * Called from the bus callback, which runs on the main thread. When shouldLoadHead is false no
     * request is made; otherwise the response goes to a new HomeHeadSubscriber bound to this
     * presenter.
     */
    public static void requestHomeHead(GrowthUserTaskPresenter growthUserTaskPresenter) {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, growthUserTaskPresenter, changeQuickRedirect, false, "1794eccd8ea5af81d94bf358b42e0361", 4611686018427387904L)) {
            if (!growthUserTaskPresenter.shouldLoadHead()) {
                return;
            }
            RetrofitHelper.execute(RetrofitHelper.getService(API.class).getHomeHead("8"), new HomeHeadSubscriber(growthUserTaskPresenter), null);
            return;
        }
        PatchProxy.accessDispatch(objArr, growthUserTaskPresenter, changeQuickRedirect, false, "1794eccd8ea5af81d94bf358b42e0361");
    }

    public GrowthUserTaskPresenter(PageFragment pageFragment) {
        Object[] objArr = {pageFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "eb96a0318107286762b0a46e066634b8", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "eb96a0318107286762b0a46e066634b8");
            return;
        }
        this.fragment = pageFragment;
        // activity is an inherited field copied from the fragment at construction; getActivity
        // gives null if the fragment is not attached yet.
        this.activity = pageFragment.getActivity();
        this.taskViewModel = ViewModelProviders.of(pageFragment, null).get(GrowthUserTaskViewModel.class);
        final HomePageViewModel homePageViewModel = ViewModelProviders.of(pageFragment, null).get(HomePageViewModel.class);
        // observeForever has no lifecycle owner, so this observer stays registered until it
        // removes itself on ON_DESTROY. Until then it holds this presenter reachable from the view
        // model.
        homePageViewModel.lifecycleEvent.observeForever(new Observer() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public final void onChanged(@Nullable Object obj) {
                Lifecycle.Event event = (Lifecycle.Event) obj;
                Object[] objArr2 = {event};
                ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
                if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "902ab2da0e6b235e6aace5f995c43f1e", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "902ab2da0e6b235e6aace5f995c43f1e");
                    return;
                }
                if (event != null) {
                    if (Lifecycle.Event.ON_DESTROY == event) {
                        homePageViewModel.lifecycleEvent.removeObserver(this);
                        // Ending the bus subscription here stops later refresh messages from
                        // starting requests for a destroyed page.
                        GrowthUserTaskPresenter.unsubscribe(GrowthUserTaskPresenter.this);
                    }
                }
            }
        });
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "6a0a36c7c2060cbd9e8a978f19fef0b5", 4611686018427387904L)) {
            // onBackpressureBuffer keeps bus messages that arrive faster than they are handled
            // instead of failing. The subscription is made on the io scheduler, and each message
            // is handled on the main thread.
            this.subscription = RxBus.getInstance().toObservable(Message.class).onBackpressureBuffer().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void call(Object obj) {
                    Message message = (Message) obj;
                    Object[] objArr3 = {message};
                    ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "25ff67d93e6c9caf0f77a746ab1e769d", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "25ff67d93e6c9caf0f77a746ab1e769d");
                        return;
                    }
                    // Only messages whose what is 10001 refresh the head; every other bus Message
                    // is ignored.
                    if (message.what == 10001) {
                        GrowthUserTaskPresenter.requestHomeHead(GrowthUserTaskPresenter.this);
                    }
                }
            });
            return;
        }
        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "6a0a36c7c2060cbd9e8a978f19fef0b5");
    }

    /**
     * Delegates directly to CommonTextUtil.format with both arguments in the same order.
     */
    public final String formatText(String str, String str2) {
        Object[] objArr = {str, str2};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (!PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b209941c50a1c35a6addd5f32bbe59ff", 4611686018427387904L)) {
            return CommonTextUtil.format(str, str2);
        }
        return (String) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b209941c50a1c35a6addd5f32bbe59ff");
    }
}
