/*
 * Renders the home head cards as a vertical stack inside one container. createView builds the
 * container; bindViewModel takes the response from a CardViewModel2, rebuilds the fragment-scoped
 * CardViewModel's card list from it and stamps the response's promotion card stid onto every tile.
 * bindData casts its input to a card list, and renderCards replaces the container's children with
 * one CardViewHolder per card. reportExposure then walks the visible cards and their tiles, using
 * each holder's shownCards map to fire onExposed once per tile. container is the shared state, so
 * createView must run before renderCards, which does not check it for null.
 */
package com.sankuai.waimai.business.page.home.head.card;

import android.arch.lifecycle.ViewModelProvider;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.android.cube.annotation.DynamicBinder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.common.arch.PageComponent;
import com.sankuai.waimai.business.page.common.arch.PageFragment;
import com.sankuai.waimai.business.page.home.head.livetiles.TitleBar;
import com.sankuai.waimai.business.page.home.head.livetiles.model.CardModel;
import com.sankuai.waimai.business.page.home.head.livetiles.model.ShareLiveTile;
import com.sankuai.waimai.business.page.home.head.livetiles.model.TextLiveTile;
import com.sankuai.waimai.business.page.home.head.livetiles.views.BaseCardView;
import com.sankuai.waimai.business.page.home.head.promotion.PromotionBgViewModel;
import com.sankuai.waimai.business.page.home.model.v10.HomeNewHeadResponse;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.foundation.utils.ListUtils;
import com.sankuai.waimai.foundation.utils.TextViewUtils;

import java.util.Collections;
import java.util.List;

// delivery homeCard 板块
@DynamicBinder
public class HomeCardSection extends PageComponent {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set only by createView; each child is a card root tagged with its CardViewHolder, which
     * reportExposure relies on.
     */
    protected ViewGroup container;

    @Override
    public void bindData(Object data) {
        // The data must be a non-null List of CardModel: any other type fails the cast, and
        // renderCards calls size() on it.
        renderCards((List<CardModel>)data);
    }

