/*
 * Exposes the block's data as a PayByFriendInfo. getData and getPayByFriendInfo return the same
 * object, the latter by casting the base class's data.
 */
package com.sankuai.waimai.bussiness.order.confirm.pgablock.paybyfriend;

import com.meituan.android.cube.pga.viewmodel.BlockViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PayByFriendViewModel extends BlockViewModel {
    public static ChangeQuickRedirect redirect;

    @Override
    public final Object getData() {
        // Because this routes through getPayByFriendInfo, a patch on that method also changes what
        // getData returns.
        return getPayByFriendInfo();
    }

    public final PayByFriendInfo getPayByFriendInfo() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = redirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1871dfb3376fb4f759ffd53e5875e310", 4611686018427387904L) ? (PayByFriendInfo) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1871dfb3376fb4f759ffd53e5875e310") : (PayByFriendInfo) super.getData();
    }
}
