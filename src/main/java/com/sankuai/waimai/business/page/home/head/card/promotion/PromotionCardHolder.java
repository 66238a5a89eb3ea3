/*
 * Card view holder for promotion cards. It names the card layout and builds a SpecialPriceTitleBar
 * as the title, so titles in this card follow that bar's rules: a stored picture or else a text
 * title. The URL image handling of TitleBar is not used.
 */
package com.sankuai.waimai.business.page.home.head.card.promotion;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.head.card.CardViewHolder;
import com.sankuai.waimai.business.page.home.head.livetiles.SpecialPriceTitleBar;
import com.sankuai.waimai.business.page.home.head.livetiles.TitleBar;

public final class PromotionCardHolder extends CardViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_page_main_home_head_promotion_card;
    }

    @Override
    public final TitleBar createTitleView(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, patchRedirect, false, "f726ec6b425f7a9abfc8a731131f07c9", 4611686018427387904L)) {
            return (TitleBar) PatchProxy.accessDispatch(new Object[]{context}, this, patchRedirect, false, "f726ec6b425f7a9abfc8a731131f07c9");
        }
        // The bar returned here overrides bindViews, updateTitle and setMoreAction, so calls made
        // through the TitleBar type reach the special price versions.
        return new SpecialPriceTitleBar(context);
    }

    public PromotionCardHolder(View view) {
        super(view);
        if (PatchProxy.isSupport(new Object[]{view}, this, patchRedirect, false, "ba83a9e27e46ce4c83567a2c5191daa2", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{view}, this, patchRedirect, false, "ba83a9e27e46ce4c83567a2c5191daa2");
        }
    }
}
