/*
 * A SugooRecommendCellView variant that keeps all of its parent's view lookups and data binding
 * but supplies the wm_sc_home_rec_cell layout instead, so that layout must contain every view id
 * the parent's initView looks up. Each constructor lets a registered PatchProxy redirect run after
 * the parent constructor.
 */
package com.sankuai.waimai.store.poi.list.widget.hotsale;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;

public class HomeRecommendCellView extends SugooRecommendCellView {
    public static ChangeQuickRedirect changeRedirect6;

    public HomeRecommendCellView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public HomeRecommendCellView(@NonNull Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect6;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    /**
     * Overriding only the layout id is what sets this cell apart from its parent.
     */
    @Override // com.sankuai.waimai.store.base.BaseCustomFrameLayout
    public int getLayoutId() {
        return R.layout.wm_sc_home_rec_cell;
    }
}
