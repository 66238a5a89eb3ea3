/*
 * Renders the home page's promotion card section. createView inflates and keeps the container,
 * bindData passes the card list to renderCards, and renderCards draws the cards through the parent
 * section. renderCards then restyles the container from a PromotionBgViewModel scoped to the
 * fragment. createCardHolder supplies a PromotionCardHolder for each card, and obtainViewModel
 * supplies the PromotionCardViewModel. Each method first lets PatchProxy run a replacement
 * registered on patchRedirect in place of its own body.
 */
package com.sankuai.waimai.business.page.home.head.card.promotion;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.android.cube.pga.type.CubeContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.head.card.CardViewHolder;
import com.sankuai.waimai.business.page.home.head.card.CardViewModel;
import com.sankuai.waimai.business.page.home.head.card.HomeCardSection;
import com.sankuai.waimai.business.page.home.head.livetiles.model.CardModel;
import com.sankuai.waimai.business.page.home.head.promotion.PromotionBgViewModel;
import com.sankuai.waimai.foundation.utils.DisplayUtils;

import java.util.List;

@DynamicBinder
public class PromotionCard extends HomeCardSection {
    public static ChangeQuickRedirect patchRedirect;
    @Override
    public final void renderCards(List<CardModel> cardModels) {
        if (PatchProxy.isSupport(new Object[]{cardModels}, this, patchRedirect, false, "ef9b5e35f0e1d534b3e2d373f10ee2e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{cardModels}, this, patchRedirect, false, "ef9b5e35f0e1d534b3e2d373f10ee2e4");
            return;
        }
        // Cards are drawn before the container is restyled. The restyle runs on every call, so a
        // change in the background flag shows on the next render.
        super.renderCards(cardModels);
        // With a null factory the default one is used, and get returns the instance already in the
        // fragment's store if there is one. This therefore reads the same object that other code
        // on this fragment sets.
        PromotionBgViewModel promotionBgViewModel = ViewModelProviders.of(this.fragment, null).get(PromotionBgViewModel.class);
        // When the promotion background is shown, the card drops its own top padding and background
        if (promotionBgViewModel.isPromotionBgShown()) {
            this.container.setPadding(this.container.getPaddingLeft(), 0, this.container.getPaddingRight(), this.container.getPaddingBottom());
            this.container.setBackgroundResource(0);
        }else{
            // Without the background, a 16 dp top padding (converted to pixels) and the card list
            // drawable are put back, so each branch undoes the other when the flag flips.
            this.container.setPadding(this.container.getPaddingLeft(), DisplayUtils.dp2px(this.context, 16.0f), this.container.getPaddingRight(), this.container.getPaddingBottom());
            this.container.setBackgroundResource(R.drawable.wm_page_home_cardlist_bg);
        }
    }

    @Override
    public final void bindData(Object obj) {
        // Anything that is not a List throws ClassCastException at this cast.
        renderCards((List) obj);
    }

    public PromotionCard(CubeContext cubeContext) {
        super(cubeContext);
        if (PatchProxy.isSupport(new Object[]{cubeContext}, this, patchRedirect, false, "cef4595740205e7094f0b402a63f287c", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{cubeContext}, this, patchRedirect, false, "cef4595740205e7094f0b402a63f287c");
        }
    }

    @Override
    public final View createView(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, patchRedirect, false, "a74ddce5db7fa3803bfd22254e0188ce", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, patchRedirect, false, "a74ddce5db7fa3803bfd22254e0188ce");
        }
        // The view is kept in container because renderCards pads and restyles it, so createView
        // must run before the first render. Passing attach false takes the parent's layout params
        // without adding the view to the parent.
        this.container = (ViewGroup) LayoutInflater.from(this.context).inflate(R.layout.wm_page_home_promotion_card_layout, viewGroup, false);
        return this.container;
    }

    @Override
    public final CardViewHolder createCardHolder(ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{viewGroup}, this, patchRedirect, false, "e2f626483882b61a3d372f1847a2b7f3", 4611686018427387904L)) {
            return (CardViewHolder) PatchProxy.accessDispatch(new Object[]{viewGroup}, this, patchRedirect, false, "e2f626483882b61a3d372f1847a2b7f3");
        }
        // The parent ViewGroup itself becomes the holder's view.
        return new PromotionCardHolder(viewGroup);
    }

    @Override
    public final CardViewModel obtainViewModel(ViewModelProvider viewModelProvider) {
        if (PatchProxy.isSupport(new Object[]{viewModelProvider}, this, patchRedirect, false, "e4c2c77f4f86f8f3388321ce5b56616b", 4611686018427387904L)) {
            return (CardViewModel) PatchProxy.accessDispatch(new Object[]{viewModelProvider}, this, patchRedirect, false, "e4c2c77f4f86f8f3388321ce5b56616b");
        }
        return viewModelProvider.get(PromotionCardViewModel.class);
    }
}
