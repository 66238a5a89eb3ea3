/*
 * Shows one promotion row made of an icon and a text. createView inflates the row and caches both
 * views, then bindPromotion loads the icon from a URL and sets the text. setMaxLines and
 * setHighlight adjust only the text, switching its color between white and the main text color.
 * The setters assume createView has already run.
 */
package com.sankuai.waimai.business.restaurant.poicontainer.viewblocks.header;

import android.content.Context;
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
import com.sankuai.waimai.foundation.utils.ImageQualityUtil;
import com.sankuai.waimai.platform.base.BaseViewBlock;
import com.sankuai.waimai.platform.capacity.imageloader.PlatformImageLoader;
import com.sankuai.waimai.platform.domain.core.poi.Poi;

public final class PromotionBlock extends BaseViewBlock {
    public static ChangeQuickRedirect patchRedirect;
    private ImageView iconView;
    private TextView textView;

    public PromotionBlock(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "267b213e23fa7449a3df6c4636feae22", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "267b213e23fa7449a3df6c4636feae22");
        }
    }

    @Override // com.sankuai.waimai.platform.base.BaseViewBlock
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "9e35c66285ad972e55daea99649d74be", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "9e35c66285ad972e55daea99649d74be");
        }
        // The row is inflated without attaching it to the parent, so the caller adds the returned
        // view.
        View inflate = layoutInflater.inflate(R.layout.wm_restaurant_promotion_item, viewGroup, false);
        this.iconView = (ImageView) inflate.findViewById(R.id.icon_promotion);
        this.textView = (TextView) inflate.findViewById(R.id.txt_promotion);
        return inflate;
    }

    public final void bindPromotion(Poi.PromotionInfoA promotionInfoA) {
        Object[] objArr = {promotionInfoA};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "8c4203be453a197a501bd8cc9db42f8a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "8c4203be453a197a501bd8cc9db42f8a");
        } else if (promotionInfoA != null) {
            // This request sets no context, unlike the impress label's loader, and takes its
            // quality from ImageQualityUtil before loading into iconView.
            ImageConfig.ImageLoadRequest request = PlatformImageLoader.newRequest();
            request.url = promotionInfoA.iconUrl;
            request.quality = ImageQualityUtil.getQuality();
            request.into(this.iconView);
            this.textView.setText(promotionInfoA.promotionText);
        }
    }

    public final void setMaxLines(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "6a6d31a941347dfeb603d4da6ce08a35", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "6a6d31a941347dfeb603d4da6ce08a35");
        } else {
            // This limits only the promotion text; the icon is unaffected.
            this.textView.setMaxLines(i);
        }
    }

    public final void setHighlight(boolean z) {
        Object[] objArr = {Byte.valueOf(z ? (byte) 1 : (byte) 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "e8f1d35fe4af335cad16e7c7d37e37d4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "e8f1d35fe4af335cad16e7c7d37e37d4");
        } else {
            // true selects the white color resource and false selects the main text color.
            this.textView.setTextColor(this.context.getResources().getColor(z ? R.color.takeout_white : R.color.wm_common_text_main));
        }
    }
}
