/*
 * Forwards a click to SendMapFragment.onRecipientClick with a map captured when the listener was
 * created. create and onClick each let a patch replace their normal work.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

@SuppressWarnings("unused")
public final class SendMapThirdClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    private final SendMapFragment fragment;
    /**
     * The same map reference goes to the fragment on every click. It is never copied, so updates
     * made to it between taps reach the next call.
     */
    private final Map map;

    /**
     * Private, so instances are built only by create.
     */
    private SendMapThirdClickListener(SendMapFragment fragment, Map map) {
        this.fragment = fragment;
        this.map = map;
    }

    /**
     * Boxes both arguments for the patch check. A patched result is cast to View.OnClickListener,
     * and otherwise a fresh instance is returned.
     */
    public static View.OnClickListener create(SendMapFragment fragment, Map map) {
        Object[] objects = new Object[]{
                fragment, map
        };
        ChangeQuickRedirect changeRedirect = SendMapThirdClickListener.changeRedirect;
        return PatchProxy.isSupport(objects, null, changeRedirect, true, "624ec6dfe723fe731153c6526b2ae211", 4611686018427387904L
        ) ? (View.OnClickListener)PatchProxy.accessDispatch(objects, null, changeRedirect, true, "624ec6dfe723fe731153c6526b2ae211") : new SendMapThirdClickListener(fragment, map);
    }

    @Override
    public void onClick(View v) {
        Object[] objects = new Object[]{
                v
        };
        ChangeQuickRedirect changeRedirect = SendMapThirdClickListener.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "f94620e101344ae7ce1609ec3d719f71", 4611686018427387906L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "f94620e101344ae7ce1609ec3d719f71");
            return;
        }

        // Runs only when no patch took over; the map and the view reach the fragment in that
        // order.
        fragment.onRecipientClick(map, v);

    }
}
