/*
 * Renders the store activities for a goods-detail page as rows in a LinearLayout and reports views
 * and clicks to JudasTracker. createView inflates the layout, and bindView must run next to find
 * the container that bindActivities fills. Each call to bindActivities rebuilds every row. Each
 * row is an ActivityItem2 with an optional icon and the activity text; rows that have a scheme URL
 * also get an arrow and click routing. After the rows are built, one exposure event covers the
 * whole list, including entries that got no row.
 */
package com.sankuai.waimai.store.goods.detail.components.subroot.activities;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.goods.detail.viewblocks.DiscountItemBlock;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.core.activities.StoreActivityInfo;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Cube
public class SGDetailActivitiesBlock extends BaseBlock {

    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set in bindView; bindActivities dereferences it, so calling it before bindView fails.
     */
    private LinearLayout activityContainer;

    @Override
    public final View createView(final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[]{layoutInflater, viewGroup}, (Object) this,
                SGDetailActivitiesBlock.patchRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(new Object[]{layoutInflater, viewGroup}, (Object) this, SGDetailActivitiesBlock.patchRedirect, false
                    , "");
        }
        // attachToRoot is false, so the inflated view is returned unattached for the caller to
        // place.
        return layoutInflater.inflate(R.layout.wm_sc_block_goods_detail_activities, viewGroup, false);
    }

    @Override
    public final void bindView(@NonNull final View view) {
        if (PatchProxy.isSupport(new Object[]{view}, (Object) this, SGDetailActivitiesBlock.patchRedirect, false,
                "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{view}, (Object) this, SGDetailActivitiesBlock.patchRedirect, false
                    , "");
            return;
        }
        super.bindView(view);
        this.activityContainer = (LinearLayout) this.findView(R.id.ll_activity_container_content);
    }

    /**
     * Rebuilds the rows from list for the given goods item and store id. A null or empty list, or
     * a null spu, leaves the existing rows as they are and sends no exposure. Example: entries [A
     * with text, null, B with empty text] give one row for A, but the exposure event still reports
     * both A and B.
     */
    public final void bindActivities(final GoodsSpu spu, final List<StoreActivityInfo> list, final long poiId) {
        if (PatchProxy.isSupport(new Object[]{spu, list, poiId}, (Object) this, SGDetailActivitiesBlock.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{spu, list, poiId}, (Object) this, SGDetailActivitiesBlock.patchRedirect, false, "");
            return;
        }
        if (list != null && !CollectionUtils2.isEmpty(list) && spu != null) {
            // Old rows are cleared only after the input passes the checks, so repeated binds
            // replace rows instead of stacking them.
            this.activityContainer.removeAllViews();
            final Iterator<StoreActivityInfo> iterator = list.iterator();
            while (iterator.hasNext()) {
                final StoreActivityInfo info = iterator.next();
                if (info != null) {
                    // Entries without text get no row and no click handler.
                    if (TextUtils.isEmpty((CharSequence) info.activityText)) {
                        continue;
                    }
                    final ActivityItem2 item = new ActivityItem2(this.getContext());
                    // The row is added before it is filled, so a row whose binding is handed to a
                    // patch still stays in the container.
                    this.activityContainer.addView(item.createView(this.activityContainer));
                    final long spuId = spu.getId();
                    // binding of a single item, patchable on the item itself
                    if (PatchProxy.isSupport(new Object[]{poiId, spuId, info}, (Object) item, ActivityItem2.patchRedirect, false,
                            "", 4611686018427387904L)) {
                        // A patched binding replaces every step below for this row, including the
                        // icon, the text and the click listener.
                        PatchProxy.accessDispatch(new Object[]{poiId, spuId, info}, (Object) item, ActivityItem2.patchRedirect, false, "");
                        continue;
                    }
                    if (info == null) {
                        continue;
                    }
                    // The icon is loaded at a size taken from a dimension resource, with error and
                    // placeholder drawables; with no icon URL the label view is hidden and the row
                    // keeps only its text.
                    final String iconUrl = info.iconUrl;
                    if (PatchProxy.isSupport(new Object[]{iconUrl}, (Object) item, DiscountItemBlock.changeQuickRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{iconUrl}, (Object) item, DiscountItemBlock.changeQuickRedirect, false, "");
                    } else if (!TextUtils.isEmpty((CharSequence) iconUrl)) {
                        final ImageConfig.Builder builder = ImageLoader.load(iconUrl,
                                (int) item.getContext().getResources().getDimension(R.dimen.wm_sc_common_dimen_23), ImageQualityUtil.getQuality());
                        builder.errorResId = R.drawable.wm_sc_common_poi_error;
                        builder.placeholderResId = R.drawable.wm_sc_common_loading_large;
                        builder.context = item.getContext();
                        builder.into(item.discountLabel);
                        item.discountLabel.setVisibility(View.VISIBLE);
                    } else {
                        item.discountLabel.setVisibility(View.GONE);
                    }
                    // The text is set whatever happened with the icon.
                    item.setDiscountContent(info.activityText);
                    // Copied into final locals so the click listener can capture them.
                    final int activityType = info.activityType;
                    final String activityID = info.activityID;
                    final String schemeUrl = info.schemeUrl;
                    if (PatchProxy.isSupport(new Object[]{poiId, spuId, activityType, activityID, schemeUrl}, (Object) item, ActivityItem2.patchRedirect, false, "",
                            4611686018427387904L)) {
                        PatchProxy.accessDispatch(new Object[]{poiId, spuId, activityType, activityID, schemeUrl}, (Object) item, ActivityItem2.patchRedirect, false, "");
                        continue;
                    }
                    // Without a scheme URL the row shows no arrow and gets no listener, so a tap
                    // does nothing and sends no click event.
                    if (TextUtils.isEmpty(schemeUrl)) {
                        item.setArrowVisible(false);
                        continue;
                    }
                    item.setArrowVisible(true);
                    item.getView().setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;

                        @Override
                        public final void onClick(final View view) {
                            if (PatchProxy.isSupport(new Object[]{view}, (Object) this, patchRedirect,
                                    false, "", 4611686018427387906L)) {
                                PatchProxy.accessDispatch(new Object[]{view}, (Object) this, patchRedirect, false, "");
                                return;
                            }
                            if (!TextUtils.isEmpty((CharSequence) schemeUrl)) {
                                // Opens the scheme first and then sends a click event that carries
                                // the store id, the goods id, the activity type and the activity
                                // id.
                                Router.open(item.getContext(), schemeUrl);
                            }

                            // activityID is sent as it is here, possibly empty, while the exposure
                            // event replaces empty ids with -1.
                            JudasTracker.click(SGDetailActivitiesBlock.this.getContext(), "").put("", Long.valueOf(poiId)).put("", Long.valueOf(spuId)).put("act_type", Integer.valueOf(activityType)).put("activity_id", activityID).send();
                        }
                    });
                }
            }
            // Exposure is built from the full list, not only from the entries that got rows.
            this.trackExposure(poiId, spu.getId(), list);
        }
    }

    /**
     * n is the store id and n2 the goods id, as bindActivities passes them.
     */
    private void trackExposure(final long n, final long n2, @NonNull final List<StoreActivityInfo> list) {
        if (PatchProxy.isSupport(new Object[]{n, n2, list}, (Object) this, SGDetailActivitiesBlock.patchRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{n, n2, list}, (Object) this, SGDetailActivitiesBlock.patchRedirect, false, "");
            return;
        }
        // Builds two parallel lists in list order, so after joining the i-th type matches the i-th
        // id; null entries are left out of both lists.
        final ArrayList<String> activityTypes = new ArrayList<String>();
        final ArrayList<String> activityIds = new ArrayList<String>();
        for (final StoreActivityInfo storeActivityInfo : list) {
            if (storeActivityInfo == null) {
                continue;
            }
            activityTypes.add(String.valueOf(storeActivityInfo.activityType));
            String activityId;
            // Ids that StringUtils2 reports empty get the placeholder -1, so every entry keeps a
            // visible slot. Example: types 1 and 2 with ids "a" and empty join to "1,2" and
            // "a,-1".
            if (StringUtils2.isEmpty(storeActivityInfo.activityID)) {
                activityId = "-1";
            } else {
                activityId = storeActivityInfo.activityID;
            }
            activityIds.add(activityId);
        }
        // One view event covers the whole list, with the types and ids each joined by commas.
        JudasTracker.view(this.getContext(), "").put("", Long.valueOf(n)).put("", Long.valueOf(n2)).put("act_type", StringUtils2.join(activityTypes, ",")).put("activity_id", StringUtils2.join(activityIds, ",")).send();
    }

    /**
     * A non-static inner row type; beyond DiscountItemBlock it adds only a patch hook, and its
     * binding is done in bindActivities.
     */
    public final class ActivityItem2 extends DiscountItemBlock {
        public static ChangeQuickRedirect patchRedirect;

        public ActivityItem2(@NonNull final Context context) {
            super(context);
            // The enclosing block is passed to the patch because, as an inner class, each row
            // holds a reference to it.
            if (PatchProxy.isSupport(new Object[]{SGDetailActivitiesBlock.this, context}, (Object) this, ActivityItem2.patchRedirect, false, "",
                    6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{SGDetailActivitiesBlock.this, context}, (Object) this, ActivityItem2.patchRedirect,
                        false, "");
                return;
            }
        }
    }
}