    public HomeCardSection(com.meituan.android.cube.pga.type.PageContext type) {
        // Delegates to the private constructor with the context's fragment; the patch check runs
        // only after construction and has no return, so it cannot skip it.
        this((PageFragment) type.getFragment());
        Object[] objArr = {type};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b8295369393d9af1d1bf1a6a4ad9c624", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b8295369393d9af1d1bf1a6a4ad9c624");
        }
    }

    private HomeCardSection(PageFragment pageFragment) {
        super(pageFragment);
        Object[] objArr = {pageFragment};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "314b6d0a6e06441eb66c6c23de75d260", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "314b6d0a6e06441eb66c6c23de75d260");
        }
    }

    @Override
    public View createView(ViewGroup parent) {
        Object[] objArr = {parent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "653e6e297cb611dc9317e1d9e7d3177b", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "653e6e297cb611dc9317e1d9e7d3177b");
        }
        // Inflates with the component's own context rather than the parent's, and returns the
        // container unattached.
        container = (ViewGroup) LayoutInflater.from(context)
            .inflate(R.layout.wm_page_home_card_layout, parent, false);
        return container;
    }

    public CardViewModel obtainViewModel(ViewModelProvider everywhereViewModel) {
        Object[] objArr = {everywhereViewModel};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // A provider scoped to the same fragment returns the same CardViewModel instance on each
        // call, so bindViewModel writes into state shared across the fragment.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b2ef1c99cbbc4afee4e97005541c2d9d", 4611686018427387904L)
            ? (CardViewModel) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b2ef1c99cbbc4afee4e97005541c2d9d")
            : everywhereViewModel.get(CardViewModel.class);
    }

    @Override
    public final void reportExposure(Rect visibleRect) {
        Object[] objArr = {visibleRect};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6b6c623a254208de1fb51a2d0882bce4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6b6c623a254208de1fb51a2d0882bce4");
            return;
        }
        // Before createView there are no cards to check.
        if (container == null) {
            return;
        }
        int cardCount = container.getChildCount();
        for (int i = 0; i < cardCount; i++) {
            View cardView = container.getChildAt(i);
            // Only children that are both inside the visible rect and tagged with a CardViewHolder
            // are inspected; anything else is skipped silently.
            if (TextViewUtils.isViewInRect(cardView, visibleRect) && cardView.getTag() instanceof CardViewHolder) {
                CardViewHolder holder = (CardViewHolder) cardView.getTag();
                Object[] objArr2 = {visibleRect};
                ChangeQuickRedirect changeQuickRedirect2 = CardViewHolder.patchRedirect;
                if (PatchProxy.isSupport(objArr2, holder, changeQuickRedirect2, false, "8b01289d46cf2c7ed78414e186c03403", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, holder, changeQuickRedirect2, false, "8b01289d46cf2c7ed78414e186c03403");
                } else {
                    int cnt = holder.tileLayout.getChildCount();
                    for (int j = 0; j < cnt; j++) {
                        View sub = holder.tileLayout.getChildAt(j);
                        if (TextViewUtils.isViewInRect(sub, visibleRect) && sub instanceof BaseCardView) {
                            BaseCardView baseCard = (BaseCardView) sub;
                            // The key is the tile view's hash code and the map lives in the
                            // holder, so a tile seen in two scroll passes fires onExposed on the
                            // first pass only; renderCards creates fresh holders, so tiles report
                            // again after a re-render.
                            int code = sub.hashCode();
                            // each tile reports its exposure only once
                            if (holder.shownCards.get(code) == null || !holder.shownCards.get(code)) {
                                holder.shownCards.put(code, true);
                                baseCard.onExposed();
                            }
                        }
                    }
                }
            }
        }
    }

    public CardViewHolder createCardHolder(ViewGroup parent) {
        Object[] objArr = {parent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // Without a patch this builds a new holder on each call; renderCards does not reuse
        // earlier card views.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "5113ba2e042edd74c7c747d5c6548ff1", 4611686018427387904L)
            ? (CardViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "5113ba2e042edd74c7c747d5c6548ff1")
            : new CardViewHolder(parent);
    }

    @Override
    public final void bindViewModel(com.meituan.android.cube.pga.viewmodel.BlockViewModel viewModel) {
        Object[] objArr = {viewModel};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "ba03da7d8e80478d22a5ad3996ec1772", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "ba03da7d8e80478d22a5ad3996ec1772");
            return;
        }
        // The base binding runs first for every view model; only a CardViewModel2 gets the card
        // handling below.
        super.bindViewModel(viewModel);
        if (viewModel instanceof CardViewModel2) {
            CardViewModel2 cardViewModel2 = (CardViewModel2) viewModel;
            CardViewModel cardViewModel = obtainViewModel(ViewModelProviders.of(fragment, null));
            HomeNewHeadResponse response = cardViewModel2.getData();
            Object[] objArr2 = {response};
            ChangeQuickRedirect changeQuickRedirect2 = CardViewModel.patchRedirect;
            if (PatchProxy.isSupport(objArr2, cardViewModel, changeQuickRedirect2, false, "b767e8d965c874bba0acbf01b079a553", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, cardViewModel, changeQuickRedirect2, false, "b767e8d965c874bba0acbf01b079a553");
                // A patch here returns from bindViewModel itself, leaving the card list and
                // response unchanged and skipping the stid pass.
                return;
            }
            // A null response and a null result from buildCardList both end as an empty list, so
            // the loop below never meets a null list; with a null response the list is empty, and
            // the loop body that reads response.promotionCardStid never runs.
            cardViewModel.cardList = response != null ? cardViewModel.buildCardList(response) : null;
            if (cardViewModel.cardList == null) {
                cardViewModel.cardList = Collections.emptyList();
            }
            cardViewModel.response = response;
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = CardViewModel.patchRedirect;
            if (PatchProxy.isSupport(objArr3, cardViewModel, changeQuickRedirect3, false, "6f47b1883f215c84cac204cc296ad23b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, cardViewModel, changeQuickRedirect3, false, "6f47b1883f215c84cac204cc296ad23b");
                // A patch here returns after the list and response are stored but before any stid
                // is written.
                return;
            }
            // every tile carries the promotion card stid of the response
            for (CardModel card : cardViewModel.cardList) {
                // Null cards, empty tile lists and null tiles are skipped; brand tiles and text
                // tiles get the same stid.
                if (card != null) {
                    if (!ListUtils.isEmpty(card.blockBrandList)) {
                        for (ShareLiveTile brandTile : card.blockBrandList) {
                            if (brandTile != null) {
                                brandTile.stid = cardViewModel.response.promotionCardStid;
                            }
                        }
                    }
                    if (!ListUtils.isEmpty(card.blockList)) {
                        for (TextLiveTile blockTile : card.blockList) {
                            if (blockTile != null) {
                                blockTile.stid = cardViewModel.response.promotionCardStid;
                            }
                        }
                    }
                }
            }
        }
    }

    public void renderCards(List<CardModel> cards) {
        Object[] objArr = {cards};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "786f4a1743ee6957925089d1dff3cc2b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "786f4a1743ee6957925089d1dff3cc2b");
            return;
        }
        // Clearing first makes a repeat call replace the cards rather than append to them.
        container.removeAllViews();
        // The promotion background flag is read once per render from the fragment-scoped
        // PromotionBgViewModel and passed to every title.
        boolean hasPromotion = ViewModelProviders.of(fragment, null)
            .get(PromotionBgViewModel.class).hasPromotionBg();
        // cards must not be null; a null entry still gets a card view, with the default title and
        // no tile model.
        for (int i = 0; i < cards.size(); i++) {
            CardModel model = cards.get(i);
            CardViewHolder holder = createCardHolder(container);
            // Only cards after the first get a 30 dp top gap: with three cards, the first sits
            // flush and the second and third each sit 30 dp below the one before.
            if (i > 0) {
                int topMargin = DisplayUtils.dp2px(getContext(), 30.0f);
                Object[] objArr2 = {0, topMargin, 0, 0};
                ChangeQuickRedirect changeQuickRedirect2 = CardViewHolder.patchRedirect;
                if (PatchProxy.isSupport(objArr2, holder, changeQuickRedirect2, false, "a1b111e899eb500315b0714593c8644c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(objArr2, holder, changeQuickRedirect2, false, "a1b111e899eb500315b0714593c8644c");
                } else {
                    // These are the params set when CardViewHolder inflated the card against this
                    // container.
                    ViewGroup.LayoutParams layoutParams = holder.cardView.getLayoutParams();
                    // When the inflated params carry no margins, they are replaced by wrap_content
                    // in both directions.
                    if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                        layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
                    }
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    // All four margins are overwritten, so any side or bottom margins declared in
                    // the card layout are lost on every card but the first.
                    marginParams.leftMargin = 0;
                    marginParams.topMargin = topMargin;
                    marginParams.rightMargin = 0;
                    marginParams.bottomMargin = 0;
                    // Set before addView below, so the container lays out the card with the new
                    // margin.
                    holder.cardView.setLayoutParams(layoutParams);
                }
            }
            // Cards are added in list order, so view order matches the card list.
            container.addView(holder.cardView);
            // The promotion flag travels to the patch as a byte, 1 for true and 0 for false.
            Object[] objArr3 = {Byte.valueOf(hasPromotion ? (byte) 1 : (byte) 0), model};
            ChangeQuickRedirect changeQuickRedirect3 = CardViewHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr3, holder, changeQuickRedirect3, false, "edbb10727376c3637ee0f702472453f5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, holder, changeQuickRedirect3, false, "edbb10727376c3637ee0f702472453f5");
            } else {
                // The string resource title is the fallback, used when the model is null or its
                // barName is empty; a barName of "Hot" replaces it, while an empty one keeps it.
                String title = holder.cardView.getContext().getString(R.string.wm_page_home_special_price_area);
                if (model == null) {
                    // A null model gets only a title with no picture or color, and its tile layout
                    // is left without a block model.
                    holder.titleView.updateTitle(hasPromotion, null, title, null, null);
                } else {
                    TitleBar titleBar = holder.titleView;
                    String barPic = model.barPic;
                    if (!TextUtils.isEmpty(model.barName)) {
                        title = model.barName;
                    }
                    titleBar.updateTitle(hasPromotion, barPic, title, null, model.barColor);
                    // reportExposure later counts only the BaseCardView children of this tile
                    // layout.
                    holder.tileLayout.setBlockModel(model);
                }
            }
        }
    }
}
