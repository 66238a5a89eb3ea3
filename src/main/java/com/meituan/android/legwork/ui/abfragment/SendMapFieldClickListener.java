/*
 * Forwards a click to SendMapFragment.onSenderClick together with a map captured at creation.
 * create lets a patch supply the listener, and onClick lets a patch replace the forward.
 */
package com.meituan.android.legwork.ui.abfragment;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Map;

@SuppressWarnings("unused")
public final class SendMapFieldClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    private final SendMapFragment fragment;
    /**
     * Captured at creation and passed with every click; the listener neither reads nor copies it,
     * so the fragment sees later changes made to that same map.
     */
    private final Map map;

    /**
     * Private, so instances come only from create.
     */
    private SendMapFieldClickListener(SendMapFragment fragment, Map map) {
        this.fragment = fragment;
        this.map = map;
    }

    /**
     * Boxes both arguments for PatchProxy. A patched result is cast to View.OnClickListener;
     * otherwise a new instance is returned.
     */
    public static View.OnClickListener create(SendMapFragment fragment, Map map) {
        Object[] objects = new Object[]{
                fragment, map
        };
        ChangeQuickRedirect changeRedirect = SendMapFieldClickListener.changeRedirect;
        return PatchProxy.isSupport(objects, null, changeRedirect, true, "f31f94561cab944c07273d61d806ef54", 4611686018427387904L
        ) ? (View.OnClickListener)PatchProxy.accessDispatch(objects, null, changeRedirect, true, "f31f94561cab944c07273d61d806ef54") : new SendMapFieldClickListener(fragment, map);
    }

    @Override
    public void onClick(View v) {
        Object[] objects = new Object[]{
                v
        };
        ChangeQuickRedirect changeRedirect = SendMapFieldClickListener.changeRedirect;
        if (PatchProxy.isSupport(objects, this, changeRedirect, false, "7d8df61d6698bb0434387a723037c949", 4611686018427387906L
        )) {
            PatchProxy.accessDispatch(objects, this, changeRedirect, false, "7d8df61d6698bb0434387a723037c949");
            return;
        }
        // On the unpatched path the fragment gets the same map on every click, together with the
        // tapped view.
        fragment.onSenderClick(map, v);
    }
}
