/*
 * Renders one store activity row as an icon with a line of text. createView inflates the row
 * layout and keeps references to its icon and text views, and bindItem later fills those views
 * from an ActivityItem. bindItem writes into the views that createView stores, so createView must
 * run before any bind. Each method first gives PatchProxy the chance to take over the call.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.header;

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
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.waimai.store.base.BaseBlock;
import com.sankuai.waimai.store.platform.domain.core.poi.ActivityItem;
import com.sankuai.waimai.store.util.ImageLoader;

public final class PoiActivityView extends BaseBlock {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Assigned only in createView and null until then; bindItem reads both views without checking.
     */
    private TextView activityText;
    private ImageView activityIcon;

    public PoiActivityView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        View inflate = layoutInflater.inflate(R.layout.wm_st_goods_list_shop_activity_item, viewGroup, false);
        this.activityIcon = (ImageView) inflate.findViewById(R.id.img_poi_activity);
        this.activityText = (TextView) inflate.findViewById(R.id.txt_poi_activity);
        return inflate;
    }

    public final void bindItem(ActivityItem activityItem) {
        Object[] objArr = {activityItem};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (activityItem != null) {
            String iconUrl = activityItem.getIconUrl();
            ImageView imageView = this.activityIcon;
            // The icon is requested at 15 dp converted to pixels for the screen density, for
            // example 45 px on a density of 3.0.
            int iconSize = DensityUtil.dp2px(this.context, 15.0f);
            // The quality value comes from ImageQualityUtil and is passed unchanged to the image
            // loader.
            int quality = ImageQualityUtil.getQuality();
            // Hot-patch hook of the image loading helper
            Object[] loadArgs = {iconUrl, imageView, iconSize, quality};
            ChangeQuickRedirect loaderRedirect = ImageLoader.changeQuickRedirect;
            // ImageLoader itself can be redirected here. In that case the patched loader gets the
            // URL, view, size and quality, and the direct load below is skipped.
            if (PatchProxy.isSupport(loadArgs, null, loaderRedirect, true, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(loadArgs, null, loaderRedirect, true, "");
            } else {
                ImageLoader.load(iconUrl, iconSize, quality).into(imageView);
            }
            // The text is set whichever path loaded the icon, so the row always reflects the
            // item's info once bound.
            this.activityText.setText(activityItem.getInfo());
        }
    }
}
