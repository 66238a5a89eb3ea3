/*
 * Runnable that, for the CompleteBirthdayFragment$2 callback it wraps, moves focus to the
 * fragment's input view and then opens the soft keyboard on it. Two patch hooks guard run: this
 * class's own, then the one stored on CompleteBirthdayFragment$2. Either hook can stop the focus
 * and keyboard steps.
 */
package com.meituan.android.yoda.fragment;

import com.meituan.android.yoda.util.ActivityUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CompleteBirthdayFocusRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds the callback rather than the fragment. The fragment is reached through the callback's
     * this$0 field only when run executes.
     */
    private final CompleteBirthdayFragment$2 owner;

    private CompleteBirthdayFocusRunnable(CompleteBirthdayFragment$2 callback) {
        this.owner = callback;
    }

    public static Runnable create(CompleteBirthdayFragment$2 callback) {
        ChangeQuickRedirect changeQuickRedirect = CompleteBirthdayFocusRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[]{callback}, null, changeQuickRedirect, true, "da8be24e161abec8649504d364ef12bd", 4611686018427387904L)) {
            return (Runnable) PatchProxy.accessDispatch(new Object[]{callback}, null, changeQuickRedirect, true, "da8be24e161abec8649504d364ef12bd");
        }
        return new CompleteBirthdayFocusRunnable(callback);
    }

    @Override
    public final void run() {
        ChangeQuickRedirect changeQuickRedirect = CompleteBirthdayFocusRunnable.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "b526fe76c9b55a70d5bf1b3c151738e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "b526fe76c9b55a70d5bf1b3c151738e8");
            return;
        }
        // The enclosing callback's lambda body carries its own patch hook.
        CompleteBirthdayFragment$2 callback = this.owner;
        // Read from the callback's class, not this one, so a patch installed on
        // CompleteBirthdayFragment$2 also intercepts this path.
        ChangeQuickRedirect ownerRedirect = CompleteBirthdayFragment$2.changeQuickRedirect;
        if (PatchProxy.isSupport(new Object[0], callback, ownerRedirect, false, "10b87f1a8e15087ee065fbed14d33052", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], callback, ownerRedirect, false, "10b87f1a8e15087ee065fbed14d33052");
            return;
        }
        // Focus is requested first, so the input already holds focus when showKeyboard is called
        // on it. Each step looks the view up with its own getInputView call.
        CompleteBirthdayFragment.getInputView(callback.this$0).requestFocus();
        ActivityUtil.showKeyboard(CompleteBirthdayFragment.getInputView(callback.this$0));
    }
}
