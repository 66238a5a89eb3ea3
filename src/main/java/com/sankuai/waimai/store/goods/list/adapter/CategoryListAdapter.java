/*
 * Binds menu categories to rows in an AdapterView, each row showing a name and an image. Each row
 * reports exposure and click events with the shop id, position, category id and name, and opens
 * the category's scheme when tapped. The constructor fixes the backing list, which getCount and
 * getItem read. getView inflates or reuses a row, binds it and rewires its click listener. Rows
 * are tracked by ViewHolder objects stored as the view tag, and each holder registers one exposure
 * entity for the activity when it is created.
 */
package com.sankuai.waimai.store.goods.list.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.NullCheckUtil;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.delegate.GoodsListContext;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class CategoryListAdapter extends BaseAdapter {
    /**
     * Each method first asks PatchProxy whether to redirect through this field; if so,
     * accessDispatch runs in place of the body and its result, if any, is returned.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds either this adapter's own empty list or the caller's list by reference, so edits to
     * the caller's list show up once the adapter is refreshed.
     */
    private List<RestMenuResponse.MenuItem2> categories;
    /**
     * Supplies the activity, page id and PoiManager used for inflating, image loading, exposure
     * and click tracking.
     */
    private GoodsListContext delegate;

    /**
     * Caches one row's child views and its exposure entity; it is built only when a row is
     * inflated and is found again through the view tag afterwards.
     */
    public final class ViewHolder {
        public ExposeEntity exposeEntity;
        public ImageView imageView;
        public RelativeLayout layoutView;
        public TextView titleView;

        public ViewHolder(View view) {
            // The entity starts with an empty tag; getView rewrites its tag and parameters on
            // every bind, so a reused row reports the category it currently shows.
            this.exposeEntity = new ExposeEntity("", view);
            ExposeManager.getInstance().register(CategoryListAdapter.this.delegate.getActivity(), this.exposeEntity);
        }
    }

    /**
     * Delegates to getCategory so AdapterView lookups and getView read the list the same way.
     */
    public final Object getItem(int i) {
        return getCategory(i);
    }

    public CategoryListAdapter(GoodsListContext goodsListContext, List<RestMenuResponse.MenuItem2> list) {
        Object[] objArr = {goodsListContext, list};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Starts as an empty list so that getCount works when the argument is empty.
        this.categories = new ArrayList<>();
        this.delegate = goodsListContext;
        // An empty argument is not kept; the adapter's own empty list stays in place instead.
        if (CollectionUtils2.isEmpty(list)) {
            this.categories.clear();
        } else {
            this.categories = list;
        }
    }

    public final int getCount() {
        // Counts the backing list, which the constructor always leaves non-null.
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, "", 4611686018427387904L) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, "")).intValue() : this.categories.size();
    }

    public final long getItemId(int i) {
        // The position is the id, so the third row has id 2 whatever category it holds.
        return (long) i;
    }

    private RestMenuResponse.MenuItem2 getCategory(int i) {
        Object[] objArr = {Integer.valueOf(i)};
        // Reads through CollectionUtils2.get rather than List.get; getView null-checks the result
        // before binding.
        return PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L) ? (RestMenuResponse.MenuItem2) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "") : CollectionUtils2.get(this.categories, i);
    }

    public final View getView(final int i, View view, ViewGroup viewGroup) {
        View itemView;
        ViewHolder viewHolder;
        Object[] objArr = {Integer.valueOf(i), view, viewGroup};
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Fetched once so that the same item drives the exposure data, the click handler and the
        // display.
        final RestMenuResponse.MenuItem2 category = getCategory(i);
        // A null convertView means there is no row to recycle, so one is inflated, given a holder
        // and tagged; otherwise the tag set on an earlier call gives back the holder.
        if (view == null) {
            // The string is the value of Context.LAYOUT_INFLATER_SERVICE.
            LayoutInflater layoutInflater = (LayoutInflater) this.delegate.getActivity().getSystemService("layout_inflater");
            // Passing the parent with attachToRoot false applies the parent's layout params
            // without adding the row; the AdapterView adds it itself.
            itemView = layoutInflater.inflate(R.layout.wm_sc_head_major_category_item, viewGroup, false);
            viewHolder = new ViewHolder(itemView);
            viewHolder.imageView = (ImageView) itemView.findViewById(R.id.img_item);
            viewHolder.titleView = (TextView) itemView.findViewById(R.id.txt_item);
            viewHolder.layoutView = (RelativeLayout) itemView.findViewById(R.id.layout_item);
            itemView.setTag(viewHolder);
        } else {
            itemView = view;
            viewHolder = (ViewHolder) view.getTag();
        }
        // For a null category, binding is skipped and the row is returned as it stands.
        if (!NullCheckUtil.isNull(category)) {
            // The tag joins the category id with a fixed suffix; for example, id 12 gives
            // "12Kong".
            viewHolder.exposeEntity.tag = String.valueOf(category.categoryId + "Kong");
            // Rewritten on each bind with the shop id, container type, this row's position and the
            // category id and name, the same fields the click event sends.
            viewHolder.exposeEntity.put("", Long.valueOf(this.delegate.getPoiManager().getPoiId())).put("container_type", 4).put("index", Integer.valueOf(i)).put("category_id", Integer.valueOf(category.categoryId)).put("category_name", category.categoryName);
            // A new listener replaces the previous one on every bind and captures this call's
            // position and category, so a recycled row tracks and opens the item it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                public final void onClick(View view) {
                    Object[] objArr = {view};
                    if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                        return;
                    }
                    // The click event is sent under the page id before navigation, carrying the
                    // same fields as the exposure entry.
                    JudasTracker.create(CategoryListAdapter.this.delegate.getPageId(), "").withActivity(CategoryListAdapter.this.delegate.getActivity()).put("", Long.valueOf(CategoryListAdapter.this.delegate.getPoiManager().getPoiId())).put("index", Integer.valueOf(i)).put("container_type", 4).put("category_name", category.categoryName).put("category_id", Integer.valueOf(category.categoryId)).send();
                    // Navigates to the category's scheme through Router, with the activity as the
                    // context.
                    Router.open(CategoryListAdapter.this.delegate.getActivity(), category.scheme);
                }
            });
            Object[] objArr3 = {viewHolder, category};
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            // The title and image binding has its own redirect check, so it can be replaced apart
            // from the rest of getView.
            if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect2, false, "");
            } else {
                viewHolder.titleView.setText(category.categoryName);
                // The image quality comes from ImageQualityUtil, and the request is tied to the
                // activity before it loads into the row's ImageView.
                ImageConfig.ImageLoadRequest request = ImageLoader.load(category.imageUrl, ImageQualityUtil.getQuality());
                request.context = this.delegate.getActivity();
                request.into(viewHolder.imageView);
            }
        }
        return itemView;
    }
}
