/*
 * Wires up passport login at startup in two guarded stages. In the first stage it logs, then fills
 * six strategy slots on the shared PluginManager with UserManager strategies: account, login,
 * verify, token, user info and logout. Each slot is set with an atomic set-if-empty. After that it
 * sets the passport code length, the app name and the UI style. Only the account and verify steps
 * also add PluginManager wrappers to the PluginRegistry. The second stage subscribes UserManager$3
 * to the UserCenter login events on the Android main thread. Any stage that PatchProxy reports as
 * redirected runs through accessDispatch in place of its own body.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;
import android.util.Log;

import com.meituan.android.singleton.ContextSingleton;
import com.meituan.android.yoda.plugins.PluginRegistry;
import com.meituan.passport.PassportConfig;
import com.meituan.passport.PassportUIConfig;
import com.meituan.passport.UserCenter;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.passport.plugins.PluginManager$2;
import com.meituan.passport.plugins.PluginManager$5;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.app.config.ConfigBootstrap;
import com.sankuai.meituan.takeoutnew.manager.user.UserManager;
import com.sankuai.meituan.takeoutnew.manager.user.UserManager$1;
import com.sankuai.meituan.takeoutnew.manager.user.UserManager$2;
import com.sankuai.meituan.takeoutnew.manager.user.UserManager$3;
import com.sankuai.waimai.foundation.core.init.AbsInit;

import rx.android.schedulers.AndroidSchedulers;

public final class PassportInitializer extends AbsInit {
    public static ChangeQuickRedirect quickRedirect;

    @Override
    public final void init(final Application application) {
        Object[] objArr = {application};
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        // A redirect here replaces the whole method, so neither the strategies nor the login
        // observer are set up.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "a27b4fa943c7565a0162e6ec00e6ec53", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "a27b4fa943c7565a0162e6ec00e6ec53");
            return;
        }
        Object[] objArr2 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = UserManager.quickRedirect;
        // Taking this redirect skips only the strategy and config block; control still falls
        // through to the observer setup below.
        if (PatchProxy.isSupport(objArr2, null, changeQuickRedirect2, true, "f12b192a4b0458530ed7db8f301315e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, null, changeQuickRedirect2, true, "f12b192a4b0458530ed7db8f301315e8");
        } else {
            UserManager.log("init");
            // Each strategy goes into its own slot; a slot that is already taken keeps its strategy
            PluginManager accountPlugins = PluginManager.getInstance();
            UserManager$1 accountStrategy = new UserManager$1();
            Object[] objArr3 = {accountStrategy};
            ChangeQuickRedirect changeQuickRedirect3 = PluginManager.quickRedirect;
            if (PatchProxy.isSupport(objArr3, accountPlugins, changeQuickRedirect3, false, "c476836435b18fb6c1686b1a6646d804", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, accountPlugins, changeQuickRedirect3, false, "c476836435b18fb6c1686b1a6646d804");
            } else {
                // When compareAndSet fails, the new UserManager$1 is dropped. The error log prints
                // the strategy already held, using String.valueOf so that any value prints without
                // throwing.
                if (!accountPlugins.accountStrategy.compareAndSet(null, accountStrategy)) {
                    Log.e(accountPlugins.tag, "Another strategy was already registered: " + String.valueOf(accountPlugins.accountStrategy.get()));
                }
                // The PluginManager$5 wrapper is registered whether or not the slot was filled by
                // this call.
                PluginRegistry.getInstance().register(new PluginManager$5(accountPlugins));
            }
            PluginManager loginPlugins = PluginManager.getInstance();
            UserManager$2 loginStrategy = new UserManager$2();
            Object[] objArr4 = {loginStrategy};
            ChangeQuickRedirect changeQuickRedirect4 = PluginManager.quickRedirect;
            if (PatchProxy.isSupport(objArr4, loginPlugins, changeQuickRedirect4, false, "1efd283d7764afbae0e805b39aa63051", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr4, loginPlugins, changeQuickRedirect4, false, "1efd283d7764afbae0e805b39aa63051");
            } else if (!loginPlugins.loginStrategy.compareAndSet(null, loginStrategy)) {
                Log.e(loginPlugins.tag, "Another strategy was already registered: " + String.valueOf(loginPlugins.loginStrategy.get()));
            }
            PluginManager verifyPlugins = PluginManager.getInstance();
            UserManager.VerifyStrategy verifyStrategy = new UserManager.VerifyStrategy();
            Object[] objArr5 = {verifyStrategy};
            ChangeQuickRedirect changeQuickRedirect5 = PluginManager.quickRedirect;
            if (PatchProxy.isSupport(objArr5, verifyPlugins, changeQuickRedirect5, false, "634f249500afc6c7ed1bf7796918a682", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, verifyPlugins, changeQuickRedirect5, false, "634f249500afc6c7ed1bf7796918a682");
            } else {
                if (!verifyPlugins.verifyStrategy.compareAndSet(null, verifyStrategy)) {
                    Log.e(verifyPlugins.tag, "Another strategy was already registered: " + String.valueOf(verifyPlugins.verifyStrategy.get()));
                }
                // The verify wrapper goes straight into the registry's extra plugin list rather
                // than through register. Like the account wrapper, it is added even when the slot
                // was already taken.
                PluginRegistry.getInstance().getExtraPlugins().add(new PluginManager$2(verifyPlugins));
            }
            PluginManager tokenPlugins = PluginManager.getInstance();
            UserManager.TokenStrategy tokenStrategy = new UserManager.TokenStrategy();
            Object[] objArr6 = {tokenStrategy};
            ChangeQuickRedirect changeQuickRedirect6 = PluginManager.quickRedirect;
            if (PatchProxy.isSupport(objArr6, tokenPlugins, changeQuickRedirect6, false, "02e13a9de5ee795f927251d2ef53415d", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr6, tokenPlugins, changeQuickRedirect6, false, "02e13a9de5ee795f927251d2ef53415d");
            } else if (!tokenPlugins.tokenStrategy.compareAndSet(null, tokenStrategy)) {
                Log.e(tokenPlugins.tag, "Another strategy was already registered: " + String.valueOf(tokenPlugins.tokenStrategy.get()));
            }
            PluginManager userInfoPlugins = PluginManager.getInstance();
            UserManager.UserInfoStrategy userInfoStrategy = new UserManager.UserInfoStrategy();
            Object[] objArr7 = {userInfoStrategy};
            ChangeQuickRedirect changeQuickRedirect7 = PluginManager.quickRedirect;
            if (PatchProxy.isSupport(objArr7, userInfoPlugins, changeQuickRedirect7, false, "76fb17cbb1aa0f6b1456f9a5dca75d64", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr7, userInfoPlugins, changeQuickRedirect7, false, "76fb17cbb1aa0f6b1456f9a5dca75d64");
            } else if (!userInfoPlugins.userInfoStrategy.compareAndSet(null, userInfoStrategy)) {
                Log.e(userInfoPlugins.tag, "Another strategy was already registered: " + String.valueOf(userInfoPlugins.userInfoStrategy.get()));
            }
            PluginManager logoutPlugins = PluginManager.getInstance();
            UserManager.LogoutStrategy logoutStrategy = new UserManager.LogoutStrategy();
            Object[] objArr8 = {logoutStrategy};
            ChangeQuickRedirect changeQuickRedirect8 = PluginManager.quickRedirect;
            if (PatchProxy.isSupport(objArr8, logoutPlugins, changeQuickRedirect8, false, "326e53db20c663b9f6b8fa638ed08ed8", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr8, logoutPlugins, changeQuickRedirect8, false, "326e53db20c663b9f6b8fa638ed08ed8");
            } else if (!logoutPlugins.logoutStrategy.compareAndSet(null, logoutStrategy)) {
                Log.e(logoutPlugins.tag, "Another strategy was already registered: " + String.valueOf(logoutPlugins.logoutStrategy.get()));
            }
            // The code length override of 6 is set before the builder is made and before the app
            // name is applied.
            PassportConfig.setCodeLengthOverride(6);
            PassportConfig.SelfTypedBuilder configBuilder = PassportUIConfig.newBuilder();
            // The app name comes from ConfigBootstrap. On the direct path setAppName writes it
            // into the PassportConfig singleton, not into the builder, and the builder's self
            // reference is what carries on.
            String appName = ConfigBootstrap.getInstance().getAppName();
            Object[] objArr9 = {appName};
            ChangeQuickRedirect changeQuickRedirect9 = PassportConfig.SelfTypedBuilder.quickRedirect;
            PassportConfig.SelfTypedBuilder appNameBuilder;
            if (PatchProxy.isSupport(objArr9, configBuilder, changeQuickRedirect9, false, "4f66601b9d4a6c05dc76d2590a2e26d9", 4611686018427387904L)) {
                appNameBuilder = (PassportConfig.SelfTypedBuilder) PatchProxy.accessDispatch(objArr9, configBuilder, changeQuickRedirect9, false, "4f66601b9d4a6c05dc76d2590a2e26d9");
            } else {
                PassportConfig.setAppName(PassportConfig.getInstance(), appName);
                appNameBuilder = configBuilder.self;
            }
            // The cast assumes PassportUIConfig.newBuilder hands back a PassportUIConfig.UiBuilder,
            // on the patched path too; any other builder type throws ClassCastException here.
            PassportUIConfig.UiBuilder uiBuilder = (PassportUIConfig.UiBuilder) appNameBuilder;
            // The style value 2 is boxed into the argument array, so a redirect receives the same
            // value the direct path passes to setUiStyle.
            Object[] objArr10 = {2};
            ChangeQuickRedirect changeQuickRedirect10 = PassportUIConfig.UiBuilder.quickRedirect5;
            if (PatchProxy.isSupport(objArr10, uiBuilder, changeQuickRedirect10, false, "d8292d652dec1ec737c62e7c84d95567", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr10, uiBuilder, changeQuickRedirect10, false, "d8292d652dec1ec737c62e7c84d95567");
            } else {
                // On this path the style is set statically on PassportUIConfig, and uiBuilder is
                // not used again after the guard.
                PassportUIConfig.setUiStyle(2);
            }
        }
        Object[] objArr11 = new Object[0];
        ChangeQuickRedirect changeQuickRedirect11 = UserManager.quickRedirect;
        // A redirect here replaces only the login observer subscription; the strategy and config
        // work above has already run by this point.
        if (PatchProxy.isSupport(objArr11, null, changeQuickRedirect11, true, "842ed6548b78bdc8bbf73ef75c076897", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr11, null, changeQuickRedirect11, true, "842ed6548b78bdc8bbf73ef75c076897");
            return;
        }
        UserManager.log("initObservers");
        // observeOn makes UserManager$3 receive login events on the Android main thread. The
        // Subscription returned by subscribe is not stored anywhere in this method.
        UserCenter.getInstance(ContextSingleton.context).loginEventObservable().observeOn(AndroidSchedulers.mainThread()).subscribe(new UserManager$3());
    }

    @Override // com.sankuai.waimai.foundation.core.init.AbsInit
    public final String tag() {
        return "PassportInit";
    }
}
