/*
 * Variant of the new-user hot product block that only swaps the inflated layout and keeps the base
 * tile binding with no per-tile decoration. Its constructor adds nothing after the base
 * constructor, which inflates this layout through getLayoutId.
 */
package com.sankuai.waimai.business.page.home.head.newuser;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.arch.PageFragment;

public final class NewUserHotProductViewA extends NewUserHotProductView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public NewUserHotProductViewA(PageFragment pageFragment, HotProductViewModel viewModel) {
        super(pageFragment, viewModel);
        if (PatchProxy.isSupport(new Object[]{pageFragment, viewModel}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{pageFragment, viewModel}, this, changeQuickRedirect, false, "");
            return;
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_page_home_hot_product_a;
    }
}
