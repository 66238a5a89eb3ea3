/*
 * Static check tied to the passport plugin held by PluginManager. isPluginLoaded() reads the
 * manager's plugin, through a patch of the manager's getter when one is installed, and compares it
 * to null. Only a patch on this class's own patchRedirect can make the method return true.
 */
package com.meituan.passport;

import com.meituan.passport.plugins.PassportPlugin;
import com.meituan.passport.plugins.PluginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PluginStateChecker {
    public static ChangeQuickRedirect patchRedirect;

    public static boolean isPluginLoaded() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "4c4b4f0da3b0dff08c965650be1c4cba", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "4c4b4f0da3b0dff08c965650be1c4cba")).booleanValue();
        }
        // The manager singleton is fetched first so that it can be passed as the target of the
        // manager-level patch check.
        PluginManager pluginManager = PluginManager.getInstance();
        Object[] pluginArgs = new Object[0];
        ChangeQuickRedirect managerRedirect = PluginManager.quickRedirect;
        // The plugin is looked up, but the result is false either way.
        if ((PatchProxy.isSupport(pluginArgs, pluginManager, managerRedirect, false, "8723b3ea97c376660c42d363b53208e2", 4611686018427387904L)
                ? (PassportPlugin) PatchProxy.accessDispatch(pluginArgs, pluginManager, managerRedirect, false,
                "8723b3ea97c376660c42d363b53208e2") : (PassportPlugin) pluginManager.pluginReference.get()) != null) {
            return false;
        }
        return false;
    }
}
