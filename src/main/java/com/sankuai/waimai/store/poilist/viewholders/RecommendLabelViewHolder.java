/*
 * Binds one recommendation label row made of an optional icon and a text label. initViews must run
 * before bindData because it fills both view fields. bindData shows or hides the icon depending on
 * whether an icon URL is present, loads the image when it is, then resolves text and background
 * colors with fixed fallbacks and binds the label. The label is bound only when the content text
 * is non-empty.
 */
package com.sankuai.waimai.store.poilist.viewholders;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.ColorUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.newwidgets.labelview.LabelView;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.poilist.view.LabelViewBinder;
import com.sankuai.waimai.store.repository.model.PoiVerticality;
import com.sankuai.waimai.store.util.ImageLoader;

public final class RecommendLabelViewHolder extends BaseListHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private LabelView labelView;
    private ImageView iconView;

    @Override
    public final void bindData(Object data, int position) {
        PoiVerticality.RecommendLabel recommendLabel = (PoiVerticality.RecommendLabel) data;
        Object[] args = {recommendLabel, Integer.valueOf(position)};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "5cc3dd2634c759a690c32c88f9520c7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "5cc3dd2634c759a690c32c88f9520c7f");
            return;
        }
        if (recommendLabel != null) {
            // An empty URL hides the icon, so a row reused from one that had an icon does not keep
            // showing the old image.
            if (StringUtils2.isEmpty(recommendLabel.iconUrl)) {
                ViewVisibilityUtil.hide(this.iconView);
            } else {
                ViewVisibilityUtil.show(new View[]{this.iconView});
                // The image is requested at the pixel size of a dimension resource. The logo
                // drawable is shown as a placeholder until the load finishes.
                ImageConfig.Builder imageRequest = ImageLoader.load(recommendLabel.iconUrl, this.itemView.getContext().getResources().getDimensionPixelOffset(R.dimen.wm_sc_common_dimen_17));
                imageRequest.placeholderResId = R.drawable.wm_sc_mt_logo;
                imageRequest.context = this.itemView.getContext();
                imageRequest.into(this.iconView);
            }
            String content = recommendLabel.content;
            // Fall back to default colors when the server color is missing or cannot be parsed
            Integer parsedContentColor = !StringUtils2.isEmpty(recommendLabel.contentColor) ? ColorUtil.parseColor(recommendLabel.contentColor) : null;
            // For example, a contentColor of "" or an unparseable value gives null from the step
            // above, so the fixed int is used instead.
            int contentColor = parsedContentColor != null ? parsedContentColor.intValue() : -103129;
            Integer parsedBackgroundColor = !StringUtils2.isEmpty(recommendLabel.labelBackgroundColor) ? ColorUtil.parseColor(recommendLabel.labelBackgroundColor) : null;
            int backgroundColor = parsedBackgroundColor != null ? parsedBackgroundColor.intValue() : -4916;
            // If the content is empty, the label is not rebound and keeps its previous text. The
            // icon above has still been updated for this item.
            if (!TextUtils.isEmpty(content)) {
                // Passes 0 and false for the two parameters between the text color and the
                // background color.
                LabelViewBinder.bind(content, contentColor, 0, false, backgroundColor, this.labelView);
            }
        }
    }

    @Override
    public final void initViews(@NonNull View itemView) {
        Object[] args = {itemView};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(args, this, redirect, false, "6b96f68433e10e4e4c76017d8cf541d8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(args, this, redirect, false, "6b96f68433e10e4e4c76017d8cf541d8");
            return;
        }
        this.labelView = (LabelView) itemView.findViewById(R.id.lableView);
        // Both lookups must succeed, because bindData uses iconView for both hide and show.
        this.iconView = (ImageView) itemView.findViewById(R.id.recommendIcon);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_st_ui_list_poi_list_item_recommend;
    }
}
