/*
 * Runnable built around a VoiceFragment$3 callback that, when run, opens the soft keyboard on the
 * input view of the fragment reached through callback.this$0. It passes two patch hooks in turn,
 * its own and the one on VoiceFragment$3, and either can end run before the keyboard call. Unlike
 * CompleteBirthdayFocusRunnable, it does not request focus first.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class VoiceDelayRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final VoiceFragment$3 owner;

    private VoiceDelayRunnable(VoiceFragment$3 callback) {
        owner = callback;
    }

    public static Runnable create(VoiceFragment$3 callback) {
        ChangeQuickRedirect changeQuickRedirect = VoiceDelayRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "72ec20e1e09dbf3461d70a57511a0400", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "72ec20e1e09dbf3461d70a57511a0400");
        }
        return new VoiceDelayRunnable(callback);
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = VoiceDelayRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "1dbf78d66841b103a101f326e8cd9000", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "1dbf78d66841b103a101f326e8cd9000");
            return;
        }
        // The enclosing callback's lambda body carries its own patch hook.
        VoiceFragment$3 callback = owner;
        // Taken from VoiceFragment$3's static field, so a patch on that class diverts this
        // runnable too.
        ChangeQuickRedirect ownerRedirect = VoiceFragment$3.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], callback, ownerRedirect, false, "2db7b7be2ad36dfbc9ebdda97658debd", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], callback, ownerRedirect, false, "2db7b7be2ad36dfbc9ebdda97658debd");
            return;
        }
        // The input view is looked up through this$0 when run executes; nothing about it is stored
        // by create.
        ActivityUtil.showKeyboard(VoiceFragment.getInputView(callback.this$0));
    }
}
