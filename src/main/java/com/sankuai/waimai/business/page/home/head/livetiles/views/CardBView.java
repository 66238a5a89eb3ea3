/*
 * A card whose icons are loaded through LiveTileImageLoader, with the view's own context used as
 * the Activity for the request. Both constructors only pass their arguments to AbsCardBView and
 * then run a PatchProxy check that may dispatch the call elsewhere; neither adds setup of its own.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.livetiles.model.LiveTile;

public class CardBView extends AbsCardBView {
    public static ChangeQuickRedirect patchRedirect;

    public CardBView(Context context, LiveTile tile, BaseCardView.CardListener cardListener) {
        super(context, tile, cardListener);
        if (PatchProxy.isSupport(new Object[]{context, tile, cardListener}, this, patchRedirect, false, "4a2ef9f5319789c975e7df416b3cd5c1", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, tile, cardListener}, this, patchRedirect, false, "4a2ef9f5319789c975e7df416b3cd5c1");
            return;
        }
    }

    public CardBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "21fbf0046610fd0adf10dfac66be6fc5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "21fbf0046610fd0adf10dfac66be6fc5");
            return;
        }
    }

    /**
     * Final, so subclasses cannot change how icons load. The cast requires the view to have been
     * created with an Activity context; any other Context, such as the application context, throws
     * ClassCastException here.
     */
    @Override
    public final void showIcon(IconConfig iconConfig) {
        if (PatchProxy.isSupport(new Object[]{iconConfig}, this, patchRedirect, false, "c5888fddbc6e3209225048da1952f518", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{iconConfig}, this, patchRedirect, false, "c5888fddbc6e3209225048da1952f518");
            return;
        }
        LiveTileImageLoader.loadIcon(iconConfig, (Activity) getContext());
    }
}
