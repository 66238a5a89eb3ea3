/*
 * Spu presenter for the smooth category list that differs from SpuPresenterBase only in the page
 * it starts from.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.smooth.model;

import android.support.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.GoodsListState;
import com.sankuai.waimai.store.goods.list.templet.newmarket.presenter.SpuPresenterBase;

public final class SmoothSpuPresenter extends SpuPresenterBase {
    public static ChangeQuickRedirect patchRedirect;

    public SmoothSpuPresenter(String str) {
        // The string goes to the SpuPresenterBase constructor first, because super must run before
        // the redirect hook is checked.
        super(str);
        Object[] objArr = {str};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final int getInitialPage(@NonNull GoodsListState goodsListState) {
        // Returns 0 for every state, so paging starts at index 0 no matter what the state holds.
        return 0;
    }
}
