/*
 * Renders the activity slogan row of the goods list. initViews caches the root, text and two icon
 * views from the slogan layout. bindData then styles them from the bound item's category
 * activityInfo and sets the slogan text. It draws only when the item, its category and that
 * category's activityInfo are all present. An activity viewType of 0 selects one style with the
 * right image shown, and any other value selects a second style with the right icon hidden; the
 * adapter creates this holder for item type 3.
 */
package com.sankuai.waimai.store.goods.list.templet.newmarket.spulist.adapter;

import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.Spanned;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.newwidgets.list.ListItemHolder;
import com.sankuai.waimai.store.platform.shop.model.GoodsPoiCategory;
import com.sankuai.waimai.store.shopping.cart.util.CartTextUtil;

public final class SloganHeaderHolder extends ListItemHolder {
    /**
     * When PatchProxy reports support through this redirect, each guarded method hands its
     * arguments to accessDispatch and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * These views are cached by initViews and restyled on every bind; bindData dereferences them
     * without checks, so initViews must have run on the inflated layout first.
     */
    private View leftIcon;
    private ImageView rightIcon;
    private View rootView;
    private TextView sloganText;

    @Override
    public final int getLayoutId() {
        return R.layout.wm_st_poi_market_adapter_slogen_header;
    }

    @Override
    public final void initViews(@NonNull View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.rootView = view.findViewById(R.id.root_view);
        this.sloganText = (TextView) view.findViewById(R.id.txt_slogen_header_content);
        this.leftIcon = view.findViewById(R.id.left_icon);
        this.rightIcon = (ImageView) view.findViewById(R.id.right_icon);
    }

    @Override
    public final void bindData(Object item, int i) {
        // The cast comes before the null checks, so an item of another class throws
        // ClassCastException here, while null passes through to the check below.
        SpuListItem spuListItem = (SpuListItem) item;
        Object[] objArr = {spuListItem, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Each early return leaves the views exactly as a previous bind left them, since none of
        // the styling or text below runs.
        if (spuListItem == null) {
            return;
        }
        GoodsPoiCategory goodsPoiCategory = spuListItem.category;
        if (goodsPoiCategory == null) {
            return;
        }
        if (goodsPoiCategory.activityInfo == null) {
            return;
        }
        // viewType 0 takes this style, and any other value, such as 1 or -1, takes the else
        // branch. Both branches set the visibility of both icons and the backgrounds of the root
        // and left icon, so a reused holder that switches style does not keep the old style's
        // settings.
        if (goodsPoiCategory.activityInfo.viewType == 0) {
            Object[] objArr2 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect2 = patchRedirect;
            if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect2, false, "");
            } else {
                this.leftIcon.setVisibility(View.VISIBLE);
                this.sloganText.setTextColor(ContextCompat.getColor(this.sloganText.getContext(), R.color.wm_st_common_text_money));
                this.rightIcon.setVisibility(View.VISIBLE);
                this.rootView.setBackgroundResource(R.color.wm_sg_color_0ffb4e44);
                this.leftIcon.setBackgroundResource(R.color.wm_st_common_text_money);
                this.rightIcon.setImageResource(R.drawable.wm_st_goods_list_bg_activity_slogen);
            }
        } else {
            // Hiding the right icon here removes it when a holder last bound with viewType 0 is
            // reused; its image resource is left as it was because the view is gone.
            Object[] objArr3 = new Object[0];
            ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "");
            } else {
                this.leftIcon.setVisibility(View.VISIBLE);
                this.sloganText.setTextColor(ContextCompat.getColor(this.sloganText.getContext(), R.color.wm_sg_color_666460));
                this.rightIcon.setVisibility(View.GONE);
                this.rootView.setBackgroundResource(R.color.wm_sg_color_0fffa200);
                this.leftIcon.setBackgroundResource(R.color.wm_sg_color_ffd161);
            }
        }
        // The text is set after the style branch for both view types, and CartTextUtil.toSpanned
        // turns it into a Spanned before it reaches the TextView.
        String activityText = goodsPoiCategory.activityInfo.activityText;
        Spanned spanned = CartTextUtil.toSpanned(activityText, "");
        this.sloganText.setText(spanned);
    }
}
