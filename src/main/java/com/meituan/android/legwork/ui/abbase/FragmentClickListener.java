/*
 * Adapts View clicks to an ABBaseFragment. create wraps a fragment in a new listener, and each
 * onClick calls the fragment's handleClick unless a patch redirect takes the call first.
 */
package com.meituan.android.legwork.ui.abbase;

import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 将点击事件转发给 ABBaseFragment 的监听器
 */
public final class FragmentClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeRedirect;

    private final ABBaseFragment fragment;

    @Override
    public final void onClick(final View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeRedirect, false, "e9da6823b85d8420fc1175d802918c22", 4611686018427387906L)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeRedirect, false, "e9da6823b85d8420fc1175d802918c22");
            return;
        }
        // This second check targets the fragment and uses the fragment class's static redirect, so
        // a patch registered there intercepts the click before handleClick runs.
        if (PatchProxy.isSupport(new Object[]{v}, fragment, ABBaseFragment.changeRedirect, false, "0cf6f9437639b30528069000c320b959", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{v}, fragment, ABBaseFragment.changeRedirect, false, "0cf6f9437639b30528069000c320b959");
            return;
        }
        fragment.handleClick();
    }

    /**
     * Private, so instances come only from create.
     */
    private FragmentClickListener(final ABBaseFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 创建转发到指定 fragment 的点击监听器
     */
    public static View.OnClickListener create(final ABBaseFragment fragment) {
        if (PatchProxy.isSupport(new Object[]{fragment}, null, changeRedirect, true, "98ac7556347bc1602a47f9a8170de823", 4611686018427387904L)) {
            return (View.OnClickListener) PatchProxy.accessDispatch(new Object[]{fragment}, null, changeRedirect, true, "98ac7556347bc1602a47f9a8170de823");
        }
        return new FragmentClickListener(fragment);
    }
}
