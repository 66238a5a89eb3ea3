/*
 * Per-button click forwarder: it holds a ButtonEvents and one OAuthItem, and on click it passes
 * the item to ButtonEvents.listener, which OAuthFragment sets to its OAuthItemSelectHandler. The
 * listener is looked up at click time, so a listener attached after the buttons were built still
 * receives clicks. PatchProxy may take over create, onClick or the ButtonEvents-side handler when
 * the matching patchRedirect supports the call.
 */
package com.meituan.passport.mtui.oauth;

import android.view.View;

import com.meituan.passport.pojo.OAuthItem;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 提供一个Item事件分发器.
 */
public final class OAuthItemClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Layout whose listener gets the click; the listener is read from it on every click instead of
     * being captured.
     */
    private final ButtonEvents layout;
    /**
     * Item passed to the listener, including the synthetic "more" entry when one is rendered.
     */
    private final OAuthItem item;

    private OAuthItemClickListener(ButtonEvents buttonEvents, OAuthItem oAuthItem) {
        this.layout = buttonEvents;
        this.item = oAuthItem;
    }

    /**
     * Static factory over the private constructor; a redirected call returns the dispatched
     * listener.
     */
    public static View.OnClickListener create(ButtonEvents buttonEvents, OAuthItem oAuthItem) {
        Object[] objArr = {buttonEvents, oAuthItem};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, null, changeQuickRedirect, true, "287ed99f7f5761d7f7415a656d3d42c7", 4611686018427387904L) ? (View.OnClickListener) PatchProxy.accessDispatch(objArr, null, changeQuickRedirect, true, "287ed99f7f5761d7f7415a656d3d42c7") : new OAuthItemClickListener(buttonEvents, oAuthItem);
    }

    @Override
    public final void onClick(View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b68118c9abf568c01f19b095b48a1f89", 4611686018427387906L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b68118c9abf568c01f19b095b48a1f89");
            return;
        }
        // The ButtonEvents-side handler has its own redirect check; if it is not redirected and no
        // listener is set, the click is dropped silently.
        ButtonEvents buttonEvents = this.layout;
        OAuthItem oAuthItem = this.item;
        Object[] objArr2 = {oAuthItem, view};
        ChangeQuickRedirect changeQuickRedirect2 = ButtonEvents.patchRedirect;
        if (PatchProxy.isSupport(objArr2, buttonEvents, changeQuickRedirect2, false, "ab68babd47d5444e517d69746f980e58", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, buttonEvents, changeQuickRedirect2, false, "ab68babd47d5444e517d69746f980e58");
        } else if (buttonEvents.listener != null) {
            buttonEvents.listener.onItemClick(oAuthItem);
        }
    }

}
