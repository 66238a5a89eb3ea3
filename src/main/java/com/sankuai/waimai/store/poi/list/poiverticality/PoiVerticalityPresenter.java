/*
 * Implements the list lifecycle and load callbacks without behaviour of its own. The constructor
 * and the six lifecycle hooks each pass their arguments and a per-method identifier to
 * PatchProxy.isSupport with the static changeQuickRedirect, and call accessDispatch only when that
 * check succeeds. The three load hooks are plain empty bodies. The only state is that shared
 * static field.
 */
package com.sankuai.waimai.store.poi.list.poiverticality;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.base.SCBaseActivity;
import com.sankuai.waimai.store.poi.list.PoiListLifecycle;
import com.sankuai.waimai.store.poi.list.base.BasePoiListPresenter;
import com.sankuai.waimai.store.poi.list.callback.PoiListCallback;

/**
 * No-op presenter; its hooks only forward to a hot-fix patch when one is installed.
 */
@Deprecated
public final class PoiVerticalityPresenter extends BasePoiListPresenter<PoiVerticalityListener.Callback2> implements PoiListLifecycle, PoiListCallback {

    /**
     * Static, so one assignment applies to every instance; each guarded method hands it to
     * PatchProxy.isSupport to decide whether to dispatch.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public PoiVerticalityPresenter(SCBaseActivity activity) {
        super(null);
        Object[] args = {null};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The test is negated here: with no supported redirect the constructor returns at once,
        // and only a supported one falls through to accessDispatch.
        if (!PatchProxy.isSupport(args, this, redirect, false, "78f117addd71ed67648edd773003f412", 6917529027641081856L)) {
            return;
        }
        PatchProxy.accessDispatch(args, this, redirect, false, "78f117addd71ed67648edd773003f412");
    }

    @Override
    public final void onCreate() {
        // The args array is empty because the hook takes no parameters; isSupport and
        // accessDispatch get the same identifier string, so the dispatch targets the method that
        // passed the check.
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "282172f905202184f6106f7b63855182", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "282172f905202184f6106f7b63855182");
        }
    }

    /**
     * The three load callbacks carry no PatchProxy check, so no redirect can intercept them and
     * they always do nothing.
     */
    @Override
    public final void onLoadStart() {
    }

    @Override
    public final void onLoadSuccess() {
    }

    @Override
    public final void onLoadFail() {
    }

    /**
     * Same guard as onCreate with its own identifier; when isSupport is false the call ends having
     * done nothing.
     */
    @Override
    public final void onStart() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "da0dfe24ee60a27e1a15917ee0f6906f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "da0dfe24ee60a27e1a15917ee0f6906f");
        }
    }

    @Override
    public final void onResume() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "0427d23823a542af9e222a2a1ffc5727", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "0427d23823a542af9e222a2a1ffc5727");
        }
    }

    @Override
    public final void onPause() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6ba929e3921431c9a4d8a3ea89338898", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6ba929e3921431c9a4d8a3ea89338898");
        }
    }

    @Override
    public final void onStop() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "7cb7d9fea04e6199451192f2dbabe192", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "7cb7d9fea04e6199451192f2dbabe192");
        }
    }

    /**
     * Last of the six guarded hooks; like the others it holds no state of its own to release.
     */
    @Override
    public final void onDestroy() {
        Object[] args = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "8807aed5697b4997a11da3c57cc2a565", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "8807aed5697b4997a11da3c57cc2a565");
        }
    }
}
