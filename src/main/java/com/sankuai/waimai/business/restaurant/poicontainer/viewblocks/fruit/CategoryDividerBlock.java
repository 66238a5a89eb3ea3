/*
 * Builds one category divider row and fills it from a GoodsPoiCategory. createView inflates the
 * row and keeps its tag and filter text views. bindCategory then writes the category name, plus an
 * optional bracketed tag description, into the tag view as two-colour HTML. bindCategory reads
 * tagView, so it only works after createView has run. filterView is public and is read by the
 * popup listeners to swap its arrow icon and to hit-test touches.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.fruit;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.business.restaurant.base.repository.model.GoodsPoiCategory;
import com.sankuai.waimai.platform.base.BaseController;

public final class CategoryDividerBlock extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Hot-patch hook checked on entry to each method; when PatchProxy.isSupport reports a patch,
     * the call is sent through accessDispatch.
     */
    public static ChangeQuickRedirect patchRedirect;
    private TextView tagView;

    /**
     * Set by createView; stays null until then.
     */
    public TextView filterView;

    public CategoryDividerBlock(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8e9bf89676819afb16224938584502a7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8e9bf89676819afb16224938584502a7");
        }
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "90791d0dee60b7ffe5e52e7b566bbcd6", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "90791d0dee60b7ffe5e52e7b566bbcd6");
        }
        // attachToRoot is false, so the parent only supplies layout params and the row is returned
        // unattached for the caller to add.
        View inflate = layoutInflater.inflate(R.layout.wm_restaurant_list_category_divider_adapter, viewGroup, false);
        this.tagView = (TextView) inflate.findViewById(R.id.category_tag);
        this.filterView = (TextView) inflate.findViewById(R.id.category_filter);
        return inflate;
    }

    public final void bindCategory(GoodsPoiCategory goodsPoiCategory) {
        Object[] objArr = {goodsPoiCategory};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "4a04ff160110195c303872cf35774c2a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "4a04ff160110195c303872cf35774c2a");
        } else if (goodsPoiCategory == null) {
        } else {
            String html = "<font color='#666666'>" + goodsPoiCategory.name + "</font>";
            // Empty or null descriptions become null. Otherwise surrounding whitespace is trimmed,
            // so a description of only spaces trims to "" and is dropped by the next check.
            String trim = TextUtils.isEmpty(goodsPoiCategory.tagDescription) ? null : goodsPoiCategory.tagDescription.trim();
            if (!TextUtils.isEmpty(trim)) {
                // Example: name "Apples" and description " new " give the name in darker grey,
                // followed by "new" formatted through the brackets string resource in lighter
                // grey.
                html = html + "<font color='#999999'>" + context.getString(R.string.wm_restaurant_brackets, trim) + "</font>";
            }
            this.tagView.setText(Html.fromHtml(html));
        }
    }
}
