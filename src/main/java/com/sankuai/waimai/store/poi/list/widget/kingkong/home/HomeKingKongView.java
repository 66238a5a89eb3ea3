/*
 * Shows a five-column grid of entry icons built from PrimaryFilterCondList items. initView builds
 * the grid and its KingKongAdapter, setData copies the list into the adapter and refreshes it, and
 * the adapter's getView binds each cell through an ItemHolder that also holds the cell's exposure
 * entity. Clicks and exposures go to an optional KingKongEventListener, and a click on an item
 * with a non-empty skipProtocol opens it through Router. The listener should be set before cells
 * are created, because each ItemHolder asks it for an exposure entity only once, when its view is
 * inflated.
 */
package com.sankuai.waimai.store.poi.list.widget.kingkong.home;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.shangou.stone.util.ImageQualityUtil;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.base.BaseCustomFrameLayout;
import com.sankuai.waimai.store.expose.v2.entity.ExposeEntity;
import com.sankuai.waimai.store.newwidgets.NoScrollGridView;
import com.sankuai.waimai.store.repository.model.PrimaryFilterCondList;
import com.sankuai.waimai.store.router.Router;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页金刚区域
 */
public class HomeKingKongView extends BaseCustomFrameLayout {
    public static ChangeQuickRedirect changeRedirect;
    @NonNull
    private GridView gridView;
    @NonNull
    private KingKongAdapter kingKongAdapter;
    /**
     * Read both when a holder is created and on every bind, so a later change reaches clicks and
     * exposures of rebound cells but not the exposure entity of holders already built.
     */
    private KingKongEventListener eventListener;
    /**
     * Cell icon size in pixels, handed to each new ItemHolder as its iconSize.
     */
    private int itemHeight;

    /**
     * createExposeEntity is called once per inflated cell view, onEntryExposed on each bind of a
     * cell that has an item, and onEntryClicked on a tap before any navigation.
     */
    public interface KingKongEventListener {
        /**
         * 打开跳转页面的回调
         *
         * @param promotionId code
         * @param index       排序
         * @param graySwitch  分流或灰度情况
         */
        void onEntryClicked(long promotionId, int index, int graySwitch);

        /**
         * 曝光回调
         *
         * @param exposeEntity 曝光对象
         * @param promotionId  code
         * @param index        排序
         * @param graySwitch   分流或灰度情况
         */
        void onEntryExposed(@Nullable ExposeEntity exposeEntity, long promotionId, int index, int graySwitch);

        /**
         * 创建曝光对象
         */
        @NonNull
        ExposeEntity createExposeEntity(@NonNull View view);
    }

    public HomeKingKongView(Context context) {
        super(context);
        Object[] objArr = {context};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.itemHeight = 0;
    }

