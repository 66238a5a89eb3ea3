/*
 * Rx OnSubscribe that, on each subscription, asks the package manager for services matching a
 * template intent and emits one list of explicit intents, one per matching service outside this
 * app. Each intent is a copy of the template with its component set to that service, ready to
 * address it directly. The subscriber receives a single onNext carrying the list.
 */
package com.meituan.passport.sso;

import rx.Observable;
import rx.Subscriber;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class SSOServiceQuery implements Observable.OnSubscribe {

    public static ChangeQuickRedirect changeRedirect;
    private final SSOLoginManager manager;
    private final Intent intent;

    public SSOServiceQuery(SSOLoginManager sSOLoginManager, Intent intent2) {
        this.manager = sSOLoginManager;
        this.intent = intent2;
    }

    @Override
    public final void call(Object obj) {
        Object[] objArr = {obj};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        // Three PatchProxy checks run in turn: this call, the manager's query step and the static
        // lookup; a patch at either of the first two ends the call, while a patched lookup's list
        // is still emitted below.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "c47eaa7a13f79261196deb63b97ffa24", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "c47eaa7a13f79261196deb63b97ffa24");
            return;
        }

        SSOLoginManager sSOLoginManager = this.manager;
        Intent intent2 = this.intent;
        Subscriber subscriber = (Subscriber) obj;

        Object[] objArr2 = {intent2, subscriber};
        ChangeQuickRedirect changeQuickRedirect2 = SSOLoginManager.changeRedirect;
        if (PatchProxy.isSupport(objArr2, sSOLoginManager, changeQuickRedirect2, false, "a36d8f0a94bacdd726838218bbe599dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, sSOLoginManager, changeQuickRedirect2, false, "a36d8f0a94bacdd726838218bbe599dc");
            return;
        }

        Context context = sSOLoginManager.appContext;
        Object[] objArr3 = {context, intent2};
        ChangeQuickRedirect changeQuickRedirect3 = SSOLoginManager.changeRedirect;
        List list;
        if (PatchProxy.isSupport(objArr3, null, changeQuickRedirect3, true, "a25e88980c1eab82ae2aa85c1770df66", 4611686018427387904L)) {
            list = (List) PatchProxy.accessDispatch(objArr3, null, changeQuickRedirect3, true, "a25e88980c1eab82ae2aa85c1770df66");
        } else {
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(intent2, 0);
            // No match yields Collections.emptyList(), which is immutable; matches that all belong
            // to this app yield an empty ArrayList instead.
            if (resolveInfos != null && resolveInfos.size() != 0) {
                list = new ArrayList<>();
                for (ResolveInfo resolveInfo : resolveInfos) {
                    String packageName = resolveInfo.serviceInfo.packageName;
                    // Skip the service exported by this app itself.
                    if (!context.getPackageName().equals(packageName)) {
                        String serviceName = resolveInfo.serviceInfo.name;
                        ComponentName componentName = new ComponentName(packageName, serviceName);
                        // Copying the template keeps its action and other data and only adds the
                        // component. Example: three matches, one in this app's package, give a
                        // list of two intents.
                        Intent serviceIntent = new Intent(intent2);
                        serviceIntent.setComponent(componentName);
                        list.add(serviceIntent);
                    }
                }
            } else {
                list = Collections.emptyList();
            }
        }
        subscriber.onNext(list);
    }
}
