/*
 * Resolves the current user's passport string and maps it to a numeric uid. A process-wide
 * singleton chooses a passport provider, or falls back to a default one that reads the login
 * configuration and, in login mode 1, the IM client's uid. getUid checks a one-entry cache guarded
 * by the manager's monitor. On a miss, or when the cached uid is zero, it reads the shared
 * preference keyed "xm_sdk_passport_" plus the passport and caches that result. The default
 * provider also judges whether the passport is usable by comparing the login configuration with
 * the UI manager's passport.
 */
package com.sankuai.xm.imui.controller.passport;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.xm.base.BaseContext;
import com.sankuai.xm.im.IMClient;
import com.sankuai.xm.imui.IMUIFacade;
import com.sankuai.xm.imui.IMUIManager;
import com.sankuai.xm.imui.common.util.CouponStatsReporter;
import com.sankuai.xm.login.LoginConfig;

public final class PassportManager {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final PassportManager instance = new PassportManager();

    private PassportProvider passportProvider;
    public CachedUid cachedUid;

    public static PassportManager getInstance() {
        return instance;
    }

    public PassportProvider getPassportProvider() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "385a2d043c589676a4e4b951680d4a63", 6917529027641081856L)) {
            return (PassportProvider) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "385a2d043c589676a4e4b951680d4a63");
        }
        // With no provider set, every call builds a fresh default provider; callers should not
        // expect the same instance twice.
        if (passportProvider == null) {
            return new DefaultPassportProvider();
        }
        return passportProvider;
    }

    public long getUid() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "efed4ef492b07a17aaa714314b360147", 6917529027641081856L)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "efed4ef492b07a17aaa714314b360147")).longValue();
        }
        String passport = getPassportProvider().getPassport();
        // An empty or null passport is logged and yields 0 without reading or changing the cache.
        if (TextUtils.isEmpty(passport)) {
            CouponStatsReporter.warn("DefaultPassportProvider::getUidOfPassport, " + passport + "/0");
            return 0l;
        }

        long uid = 0l;
        // 优先取缓存的值
        synchronized (this) {
            // The cached uid counts only for the same passport; after a passport change this falls
            // through to the preference lookup.
            if (cachedUid != null && TextUtils.equals(passport, cachedUid.passport)) {
                uid = cachedUid.uid;
            }
        }
        // A zero uid, from a cache miss or from a cached zero, forces a preference read. A
        // passport with no stored value is therefore read from preferences on every call and
        // cached as 0 each time.
        if (uid == 0l) {
            String key = "xm_sdk_passport_" + passport;
            uid = BaseContext.getPreferences().getLong(key, 0l);

            // 缓存当前结果
            synchronized (this) {
                // Overwrites the single cache entry under the same lock that readers take, so
                // passport and uid are always read as a pair.
                cachedUid = new CachedUid();
                cachedUid.passport = passport;
                cachedUid.uid = uid;
            }
        }
        return uid;
    }

    /**
     * 默认的Passport实现
     */
    public final class DefaultPassportProvider implements PassportProvider {

        public static ChangeQuickRedirect quickRedirect;

        private DefaultPassportProvider() {
            if (PatchProxy.isSupport(new Object[]{PassportManager.this}, this, quickRedirect, false, "7bd9bf76c241b198704b7b6c2c345e9d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{PassportManager.this}, this, quickRedirect, false, "7bd9bf76c241b198704b7b6c2c345e9d");
            }
        }

        @Override
        public String getPassport() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "8c84e083462ced4a8d27e27e8def3066", 6917529027641081856L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "8c84e083462ced4a8d27e27e8def3066");
            }
            String passport = LoginConfig.Holder.INSTANCE.getPassport();
            // Example: login mode 1, IM uid 123 and an empty configured passport give the passport
            // "123".
            if (LoginConfig.Holder.INSTANCE.loginMode == 1 && IMClient.getInstance().getUid() != 0
                    && TextUtils.isEmpty(passport)) {
                passport = String.valueOf(IMClient.getInstance().getUid());
            }
            return passport;
        }

        @Override
        public boolean isPassportUsable() {
            if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "ac4b4d3371b30ae572f7f0207778cf90", 6917529027641081856L)) {
                return (boolean) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "ac4b4d3371b30ae572f7f0207778cf90");
            }
            CouponStatsReporter.info("DefaultPassportProvider::isPassportUsable, " + LoginConfig.Holder.INSTANCE.getPassport() + "/" + IMUIManager.getInstance().getPassport());
            // && binds tighter than ||. Once the facade is ready, any one of these is enough:
            // login mode 1 with a nonzero IM uid, an empty UI-manager passport, or a non-empty
            // configured passport equal to the UI-manager passport.
            return IMUIFacade.getInstance().isReady() &&
                    (LoginConfig.Holder.INSTANCE.loginMode == 1 && IMClient.getInstance().getUid() != 0 ||
                            TextUtils.isEmpty(IMUIManager.getInstance().getPassport()) ||
                            !TextUtils.isEmpty(LoginConfig.Holder.INSTANCE.getPassport()) && TextUtils.equals(LoginConfig.Holder.INSTANCE.getPassport(), IMUIManager.getInstance().getPassport()));

        }
    }

    /**
     * A single passport-to-uid pair; both fields are written only while holding the manager's
     * monitor.
     */
    public final class CachedUid {
        public long uid;
        public String passport;
    }
}
