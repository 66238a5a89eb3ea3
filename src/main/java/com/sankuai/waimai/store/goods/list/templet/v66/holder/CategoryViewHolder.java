/*
 * Holds the views of one category row, inflated from its layout, and writes the category's tag
 * name into them. When the tag icon is visible, a long name is split over two text views.
 * BigTagImageCallback reaches the big tag image through the static getter.
 */
package com.sankuai.waimai.store.goods.list.templet.v66.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.log.LogUtil2;
import com.sankuai.waimai.store.platform.domain.core.shop.PoiCategory;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

public final class CategoryViewHolder extends BaseRecyclerViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public Context context;
    public TextView nameText1;
    public TextView nameText2;
    public TextView orderCountText;
    public ImageView tagIcon;
    public ViewGroup tagLayout;
    public ImageView bigTagImage;

    /**
     * Accessor that BigTagImageCallback uses to size and fill the big tag image.
     */
    public static ImageView getBigTagImage(CategoryViewHolder holder) {
        return holder.bigTagImage;
    }

    public CategoryViewHolder(Context context, LayoutInflater inflater, ViewGroup parent) {
        // The row is inflated against parent without attaching it, so its layout params come from
        // parent while the list adds the view itself.
        super(inflater.inflate(R.layout.wm_sc_goods_list_tmp_v6_category_item, parent, false));
        Object[] objArr = {context, inflater, parent};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "01d4b4a0fd384fd122f44b0c66e872e7", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "01d4b4a0fd384fd122f44b0c66e872e7");
            return;
        }
        this.context = context;
        this.tagIcon = (ImageView) findView(R.id.img_foodList_adapter_tag_combo);
        this.nameText1 = (TextView) findView(R.id.txt_category_name_1);
        this.nameText2 = (TextView) findView(R.id.txt_category_name_2);
        this.orderCountText = (TextView) findView(R.id.order_count);
        this.tagLayout = (ViewGroup) findView(R.id.layout_tag_category);
        this.bigTagImage = (ImageView) findView(R.id.img_tag_big);
    }

    /**
     * The tag icon's visibility is only read here, so callers set it before binding; an empty or
     * null tag name changes no view, leaving the text of the previous binding in place.
     */
    public void bindCategory(PoiCategory category) {
        Object[] objArr = {category};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "6e886d19c59582b750d41986d93b296e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "6e886d19c59582b750d41986d93b296e");
        } else if (TextUtils.isEmpty(category.getTagName())) {
        } else {
            // With the tag icon shown, long names are split over two lines after the first two characters
            if (this.tagIcon.getVisibility() == View.VISIBLE && category.getTagName().length() > 2) {
                try {
                    // Example: "ABCDE" becomes "AB" on the first line and "CDE" on the second.
                    String firstLine = category.getTagName().substring(0, 2);
                    String secondLine = category.getTagName().substring(2, category.getTagName().length());
                    this.nameText1.setText(firstLine);
                    this.nameText2.setVisibility(View.VISIBLE);
                    this.nameText2.setText(secondLine);
                    // Returning here keeps the second line visible and skips the single-line path
                    // below.
                    return;
                } catch (Exception e) {
                    // If the split throws, the exception is logged and the name falls through to
                    // single-line display.
                    LogUtil2.logException(e);
                }
            }
            // Used both when the tag icon is hidden and when the name has at most two characters,
            // for example "AB".
            this.nameText1.setText(category.getTagName());
            // The second line is hidden whenever the name fits on one.
            this.nameText2.setVisibility(View.GONE);
        }
    }
}
