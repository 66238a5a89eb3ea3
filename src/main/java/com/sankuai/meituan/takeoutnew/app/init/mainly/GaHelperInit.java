/*
 * Registers the GAHelper statistics helper at app startup and gives it a GaEnvironment that
 * supplies channel, location, app name, user id and city id on demand. init creates the
 * environment. Its constructor takes the current location once: getLat and getLng read that copy,
 * while the other getters query PlatformInfo, ConfigBootstrap or AppInfo again on every call.
 * Every method except tag and getLch first asks PatchProxy whether a replacement is installed and,
 * if one is, returns that result instead of running the body.
 */
package com.sankuai.meituan.takeoutnew.app.init.mainly;

import android.app.Application;
import android.location.Location;

import com.dianping.widget.view.GAHelper;
import com.meituan.android.common.statistics.Interface.AbsEnvironment;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.takeoutnew.app.config.ConfigBootstrap;
import com.sankuai.meituan.takeoutnew.model.AppInfo;
import com.sankuai.waimai.foundation.core.init.AbsInit;
import com.sankuai.waimai.foundation.location.LocationUtils;
import com.sankuai.waimai.platform.PlatformInfo;

/**
 * GaHelper 初始化
 */
public final class GaHelperInit extends AbsInit {

    /**
     * Static, so one value is passed to every PatchProxy check in this class, whichever instance
     * makes the call.
     */
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final void init(Application application) {
        // When PatchProxy reports a replacement, it runs with the same application argument and
        // GAHelper is not registered here.
        if (PatchProxy.isSupport(new Object[]{application}, this, patchRedirect, false, "4d29a3b7d0e47f2baf66be87f6bed345", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{application}, this, patchRedirect, false, "4d29a3b7d0e47f2baf66be87f6bed345");
            return;
        }
        // A fresh environment is built at this point, so the location it reports is whatever
        // LocationUtils knew at initialization.
        GAHelper.init(application, new GaEnvironment());
    }

    @Override
    public final String tag() {
        // A constant label that uses the GAHelper capitalization rather than the class name.
        return "GAHelperInit";
    }

    public static final class GaEnvironment extends AbsEnvironment {
        public static ChangeQuickRedirect patchRedirect;
        /**
         * This class fills it only in the constructor and never refreshes it, so it may be null if
         * no location existed then.
         */
        public Location location;


        public GaEnvironment() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "2be84566916325e666fa3a771add167d", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "2be84566916325e666fa3a771add167d");
                return;
            }
            location = LocationUtils.getLocation();
        }

        @Override
        public final String getCh() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "10d4b04cc3a83498d67a5fd4932b3806", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "10d4b04cc3a83498d67a5fd4932b3806");
            }
            return PlatformInfo.getInstance().getChannel();
        }

        @Override
        public final String getLat() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0915d6dd300f88da12002572616514e7", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0915d6dd300f88da12002572616514e7");
            }
            // Example: a latitude of 39.9 gives "39.9". With no location the method returns null
            // rather than a zero string.
            return location != null ? String.valueOf(location.getLatitude()) : null;
        }

        @Override
        public final String getLng() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "87cb3d449ef9701ee1f9042985d720ef", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "87cb3d449ef9701ee1f9042985d720ef");
            }
            // Returns null under the same condition as getLat, so the two are either both present
            // or both missing.
            return location != null ? String.valueOf(location.getLongitude()) : null;
        }

        @Override
        public final String getAppName() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "78b94de60702a03267f8ce98ae371593", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "78b94de60702a03267f8ce98ae371593");
            }
            return ConfigBootstrap.getInstance().getAppName();
        }

        @Override
        public final String getUid() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "41aaf9dd4e66ba5de1a16a4d81e36c48", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "41aaf9dd4e66ba5de1a16a4d81e36c48");
            }
            // Unlike getLat, this never returns null, because String.valueOf always produces a
            // string.
            return String.valueOf(PlatformInfo.getInstance().getUserId());
        }

        @Override
        public final String getCityId() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "b7459dd0ab62bb55e1242cc10cacc863", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "b7459dd0ab62bb55e1242cc10cacc863");
            }
            // Read on every call, so a city change after init is reported, unlike the stored
            // location.
            return String.valueOf(AppInfo.getCityID());
        }

        @Override
        public final String getLch() {
            // Always null, and this method has no PatchProxy check, so a patch cannot replace its
            // result.
            return null;
        }

        @Override
        public final String getLoginType() {
            if (PatchProxy.isSupport(new Object[0], this, patchRedirect, false, "0cbc11642d8ecf506722fe99dd9fdf25", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, patchRedirect, false, "0cbc11642d8ecf506722fe99dd9fdf25");
            }
            // Keeps the base environment's behaviour and adds only the patch check above it.
            return super.getLoginType();
        }
    }

}
