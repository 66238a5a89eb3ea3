/*
 * Feeds a RecyclerView with category tags laid out four to a row, each tag a cell of fixed width
 * whose look depends on layoutStyle, roundedStyle and the category's showArrow flag. The caller
 * fills categories and sets the style fields. getItemCount caps the list when limitLines is on,
 * and onCreateViewHolder inflates a CategoryTagHolder that prebuilds its backgrounds and registers
 * an exposure entry. onBindViewHolder sizes the cell, sets text and style, fills the exposure
 * params and installs a click listener that sends a JudasTracker click event. Most methods first
 * ask PatchProxy whether a redirect is installed and, if so, dispatch to it and skip their own
 * body.
 */
package com.sankuai.waimai.store.goods.list.viewblocks.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.android.common.statistics.utils.AppUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.goods.list.viewblocks.content.holder.contract.ContentHolderContract;
import com.sankuai.waimai.store.manager.judas.JudasTracker;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.RestMenuResponse;
import com.sankuai.waimai.store.search.util.TextEllipsizer;
import com.sankuai.waimai.store.util.DrawableUtil;
import com.sankuai.waimai.store.widget.arrow.ArrowDrawableFactory;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Desc: 多行分类TAG样式
 */
public final class CategoryTagAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> {
    /**
     * Static hook passed to every PatchProxy.isSupport check in the adapter's own methods.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Fetched once in the constructor; its poi id is read again at every bind and click for the
     * tracking params.
     */
    PoiManager poiManager;
    /**
     * 容器
     */
    ContentHolderContract listContract;
    /**
     * Read directly by getItemCount and onBindViewHolder, so changes made by the caller show up at
     * the next count and bind.
     */
    public List<RestMenuResponse.CategoryInfo> categories;
    /**
     * Only the value 2 restyles the title in onBindViewHolder; with any other value a recycled
     * holder keeps the styling from its previous bind.
     */
    public int layoutStyle;
    /**
     * Read only when holders are created, so changing it later affects new holders only; when
     * false a holder builds no backgrounds and no exposure entry.
     */
    public boolean roundedStyle;
    /**
     * When set, only lineCount rows of tags (four a row) are shown.
     */
    public boolean limitLines;
    /**
     * Number of rows kept when limitLines is set; zero or less turns the cap off.
     */
    public int lineCount;

    /**
     * Starts with an empty list, so getItemCount returns 0 until the caller fills categories.
     */
    public CategoryTagAdapter(ContentHolderContract listContract) {
        Object[] objArr = {listContract};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // If a redirect is installed, the constructor body is replaced and no field below is set.
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.categories = new ArrayList<>();
        this.listContract = listContract;
        this.poiManager = this.listContract.getPoiManager();
    }

    @Override
    public final int getItemViewType(int i) {
        // One view type only, so every holder comes from the same layout and can be reused at any
        // position.
        return 1;
    }

