/*
 * Keeps per-container module state in a static map keyed by
 * ContainerUtils.getContainerKey(module). add installs a fresh default ModuleState, getState reads
 * it, and remove drops it. A stored state therefore exists only between a module's add and remove
 * calls, and every lookup goes through the same key derivation. Methods with a PatchProxy check
 * defer to an installed patch first.
 */
package com.sankuai.ehcore.tools;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.ehcore.module.core.WebModule;
import com.sankuai.ehcore.util.ContainerUtils;

import java.util.HashMap;

/**
 * 模块状态注册，按容器 key 保存每个模块的状态
 */
public final class ModuleRegistry {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static HashMap<String, ModuleState> states = new HashMap<>();

    public static void add(WebModule module) {
        if (PatchProxy.isSupport(new Object[]{module}, null, changeQuickRedirect, true, "ebf50f012c7f3ed42bfa3341e9120098", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{module}, null, changeQuickRedirect, true, "ebf50f012c7f3ed42bfa3341e9120098");
        } else {
            // Adding a module whose key is already present replaces its state with a new default
            // one, discarding the earlier values.
            ModuleState state = new ModuleState();
            states.put(ContainerUtils.getContainerKey(module), state);
        }
    }

    public static ModuleState getState(WebModule module) {
        if (PatchProxy.isSupport(new Object[]{module}, null, changeQuickRedirect, true, "6c320788881a9d5e8437eece8be2b16f", 4611686018427387904L)) {
            return (ModuleState) PatchProxy.accessDispatch(new Object[]{module}, null, changeQuickRedirect, true, "6c320788881a9d5e8437eece8be2b16f");
        } else {
            ModuleState state = states.get(ContainerUtils.getContainerKey(module));
            if (state != null) {
                return state;
            } else {
                // For an unknown key a new default state is returned without being stored, so
                // fields set on that object are not seen by later calls.
                return new ModuleState();
            }
        }
    }

    public static void remove(WebModule module) {
        if (PatchProxy.isSupport(new Object[]{module}, null, changeQuickRedirect, true, "174c852e05e01bb2d06719ef6ac54cde", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{module}, null, changeQuickRedirect, true, "174c852e05e01bb2d06719ef6ac54cde");
        } else {
            // After removal, getState() falls back to an unstored default state.
            states.remove(ContainerUtils.getContainerKey(module));
        }
    }

    public final static class ModuleState {
        public static ChangeQuickRedirect changeQuickRedirect;

        public boolean visible;

        public String url;

        public String subtitle;

        public boolean closable;

        public boolean checkable;

        public boolean hasBack;

        public boolean hidden;

        public String moduleId;

        public int maxPages;

        /**
         * Falls back to a fixed module id whenever moduleId is null or empty.
         */
        public final String getModuleId() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c966e922d93a6b5f8cc90694bb6995c8", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c966e922d93a6b5f8cc90694bb6995c8");
            } else {
                if (TextUtils.isEmpty(moduleId)) {
                    return "5bfe08601c9d44309e8f0554";
                } else {
                    return moduleId;
                }
            }
        }

        /**
         * Only negative values are replaced by 48; the field's default of 0 is returned unchanged
         * as 0.
         */
        public final int getMaxPages() {
            return maxPages < 0 ? 48 : maxPages;
        }

    }
}
