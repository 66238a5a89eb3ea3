/*
 * Backs the nested same-city brand list shown inside a MemberSameCityListViewHolder.
 * MemberHomeAdapter assigns the package-private brands list and then calls notifyDataChanged,
 * after which getItemCount and onBindViewHolder read it by position. Every row uses the same item
 * layout and view type 0. Binding sets each row's exposure key and brand_id, loads the brand icon,
 * shows the brand name and attaches a click listener that carries the brand.
 */
package com.sankuai.waimai.store.member.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.store.member.home.entity.SameCityBrandVo;
import com.sankuai.waimai.store.member.home.viewholder.MemberSameCityViewHolder;
import com.sankuai.waimai.store.member.home.viewholder.SameCityBrandClickListener;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.List;

public final class SameCityAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Package-private so that MemberHomeAdapter can assign it directly; it is null when the parent
     * row has no same-city info.
     */
    List<SameCityBrandVo> brands;

    @Override
    public final BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, quickRedirect, false, "1d806f23ab2a9c8df37f298c90677cfd", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, quickRedirect, false, "1d806f23ab2a9c8df37f298c90677cfd");
        }
        // The viewType is ignored, so every row gets a same-city item holder.
        return new MemberSameCityViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wm_sc_layout_member_home_same_city_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The cast happens before the patch check, so a holder of any other type would throw
        // ClassCastException even when the method is patched; onCreateViewHolder only ever creates
        // this type.
        MemberSameCityViewHolder memberSameCityViewHolder = (MemberSameCityViewHolder) holder;
        if (PatchProxy.isSupport(new Object[]{memberSameCityViewHolder, Integer.valueOf(position)}, this, quickRedirect, false, "5b1852ec730db5b553d8dff854b856c5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{memberSameCityViewHolder, Integer.valueOf(position)}, this, quickRedirect, false, "5b1852ec730db5b553d8dff854b856c5");
            return;
        }
        SameCityBrandVo sameCityBrandVo = CollectionUtils2.get(this.brands, position);
        if (PatchProxy.isSupport(new Object[]{sameCityBrandVo}, memberSameCityViewHolder, MemberSameCityViewHolder.patchRedirect, false, "f95f12a50f3b95cccc9089133e6ead44", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{sameCityBrandVo}, memberSameCityViewHolder, MemberSameCityViewHolder.patchRedirect, false, "f95f12a50f3b95cccc9089133e6ead44");
        } else if (sameCityBrandVo != null) {
            // For example, brandId 9 gives the exposure key "sameCity-9"; the same id is added as
            // the brand_id parameter.
            memberSameCityViewHolder.exposeEntity.exposeKey = "sameCity-" + sameCityBrandVo.brandId;
            memberSameCityViewHolder.exposeEntity.addParam("brand_id", Long.valueOf(sameCityBrandVo.brandId));
            ImageConfig.ImageLoadRequest iconRequest = ImageLoader.load(sameCityBrandVo.brandIcon);
            iconRequest.placeholderResId = R.drawable.wm_sc_member_icon_default;
            iconRequest.errorResId = R.drawable.wm_sc_member_icon_default;
            iconRequest.into(memberSameCityViewHolder.icon);
            memberSameCityViewHolder.nameText.setText(sameCityBrandVo.brandName);
            // A fresh listener on each bind keeps the click tied to the brand that is currently
            // shown.
            memberSameCityViewHolder.rootContainer.setOnClickListener(new SameCityBrandClickListener(memberSameCityViewHolder, sameCityBrandVo));
        }
    }

    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "344f797bdbed40f4ecff41fab785204d", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "344f797bdbed40f4ecff41fab785204d");
        }
        // The count follows the brands list most recently assigned by MemberHomeAdapter.
        return CollectionUtils2.size(this.brands);
    }

    @Override
    public final int getItemViewType(int position) {
        // A single constant type matches the one layout created above, so any holder can be
        // recycled for any row.
        return 0;
    }
}
