/*
 * Block that builds one tab's view from its own layout, holding a title and an icon, and switches
 * the title between a bold selected look and a normal unselected look. The constructor creates the
 * view with no parent, and initViews finds both child views and starts in the unselected style.
 * The style methods do nothing until both child views are found; setTitle needs only the title.
 */
package com.sankuai.waimai.store.goods.set.common.viewblock;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.util.ColorUtils2;

public class ProductSetTabItem extends BaseBlock {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected TextView titleView;
    protected ImageView iconView;

    public ProductSetTabItem(Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "e72d134c1805c9b46bdcf1cc0a09c353", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "e72d134c1805c9b46bdcf1cc0a09c353");
            return;
        }
        // A null parent builds the view detached; ProductSetTabBlock later hands getView() to
        // TabLayout as a custom view.
        createView((ViewGroup) null);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "c8c624dd7cfa8459b89eb59a645fff67", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "c8c624dd7cfa8459b89eb59a645fff67");
        }
        // attachToRoot false returns the inflated layout itself rather than adding it to parent.
        return inflater.inflate(R.layout.wm_sc_layout_poi_product_set_tab_item_view, parent, false);
    }

    @Override
    public final void initViews() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "01069ca0bfa6fddf2030b349cedb5a47", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "01069ca0bfa6fddf2030b349cedb5a47");
            return;
        }
        super.initViews();
        titleView = (TextView) findView(R.id.wm_sc_product_set_tab_item_view_text);
        iconView = (ImageView) findView(R.id.wm_sc_product_set_tab_item_view_icon);
        // Every item starts unselected, so a new tab never shows as chosen before its owner picks
        // one.
        setUnselectedStyle();
    }

    /**
     * Bold title in the selected colour resource; the icon is checked for presence but left as is.
     */
    public final void setSelectedStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "c6e700e7afb1147a33e1633fcda812c0", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "c6e700e7afb1147a33e1633fcda812c0");
        } else if (titleView != null && iconView != null) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            titleView.setTextColor(ColorUtils2.getColor(titleView.getContext(), R.color.wm_sg_color_33312d));
        }
    }

    /**
     * Not final, unlike setSelectedStyle, so a subclass may override it. Sets normal weight and
     * the unselected colour resource.
     */
    public void setUnselectedStyle() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "f98dc64e41bbb1130acfa743bad6c734", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "f98dc64e41bbb1130acfa743bad6c734");
        } else if (titleView != null && iconView != null) {
            titleView.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            titleView.setTextColor(ColorUtils2.getColor(titleView.getContext(), R.color.wm_sg_color_999794));
        }
    }

    public final void setTitle(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, "1bd536c065e466552c77e5373dea298b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, "1bd536c065e466552c77e5373dea298b");
        } else if (!TextUtils.isEmpty(title) && titleView != null) {
            titleView.setText(title);
        }
    }

}
