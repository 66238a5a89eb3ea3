/*
 * A Dialog that asks PriorityDialogManager whether it may show, grouping dialogs by tag and
 * ranking them by priority, and removes itself from the manager on dismiss. show() registers the
 * dialog and displays it only if no showing dialog under the same tag outranks it. Touch and
 * back-key handling add optional callbacks: one for a press outside the window beyond the touch
 * slop, one after the default back handling. Each overridden method first checks patchRedirect
 * and, when PatchProxy reports a patch, hands the call to it instead of running its own body.
 */
package com.sankuai.waimai.platform.widget.prioritydialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.foundation.utils.log.LogUtils2;

/**
 * 有优先级的Dialog
 */
public class PriorityDialog extends Dialog {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Compared by reference in PriorityDialogManager.isOwnerShowing to tell whether this owner has
     * a showing dialog under the tag.
     */
    public Object owner;
    PriorityDialogTag marker;
    /**
     * Compared by ordinal against other showing dialogs with the same tag; a null value makes
     * show() skip the manager's check.
     */
    public DialogPriority priority;
    /**
     * Groups this dialog with others in the manager; a null or empty tag means show() always
     * displays the dialog.
     */
    public String tag;
    public PriorityDialogOutsideListener outsideTouchListener;
    public PriorityDialogBackListener backPressListener;

    public PriorityDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        Object[] params = {context, Integer.valueOf(themeResId)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "e09f149cd9b47386966d18860c5f6b47", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "e09f149cd9b47386966d18860c5f6b47");
        } else {
            // Set only when the constructor is not patched.
            this.priority = DialogPriority.NORMAL;
        }
    }

    @Override // android.app.Dialog
    public void show() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "433a5a49bfa78d6a1d79907b53297ef0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "433a5a49bfa78d6a1d79907b53297ef0");
        } else if (PriorityDialogManager.tryShow(this.tag, this, this.owner, this.priority)) {
            // Reached only when tryShow allows it. A refused dialog is still registered but never
            // shown, and the manager prunes it on its next scan.
            super.show();
        }
    }

    @Override // android.app.Dialog, android.content.DialogInterface
    public void dismiss() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "b0265c79317148450485da6eb77c8cc1", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "b0265c79317148450485da6eb77c8cc1");
            return;
        }
        // The window is dismissed before the manager entry is removed. removeDialog also drops
        // entries of other dialogs in the tag that are no longer showing.
        super.dismiss();
        PriorityDialogManager.removeDialog(this.tag, this);
    }

    @Override // android.app.Dialog
    public boolean onTouchEvent(@NonNull MotionEvent motionEvent) {
        Object[] params = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "a36ed8769e69066150fd82fdc7011efc", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "a36ed8769e69066150fd82fdc7011efc")).booleanValue();
        }
        // Only ACTION_DOWN is tested for an outside touch.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            // Coordinates are relative to the dialog window, so points to the left of it or above
            // it are negative.
            int x = (int) motionEvent.getX();
            int y = (int) motionEvent.getY();
            View decorView = getWindow().getDecorView();
            // Extra margin around the window that still counts as inside, so presses just past the
            // edge do not fire the outside listener.
            int scaledWindowTouchSlop = ViewConfiguration.get(decorView.getContext()).getScaledWindowTouchSlop();
            // A touch is outside when it lies beyond the decor view bounds padded by the slop on
            // every side. For example, with slop 16 and width 300, x from -16 to 316 is inside and
            // x = -20 is outside. Inside touches, or a missing listener, go straight to super.
            if (!((x >= (-scaledWindowTouchSlop) && y >= (-scaledWindowTouchSlop) && x <= scaledWindowTouchSlop + decorView.getWidth() && y <= decorView.getHeight() + scaledWindowTouchSlop) ? false : true) || this.outsideTouchListener == null) {
                return super.onTouchEvent(motionEvent);
            }
            // The listener is told first, and the event still reaches super, which cancels the
            // dialog if it is cancelable and set to close on outside touch.
            this.outsideTouchListener.onOutsideTouch();
            return super.onTouchEvent(motionEvent);
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override // android.app.Dialog
    public void onBackPressed() {
        Object[] params = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "10a579c7a90bcf385c6be9d72fcaf5d0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "10a579c7a90bcf385c6be9d72fcaf5d0");
            return;
        }
        // The default back handling, which cancels the dialog when it is cancelable, runs before
        // the listener is notified.
        super.onBackPressed();
        PriorityDialogBackListener priorityDialogBackListener = this.backPressListener;
        if (priorityDialogBackListener != null) {
            priorityDialogBackListener.onBack();
        }
    }

    @Override // android.app.Dialog
    public boolean dispatchTouchEvent(@NonNull MotionEvent motionEvent) {
        Object[] params = {motionEvent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(params, this, changeQuickRedirect, false, "1f5c9f019cc8cc664e45bb5d888327d5", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(params, this, changeQuickRedirect, false, "1f5c9f019cc8cc664e45bb5d888327d5")).booleanValue();
        }
        // Any exception thrown while dispatching a touch is logged, and the event is reported as
        // not consumed instead of propagating.
        try {
            return super.dispatchTouchEvent(motionEvent);
        } catch (Exception e) {
            LogUtils2.logException(e);
            return false;
        }
    }
}
