/*
 * Decides once, at construction, whether the SSO login dialog may be used, and if so keeps an
 * SSOLoginHelper for the host fragment; show and dismiss then drive that helper and do nothing
 * when it was not created. When the SSODialogFragment is not yet added, show starts an SSO account
 * lookup through a new SSOLoginManager. When the dialog is already added, show subscribes to the
 * dialog's result stream and passes entries to SsoLoginAction. dismiss clears the manager's
 * collected data and removes the dialog. The code reaches directly into fields of the helper and
 * manager (fragmentRef, dialogFragment, loginManager, loginSubject, pendingIds, infos), so those
 * fields are state shared with those classes.
 */
package com.meituan.passport.mtui.login;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;

import com.meituan.passport.PassportConfig;
import com.meituan.passport.PassportUIConfig;
import com.meituan.passport.service.NonEmptyListFilter;
import com.meituan.passport.service.SSOLoginHelper;
import com.meituan.passport.service.SsoInfoFilter;
import com.meituan.passport.service.SsoLoginAction;
import com.meituan.passport.sso.SSODialogFragment;
import com.meituan.passport.sso.SSOLoginManager;
import com.meituan.passport.sso.SSOResultMapper;
import com.meituan.passport.sso.SSOServiceAction;
import com.meituan.passport.sso.SSOServiceQuery;
import com.meituan.passport.utils.FragmentUtils;
import com.meituan.passport.utils.RxUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 控制 SSO 登录弹窗的显示和隐藏
 */
public final class PolicyDialogManager {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds the cached result of getShowPolicyDialog; true is the only case in which
     * dialogController is built.
     */
    private boolean showPolicyDialog;

    private Fragment fragment;
    private SharedPreferences preferences;
    /**
     * This stays null when the dialog is disabled, which turns show and dismiss into no-ops.
     */
    private SSOLoginHelper dialogController;
    private Context context;

