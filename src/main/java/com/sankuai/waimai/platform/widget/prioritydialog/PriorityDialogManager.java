/*
 * Keeps a static registry, per tag, of dialogs with their owner and priority, and decides whether
 * a new dialog under a tag may show. tryShow, removeDialog and isOwnerShowing each walk the tag's
 * set and prune entries whose dialog is null or not showing, so the registry is cleaned lazily as
 * it is read. tryShow adds an entry on every call with a tag and priority, removeDialog drops
 * entries by dialog identity, and isOwnerShowing finds one by owner.
 */
package com.sankuai.waimai.platform.widget.prioritydialog;

import android.app.Dialog;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.CollectionUtils2;

import java.util.HashSet;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class PriorityDialogManager {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Maps each tag to its registered entries. removeDialog deletes a tag's set once it becomes
     * empty.
     */
    private static WeakHashMap<String, HashSet<DialogEntry>> dialogsByKey = new WeakHashMap<>();

    /**
     * Equality is by identity because equals and hashCode are not overridden, so registering the
     * same dialog twice yields two entries.
     */
    public static final class DialogEntry {
        public Dialog dialog;
        public Object owner;
        public DialogPriority priority;

        public DialogEntry(Dialog dialog, Object owner, DialogPriority dialogPriority) {
            this.dialog = dialog;
            this.owner = owner;
            this.priority = dialogPriority;
        }
    }

    public static boolean tryShow(String tag, Dialog dialog, Object owner, DialogPriority dialogPriority) {
        Object[] params = {tag, dialog, owner, dialogPriority};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "0388eff898a050780dc5c7b17b86b631", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "0388eff898a050780dc5c7b17b86b631")).booleanValue();
        }
        // Without a priority or a tag there is nothing to compare, so the dialog is allowed and
        // not registered.
        if (dialogPriority == null || TextUtils.isEmpty(tag)) {
            return true;
        }
        HashSet<DialogEntry> entries = dialogsByKey.get(tag);
        boolean canShow = true;
        // This is the first dialog for the tag, or the set is empty, so a fresh set is created and
        // the dialog is allowed.
        if (CollectionUtils2.isEmpty(entries)) {
            entries = new HashSet<>();
            dialogsByKey.put(tag, entries);
        } else {
            canShow = false;
            Iterator<DialogEntry> it = entries.iterator();
            while (it.hasNext()) {
                DialogEntry next = it.next();
                // This also prunes entries for dialogs that were refused earlier and never shown.
                if (next == null || next.dialog == null || !next.dialog.isShowing()) {
                    it.remove();
                } else if (next.priority.ordinal() > dialogPriority.ordinal()) {
                    // a showing dialog with higher priority blocks this one
                    canShow = false;
                    break;
                }
                // Reached for every entry that is pruned or does not outrank the new one, so the
                // result is false only when the loop breaks. For example, a showing entry at
                // ordinal 2 blocks a new dialog at ordinal 1, but equal ordinals do not block.
                canShow = true;
            }
        }
        // The new dialog is registered even when refused; because it then never shows, a later
        // scan prunes it.
        entries.add(new DialogEntry(dialog, owner, dialogPriority));
        return canShow;
    }

    public static void removeDialog(String tag, Dialog dialog) {
        Object[] params = {tag, dialog};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "5b613cfa66ac06d94fadf4b9bf947d43", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "5b613cfa66ac06d94fadf4b9bf947d43");
        } else if (TextUtils.isEmpty(tag)) {
        } else {
            HashSet<DialogEntry> entries = dialogsByKey.get(tag);
            // A tag with no set, or an empty one, is cleared and nothing else is done.
            if (CollectionUtils2.isEmpty(entries)) {
                dialogsByKey.remove(tag);
                return;
            }
            Iterator<DialogEntry> it = entries.iterator();
            while (it.hasNext()) {
                DialogEntry next = it.next();
                if (next == null || next.dialog == null || !next.dialog.isShowing()) {
                    it.remove();
                } else if (next.dialog == dialog) {
                    it.remove();
                }
            }
            // The tag is dropped once pruning and removal leave its set empty.
            if (CollectionUtils2.isEmpty(entries)) {
                dialogsByKey.remove(tag);
            }
        }
    }

    public static boolean isOwnerShowing(String tag, Object owner) {
        Object[] params = {tag, owner};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, null, changeQuickRedirect, true, "95620c30fa548d49ebf951cb0e65cc53", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, null, changeQuickRedirect, true, "95620c30fa548d49ebf951cb0e65cc53")).booleanValue();
        }
        if (TextUtils.isEmpty(tag)) {
            return false;
        }
        WeakHashMap<String, HashSet<DialogEntry>> dialogMap = dialogsByKey;
        if (dialogMap == null) {
            return false;
        }
        HashSet<DialogEntry> entries = dialogMap.get(tag);
        if (CollectionUtils2.isEmpty(entries)) {
            return false;
        }
        Iterator<DialogEntry> it = entries.iterator();
        while (it.hasNext()) {
            DialogEntry next = it.next();
            if (next == null || next.dialog == null || !next.dialog.isShowing()) {
                it.remove();
            } else if (next.owner == owner) {
                return true;
            }
        }
        return false;
    }
}
