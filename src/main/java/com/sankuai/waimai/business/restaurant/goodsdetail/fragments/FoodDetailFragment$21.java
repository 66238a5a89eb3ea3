/*
 * Share callback. It dismisses the fragment's share dialog and then calls onShareClick, whatever
 * the shared flag is.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.fragments;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.restaurant.base.share.ShareListener;

public final class FoodDetailFragment$21 implements ShareListener.Callback {
    public static ChangeQuickRedirect patchRedirect;
    public final FoodDetailFragment fragment;

    public FoodDetailFragment$21(FoodDetailFragment foodDetailFragment) {
        this.fragment = foodDetailFragment;
    }

    @Override // com.sankuai.waimai.business.restaurant.base.share.ShareListener.Callback
    public final void onShare(boolean shared) {
        // The boolean is boxed as a byte for the patch arguments: true becomes 1 and false becomes
        // 0.
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf(shared ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "144ae591d8273179b074bb8d0df3d41c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf(shared ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "144ae591d8273179b074bb8d0df3d41c");
            return;
        }
        // The dialog is dismissed before onShareClick runs.
        FoodDetailFragment.dismissShareDialog(this.fragment);
        this.fragment.onShareClick();
    }
}
