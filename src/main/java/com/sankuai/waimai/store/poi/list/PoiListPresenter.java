/*
 * Runs a poi list page's whole lifecycle inside its constructor. It builds the page parameters and
 * creates a verticality module, then walks that module and the shared ExposeManager through
 * create, start, stop, destroy, resume and pause, in that order. A login or logout triggers an
 * account-change notice only while the presenter is registered with UserManager, which is between
 * the create step and the stop step. Each step sits behind a Robust PatchProxy check, so an
 * installed patch runs in place of the code in that branch.
 */
package com.sankuai.waimai.store.poi.list;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.i.user.UserListener;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.manager.user.UserManager;
import com.sankuai.waimai.store.param.PageParam;
import com.sankuai.waimai.store.poi.list.poiverticality.PoiVerticalityModule;
import com.sankuai.waimai.store.poi.list.util.PoiListReportUtil;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.StoreUtils;

import java.util.HashMap;
import java.util.Map;

@Deprecated
public final class PoiListPresenter implements UserListener {
    /**
     * Robust fills this in when a patch for this class is loaded, and every PatchProxy.isSupport
     * check in the class consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once in the constructor from either router data or an activity; its pageSource is what
     * the create step reports.
     */
    private PageParam paramHolder;
    /**
     * Declared as PoiListModule but assigned a PoiVerticalityModule; it stays null if a patch
     * replaces the module-creation step, which is why onLoginStateChanged checks it.
     */
    private PoiListModule verticalityModule;
    /**
     * Holds the class's simple name followed by the creation time in milliseconds, so a time of
     * 12345 gives "PoiListPresenter12345"; the end of the constructor resets it to an empty
     * string.
     */
    private String traceTag;

    // Patch hook only; does nothing unless a hotfix is installed.
    private void ensureReady() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
    }

    @Override
    public final void onLoginStateChanged(UserListener.LoginState stateChange) {
        Object[] objArr = {stateChange};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // A null state, or any state other than LOGIN and LOGOUT, is ignored, and so is any change
        // that arrives before the module exists.
        if (stateChange != null) {
            if (stateChange == UserListener.LoginState.LOGIN || stateChange == UserListener.LoginState.LOGOUT) {
                if (!NullCheckUtil.isNull(this.verticalityModule)) {
                    StoreUtils.notifyAccountChanged(null);
                }
            }
        }
    }

    @Override
    public final void onLoginChannelChanged(UserListener.LoginChannel event) {
    }

    public PoiListPresenter() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A patch for the whole constructor returns here, leaving all three fields null.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        Object[] objArr1 = {null};
        ChangeQuickRedirect changeQuickRedirect1 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr1, this, changeQuickRedirect1, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr1, this, changeQuickRedirect1, false, "");
        } else {
            this.traceTag = getClass().getSimpleName() + System.currentTimeMillis();
            // The shared ExposeManager is created before the page parameters and the module exist.
            ExposeManager.getInstance().onCreate(null);
            Object[] objArr2 = {null};
            ChangeQuickRedirect changeQuickRedirect3 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect3, false, "");
            } else {
                this.paramHolder = new PageParam();
                // The router flag decides the parameter source: router data when it is enabled,
                // the activity otherwise.
                if (Router.isEnabled("")) {
                    this.paramHolder.parseRouterData(null);
                } else {
                    this.paramHolder.parseActivity((Activity) null);
                }
                this.paramHolder.setEnabled(false);
            }
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect4 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect4, false, "");
            } else {
                this.verticalityModule = new PoiVerticalityModule(null);
            }
            Object[] objArr4 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect5 = changeQuickRedirect;
            // Unlike the other checks, this dispatch does not return or guard an else branch, so
            // the module's onCreate, the listener registration and the report below still run
            // after it.
            if (PatchProxy.isSupport(objArr4, this, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, this, changeQuickRedirect5, false, "");
            }
            this.verticalityModule.onCreate();
            // From here until the stop step removes it, login changes reach onLoginStateChanged.
            UserManager.getInstance().addListener(this);
            Map<String, Object> hashMap = new HashMap<>();
            // The page source parsed into paramHolder is the only value in the report map.
            hashMap.put("", this.paramHolder.pageSource);
            PoiListReportUtil.report(null, hashMap);
        }
        ensureReady();
        Object[] objArr5 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect6 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr5, this, changeQuickRedirect6, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr5, this, changeQuickRedirect6, false, "");
        } else {
            // Start, stop and destroy are nested, so patching the start step also skips stop and
            // destroy, and patching stop skips destroy.
            this.verticalityModule.onStart();
            ExposeManager.getInstance().onStart(null);
            Object[] objArr6 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect7 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr6, this, changeQuickRedirect7, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, this, changeQuickRedirect7, false, "");
            } else {
                this.verticalityModule.onStop();
                ExposeManager.getInstance().onStop(null);
                // Because removal happens only in the stop step, a patched start or stop step
                // leaves this presenter registered as a UserListener.
                UserManager.getInstance().removeListener(this);
                Object[] objArr7 = new Object[0];
                ChangeQuickRedirect changeQuickRedirect8 = changeQuickRedirect;
                if (PatchProxy.isSupport(objArr7, this, changeQuickRedirect8, false, "", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr7, this, changeQuickRedirect8, false, "");
                } else {
                    this.verticalityModule.onDestroy();
                }
            }
        }
        ensureReady();
        Object[] objArr8 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect9 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr8, this, changeQuickRedirect9, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr8, this, changeQuickRedirect9, false, "");
        } else {
            // The page view is logged with this presenter as the page object before the module and
            // ExposeManager resume.
            JudasTracker.pageView(this, "");
            this.verticalityModule.onResume();
            ExposeManager.getInstance().onResume(null);
            Object[] objArr9 = {null};
            ChangeQuickRedirect changeQuickRedirect10 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr9, this, changeQuickRedirect10, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr9, this, changeQuickRedirect10, false, "");
            }
        }
        Object[] objArr10 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect11 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr10, this, changeQuickRedirect11, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr10, this, changeQuickRedirect11, false, "");
        } else {
            // Pause follows resume and closes the sequence; it runs whether or not the earlier
            // steps were patched.
            this.verticalityModule.onPause();
            ExposeManager.getInstance().onPause(null);
            Object[] objArr11 = {null};
            ChangeQuickRedirect changeQuickRedirect12 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr11, this, changeQuickRedirect12, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr11, this, changeQuickRedirect12, false, "");
            }
        }
        // The tag is cleared even when a patch replaced the steps that set it.
        this.traceTag = "";
    }
}
