/*
 * Assembles the dial feature: a DialPresenter is built around a new DialView and a privacy
 * repository, and is given a statistics listener that turns presenter events into Judas view and
 * click logs. A single RemotePrivacyRepository is created lazily and shared by all presenters, so
 * the per-order number cache in its base class lasts beyond any one presenter. Each time a
 * presenter is created, the shared repository's activity reference is pointed at the current
 * activity, so its network callbacks follow the latest screen. createPresenter must be given a
 * FragmentActivity.
 */
package com.sankuai.waimai.platform.widget.dial.injection;

import android.content.Context;
import android.support.v4.app.FragmentActivity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.log.judas.JudasLogger;
import com.sankuai.waimai.platform.widget.dial.domain.repository.PrivacyRepository;
import com.sankuai.waimai.platform.widget.dial.presenter.DialContract;
import com.sankuai.waimai.platform.widget.dial.presenter.DialPresenter;
import com.sankuai.waimai.platform.widget.dial.storage.RemotePrivacyRepository;
import com.sankuai.waimai.platform.widget.dial.view.DialView;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class DialInjector {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * One repository for all presenters; it is created on first use and never replaced, only
     * rebound to new activities.
     */
    private static RemotePrivacyRepository sharedRepository;

    /**
     * Returns the shared repository after making sure it exists and rebinding it to the given
     * activity. The activity passed first is also the one handed to the constructor.
     */
    private static PrivacyRepository obtainRepository(FragmentActivity fragmentActivity) {
        Object[] objArr = {fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (PrivacyRepository) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        // The outer null check avoids taking the lock once the repository exists; the inner check
        // stops two threads that both saw null from creating two instances.
        if (sharedRepository == null) {
            synchronized (DialInjector.class) {
                if (sharedRepository == null) {
                    sharedRepository = new RemotePrivacyRepository(fragmentActivity);
                }
            }
        }
        RemotePrivacyRepository remotePrivacyRepository = sharedRepository;
        // This repeats the guard of the repository's own patchable members, using that class's
        // redirect field. When no patch applies, activityRef is replaced with a weak reference to
        // the current activity, so the old activity is not held.
        Object[] objArr2 = {fragmentActivity};
        ChangeQuickRedirect changeQuickRedirect2 = RemotePrivacyRepository.changeRedirect5;
        if (PatchProxy.isSupport(objArr2, remotePrivacyRepository, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, remotePrivacyRepository, changeQuickRedirect2, false, "");
        } else {
            remotePrivacyRepository.activityRef = new WeakReference<>(fragmentActivity);
        }
        return sharedRepository;
    }

    /**
     * The context is cast to FragmentActivity, so any other Context type fails with a
     * ClassCastException before the presenter is built.
     */
    public static DialContract.Presenter createPresenter(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "", 4611686018427387904L)) {
            return (DialContract.Presenter) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "");
        }
        DialPresenter dialPresenter = new DialPresenter(new DialView(context), obtainRepository((FragmentActivity) context));
        // Each method logs only when no patch handles it; the conditions below are inverted
        // compared with the other methods, so the logging sits in the first branch.
        dialPresenter.callback = new DialContract.StatisticsListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override // com.sankuai.waimai.platform.widget.dial.presenter.DialContract.StatisticsListener
            public final void reportExposure() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    JudasLogger.view("").send();
                } else {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                }
            }

            @Override // com.sankuai.waimai.platform.widget.dial.presenter.DialContract.StatisticsListener
            public final void reportClick() {
                Object[] objArr2 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    JudasLogger.click("").send();
                } else {
                    PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
                }
            }

            @Override // com.sankuai.waimai.platform.widget.dial.presenter.DialContract.StatisticsListener
            public final void reportStateExposure(boolean state) {
                Object[] objArr2 = {Byte.valueOf(state ? (byte) 1 : (byte) 0)};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    // The state flag decides which of two view events is sent.
                    if (state) {
                        JudasLogger.view("").send();
                        return;
                    } else {
                        JudasLogger.view("").send();
                        return;
                    }
                }
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            }

            @Override // com.sankuai.waimai.platform.widget.dial.presenter.DialContract.StatisticsListener
            public final void reportDialClick(boolean primary, boolean withIndex, int index) {
                Object[] objArr2 = {Byte.valueOf(primary ? (byte) 1 : (byte) 0), Byte.valueOf(withIndex ? (byte) 1 : (byte) 0), Integer.valueOf(index)};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    // There are four cases. Only a primary click with withIndex set carries
                    // extras: a map nested in a map that holds index as an Integer, so index 2 is
                    // sent as Integer 2 inside the inner map. The other three cases send a click
                    // with no extras.
                    if (primary) {
                        if (withIndex) {
                            HashMap params = new HashMap();
                            HashMap values = new HashMap();
                            values.put("", Integer.valueOf(index));
                            params.put("", values);
                            JudasLogger.click("").extras(params).send();
                            return;
                        }
                        JudasLogger.click("").send();
                        return;
                    } else if (withIndex) {
                        JudasLogger.click("").send();
                        return;
                    } else {
                        JudasLogger.click("").send();
                        return;
                    }
                }
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            }

            @Override // com.sankuai.waimai.platform.widget.dial.presenter.DialContract.StatisticsListener
            public final void reportIndexClick(boolean withIndex, int index) {
                Object[] objArr2 = {Byte.valueOf(withIndex ? (byte) 1 : (byte) 0), Integer.valueOf(index)};
                ChangeQuickRedirect changeQuickRedirect2 = changeRedirect;
                if (!PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                    // With withIndex set, index is attached as nested extras, built the same way
                    // as in reportDialClick. Otherwise a plain click is sent and index is ignored.
                    if (withIndex) {
                        JudasLogger.JudasEventBuilder eventBuilder = JudasLogger.click("");
                        HashMap params = new HashMap();
                        HashMap values = new HashMap();
                        values.put("", Integer.valueOf(index));
                        params.put("", values);
                        eventBuilder.extras(params).send();
                        return;
                    }
                    JudasLogger.click("").send();
                    return;
                }
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            }
        };
        return dialPresenter;
    }
}
