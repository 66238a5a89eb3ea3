/*
 * Renders one activity row of a shop header: createView inflates the row layout and keeps its icon
 * and text views, and bindItem, setHighlight and setMaxLines then write into those views.
 * createView must run before the other three, because they use the fields it sets. Every method
 * first asks PatchProxy whether a redirect applies and, if so, passes its arguments to
 * accessDispatch instead of running its own body.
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
import com.sankuai.meituan.mtimageloader.config.ImageRequest;
import com.sankuai.waimai.platform.base.BaseController;
import com.sankuai.waimai.platform.capacity.imageloader.ImageLoaderHelper;
import com.sankuai.waimai.platform.domain.core.poi.ActivityItem;

public final class ActivityItemView extends BaseController {
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Set only by createView, so it stays null until the view has been created.
     */
    private ImageView iconView;
    private TextView infoView;

    public ActivityItemView(@NonNull Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
    }

    public final void bindItem(ActivityItem activityItem) {
        Object[] objArr = {activityItem};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        } else if (activityItem != null) {
            // Builds an image request for the item's icon URL with scale mode 1, and into()
            // targets iconView.
            ImageRequest.Builder builder = ImageLoaderHelper.newRequest();
            builder.url = activityItem.getIconUrl();
            builder.scaleMode = 1;
            builder.into(this.iconView);
            this.infoView.setText(activityItem.getInfo());
        }
    }

    public final void setHighlight(boolean highlight) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to fit the dispatch argument
        // array.
        Object[] objArr = {Byte.valueOf(highlight ? (byte) 1 : 0)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // true picks the white text color and false the main text color, and the color is looked
        // up from resources on every call.
        this.infoView.setTextColor(context.getResources().getColor(highlight ? R.color.takeout_white : R.color.wm_common_text_main));
    }

    public final void setMaxLines(int maxLines) {
        Object[] objArr = {Integer.valueOf(maxLines)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.infoView.setMaxLines(maxLines);
    }

    @Override
    public final View createView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Object[] objArr = {layoutInflater, viewGroup};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // attachToRoot is false, so viewGroup only supplies layout params and the caller adds the
        // returned view to a parent.
        View view = layoutInflater.inflate(R.layout.wm_restaurant_shop_activity_item, viewGroup, false);
        this.iconView = (ImageView) view.findViewById(R.id.img_poi_activity);
        this.infoView = (TextView) view.findViewById(R.id.txt_poi_activity);
        return view;
    }
}
