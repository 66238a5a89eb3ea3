/*
 * Builds one promotion row, an icon plus a line of text, from the item layout and fills it from
 * either a GoodsPromotion or a LabelItem. createView must run first, through the controller's
 * inflation, because both bind methods write into the icon and text views it finds. Both bind
 * methods load the icon URL with the image loader at the current quality setting and ignore a null
 * argument.
 */
package com.sankuai.waimai.business.restaurant.goodsdetail.widget.blocks;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.waimai.business.restaurant.comment.model.LabelItem;
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderFactory;
import com.sankuai.waimai.platform.domain.core.goods.GoodsPromotion;

public final class PromotionLabelView extends BaseController {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView iconView;
    private TextView promotionText;

    public PromotionLabelView(@NonNull Context context) {
        super(context);
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final View createView(@NonNull LayoutInflater inflater, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{inflater, parent}, this, changeQuickRedirect, false, "");
        }
        // The view is inflated without attaching it to the parent, so the caller adds the returned
        // view itself.
        View itemView = inflater.inflate(R.layout.wm_restaurant_preferential_item, parent, false);
        this.iconView = (ImageView) itemView.findViewById(R.id.icon_promotion);
        this.promotionText = (TextView) itemView.findViewById(R.id.txt_promotion);
        return itemView;
    }

    /**
     * A null promotion leaves the icon and text as they were.
     */
    public final void bindPromotion(GoodsPromotion promotion) {
        if (PatchProxy.isSupport(new Object[]{promotion}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{promotion}, this, changeQuickRedirect, false, "");
            return;
        }
        if (promotion != null) {
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.url = promotion.labelPic;
            request.quality = ImageQualityUtil.getQuality();
            // The image loads into the icon found in createView, so this needs createView to have
            // run.
            request.into(this.iconView);
            this.promotionText.setText(promotion.promotionTxt);
            this.promotionText.setTextColor(Color.parseColor(""));
        }
    }

    /**
     * Same as bindPromotion but reads the icon URL and text from the label, and takes its text
     * colour from the main text colour resource.
     */
    public final void bindLabel(LabelItem labelItem) {
        if (PatchProxy.isSupport(new Object[]{labelItem}, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{labelItem}, this, changeQuickRedirect, false, "");
            return;
        }
        if (labelItem != null) {
            ImageConfig.ImageLoadRequest request = ImageLoaderFactory.newRequest();
            request.url = labelItem.iconUrl;
            request.quality = ImageQualityUtil.getQuality();
            request.into(this.iconView);
            this.promotionText.setText(labelItem.info);
            this.promotionText.setTextColor(context.getResources().getColor(R.color.wm_common_text_main));
        }
    }
}