    @Override
    public final int getItemCount() {
        Object[] objArr = new Object[0];
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
        } else if (CollectionUtils2.isNotEmpty((Collection) this.categories)) {
            // With limitLines on, lineCount 2 and 11 categories, min(11, 2 * 4) keeps 8 tags; with
            // lineCount 0 all 11 are shown.
            return this.limitLines && this.lineCount > 0 ? Math.min(this.categories.size(), this.lineCount * 4) : this.categories.size();
        } else {
            return 0;
        }
    }

    @Override
    public final BaseRecyclerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Object[] objArr = {viewGroup, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // attaches it; roundedStyle is captured at this moment.
        return new CategoryTagHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wm_sc_tag_type_multi_item, viewGroup, false), this.roundedStyle);
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerViewHolder obj, int i) {
        Object[] objArr = {obj, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // Positions map straight onto categories, and getItemCount never exceeds its size.
        final RestMenuResponse.CategoryInfo category = CollectionUtils2.get(this.categories, i);
        if (obj instanceof CategoryTagHolder) {
            final CategoryTagHolder categoryTagHolder = (CategoryTagHolder) obj;
            Object[] objArr2 = {category, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect2 = CategoryTagHolder.patchRedirect;
            // This second check uses the holder's own hook, so the whole binding body below can be
            // redirected apart from the adapter method.
            if (PatchProxy.isSupport(objArr2, categoryTagHolder, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, categoryTagHolder, changeQuickRedirect2, false, "");
                return;
            }
            // A new listener is set on each bind and replaces the old one, so the captured
            // category and position always belong to the latest bind.
            categoryTagHolder.itemView.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public final void onClick(View view) {
                    Object[] objArr3 = {view};
                    ChangeQuickRedirect changeQuickRedirect3 = patchRedirect;
                    if (PatchProxy.isSupport(objArr3, this, changeQuickRedirect3, false, "", 4611686018427387906L)) {
                        PatchProxy.accessDispatch(objArr3, this, changeQuickRedirect3, false, "");
                    } else if (category != null) {
                        Object[] objArr4 = {category, Integer.valueOf(i)};
                        ChangeQuickRedirect changeQuickRedirect4 = CategoryTagHolder.patchRedirect;
                        if (PatchProxy.isSupport(objArr4, categoryTagHolder, changeQuickRedirect4, false, "", 4611686018427387904L)) {
                            PatchProxy.accessDispatch(objArr4, categoryTagHolder, changeQuickRedirect4, false, "");
                        } else {
                            // Sends the same params that the exposure entry gets below: the poi
                            // id, container_type 4, the position, and the category id and name,
                            // together with the page cid and page info key.
                            JudasTracker.click(CategoryTagAdapter.this.listContract.getPageCid(), "")
                                    .pageInfoKey(AppUtil.generatePageInfoKey(CategoryTagAdapter.this.listContract.getActivity()))
                                    .param("", Long.valueOf(CategoryTagAdapter.this.poiManager.getPoiId()))
                                    .param("container_type", Integer.valueOf(4)).param("index", Integer.valueOf(i))
                                    .param("category_id", Long.valueOf(category.id)).param("category_name", category.name).send();
                        }
                        CategoryTagAdapter.this.listContract.setPoiId(category.id);
                    }
                }
            });
            // The key comes from the item view's hash, so it follows the view, which RecyclerView
            // reuses across positions, not the category.
            ExposeEntity exposeEntity = categoryTagHolder.exposeInfo;
            exposeEntity.uniqueKey = String.valueOf(categoryTagHolder.itemView.hashCode());
            exposeEntity.addParam("", Long.valueOf(CategoryTagAdapter.this.poiManager.getPoiId())).addParam("container_type", Integer.valueOf(4)).addParam("index", Integer.valueOf(i)).addParam("category_id", Long.valueOf(category.id)).addParam("category_name", category.name);
            View rootView = categoryTagHolder.rootView;
            Object[] objArr5 = {rootView};
            ChangeQuickRedirect changeQuickRedirect5 = CategoryTagHolder.patchRedirect;
            if (PatchProxy.isSupport(objArr5, categoryTagHolder, changeQuickRedirect5, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr5, categoryTagHolder, changeQuickRedirect5, false, "");
            } else {
                // four tags per row across the screen width
                ViewGroup.LayoutParams layoutParams = rootView.getLayoutParams();
                // On a 1080 px screen where 54.5 dp comes to 164 px, (1080 - 164) / 4 gives 229 px
                // per tag after integer division.
                layoutParams.width = (DensityUtil.getScreenWidth(rootView.getContext()) - DensityUtil.dp2px(rootView.getContext(), 54.5f)) / 4;
                rootView.setLayoutParams(layoutParams);
            }
            categoryTagHolder.titleView.setText(TextEllipsizer.ellipsize(category.name, 4));
            // The text size is set again in sp on every bind, whatever the layout says.
            categoryTagHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
            // Style 2 with an arrow shows a right arrow sized from dimens, uses grey text and the
            // highlight background, and hides the shade.
            if (category.showArrow && CategoryTagAdapter.this.layoutStyle == 2) {
                ArrowDrawableFactory arrowDrawable = ArrowDrawableFactory.create(categoryTagHolder.titleView.getContext(), R.dimen.wm_sc_common_dimen_5, R.dimen.wm_sc_common_dimen_6, R.color.wm_sg_color_666460, R.dimen.wm_sc_common_dimen_1, ArrowDrawableFactory.ArrowDirection.RIGHT);
                categoryTagHolder.titleView.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, arrowDrawable, (Drawable) null);
                categoryTagHolder.titleView.setCompoundDrawablePadding(0);
                categoryTagHolder.titleView.setTextColor(CategoryTagAdapter.this.listContract.getActivity().getResources().getColor(R.color.wm_sg_color_666460));
                categoryTagHolder.titleView.setBackgroundDrawable(categoryTagHolder.highlightBackground);
                ViewVisibilityUtil.hide(categoryTagHolder.shadeView);
            } else if (CategoryTagAdapter.this.layoutStyle == 2) {
                categoryTagHolder.titleView.setCompoundDrawablesRelativeWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
                categoryTagHolder.titleView.setBackgroundDrawable(categoryTagHolder.normalBackground);
                categoryTagHolder.titleView.setTextColor(CategoryTagAdapter.this.listContract.getActivity().getResources().getColor(R.color.wm_sg_color_33312d));
                ViewVisibilityUtil.show(categoryTagHolder.shadeView);
                categoryTagHolder.shadeView.setBackgroundDrawable(categoryTagHolder.shadeBackground);
            }
        }
    }

    @Override
    public final void onViewRecycled(BaseRecyclerViewHolder baseRecyclerViewHolder, int i) {
    }

    /**
     * Holds the tag views together with the backgrounds and exposure entry, which are built once
     * per holder and reused on every bind.
     */
    public final class CategoryTagHolder extends BaseRecyclerViewHolder {
        public static ChangeQuickRedirect patchRedirect;
        ExposeEntity exposeInfo;
        public Drawable highlightBackground;
        public Drawable normalBackground;
        public Drawable shadeBackground;
        public View shadeView;
        public View rootView;
        public boolean roundedStyle;
        public TextView titleView;

        /**
         * Finds the title and shade views, and only in rounded style builds the drawables and
         * registers exposure; otherwise those fields stay null.
         */
        public CategoryTagHolder(View view, boolean roundedStyle) {
            super(view);
            Object[] objArr = {CategoryTagAdapter.this, view, roundedStyle ? (byte) 1 : (byte) 0};
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.rootView = view;
            this.roundedStyle = roundedStyle;
            this.titleView = (TextView) view.findViewById(R.id.cat_title);
            this.shadeView = view.findViewById(R.id.view_shade);
            // The drawables take their colors from the activity's resources.
            if (this.roundedStyle) {
                Context context = CategoryTagAdapter.this.listContract.getActivity();
                int solidColor = context.getResources().getColor(android.R.color.white);
                int strokeColor = context.getResources().getColor(R.color.wm_order_confirm_coupon_driver_color);
                int width = DensityUtil.dp2px(context, 80.0f);
                int height = DensityUtil.dp2px(context, 34.0f);
                // 80 by 34 dp, 12 corner radius, white fill and a 0.5 dp stroke in the stroke
                // color.
                this.normalBackground = new DrawableUtil.Builder().width(width).height(height).cornerRadius(12.0f).solidColor(solidColor).strokeColor(strokeColor).strokeWidth(DensityUtil.dp2px(context, 0.5f)).build();
                int highlightColor = context.getResources().getColor(R.color.wm_sc_color_F2F1F0);
                // Same shape with fill and stroke in one color, so no border shows against the
                // fill.
                this.highlightBackground = new DrawableUtil.Builder().width(width).height(height).cornerRadius(12.0f).solidColor(highlightColor).strokeColor(highlightColor).strokeWidth(DensityUtil.dp2px(context, 0.5f)).build();
                this.shadeBackground = CategoryTagAdapter.this.listContract.getActivity().getResources().getDrawable(R.drawable.wm_sc_multiline_shade_bg);
                this.exposeInfo = new ExposeEntity("", view);
                // Registration happens once per holder creation, tied to the activity; each bind
                // only updates the entry's key and params.
                ExposeManager.getInstance().register(CategoryTagAdapter.this.listContract.getActivity(), this.exposeInfo);
            }
        }
    }
}
