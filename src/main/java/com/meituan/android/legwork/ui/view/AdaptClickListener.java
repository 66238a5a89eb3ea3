/*
 * Adapts a CustomTitleBarAdapt to View.OnClickListener so that a title bar click reaches its
 * handleClick method. Instances come only from create, because the constructor is private. Each
 * instance holds one adapter and forwards every click to it unchanged.
 */
package com.meituan.android.legwork.ui.view;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/***
 * des: 将点击事件转交给 CustomTitleBarAdapt
 */
public final class AdaptClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final CustomTitleBarAdapt adapt;

    private AdaptClickListener(final CustomTitleBarAdapt adapt) {
        this.adapt = adapt;
    }

    public static View.OnClickListener create(final CustomTitleBarAdapt adapt) {
        // When PatchProxy reports a redirect for this static factory, the redirect supplies the
        // listener and no AdaptClickListener is built.
        if (PatchProxy.isSupport(new Object[]{adapt}, null, changeQuickRedirect, true, "28465fb5defb09dd57feda2242336325", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{adapt}, null, changeQuickRedirect, true, "28465fb5defb09dd57feda2242336325");
        }
        return new AdaptClickListener(adapt);
    }

    @Override
    public final void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, "707c1c97d6f280ca59cd5b65402a622e", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, "707c1c97d6f280ca59cd5b65402a622e");
            return;
        }
        adapt.handleClick(v);
    }
}
