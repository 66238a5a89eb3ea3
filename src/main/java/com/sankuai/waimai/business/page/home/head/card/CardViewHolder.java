/*
 * Builds one home head card view: it inflates the card layout against the given parent without
 * attaching it, finds the tile layout and the title area, and tags the root with the holder so
 * code walking a container's children can get back to it. The package-private fields are read
 * directly by HomeCardSection, which adds cardView to its own container and fills shownCards while
 * reporting exposure.
 */
package com.sankuai.waimai.business.page.home.head.card;

import android.content.Context;
import android.support.v4.util.LongSparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.page.home.head.livetiles.TitleBar;
import com.sankuai.waimai.business.page.home.view.LiveTileLayout;

public class CardViewHolder {
    public static ChangeQuickRedirect patchRedirect;

    ViewGroup cardView;

    TitleBar titleView;
    LiveTileLayout tileLayout;
    LongSparseArray<Boolean> shownCards;

    public CardViewHolder(View parent) {
        Object[] objArr = {parent};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // When a patch is installed for the constructor, it runs instead and returns, leaving
        // every field unset.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "050432e32b7c615dadb68f3ca2bb1b92", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "050432e32b7c615dadb68f3ca2bb1b92");
            return;
        }
        shownCards = new LongSparseArray<>();
        // attachToRoot is false, so the view gets layout params from the parent but is not added
        // to it; the caller adds it.
        cardView = (ViewGroup) LayoutInflater.from(parent.getContext())
            .inflate(getLayoutId(), (ViewGroup) parent, false);
        tileLayout = cardView.findViewById(R.id.live_tile_layout);
        titleView = createTitleView(parent.getContext());
        titleView.bindViews(cardView.findViewById(R.id.layout_card_title));
        cardView.setTag(this);
    }

    public TitleBar createTitleView(Context context) {
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "b1b4b9a40e1f41cb8bddc81fbcb8cbd7", 4611686018427387904L)
            ? (TitleBar) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "b1b4b9a40e1f41cb8bddc81fbcb8cbd7")
            : new TitleBar(context);
    }

    public int getLayoutId() {
        return R.layout.wm_page_main_home_head_card;
    }
}
