/*
 * Forwards a click to SendMapFragment.onRecipientContactClick along with a map captured when the
 * listener was built. Both the factory and each click first give a patch the chance to take over.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

@SuppressWarnings("unused")
public final class SendMapFourthClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    private final SendMapFragment fragment;
    /**
     * The same map reference is forwarded on every click. It is not copied, so changes the
     * fragment makes between clicks are visible on the next one.
     */
    private final Map map;

    /**
     * Private, so the only way to build one is through create and its patch check.
     */
    private SendMapFourthClickListener(SendMapFragment fragment, Map map) {
        this.fragment = fragment;
        this.map = map;
    }

    /**
     * Boxes both arguments. If a patch applies, its result is cast to View.OnClickListener and
     * returned in place of a new listener.
     */
    public static View.OnClickListener create(SendMapFragment fragment, Map map) {
        Object[] objects = new Object[]{
                fragment, map
        };
        ChangeQuickRedirect changeRedirect = SendMapFourthClickListener.changeRedirect;
        return PatchProxy.isSupport(objects, null, changeRedirect, true, "75966b98c8f58c3edb19724b28885c5c", 4611686018427387904L
        ) ? (View.OnClickListener)PatchProxy.accessDispatch(objects, null, changeRedirect, true, "75966b98c8f58c3edb19724b28885c5c") : new SendMapFourthClickListener(fragment, map);
    }

    @Override
    public void onClick(View v) {
        Object[] objects = new Object[]{
                v
        };
        ChangeQuickRedirect changeRedirect = SendMapFourthClickListener.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "994177e23bcdc2ec132cbda327d3e8d7", 4611686018427387906L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "994177e23bcdc2ec132cbda327d3e8d7");
            return;
        }
        // Reached only when no patch on this class applied; the map and the tapped view go to the
        // fragment in that order.
        fragment.onRecipientContactClick(map, v);

    }
}
