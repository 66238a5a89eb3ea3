/*
 * Drives the bulletin part of a header from a single integer offset. The collapsed bulletin text
 * fades out over the first 80 units of offset. Between expandStart and expandEnd, a holder view
 * shrinks from 15dp to zero while the expanded bulletin layout fades in. showBulletin and
 * showExpandBulletin fill the two views from the same Poi bulletin string and report whether there
 * was any text. setExpandRange and reset change the interpolation window that later updateScroll
 * calls read.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.foundation.utils.DisplayUtils;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class BulletinBlock implements BulletinView {
    /**
     * When this static redirect is set and PatchProxy.isSupport accepts a call, each guarded step
     * passes its arguments to PatchProxy.accessDispatch. That step's own body then does not run.
     */
    public static ChangeQuickRedirect patchRedirect;
    public Context context;
    /**
     * Holds the flag from the last updateScroll call. While it is true, the holder height is 0 and
     * the expanded layout is fully opaque, whatever the offset.
     */
    private boolean expanded;
    private TextView bulletinText;
    private LinearLayout expandLayout;
    private View holderView;
    private TextView expandText;
    /**
     * Holds 15dp converted to pixels. The holder keeps this height while the offset is at or below
     * expandStart.
     */
    private int collapsedHeight;
    /**
     * Together with alphaEnd, fixed at 0 and 80, this bounds the offsets over which bulletinText
     * goes from opaque to transparent.
     */
    private int alphaStart;
    private int alphaEnd;
    /**
     * Defaults to 640..880. setExpandRange can replace the range and reset restores these
     * defaults.
     */
    private int expandStart;
    private int expandEnd;

    public BulletinBlock(Context context, View view) {
        Object[] objArr = {context, view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "731d9c8b2c06d66d6721a348c9b4b5b9", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "731d9c8b2c06d66d6721a348c9b4b5b9");
            return;
        }
        this.collapsedHeight = 0;
        this.alphaStart = 0;
        this.alphaEnd = 80;
        this.expandStart = 640;
        this.expandEnd = 880;
        this.context = context;
        // dp2px needs the context, so this runs only after the context field is assigned.
        this.collapsedHeight = DisplayUtils.dp2px(this.context, 15.0f);
        Object[] objArr2 = {view};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        // When this second redirect takes over, the constructor returns before any of the four
        // views below are looked up.
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "fc86efd32d8efebb985927228eecbe21", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "fc86efd32d8efebb985927228eecbe21");
            return;
        }
        // Each id must exist inside the passed view, because every later method writes to these
        // views without null checks.
        this.bulletinText = (TextView) view.findViewById(R.id.shop_bulletin);
        this.expandLayout = (LinearLayout) view.findViewById(R.id.shop_bulletin_expand_layout);
        this.holderView = view.findViewById(R.id.shop_bulletin_holder);
        this.expandText = (TextView) view.findViewById(R.id.shop_expand_bulletin);
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.BulletinView
    public final void updateScroll(int i, boolean z) {
        Object[] objArr = {Integer.valueOf(i), Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "880c5d1955f70c5622a33dd07efb5316", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "880c5d1955f70c5622a33dd07efb5316");
            return;
        }
        // The flag is stored before the expand step below, which reads this.expanded rather than
        // the parameter.
        this.expanded = z;
        Object[] objArr2 = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
        if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "f7682419a6856cfb2b040a43acd7deea", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "f7682419a6856cfb2b040a43acd7deea");
        } else if (i <= this.alphaStart) {
            this.bulletinText.setAlpha(1.0f);
        } else if (i >= this.alphaEnd) {
            this.bulletinText.setAlpha(0.0f);
        } else {
            this.bulletinText.setAlpha(1.0f - (((float) (i - this.alphaStart)) / (this.alphaEnd - this.alphaStart)));
        }
        Object[] objArr3 = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
        // When this step is dispatched, the method returns and the holder's layout params stay as
        // they were.
        if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "e1bfd55e9223de24a77c465b3734d0b3", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "e1bfd55e9223de24a77c465b3734d0b3");
            return;
        }
        // Holder shrinks from collapsedHeight to 0 while the expanded bulletin fades in
        float f = 0.0f;
        // Example, with the default range and collapsedHeight = 30px: i = 760 gives f2 = 120/240 =
        // 0.5, so the holder is 15px and the layout alpha is 0.5. When i >= 880 or expanded is
        // true, the holder is 0 and the alpha is 1.
        if (i <= this.expandStart && !this.expanded) {
            f = this.collapsedHeight;
            this.expandLayout.setAlpha(0.0f);
        } else if (i < this.expandEnd && !this.expanded) {
            // This branch runs only when expandStart < i < expandEnd, so the denominator is
            // positive here.
            float f2 = ((float) (i - this.expandStart)) / (this.expandEnd - this.expandStart);
            f = (1.0f - f2) * this.collapsedHeight;
            this.expandLayout.setAlpha(f2);
        } else {
            this.expandLayout.setAlpha(1.0f);
        }
        // The cast requires the holder's params to be LinearLayout.LayoutParams. Passing them back
        // through setLayoutParams makes the new height take effect.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.holderView.getLayoutParams();
        layoutParams.height = (int) f;
        this.holderView.setLayoutParams(layoutParams);
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.BulletinView
    public final boolean showBulletin(Poi poi, boolean z, boolean z2) {
        Object[] objArr = {poi, Byte.valueOf(z ? (byte) 1 : (byte) 0), Byte.valueOf(z2 ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "f5712a884988fe3597f0e6d38778ae81", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "f5712a884988fe3597f0e6d38778ae81")).booleanValue();
        }
        // Returns true only for a non-empty bulletin, and poi must not be null. An empty or null
        // bulletin hides the text and returns false.
        if (!TextUtils.isEmpty(poi.getRestBulletin())) {
            this.bulletinText.setVisibility(View.VISIBLE);
            // The collapsed text is built from a string resource that takes the bulletin as its
            // format argument. The expanded view shows the raw bulletin instead.
            this.bulletinText.setText(this.context.getString(R.string.wm_restaurant_poi_bulletin, poi.getRestBulletin()));
            return true;
        }
        this.bulletinText.setVisibility(View.GONE);
        return false;
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.BulletinView
    public final boolean showExpandBulletin(Poi poi) {
        Object[] objArr = {poi};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "1bcf1533cff761c46a556422a1369669", 4611686018427387904L)) {
            return ((Boolean) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "1bcf1533cff761c46a556422a1369669")).booleanValue();
        }
        if (!TextUtils.isEmpty(poi.getRestBulletin())) {
            this.expandLayout.setVisibility(View.VISIBLE);
            this.expandText.setText(poi.getRestBulletin());
            return true;
        }
        this.expandLayout.setVisibility(View.GONE);
        return false;
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.BulletinView
    public final void setExpandRange(int i, int i2) {
        // No ordering is checked. If i2 <= i, updateScroll never takes its interpolating branch
        // and jumps straight from collapsed to expanded once the offset passes i.
        this.expandStart = i;
        this.expandEnd = i2;
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.BulletinView
    public final void setClickListener(View.OnClickListener onClickListener) {
        Object[] objArr = {onClickListener};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "77a660eb313928dde2ce46b4bf67ea48", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "77a660eb313928dde2ce46b4bf67ea48");
        } else {
            // Only the collapsed bulletin text receives the listener. Neither the expanded layout
            // nor the holder gets it.
            this.bulletinText.setOnClickListener(onClickListener);
        }
    }

    @Override // com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header.BulletinView
    public final void reset() {
        // These are the same values the constructor assigns.
        this.expandStart = 640;
        this.expandEnd = 880;
    }
}
