/*
 * Keeps a static table of debug menu entries keyed by position and shows them as a dialog list,
 * where clicking an entry runs its handler. The static initializer registers five items, three of
 * them with the shared ToggleHandler. registerHandler adds weakly held handlers, and findHandler
 * uses one only when no strongly held handler exists for that position. showDebugDialog builds
 * each label from the entry's title and its handler's description, and a click looks the handler
 * up again by the clicked entry's key. resolveItem lets other code ask entry 0 to rewrite a value,
 * but only while that entry is enabled.
 */
package com.sankuai.meituan.android.knb.debug;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dianping.titans.service.ServiceWorkerManager;
import com.dianping.titansadapter.UserAgentProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.android.knb.KnbDebugSwitch;
import com.sankuai.meituan.android.knb.http.WebResourceFetcher;
import com.sankuai.meituan.flashbuy.R;

import java.lang.ref.WeakReference;

public final class DebugMenu {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * SparseArray keeps its keys sorted, so dialog index i maps back to an entry through keyAt(i)
     * and valueAt(i).
     */
    private static final SparseArray<DebugItem> debugItems = new SparseArray();
    /**
     * Handlers from registerItem, held strongly and checked first.
     */
    private static final SparseArray<OptionHandler> optionHandlers = new SparseArray();
    /**
     * Handlers from registerHandler, held weakly so the menu does not keep them alive; once a
     * reference is cleared, findHandler returns null for that position.
     */
    private static final SparseArray<WeakReference<OptionHandler>> weakOptionHandlers = new SparseArray();
    /**
     * One instance shared by positions 0, 3 and 4; it branches on the position it is given.
     */
    private static final OptionHandler switchHandler = new ToggleHandler();

    /**
     * describe gives the extra dialog line for a position, or null for none; onSelected runs when
     * that position's entry is clicked.
     */
    public interface OptionHandler {
        String describe(int position);

        void onSelected(int position, DebugItem debugItem);
    }

    public static class DebugItem {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Flipped by ToggleHandler; resolveItem returns null while entry 0 has this false.
         */
        public boolean enabled;
        public String title;

        public DebugItem(String title) {
            if (PatchProxy.isSupport(new Object[]{title}, this, quickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{title}, this, quickRedirect, false, "");
                return;
            }
            this.title = title;
        }

        /**
         * Items without an override resolve to null.
         */
        public <T> T resolveValue(Class<T> type, Object... args) {
            return null;
        }
    }

    /** Swaps the TitansX and TitansNoX markers in a user agent, caching the first result. */
    static class UserAgentToggleItem extends DebugItem {
        public static ChangeQuickRedirect quickRedirect;
        /**
         * Set on the first resolve and returned after that, even when a different user agent is
         * passed later.
         */
        public String cached;

        UserAgentToggleItem(String title) {
            super(title);
        }

        @Override
        public <T> T resolveValue(Class<T> type, Object... args) {
            if (PatchProxy.isSupport(new Object[]{type, args}, this, quickRedirect, false, "", 4611686018427387904L)) {
                return (T) PatchProxy.accessDispatch(new Object[]{type, args}, this, quickRedirect, false, "");
            }
            if (!TextUtils.isEmpty(this.cached)) {
                return type.cast(this.cached);
            }
            // args[0] must be a String user agent; a missing or non-String argument throws, and
            // resolveItem turns that into null unless the debug switch is on.
            String userAgent = (String) args[0];
            // The first check that matches decides: "Foo TitansX/1" becomes "Foo TitansNoX/1",
            // while a user agent with neither marker is cached unchanged.
            if (userAgent.contains("TitansX")) {
                userAgent = userAgent.replaceAll("TitansX", "TitansNoX");
            } else if (userAgent.contains("TitansNoX")) {
                userAgent = userAgent.replaceAll("TitansNoX", "TitansX");
            }
            this.cached = userAgent;
            return type.cast(userAgent);
        }
    }

    static class ToggleHandler implements OptionHandler {
        public static ChangeQuickRedirect quickRedirect;

        ToggleHandler() {
        }