    public HomeKingKongView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
        Object[] objArr = {context, attributeSet, Integer.valueOf(i)};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        this.itemHeight = 0;
    }

    @Override // com.sankuai.waimai.store.base.BaseCustomFrameLayout
    public final View initView(@Nullable View view) {
        Object[] objArr = {view};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
        }
        // 44dp becomes the icon size; at a density of 3 that is 132 pixels.
        this.itemHeight = DensityUtil.dp2px(getContext(), 44.0f);
        this.gridView = new NoScrollGridView(getContext());
        this.gridView.setNumColumns(5);
        this.gridView.setVerticalSpacing(DensityUtil.dp2px(getContext(), 12.0f));
        this.kingKongAdapter = new KingKongAdapter();
        this.gridView.setAdapter(this.kingKongAdapter);
        addView(this.gridView);
        // getLayoutId returns -1 for this view, and its content is built here in code instead of
        // inflated.
        return this.gridView;
    }

    @Override // com.sankuai.waimai.store.base.BaseCustomFrameLayout
    public int getLayoutId() {
        return -1;
    }

    public void setData(@Nullable List<PrimaryFilterCondList> list) {
        Object[] objArr = {list};
        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            return;
        }
        // The view is made visible on every call, even for a null or empty list, in which case the
        // grid simply has no cells.
        ViewVisibilityUtil.show(this);
        KingKongAdapter kingKongAdapter2 = this.kingKongAdapter;
        Object[] objArr2 = {list};
        ChangeQuickRedirect changeQuickRedirect2 = KingKongAdapter.changeRedirect;
        // This guard checks the adapter's own redirect, and a redirected call returns from setData
        // without touching items.
        if (PatchProxy.isSupport(objArr2, kingKongAdapter2, changeQuickRedirect2, false, "", 4611686018427387904L)) {
            PatchProxy.accessDispatch(objArr2, kingKongAdapter2, changeQuickRedirect2, false, "");
            return;
        }
        // The elements are copied into the adapter's own list rather than kept by reference, so
        // later changes to the caller's list do not show until setData is called again.
        kingKongAdapter2.items.clear();
        if (!CollectionUtils2.isEmpty(list)) {
            kingKongAdapter2.items.addAll(list);
        }
        kingKongAdapter2.notifyDataSetChanged();
    }

    @NonNull
    public View getInnerDataView() {
        return this.gridView;
    }

    public void setKingKongEventListener(KingKongEventListener kingKongEventListener) {
        this.eventListener = kingKongEventListener;
    }

    public final class KingKongAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeRedirect;
        /**
         * Adapter-owned backing list; setData is the only code here that changes its contents.
         */
        List<PrimaryFilterCondList> items;

        private KingKongAdapter() {
            Object[] objArr = {HomeKingKongView.this};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.items = new ArrayList<>();
        }

        @Override // android.widget.Adapter
        public final int getCount() {
            Object[] objArr = new Object[0];
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return ((Integer) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "")).intValue();
            }
            return CollectionUtils2.size(this.items);
        }

        @Override // android.widget.Adapter
        public final Object getItem(int i) {
            Object[] objArr = {Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
            return CollectionUtils2.get(this.items, i);
        }

        @Override // android.widget.Adapter
        public final long getItemId(int i) {
            // The position doubles as the item id, so ids are not stable across data changes.
            return (long) i;
        }

        @Override // android.widget.Adapter
        public final View getView(final int i, View view, ViewGroup viewGroup) {
            ItemHolder itemHolder;
            Object[] objArr = {Integer.valueOf(i), view, viewGroup};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387904L)) {
                return (View) PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
            }
            // A new cell is inflated with its holder stored as the tag, and a recycled cell reuses
            // that holder, so the holder's exposure entity is the one made when the cell was
            // inflated.
            if (view == null) {
                view = StringUtils2.inflate(HomeKingKongView.this.getContext(), R.layout.wm_sg_poi_list_king_kong_item_view, viewGroup, false);
                itemHolder = new ItemHolder(view, HomeKingKongView.this.eventListener, HomeKingKongView.this.itemHeight);
                view.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) view.getTag();
            }
            final PrimaryFilterCondList primaryFilterCondList = CollectionUtils2.get(this.items, i);
            // The listener is captured at bind time, so the click handler reports to whichever
            // listener was set when this cell was last bound.
            final KingKongEventListener kingKongEventListener = HomeKingKongView.this.eventListener;
            Object[] objArr2 = {Integer.valueOf(i), primaryFilterCondList, kingKongEventListener};
            ChangeQuickRedirect changeQuickRedirect2 = ItemHolder.changeRedirect;
            // A redirect on ItemHolder replaces the whole bind step below, including the click
            // listener and the exposure report.
            if (PatchProxy.isSupport(objArr2, itemHolder, changeQuickRedirect2, false, "", 4611686018427387904L)) {
                PatchProxy.accessDispatch(objArr2, itemHolder, changeQuickRedirect2, false, "");
            } else if (primaryFilterCondList != null) {
                ImageConfig.Builder builder = ImageLoader.load(primaryFilterCondList.getIconUrl(), itemHolder.iconSize);
                builder.fadeIn = false;
                builder.skipCompress = true;
                builder.quality = ImageQualityUtil.getIconQuality();
                builder.placeholderResId = R.drawable.wm_st_common_kingkong_default_icon;
                builder.errorResId = R.drawable.wm_st_common_kingkong_default_icon;
                builder.into(itemHolder.iconView);
                itemHolder.nameView.setText(primaryFilterCondList.name);
                // A new listener is set on each bind so it captures this position and item,
                // replacing the one from an earlier bind of the same view.
                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        Object[] objArr = {view};
                        ChangeQuickRedirect changeQuickRedirect = changeRedirect;
                        if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 4611686018427387906L)) {
                            PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                            return;
                        }
                        // The click is reported first; navigation follows only when skipProtocol
                        // is non-empty, so an item without one still reports the click but opens
                        // nothing.
                        if (kingKongEventListener != null) {
                            kingKongEventListener.onEntryClicked(primaryFilterCondList.code, i, primaryFilterCondList.graySwitch);
                        }
                        if (!TextUtils.isEmpty(primaryFilterCondList.skipProtocol)) {
                            Bundle bundle = new Bundle();
                            // pageSource tells the opened page it was reached from the homepage
                            // grid.
                            bundle.putString("pageSource", "sg_homepage");
                            Router.create().withBundle(bundle).open(view.getContext(), primaryFilterCondList.skipProtocol);
                        }
                    }
                });
                // Exposure is reported each time getView binds the cell, so the listener sees
                // repeated reports for the same entry; the entity is null when the holder was
                // created without a listener.
                if (kingKongEventListener != null) {
                    kingKongEventListener.onEntryExposed(itemHolder.exposeEntity, primaryFilterCondList.code, i, primaryFilterCondList.graySwitch);
                }
            }
            return view;
        }
    }

    public static final class ItemHolder {
        public static ChangeQuickRedirect changeRedirect;
        /**
         * Null when the holder was created without a listener, which onEntryExposed accepts as a
         * nullable argument.
         */
        public ExposeEntity exposeEntity;
        public ImageView iconView;
        public View itemView;
        public TextView nameView;
        /**
         * Icon load size in pixels, taken from the view's itemHeight when the holder is created.
         */
        int iconSize = 0;

        public ItemHolder(@NonNull View view, KingKongEventListener kingKongEventListener, int i) {
            Object[] objArr = {view, kingKongEventListener, Integer.valueOf(i)};
            ChangeQuickRedirect changeQuickRedirect = changeRedirect;
            if (PatchProxy.isSupport(objArr, this, changeQuickRedirect, false, "", 6917529027641081856L)) {
                PatchProxy.accessDispatch(objArr, this, changeQuickRedirect, false, "");
                return;
            }
            this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
            this.nameView = (TextView) view.findViewById(R.id.tv_name);
            this.itemView = view;
            this.iconSize = i;
            if (kingKongEventListener != null) {
                this.exposeEntity = kingKongEventListener.createExposeEntity(view);
            }
        }
    }
}
