/*
 * Forwards a click on a button view to a ButtonHolder.ButtonCallback, passing the Integer id
 * stored in the view's tag. The static create factory wraps a callback in a new listener. When
 * clicked, the listener first offers the call to its own patch redirect, then to ButtonHolder's
 * redirect. Only when neither takes the call does it read the tag.
 */
package com.meituan.android.legwork.ui.component.orderDetail;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ButtonClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Callback that receives the button id; set once in the constructor and used on every click.
     */
    private final ButtonHolder.ButtonCallback holder;

    public void onClick(View view) {
        Object[] params = new Object[]{view};
        ChangeQuickRedirect redirect = patchRedirect;
        // When the patch redirect handles this method, accessDispatch runs in its place and the
        // click logic below is skipped.
        if (PatchProxy.isSupport(params, (Object) this, redirect, false, "de5805a7678aee79cdc985e2f8c6a476", 4611686018427387906L)) {
            PatchProxy.accessDispatch(params, (Object) this, redirect, false, "de5805a7678aee79cdc985e2f8c6a476");
        } else {
            ButtonHolder.ButtonCallback callback = this.holder;
            Object[] clickParams = new Object[]{callback, view};
            ChangeQuickRedirect holderRedirect = ButtonHolder.patchRedirect;
            // A second check, through ButtonHolder's redirect with a null receiver and the
            // arguments (callback, view), lets a ButtonHolder-level patch take over the click. The
            // return then skips the tag lookup.
            if (PatchProxy.isSupport(clickParams, (Object) null, holderRedirect, true, "9852f268b3e46a14a380739c737e9278", 4611686018427387904L)) {
                PatchProxy.accessDispatch(clickParams, (Object) null, holderRedirect, true, "9852f268b3e46a14a380739c737e9278");
                return;
            }
            // the clicked button's id is carried in the view tag
            Object tag = view.getTag();
            // A null or non-Integer tag is ignored without error; a tag of 3 calls
            // onButtonClick(3).
            if (tag instanceof Integer) {
                callback.onButtonClick((Integer) tag);
            }
        }

    }

    private ButtonClickListener(ButtonHolder.ButtonCallback holder) {
        this.holder = holder;
    }

    /**
     * Static factory, so the constructor stays private; a patch may return a different listener.
     */
    public static android.view.View.OnClickListener create(ButtonHolder.ButtonCallback holder) {
        Object[] params = new Object[]{holder};
        ChangeQuickRedirect redirect = patchRedirect;
        return PatchProxy.isSupport(params, (Object) null, redirect, true, "8f6600e1ed4976f28838a12ac7fe5196", 4611686018427387904L) ? (android.view.View.OnClickListener) PatchProxy.accessDispatch(params, (Object) null, redirect, true, "8f6600e1ed4976f28838a12ac7fe5196") : new ButtonClickListener(holder);
    }
}