        @Override
        public final void onSelected(int position, DebugItem rawItem) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), rawItem}, this, quickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), rawItem}, this, quickRedirect, false, "");
                return;
            }
            // Each click flips the item; the new value is copied into a global flag only for
            // positions 3 and 4, while position 0's flag is read later by resolveItem.
            rawItem.enabled = !rawItem.enabled;
            boolean enabled = rawItem.enabled;
            if (position == 3) {
                WebResourceFetcher.mockEnabled = rawItem.enabled;
            } else if (position == 4) {
                ServiceWorkerManager.debug = rawItem.enabled;
            }
        }

        @Override
        public final String describe(int position) {
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                return (String) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "");
            } else if (position == 0) {
                // Only position 0 gets a description, showing the user agent the provider returns
                // right now; every other position gets null.
                return "will use: " + UserAgentProvider.getUserAgent();
            } else {
                return null;
            }
        }
    }

    /**
     * Returns the live table itself, which the click listener reads by index.
     */
    public static SparseArray getDebugItems() {
        return debugItems;
    }

    public static OptionHandler getOptionHandler(int position) {
        return findHandler(position);
    }

    /**
     * A handler added here is held weakly, and a strongly held handler at the same position still
     * takes precedence.
     */
    public static void registerHandler(int position, OptionHandler handler) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), handler}, null, quickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), handler}, null, quickRedirect, true, "");
        } else {
            weakOptionHandlers.put(position, new WeakReference(handler));
        }
    }

    /**
     * Looks in the strong map first, then the weak map; returns null when neither has the position
     * or when the weak reference has been cleared.
     */
    private static OptionHandler findHandler(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, null, quickRedirect, true, "", 4611686018427387904L)) {
            return (OptionHandler) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, null, quickRedirect, true, "");
        }
        OptionHandler handler = optionHandlers.get(position);
        if (handler != null) {
            return handler;
        }
        WeakReference<OptionHandler> weakHandler = (WeakReference) weakOptionHandlers.get(position);
        if (weakHandler != null) {
            return weakHandler.get();
        }
        return null;
    }

    static {
        // Registration order does not affect the display order, because the SparseArray sorts
        // entries by position.
        try {
            registerItem(0, new UserAgentToggleItem("TitansX/TitansNoX UA转换"), switchHandler);
            registerItem(1, new DebugItem(""), null);
            registerItem(2, new DebugItem(""), null);
            registerItem(3, new DebugItem("AppMock"), switchHandler);
            registerItem(4, new DebugItem(""), switchHandler);
        } catch (Throwable e) {
            // Setup failures are swallowed unless the debug switch is on; with the switch on they
            // are rethrown and class initialization fails.
            if (KnbDebugSwitch.isEnabled()) {
                throw e;
            }
        }
    }

    private static void registerItem(int position, DebugItem item, OptionHandler handler) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), item, handler}, null, quickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), item, handler}, null, quickRedirect, true, "");
            return;
        }
        // Putting an item at a position that is already taken replaces the earlier item.
        debugItems.put(position, item);
        // A null handler leaves the position with no strong handler; a weak one can still be added
        // later through registerHandler.
        if (handler != null) {
            // built-in handlers are held strongly
            if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position), handler}, null, quickRedirect, true, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position), handler}, null, quickRedirect, true, "");
                return;
            }
            optionHandlers.put(position, handler);
        }
    }

    public static <T> T resolveItem(int requestCode, Class<T> cls, Object... params) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(0), cls, params}, null, quickRedirect, true, "", 4611686018427387904L)) {
            return (T) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(0), cls, params}, null, quickRedirect, true, "");
        }
        try {
            // Returns null while entry 0 is missing or disabled; once it is enabled, params go to
            // its resolveValue, so a user agent comes back with its marker swapped.
            DebugItem item = debugItems.get(0);
            if (item == null || !item.enabled) {
                return null;
            }
            return item.resolveValue(cls, params);
        } catch (Throwable e) {
            // Errors are rethrown only with the debug switch on; otherwise the caller gets null,
            // as if the item were off.
            if (KnbDebugSwitch.isEnabled()) {
                throw e;
            }
            return null;
        }
    }

    public static void showDebugDialog(Activity activity) {
        if (PatchProxy.isSupport(new Object[]{activity}, null, quickRedirect, true, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{activity}, null, quickRedirect, true, "");
        } else if (activity == null) {
            if (KnbDebugSwitch.isEnabled()) {
                throw new NullPointerException();
            }
        } else {
            // One label per registered entry, in key order, so dialog index i is entry i.
            CharSequence[] items = new String[debugItems.size()];
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < items.length; i++) {
                // The builder is reused across entries and emptied before each one after the
                // first.
                if (i > 0) {
                    builder.delete(0, builder.length());
                }
                builder.append(debugItems.valueAt(i).title);
                String desc;
                int requestCode = debugItems.keyAt(i);
                OptionHandler handler = findHandler(requestCode);
                if (handler != null) {
                    desc = handler.describe(requestCode);
                } else {
                    desc = null;
                }
                if (desc == null) {
                    if (debugItems.valueAt(i).enabled) {
                        desc = "";
                    } else {
                        desc = "";
                    }
                }
                // The description goes on a second line only when it is non-empty, so position 0
                // shows its title, then "will use: " followed by the current agent.
                if (!TextUtils.isEmpty(desc)) {
                    builder.append('\n').append(desc);
                }
                items[i] = builder.toString();
            }
            new AlertDialog.Builder(activity).setTitle(activity.getString(R.string.knb_debug_title)).setItems(items, new DialogInterface.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    if (PatchProxy.isSupport(new Object[]{dialog, Integer.valueOf(which)}, this, quickRedirect, false, "", 4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{dialog, Integer.valueOf(which)}, this, quickRedirect, false, "");
                        return;
                    }
                    // The index is mapped back to a key at click time, so the handler is looked up
                    // again and may not be the one that described the label.
                    int requestCode = DebugMenu.getDebugItems().keyAt(which);
                    OptionHandler handler = DebugMenu.getOptionHandler(requestCode);
                    // Entries with no handler, such as positions 1 and 2 unless registerHandler
                    // added one, do nothing when clicked.
                    if (handler != null) {
                        handler.onSelected(requestCode, (DebugItem) DebugMenu.getDebugItems().valueAt(which));
                    }
                }
            }).show();
        }
    }
}
