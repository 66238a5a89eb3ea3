/*
 * Base for blocks that run inside an Activity. On teardown it releases resources and cancels
 * network requests that are keyed by the block's instanceTag, and it exposes its context as an
 * Activity.
 */
package com.sankuai.waimai.platform.modular.blockimpl;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.modular.block.compat.LayoutBlock;
import com.sankuai.waimai.platform.capacity.network.retrofit.RetrofitHelper;
import com.sankuai.waimai.platform.utils.BlockUtils;

public abstract class ActivityBlock<T> extends LayoutBlock<T> {
    public static ChangeQuickRedirect redirect;

    @Override
    public void onDestroy2() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        // Each method first asks PatchProxy whether a replacement is registered. If one is, the
        // replacement runs and the normal body is skipped.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "942a0ffef3c8ee7a13688a0d7e77664e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "942a0ffef3c8ee7a13688a0d7e77664e");
            return;
        }
        // The parent teardown runs first. Then everything registered under this block's
        // instanceTag is released and its requests are cancelled.
        super.onDestroy2();
        BlockUtils.release(this.instanceTag);
        RetrofitHelper.cancelRequests(this.instanceTag);
    }

    public final Activity getActivity() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "08d6416ad96827ee5c7de788fa58ea2f", 4611686018427387904L)) {
            return (Activity) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "08d6416ad96827ee5c7de788fa58ea2f");
        }
        // Throws ClassCastException if the block's context is not an Activity, such as a wrapper
        // around one.
        return (Activity) getContext();
    }
}
