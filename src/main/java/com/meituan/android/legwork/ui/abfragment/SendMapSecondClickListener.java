/*
 * Forwards a click to SendMapFragment.onSenderContactClick together with a map fixed at creation.
 * The factory and the click handler each give a patch the first chance to take over.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

@SuppressWarnings("unused")
public final class SendMapSecondClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    private final SendMapFragment fragment;
    /**
     * Stored by reference and forwarded on every click without being read, so the fragment always
     * gets the map instance given to create.
     */
    private final Map map;

    /**
     * Private, so instances come only through create.
     */
    private SendMapSecondClickListener(SendMapFragment fragment, Map map) {
        this.fragment = fragment;
        this.map = map;
    }

    /**
     * Packs both arguments for PatchProxy. A patch can return its own listener, which is cast to
     * View.OnClickListener; otherwise a new instance is built.
     */
    public static View.OnClickListener create(SendMapFragment fragment, Map map) {
        Object[] objects = new Object[]{
                fragment, map
        };
        ChangeQuickRedirect changeRedirect = SendMapSecondClickListener.changeRedirect;
        return PatchProxy.isSupport(objects, null, changeRedirect, true, "96336fa114aee7902a417e8ab35f1410", 4611686018427387904L
        ) ? (View.OnClickListener)PatchProxy.accessDispatch(objects, null, changeRedirect, true, "96336fa114aee7902a417e8ab35f1410") : new SendMapSecondClickListener(fragment, map);
    }

    @Override
    public void onClick(View v) {
        Object[] objects = new Object[]{
                v
        };
        ChangeQuickRedirect changeRedirect = SendMapSecondClickListener.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "a8e88a9841949107e929f8e7d855081c", 4611686018427387906L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "a8e88a9841949107e929f8e7d855081c");
            return;
        }

        // Reached only when no patch applied; the fragment gets the captured map first and then
        // the tapped view.
        fragment.onSenderContactClick(map, v);

    }
}
