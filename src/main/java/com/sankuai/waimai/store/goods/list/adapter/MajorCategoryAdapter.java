/*
 * Binds a page of menu categories to list holders that show a name and an image, report exposure,
 * and hand taps to the ContentHolderContract callback. The adapter stores the page size and page
 * number so that each item's reported index counts across pages, not within this page.
 * createViewHolder always makes an ItemViewHolder, whose getLayoutId names the row layout.
 * initViews finds the child views and registers one exposure entity, and bindData then fills them
 * for each item, so initViews must have run before bindData.
 */
package com.sankuai.waimai.store.goods.list.adapter;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.newwidgets.list.BaseListAdapter;
import com.sankuai.waimai.store.newwidgets.list.BaseListHolder;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.List;

public final class MajorCategoryAdapter extends BaseListAdapter<RestMenuResponse.MenuItem2, ContentHolderContract> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Multiplied by pageSize to offset every reported index; both fields keep the values the
     * constructor set.
     */
    private int pageNumber;
    private int pageSize;

    /**
     * Mind the argument order: i is the page size and i2 the page number, the reverse of the field
     * declaration order.
     */
    public MajorCategoryAdapter(ContentHolderContract contentHolderContract, List<RestMenuResponse.MenuItem2> list, int i, int i2) {
        super(contentHolderContract);
        Object[] objArr = {contentHolderContract, list, Integer.valueOf(i), Integer.valueOf(i2)};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Items go to BaseListAdapter through setItems; this class keeps no list of its own.
        setItems(list);
        this.pageSize = i;
        this.pageNumber = i2;
    }

    @Override
    public final BaseListHolder createViewHolder(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        // The view type argument is ignored, so every row uses the same holder.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (BaseListHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : new ItemViewHolder();
    }

    public final class ItemViewHolder extends BaseListHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Created and registered with ExposeManager in initViews, then reused across binds with
         * its tag and parameters overwritten.
         */
        private ExposeEntity exposeEntity;

        private ImageView imageView;
        private RelativeLayout layoutView;

        private TextView titleView;

        private ItemViewHolder() {
            if (PatchProxy.isSupport(new Object[]{MajorCategoryAdapter.this}, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{MajorCategoryAdapter.this}, this, changeQuickRedirect, false, "");
            }
        }

        @Override
        public final void bindData(Object item, final int i) {
            // The cast is unchecked, so an item that is neither a MenuItem2 nor null throws
            // ClassCastException here.
            final RestMenuResponse.MenuItem2 menuItem2 = (RestMenuResponse.MenuItem2) item;
            Object[] objArr = {menuItem2, Integer.valueOf(i)};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            // A null item leaves the holder's views, entity and listener as they were.
            if (NullCheckUtil.isNull(menuItem2)) {
                return;
            }
            // The tag is the category id plus a fixed suffix; for example, 12 gives "12Kong".
            this.exposeEntity.tag = menuItem2.categoryId + "Kong";
            // index is the item's position across all pages
            this.exposeEntity.put("", Long.valueOf(((ContentHolderContract) this.callback).getPoiManager().getPoiId())).put("container_type", 4).put("index", Integer.valueOf((MajorCategoryAdapter.this.pageNumber * MajorCategoryAdapter.this.pageSize) + i)).put("category_id", Integer.valueOf(menuItem2.categoryId)).put("category_name", menuItem2.categoryName);
            // The listener is replaced on each bind and captures this position and item.
            this.layoutView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr2 = {view};
                    if (PatchProxy.isSupport(objArr2, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr2, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // Click tracking uses the callback's source tag as its key and repeats the
                    // page-offset index: with pageSize 8, pageNumber 2 and position 3 it reports 2
                    // * 8 + 3 = 19. Navigation then hands categoryCode to the callback's
                    // openCategory rather than opening a scheme.
                    JudasTracker.create(((ContentHolderContract) ItemViewHolder.this.callback).getSourceTag(), "").withActivity(((ContentHolderContract) ItemViewHolder.this.callback).getActivity()).put("", Long.valueOf(((ContentHolderContract) ItemViewHolder.this.callback).getPoiManager().getPoiId())).put("index", Integer.valueOf((MajorCategoryAdapter.this.pageNumber * MajorCategoryAdapter.this.pageSize) + i)).put("container_type", 4).put("category_name", menuItem2.categoryName).put("category_id", Integer.valueOf(menuItem2.categoryId)).send();
                    ((ContentHolderContract) ItemViewHolder.this.callback).openCategory(menuItem2.categoryCode);
                }
            });
            this.titleView.setText(menuItem2.categoryName);
            // The quality comes from ImageQualityUtil, and the request is tied to the callback's
            // activity.
            ImageConfig.ImageLoadRequest request = ImageLoader.load(menuItem2.imageUrl, ImageQualityUtil.getQuality());
            request.context = ((ContentHolderContract) this.callback).getActivity();
            request.into(this.imageView);
        }

        @Override
        public final int getLayoutId() {
            // This is the same row layout CategoryListAdapter inflates, so the ids looked up in
            // initViews match it.
            return R.layout.wm_sc_head_major_category_item;
        }

        @Override
        public final void initViews(@NonNull View view) {
            Object[] objArr = {view};
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            // These lookups fill the fields that bindData dereferences, so bindData would hit null
            // fields if it ran first.
            this.imageView = (ImageView) view.findViewById(R.id.img_item);
            this.titleView = (TextView) view.findViewById(R.id.txt_item);
            this.layoutView = (RelativeLayout) view.findViewById(R.id.layout_item);
            this.exposeEntity = new ExposeEntity("", view);
            // Registered once per holder with the callback's activity; later binds only update the
            // entity.
            ExposeManager.getInstance().register(((ContentHolderContract) this.callback).getActivity(), this.exposeEntity);
        }
    }
}
