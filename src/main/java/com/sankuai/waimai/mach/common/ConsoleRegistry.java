/*
 * Copies the console and log switches from a ConsoleConfig and looks up the IMachConsole list kept
 * for each Mach instance. The map is weak-keyed, so an entry does not keep its Mach alive. Lookups
 * are synchronized and return a snapshot copy.
 */
package com.sankuai.waimai.mach.common;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.common.utils.CollectionUtils;
import com.sankuai.waimai.mach.Mach;
import com.sankuai.waimai.mach.js.debug.IMachConsole;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class ConsoleRegistry {

    public static ChangeQuickRedirect patchRedirect;
    private Map<Mach, List<IMachConsole>> consoleMap;
    public boolean consoleEnabled;
    public boolean logEnabled;

    private ConsoleRegistry(ConsoleConfig config) {
        Object[] objArr = {config};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "2f78dde5a6dd3a4b7e1b07cdda59f7dc", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "2f78dde5a6dd3a4b7e1b07cdda59f7dc");
            return;
        }
        // WeakHashMap lets an entry disappear once its Mach key is no longer strongly reachable
        // anywhere else.
        this.consoleMap = new WeakHashMap();
        this.consoleEnabled = config.consoleEnabled;
        this.logEnabled = config.logEnabled;
    }

    /**
     * The last argument is never read.
     */
    public ConsoleRegistry(ConsoleConfig config, Object ignored) {
        this(config);
    }

    @NonNull
    public synchronized List<IMachConsole> getConsoles(Mach mach) {
        Object[] objArr = {mach};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b2793eb8c0cb686936219a3c0a6412f3", 4611686018427387904L)) {
            return (List) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b2793eb8c0cb686936219a3c0a6412f3");
        }
        // A missing or empty entry yields the shared immutable empty list. Otherwise a new
        // ArrayList copy is returned, so callers can iterate or modify it without touching the
        // stored list.
        List<IMachConsole> consoles = this.consoleMap.get(mach);
        return CollectionUtils.isEmpty(consoles) ? Collections.emptyList() : new ArrayList(consoles);
    }

    /**
     * Plain flag holder read once by the constructor. Later changes to it do not reach a registry
     * that was already built.
     */
    public static final class ConsoleConfig {
        public static ChangeQuickRedirect patchRedirect;
        public boolean consoleEnabled;
        public boolean logEnabled;
    }
}
