/*
 * RecyclerView adapter that lists menu categories either as icon items or as short text tags,
 * chosen by the view type last passed to updateCategories. updateCategories replaces the whole
 * item list and refreshes. onCreateViewHolder picks the holder layout from the stored type, and
 * onBindViewHolder fills the holder and wires a click that sends a tracking event. An icon click
 * then switches the store on a GoodsListPageHost or otherwise opens the item's scheme URL, while a
 * tag click switches the store only on a host and then refreshes. Icon rows also register for
 * exposure tracking when the page's Activity supports it.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.category;

import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.meituan.mtimageloader.utils.BitmapTransformation;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListPageHost;
import com.sankuai.waimai.store.goods.list.utils.MyBitmapTransformation;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.search.util.TextEllipsizer;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Page context that supplies the page id and the Activity, and, when it is a
     * GoodsListPageHost, the in-place store switch.
     */
    GoodsListContext delegate;
    /**
     * Read once in the constructor; its poi id goes into every exposure and click event, and a
     * later change of manager on the context is not seen here.
     */
    PoiManager poiInfo;
    /**
     * The adapter's own list of rows, filled from the last updateCategories call and empty when
     * that call had a null or empty list.
     */
    private List<RestMenuResponse.MenuItem2> items;
    /**
     * Holder kind for all rows: 1 builds icon items and any other value builds text tags. It stays
     * 0 until updateCategories sets it.
     */
    private int viewType;

    /**
     * Icon item holder whose icon and title views are looked up once from the inflated layout.
     */
    public final class CategoryItemHolder extends BaseRecyclerViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        private View rootView;
        ImageView image;
        TextView title;

        public CategoryItemHolder(View view) {
            super(view);
            Object[] objArr = {CategoryAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.rootView = view;
            this.image = (ImageView) view.findViewById(R.id.cat_image);
            this.title = (TextView) view.findViewById(R.id.cat_title);
        }
    }

    /**
     * Text-only holder that looks up the cat_title id, so the tag layout must define that id as
     * the icon layout does.
     */
    public final class TagItemHolder extends BaseRecyclerViewHolder {
        public static ChangeQuickRedirect changeQuickRedirect;
        public TextView title;

        public TagItemHolder(View view) {
            super(view);
            Object[] objArr = {CategoryAdapter.this, view};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                return;
            }
            this.title = (TextView) view.findViewById(R.id.cat_title);
        }
    }

    @Override
    public final int getItemViewType(int i) {
        // Every position reports type 1, so the holder kind comes from the viewType field in
        // onCreateViewHolder rather than from the row.
        return 1;
    }

    @Override
    public final void onViewRecycled(BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
    }

    public CategoryAdapter(GoodsListContext goodsListContext) {
        Object[] objArr = {goodsListContext};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The list is created before any update, so getItemCount and binding see an empty list and
        // not null.
        this.items = new ArrayList();
        this.delegate = goodsListContext;
        this.poiInfo = this.delegate.getPoiManager();
    }

    /**
     * Replaces the rows and does not append. For example, calling with type 1 and three items,
     * then with type 2 and null, leaves zero rows, and holders built afterwards are tags. The
     * caller's elements are copied into items, so later edits to the caller's list show only after
     * the next call.
     */
    public final void updateCategories(int i, List<RestMenuResponse.MenuItem2> list) {
        Object[] objArr = {Integer.valueOf(i), list};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        this.viewType = i;
        this.items.clear();
        if (!CollectionUtils2.isEmpty(list)) {
            this.items.addAll(list);
        }
        // Refresh runs on every call, including an empty list, after both the type and the rows
        // are set.
        refresh();
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "")).intValue();
        } else if (CollectionUtils2.isNotEmpty(this.items)) {
            return this.items.size();
        } else {
            return 0;
        }
    }

    @Override
    public final BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
        } else if (this.viewType == 1) {
            // Icon grid item; any other view type shows text tags
            return new CategoryItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_sc_kingkong_category_item, viewGroup, false));
        } else {
            // Before updateCategories runs, viewType is still 0, so holders built then use this
            // tag layout.
            return new TagItemHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_sc_tag_type_item, viewGroup, false));
        }
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerViewHolder holder, int i) {
        CategoryAdapter categoryAdapter = this;
        Object obj2 = holder;
        int i2 = i;
        Object[] objArr = {obj2, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
            return;
        }
        // The fields of this item are read below without a null check, so the position must lie
        // within items.
        RestMenuResponse.MenuItem2 menuItem2 = CollectionUtils2.get(categoryAdapter.items, i2);
        if (obj2 instanceof CategoryItemHolder) {
            CategoryItemHolder categoryItemHolder = (CategoryItemHolder) obj2;
            Object[] objArr2 = {menuItem2, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect3 = CategoryItemHolder.changeQuickRedirect;
            // The icon holder has its own patch hook; the setup below runs only when no patch
            // claims the bind, and otherwise the else branch hands it to the patch.
            if (!PatchProxy.isSupport(objArr2, categoryItemHolder, changeQuickRedirect3, false, "", 4611686018427387904L)) {
                ExposeEntity exposeEntity = new ExposeEntity("", categoryItemHolder.image);
                // The Activity must be an ExposeTarget for registration; otherwise the entity is
                // built but never registered.
                if (categoryItemHolder.itemView.getContext() instanceof ExposeTarget) {
                    ExposeManager.getInstance().register((ExposeTarget) categoryItemHolder.itemView.getContext(), exposeEntity);
                }
                // The key joins category id and position, e.g. category 12 at position 3 gives
                // "12_3", so the same category at two positions gets two keys.
                exposeEntity.uniqueKey = "" + menuItem2.categoryId + "_" + i2;
                // The same poi id, container type 4, index, category id and name are sent again in
                // the click event below.
                exposeEntity.addParam("", Long.valueOf(categoryAdapter.poiInfo.getPoiId())).addParam("container_type", Integer.valueOf(4)).addParam("index", Integer.valueOf(i)).addParam("category_id", Integer.valueOf(menuItem2.categoryId)).addParam("category_name", menuItem2.categoryName);
                // A new listener is set on each bind and replaces the one from the holder's
                // earlier position, so a recycled holder clicks through to its current item.
                categoryItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                            return;
                        }
                        // The click event is sent before any navigation, so it is logged whichever
                        // branch follows.
                        JudasTracker.clickEvent(CategoryAdapter.this.delegate.getPageId(), "").setPageInfoKey(AppUtil.generatePageInfoKey(CategoryAdapter.this.delegate.getActivity())).addParam("", Long.valueOf(CategoryAdapter.this.poiInfo.getPoiId())).addParam("container_type", Integer.valueOf(4)).addParam("index", Integer.valueOf(i)).addParam("category_id", Integer.valueOf(menuItem2.categoryId)).addParam("category_name", menuItem2.categoryName).send();
                        // On a host, the click switches the store in place using targetId; any
                        // other context opens the item's schemeUrl through the router instead.
                        if (CategoryAdapter.this.delegate instanceof GoodsListPageHost) {
                            ((GoodsListPageHost) CategoryAdapter.this.delegate).updatePoiId(menuItem2.targetId);
                        } else {
                            Router.open(CategoryAdapter.this.delegate.getActivity(), menuItem2.schemeUrl);
                        }
                    }
                });
                // Color and text are set on every bind because holders are reused across
                // positions.
                categoryItemHolder.title.setTextColor(ContextCompat.getColor(categoryItemHolder.itemView.getContext(), R.color.wm_st_common_text_title));
                categoryItemHolder.title.setText(menuItem2.categoryName);
                // The same 36 dp value, converted to pixels for this context, serves as both width
                // and height, so the icon request is square.
                int iconSize = DensityUtil.dp2px(categoryItemHolder.itemView.getContext(), 36.0f);
                ImageConfig.ImageLoadRequest request = ImageLoader.load(menuItem2.iconUrl, iconSize, iconSize, ImageQualityUtil.getQuality());
                // One drawable serves both while loading and on failure, so a bad URL still leaves
                // a placeholder in the slot.
                request.placeholderResId = R.drawable.wm_sc_kingkong_category_loading;
                request.errorResId = R.drawable.wm_sc_kingkong_category_loading;
                // The transformation is applied to the loaded bitmap before it goes into the icon
                // view.
                request.transform(new BitmapTransformation[]{new MyBitmapTransformation()}).into(categoryItemHolder.image);
            } else {
                PatchProxy.accessDispatch(objArr2, categoryItemHolder, changeQuickRedirect3, false, "");
            }
        } else if (obj2 instanceof TagItemHolder) {
            TagItemHolder tagItemHolder = (TagItemHolder) obj2;
            Object[] objArr3 = {menuItem2, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect4 = TagItemHolder.changeQuickRedirect;
            // Tag holders have their own patch hook too; when a patch claims the bind, this
            // returns without setting the listener or the text.
            if (PatchProxy.isSupport(objArr3, tagItemHolder, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, tagItemHolder, changeQuickRedirect4, false, "");
                return;
            }
            // A tag click logs the same event as an icon click but never opens a URL.
            tagItemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr = {view};
                    ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect2, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect2, false, "");
                        return;
                    }
                    JudasTracker.clickEvent(CategoryAdapter.this.delegate.getPageId(), "").setPageInfoKey(AppUtil.generatePageInfoKey(CategoryAdapter.this.delegate.getActivity())).addParam("", Long.valueOf(CategoryAdapter.this.poiInfo.getPoiId())).addParam("container_type", Integer.valueOf(4)).addParam("index", Integer.valueOf(i)).addParam("category_id", Integer.valueOf(menuItem2.categoryId)).addParam("category_name", menuItem2.categoryName).send();
                    if (CategoryAdapter.this.delegate instanceof GoodsListPageHost) {
                        ((GoodsListPageHost) CategoryAdapter.this.delegate).updatePoiId(menuItem2.targetId);
                    }
                    // Refresh runs after any store switch and also when the context is not a host.
                    CategoryAdapter.this.refresh();
                }
            });
            // The name goes through TextEllipsizer with the argument 4 before display; tag rows
            // register no exposure, unlike icon rows.
            tagItemHolder.title.setText(TextEllipsizer.ellipsize(menuItem2.categoryName, 4));
        }
    }
}