    public PolicyDialogManager(Fragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, this, quickRedirect, false, "885b1dad58314f4a2e9a4070a9b12b9a", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{fragment}, this, quickRedirect, false, "885b1dad58314f4a2e9a4070a9b12b9a");
            return;
        }
        showPolicyDialog = false;
        this.fragment = fragment;
        // If this patch hook dispatches, the constructor ends here, leaving context and
        // dialogController null.
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "c0da982adf798cc9baf07144c2f4cb53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "c0da982adf798cc9baf07144c2f4cb53");
            return;
        } else {
            this.context = fragment.getContext();
        }
        // context must be set before this line because getShowPolicyDialog may read preferences
        // through it.
        this.showPolicyDialog = getShowPolicyDialog();
        if (showPolicyDialog) {
            this.dialogController = new SSOLoginHelper(fragment);
        }
    }

    public final void show() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "42af5249bb534aad51b6eb950f1999fe", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "42af5249bb534aad51b6eb950f1999fe");
        } else if (dialogController != null) {
            SSOLoginHelper helper = dialogController;
            if (PatchProxy.isSupport(new Object[0], helper, SSOLoginHelper.quickRedirect, false, "a37cca9549c4ad78815f031f4545fc43", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], helper, SSOLoginHelper.quickRedirect, false, "a37cca9549c4ad78815f031f4545fc43");
                return;
            }
            // With no host, or a host that is not added, there is no FragmentManager to use, so
            // nothing happens.
            Fragment host = helper.fragmentRef.get();
            if (host == null || !host.isAdded()) {
                return;
            }
            // 复用已添加的 SSO 弹窗
            Fragment existing = host.getFragmentManager().findFragmentByTag("sso");
            // A fragment already registered under the "sso" tag, for example after recreation,
            // replaces the helper's reference, so a second copy is not created.
            if (existing instanceof SSODialogFragment) {
                helper.dialogFragment = (SSODialogFragment) existing;
            }
            // A new SSODialogFragment is built only when neither an earlier reference nor a tagged
            // fragment exists.
            if (helper.dialogFragment == null) {
                helper.dialogFragment = PatchProxy.isSupport(new Object[0], helper, SSOLoginHelper.quickRedirect, false, "ae0504201bd747cf7fa5843e04589fd0", 4611686018427387904L)
                        ? (SSODialogFragment) PatchProxy.accessDispatch(new Object[0], helper, SSOLoginHelper.quickRedirect, false, "ae0504201bd747cf7fa5843e04589fd0")
                        : new SSODialogFragment();
            }
            FragmentUtils.prepareForDialog(host);
            // In the not-added branch, each call creates a new SSOLoginManager and returns after
            // subscribing, without touching the dialog's results.
            if (!helper.dialogFragment.isAdded()) {
                helper.loginManager = new SSOLoginManager(host.getContext());
                SSOLoginManager manager = helper.loginManager;
                Observable serviceResult;
                // serviceResult comes from the patch when it dispatches; otherwise it is the
                // manager's newly created loginSubject.
                if (PatchProxy.isSupport(new Object[0], manager, SSOLoginManager.changeRedirect, false, "a19da08755176fcc34f72dd002602186", 4611686018427387904L)) {
                    serviceResult = (Observable) PatchProxy.accessDispatch(new Object[0], manager, SSOLoginManager.changeRedirect, false, "a19da08755176fcc34f72dd002602186");
                } else {
                    if (PatchProxy.isSupport(new Object[0], manager, SSOLoginManager.changeRedirect, false, "3f1fe2150a81c3227ac15c207c4d412b", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[0], manager, SSOLoginManager.changeRedirect, false, "3f1fe2150a81c3227ac15c207c4d412b");
                    } else {
                        // 连接远程 SSO 服务
                        Intent intent = new Intent("com.meituan.android.intent.action.remotessoservice");
                        // The service query runs on the io scheduler, and only results that pass
                        // SSOResultMapper reach SSOServiceAction, which is bound to the same
                        // manager.
                        Observable bound = Observable.create(PatchProxy.isSupport(new Object[]{manager, intent}, null, SSOServiceQuery.changeRedirect, true, "aa642ad69620f7b66c2fa2478e772398", 4611686018427387904L)
                                ? (Observable.OnSubscribe) PatchProxy.accessDispatch(new Object[]{manager, intent}, null, SSOServiceQuery.changeRedirect, true, "aa642ad69620f7b66c2fa2478e772398")
                                : new SSOServiceQuery(manager, intent)).subscribeOn(Schedulers.io()).filter(SSOResultMapper.getInstance());
                        bound.subscribe(RxUtils.createSubscriber(PatchProxy.isSupport(new Object[]{manager}, null, SSOServiceAction.quickRedirect, true, "63b14e6f90bb206e1aee18057a7d4d35", 4611686018427387904L)
                                ? (Action1) PatchProxy.accessDispatch(new Object[]{manager}, null, SSOServiceAction.quickRedirect, true, "63b14e6f90bb206e1aee18057a7d4d35")
                                : new SSOServiceAction(manager)));
                    }
                    // A new PublishSubject replaces any earlier one; a PublishSubject delivers
                    // only items emitted after subscription, so the subscriber below sees only
                    // later emissions.
                    manager.loginSubject = PublishSubject.create();
                    serviceResult = manager.loginSubject;
                }
                // Results move to the main thread before filtering, so SsoResultCallback runs
                // there; NonEmptyListFilter decides which items pass.
                Observable filtered = serviceResult.observeOn(AndroidSchedulers.mainThread()).filter(NonEmptyListFilter.getInstance());
                filtered.subscribe(RxUtils.createSubscriber(new SSOLoginHelper.SsoResultCallback(helper)));
                return;
            }
            // In the added branch, items from the dialog's resultObservable move to the main
            // thread, are filtered by SsoInfoFilter, and go to an SsoLoginAction bound to this
            // helper; each such call adds one more subscription.
            Observable selected = helper.dialogFragment.resultObservable.observeOn(AndroidSchedulers.mainThread()).filter(SsoInfoFilter.getInstance());
            selected.subscribe(RxUtils.createSubscriber(PatchProxy.isSupport(new Object[]{helper}, null, SsoLoginAction.quickRedirect, true, "73b73ae1b21e2e61e1ff9cf4cd4883c0", 4611686018427387904L)
                    ? (Action1) PatchProxy.accessDispatch(new Object[]{helper}, null, SsoLoginAction.quickRedirect, true, "73b73ae1b21e2e61e1ff9cf4cd4883c0")
                    : new SsoLoginAction(helper)));
        }
    }

    public final void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "67938ea7dcfe0a2413e401ca382fa782", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "67938ea7dcfe0a2413e401ca382fa782");
        } else if (dialogController != null) {
            SSOLoginHelper helper = dialogController;
            if (PatchProxy.isSupport(new Object[0], helper, SSOLoginHelper.quickRedirect, false, "06fad704219d0914ecb698fdd8242b26", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[0], helper, SSOLoginHelper.quickRedirect, false, "06fad704219d0914ecb698fdd8242b26");
                return;
            }
            // 释放 SSO 登录管理器
            if (helper.loginManager != null) {
                SSOLoginManager manager = helper.loginManager;
                if (PatchProxy.isSupport(new Object[0], manager, SSOLoginManager.changeRedirect, false, "9da38b20483ebe446b3f9da32712a153", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[0], manager, SSOLoginManager.changeRedirect, false, "9da38b20483ebe446b3f9da32712a153");
                } else {
                    // Clearing both collections drops the queued and collected SSO data, while the
                    // manager itself stays referenced by the helper.
                    manager.pendingIds.clear();
                    manager.infos.clear();
                }
            }
            // dialogShowing becomes true only when the helper holds a dialog that is currently
            // added.
            boolean dialogShowing = false;
            if (PatchProxy.isSupport(new Object[0], helper, SSOLoginHelper.quickRedirect, false, "28355eaf734ea28d98e5067f3f8aa8b4", 4611686018427387904L)) {
                dialogShowing = (Boolean) PatchProxy.accessDispatch(new Object[0], helper, SSOLoginHelper.quickRedirect, false, "28355eaf734ea28d98e5067f3f8aa8b4");
            } else if (helper.dialogFragment != null && helper.dialogFragment.isAdded()) {
                dialogShowing = true;
            }
            if (dialogShowing) {
                helper.dialogFragment.dismissAllowingStateLoss();
                // Dropping the reference makes the next show look up the "sso" tag again or build
                // a new dialog.
                helper.dialogFragment = null;
            }
        }
    }

    private boolean getShowPolicyDialog() {
        // Returns true only when PassportConfig.isEnabled() is true and the flow is not enabled
        // together with the "showPolicyDialog" preference (default true). For example, flow
        // enabled with no stored preference gives !(true && true) = false, so there is no dialog;
        // flow disabled with isEnabled true gives true, and the preferences are then never read
        // because of short-circuiting.
        return PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "e72f0f99f634c6731c78d382f544d370", 4611686018427387904L)
                ? (Boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "e72f0f99f634c6731c78d382f544d370")
                : !(PassportConfig.isFlowEnabled() && getPreferences().getBoolean("showPolicyDialog", true)) && PassportConfig.isEnabled();
    }

    private SharedPreferences getPreferences() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "d798e69932a92f1ef3aeef68fd66946e", 4611686018427387904L)) {
            return (SharedPreferences) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "d798e69932a92f1ef3aeef68fd66946e");
        } else {
            // Loads the private "passport" preferences once and reuses them afterwards; this needs
            // the context set by the constructor.
            if (preferences == null) {
                preferences = context.getSharedPreferences("passport", Context.MODE_PRIVATE);
            }
            return preferences;
        }
    }
}
