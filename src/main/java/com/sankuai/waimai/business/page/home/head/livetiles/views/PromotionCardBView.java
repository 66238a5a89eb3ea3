/*
 * A concrete promotion card that inherits layout inflation and data binding from
 * AbsPromotionCardBView. It supplies the showIcon step that setCardData calls, which sends the
 * built IconConfig to LiveTileImageLoader. Its constructors only forward to the superclass, each
 * followed by a PatchProxy check that may dispatch the call elsewhere.
 */
package com.sankuai.waimai.business.page.home.head.livetiles.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.waimai.business.page.home.head.livetiles.model.LiveTile;

public class PromotionCardBView extends AbsPromotionCardBView {
    public static ChangeQuickRedirect patchRedirect;

    public PromotionCardBView(Context context, LiveTile tile, BaseCardView.CardListener cardListener) {
        super(context, tile, cardListener);
        if (PatchProxy.isSupport(new Object[]{context, tile, cardListener}, this, patchRedirect, false, "fcc4240a3dbb390e813c37ed3331d058", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, tile, cardListener}, this, patchRedirect, false, "fcc4240a3dbb390e813c37ed3331d058");
            return;
        }
    }

    public PromotionCardBView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (PatchProxy.isSupport(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "e116f74abebcca4fb515a01bb0d9fd27", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context, attrs, defStyleAttr}, this, patchRedirect, false, "e116f74abebcca4fb515a01bb0d9fd27");
            return;
        }
    }


    /**
     * Final, and the view's context must be an Activity or the cast throws ClassCastException.
     * Because this card's config never sets a placeholder, a failed load leaves iconView as it
     * was, and a successful one shows the cropped and resized bitmap.
     */
    @Override
    public final void showIcon(IconConfig iconConfig) {
        if (PatchProxy.isSupport(new Object[]{iconConfig}, this, patchRedirect, false, "8e61207c185a9d60b1d6ec259923e5c3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{iconConfig}, this, patchRedirect, false, "8e61207c185a9d60b1d6ec259923e5c3");
            return;
        }
        LiveTileImageLoader.loadIcon(iconConfig, (Activity) getContext());
    }

}
