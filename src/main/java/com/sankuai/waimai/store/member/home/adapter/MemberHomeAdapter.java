/*
 * Drives a RecyclerView list of member-home rows from the public items list. getItemCount and
 * getItemViewType read that list, onCreateViewHolder maps the view type to one of six layouts, and
 * onBindViewHolder fills the holder from the model at that position. Each model's pageSize field
 * supplies the view type, so the data decides which holder a row gets. Binding dispatches on the
 * holder's runtime class rather than on the view type, and each branch inlines that holder's bind
 * logic behind the holder's own patch check.
 */
package com.sankuai.waimai.store.member.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.meituan.mtimageloader.config.ImageConfig;
import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.shangou.stone.util.DensityUtil;
import com.sankuai.waimai.store.member.common.entity.MemberCardVO;
import com.sankuai.waimai.store.member.home.entity.MemberHomeModel;
import com.sankuai.waimai.store.member.home.entity.MemberNearbyBasePoiVO;
import com.sankuai.waimai.store.member.home.entity.MemberNearbyBrandVO;
import com.sankuai.waimai.store.member.home.entity.MemberNearbyPoisVO;
import com.sankuai.waimai.store.member.home.entity.SameCityBrandVo;
import com.sankuai.waimai.store.member.home.viewholder.MemberCardClickListener;
import com.sankuai.waimai.store.member.home.viewholder.MemberCardViewHolder;
import com.sankuai.waimai.store.member.home.viewholder.MemberHomeTitleViewHolder;
import com.sankuai.waimai.store.member.home.viewholder.MemberNearbyViewHolder;
import com.sankuai.waimai.store.member.home.viewholder.MemberPlaceholderViewHolder;
import com.sankuai.waimai.store.member.home.viewholder.MemberSameCityListViewHolder;
import com.sankuai.waimai.store.member.home.viewholder.MemberUnjoinViewHolder;
import com.sankuai.waimai.store.member.home.viewholder.NearbyBrandClickListener;
import com.sankuai.waimai.store.member.home.viewholder.NearbyPoiClickListener;
import com.sankuai.waimai.store.util.ColorUtils2;
import com.sankuai.waimai.store.util.ImageLoader;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerAdapter;
import com.sankuai.waimai.store.widgets.recycler.BaseRecyclerViewHolder;

import java.util.List;

public final class MemberHomeAdapter extends BaseRecyclerAdapter<BaseRecyclerViewHolder> {
    /**
     * Static hook that this adapter passes to PatchProxy in its own patch checks; when a check
     * matches, accessDispatch replaces the method body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Used only as the target object of the patch check in onCreateViewHolder; it holds no state.
     */
    private MemberHomeAdapterHelper helper;
    /**
     * Rows in display order, assigned directly by callers; the adapter reads it only through
     * CollectionUtils2.size and CollectionUtils2.get.
     */
    public List<MemberHomeModel> items;

    public MemberHomeAdapter() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "90f4578a667368d1ee1771bc4670d6bb", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "90f4578a667368d1ee1771bc4670d6bb");
            return;
        }
        // When the constructor patch runs, the early return skips this line, so helper stays null
        // unless the patch sets it.
        this.helper = new MemberHomeAdapterHelper();
    }

    @Override
    public final int getItemCount() {
        if (PatchProxy.isSupport(new Object[0], this, quickRedirect, false, "6478fcf3c1e712f7404549cf7ac328f6", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[0], this, quickRedirect, false, "6478fcf3c1e712f7404549cf7ac328f6");
        }
        // The row count is the number of models in items.
        return CollectionUtils2.size(this.items);
    }

    @Override
    public final int getItemViewType(int position) {
        if (PatchProxy.isSupport(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "4a257e727d6274b4dce28a3dcceca79a", 4611686018427387904L)) {
            return (Integer) PatchProxy.accessDispatch(new Object[]{Integer.valueOf(position)}, this, quickRedirect, false, "4a257e727d6274b4dce28a3dcceca79a");
        }
        // A position with no model yields view type 0, which matches none of 100 to 105, so
        // onCreateViewHolder falls through to the title layout.
        MemberHomeModel model = CollectionUtils2.get(this.items, position);
        if (model != null) {
            // pageSize carries the row's view type; for example, a model with pageSize 102 gets a
            // MemberCardViewHolder.
            return model.pageSize;
        }
        return 0;
    }

    @Override
    public final BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, this, quickRedirect, false, "a6d602458c6bfc298853861ca0a5e17b", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, this, quickRedirect, false, "a6d602458c6bfc298853861ca0a5e17b");
        }
        MemberHomeAdapterHelper memberHomeAdapterHelper = this.helper;
        // This second check is keyed on the helper instance and
        // MemberHomeAdapterHelper.quickRedirect, so holder creation can be patched apart from the
        // adapter method above.
        if (PatchProxy.isSupport(new Object[]{parent, Integer.valueOf(viewType)}, memberHomeAdapterHelper, MemberHomeAdapterHelper.quickRedirect, false, "5a755d4dd9f228495bad71af0220408d", 4611686018427387904L)) {
            return (BaseRecyclerViewHolder) PatchProxy.accessDispatch(new Object[]{parent, Integer.valueOf(viewType)}, memberHomeAdapterHelper, MemberHomeAdapterHelper.quickRedirect, false, "5a755d4dd9f228495bad71af0220408d");
        }
        // Inflation uses the parent's context and attachToRoot false, which leaves attaching the
        // view to RecyclerView.
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View types: 100 title, 101 unjoined header, 102 card, 103 nearby, 104 same city, 105 footer
        if (100 == viewType) {
            return new MemberHomeTitleViewHolder(inflater.inflate(R.layout.wm_sc_layout_member_home_item_title, parent, false));
        }
        if (101 == viewType) {
            return new MemberUnjoinViewHolder(inflater.inflate(R.layout.wm_sc_layout_member_home_unjoin_head, parent, false));
        }
        if (102 == viewType) {
            return new MemberCardViewHolder(inflater.inflate(R.layout.wm_sc_layout_member_home_item_card, parent, false));
        }
        if (103 == viewType) {
            return new MemberNearbyViewHolder(inflater.inflate(R.layout.wm_sc_layout_member_home_item_nearby, parent, false));
        }
        if (104 == viewType) {
            return new MemberSameCityListViewHolder(inflater.inflate(R.layout.wm_sc_layout_member_home_same_city, parent, false));
        }
        if (105 == viewType) {
            return new MemberPlaceholderViewHolder(inflater.inflate(R.layout.wm_sc_layout_member_home_footer, parent, false));
        }
        // Any other view type, including 0 from a missing model, still gets a title holder, so
        // creation never returns null.
        return new MemberHomeTitleViewHolder(inflater.inflate(R.layout.wm_sc_layout_member_home_item_title, parent, false));
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        if (PatchProxy.isSupport(new Object[]{holder, Integer.valueOf(position)}, this, quickRedirect, false, "3bccdfc097bd498da4cd53a2128893d9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder, Integer.valueOf(position)}, this, quickRedirect, false, "3bccdfc097bd498da4cd53a2128893d9");
            return;
        }
        MemberHomeModel model = CollectionUtils2.get(this.items, position);
        // A position with no model binds nothing, and a recycled holder keeps whatever it last
        // showed.
        if (model == null) {
            return;
        }
        // Holders are created by view type, so a row whose pageSize is 101 arrives here as a
        // MemberUnjoinViewHolder and takes the second branch.
        if (holder instanceof MemberHomeTitleViewHolder) {
            MemberHomeTitleViewHolder memberHomeTitleViewHolder = (MemberHomeTitleViewHolder) holder;
            String title = model.title;
            if (PatchProxy.isSupport(new Object[]{title}, memberHomeTitleViewHolder, MemberHomeTitleViewHolder.patchRedirect, false, "4cae8b202503a780961b7dc3c348b2ff", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{title}, memberHomeTitleViewHolder, MemberHomeTitleViewHolder.patchRedirect, false, "4cae8b202503a780961b7dc3c348b2ff");
                return;
            } else {
                // Title rows show only model.title.
                memberHomeTitleViewHolder.titleText.setText(title);
                return;
            }
        } else if (holder instanceof MemberUnjoinViewHolder) {
            MemberUnjoinViewHolder memberUnjoinViewHolder = (MemberUnjoinViewHolder) holder;
            String subtitle = model.subtitle;
            if (PatchProxy.isSupport(new Object[]{subtitle}, memberUnjoinViewHolder, MemberUnjoinViewHolder.patchRedirect, false, "92cad7a8b5e515cbf31c780c008362ec", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{subtitle}, memberUnjoinViewHolder, MemberUnjoinViewHolder.patchRedirect, false, "92cad7a8b5e515cbf31c780c008362ec");
                return;
            }
            // The unjoin header treats model.subtitle as an image URL and loads it into the header
            // image, using the same placeholder while loading and on failure.
            ImageConfig.ImageLoadRequest headerRequest = ImageLoader.load(subtitle);
            headerRequest.placeholderResId = R.drawable.wm_sc_member_home_header_placeholder;
            headerRequest.errorResId = R.drawable.wm_sc_member_home_header_placeholder;
            headerRequest.into(memberUnjoinViewHolder.unjoinHeadImage);
            return;
        } else if (holder instanceof MemberCardViewHolder) {
            MemberCardViewHolder memberCardViewHolder = (MemberCardViewHolder) holder;
            MemberHomeModel.MemberCardInfo memberCardInfo = model.cardInfo;
            if (PatchProxy.isSupport(new Object[]{memberCardInfo}, memberCardViewHolder, MemberCardViewHolder.patchRedirect, false, "d855dede82264348687a8261015a8610", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{memberCardInfo}, memberCardViewHolder, MemberCardViewHolder.patchRedirect, false, "d855dede82264348687a8261015a8610");
            } else if (memberCardInfo != null && memberCardInfo.card != null) {
                final long brandId = memberCardInfo.card.brandId;
                // The exposure key is built from the brand id, so brand 42 gives "card-42", and
                // the id is also attached as the brand_id parameter.
                memberCardViewHolder.exposeEntity.exposeKey = "card-" + brandId;
                memberCardViewHolder.exposeEntity.addParam("brand_id", Long.valueOf(brandId));
                final MemberCardVO memberCardVO = memberCardInfo.card;
                ImageConfig.ImageLoadRequest cardImageRequest = ImageLoader.load(memberCardVO.imageUrl);
                cardImageRequest.placeholderResId = R.drawable.wm_sc_member_card_default;
                cardImageRequest.errorResId = R.drawable.wm_sc_member_card_default;
                cardImageRequest.into(memberCardViewHolder.backgroundImage);
                ImageConfig.ImageLoadRequest logoRequest = ImageLoader.load(memberCardVO.logoUrl);
                logoRequest.placeholderResId = R.drawable.wm_sc_member_icon_default;
                logoRequest.errorResId = R.drawable.wm_sc_member_icon_default;
                logoRequest.into(memberCardViewHolder.poiIcon);
                memberCardViewHolder.nameText.setText(memberCardVO.brandName);
                memberCardViewHolder.levelText.setText(memberCardVO.memberLevel);
                // The status branches set statusText visibility, levelText visibility and the name
                // colour each time, because a recycled holder may still carry the settings of
                // another status. Status 5 shows the freeze label and dims both texts, status 3
                // shows the opening label and hides the level, and any other status hides the
                // label and draws both texts in white.
                if (memberCardInfo.card.status == 5) {
                    memberCardViewHolder.statusText.setVisibility(View.VISIBLE);
                    memberCardViewHolder.statusText.setText(R.string.wm_sc_common_memer_status_freeze);
                    memberCardViewHolder.nameText.setTextColor(ColorUtils2.getColor(memberCardViewHolder.nameText.getContext(), R.color.wm_st_common_transparent_half_white));
                    memberCardViewHolder.levelText.setVisibility(View.VISIBLE);
                    memberCardViewHolder.levelText.setTextColor(ColorUtils2.getColor(memberCardViewHolder.levelText.getContext(), R.color.wm_st_common_transparent_half_white));
                } else if (memberCardInfo.card.status == 3) {
                    memberCardViewHolder.statusText.setVisibility(View.VISIBLE);
                    memberCardViewHolder.statusText.setText(R.string.wm_sc_common_memer_status_opening);
                    memberCardViewHolder.nameText.setTextColor(ColorUtils2.getColor(memberCardViewHolder.nameText.getContext(), R.color.wm_st_common_transparent_half_white));
                    // Only the name is dimmed here; the level is hidden, so its colour is left as
                    // it was.
                    memberCardViewHolder.levelText.setVisibility(View.GONE);
                } else {
                    memberCardViewHolder.statusText.setVisibility(View.GONE);
                    memberCardViewHolder.nameText.setTextColor(ColorUtils2.getColor(memberCardViewHolder.nameText.getContext(), R.color.wm_st_common_white));
                    memberCardViewHolder.levelText.setVisibility(View.VISIBLE);
                    memberCardViewHolder.levelText.setTextColor(ColorUtils2.getColor(memberCardViewHolder.levelText.getContext(), R.color.wm_st_common_white));
                }
                // A new listener is attached on every bind and carries this card's brandId and VO,
                // so a recycled holder never opens the card it showed before.
                memberCardViewHolder.containerLayout.setOnClickListener(new MemberCardClickListener(memberCardViewHolder, brandId, memberCardVO));
                // Only the bottom padding changes: it is 0 when the user has joined, otherwise
                // 12dp converted to pixels; the left, top and right padding are kept.
                memberCardViewHolder.containerLayout.setPadding(memberCardViewHolder.containerLayout.getPaddingLeft(), memberCardViewHolder.containerLayout.getPaddingTop(), memberCardViewHolder.containerLayout.getPaddingRight(), memberCardInfo.joined ? 0 : DensityUtil.dp2px(memberCardViewHolder.containerLayout.getContext(), 12.0f));
            }
        } else if (holder instanceof MemberNearbyViewHolder) {
            final MemberNearbyViewHolder memberNearbyViewHolder = (MemberNearbyViewHolder) holder;
            MemberHomeModel.MemberNearbyInfo memberNearbyInfo = model.nearbyInfo;
            if (PatchProxy.isSupport(new Object[]{memberNearbyInfo}, memberNearbyViewHolder, MemberNearbyViewHolder.patchRedirect, false, "4c8ef280b5e436c2cd4c07022f660516", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{memberNearbyInfo}, memberNearbyViewHolder, MemberNearbyViewHolder.patchRedirect, false, "4c8ef280b5e436c2cd4c07022f660516");
            } else if (memberNearbyInfo != null && memberNearbyInfo.pois != null) {
                MemberNearbyPoisVO memberNearbyPoisVO = memberNearbyInfo.pois;
                if (memberNearbyPoisVO.brand != null) {
                    // trackId and poiId fall back to null and 0 when the brand or poi is missing,
                    // so ids from a previously bound row do not reach this row's exposure data.
                    memberNearbyViewHolder.trackId = memberNearbyPoisVO.brand.brandId;
                } else {
                    memberNearbyViewHolder.trackId = null;
                }
                if (memberNearbyPoisVO.poi != null) {
                    memberNearbyViewHolder.poiId = memberNearbyPoisVO.poi.poiId;
                } else {
                    memberNearbyViewHolder.poiId = 0;
                }
                // For example, trackId 7 and poiId 15 give "7-nearby-15"; with no brand, string
                // concatenation makes the key start with "null".
                memberNearbyViewHolder.exposeEntity.exposeKey = memberNearbyViewHolder.trackId + "-nearby-" + memberNearbyViewHolder.poiId;
                memberNearbyViewHolder.exposeEntity.addParam("brand_id", memberNearbyViewHolder.trackId).addParam("poi_id", Long.valueOf(memberNearbyViewHolder.poiId));
                final MemberNearbyBrandVO memberNearbyBrandVO = memberNearbyPoisVO.brand;
                // The brand part and the poi part each have their own patch check and null guard,
                // so either one can be bound without the other.
                if (PatchProxy.isSupport(new Object[]{memberNearbyBrandVO}, memberNearbyViewHolder, MemberNearbyViewHolder.patchRedirect, false, "771eb20a17c8e8f4db0bff1adb82e2ab", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{memberNearbyBrandVO}, memberNearbyViewHolder, MemberNearbyViewHolder.patchRedirect, false, "771eb20a17c8e8f4db0bff1adb82e2ab");
                } else if (memberNearbyBrandVO != null) {
                    ImageConfig.ImageLoadRequest logoRequest = ImageLoader.load(memberNearbyBrandVO.logoUrl);
                    logoRequest.placeholderResId = R.drawable.wm_sc_member_icon_default;
                    logoRequest.errorResId = R.drawable.wm_sc_member_icon_default;
                    logoRequest.into(memberNearbyViewHolder.icon);
                    memberNearbyViewHolder.poiNameText.setText(memberNearbyBrandVO.brandName);
                    memberNearbyViewHolder.renderRights(memberNearbyBrandVO.memberRights);
                    // The brand click listener is attached to topContainer and the poi listener to
                    // locationContainer, so the two areas of the row lead to separate targets.
                    memberNearbyViewHolder.topContainer.setOnClickListener(new NearbyBrandClickListener(memberNearbyViewHolder, memberNearbyBrandVO));
                }
                final MemberNearbyBasePoiVO memberNearbyBasePoiVO = memberNearbyPoisVO.poi;
                if (PatchProxy.isSupport(new Object[]{memberNearbyBasePoiVO}, memberNearbyViewHolder, MemberNearbyViewHolder.patchRedirect, false, "84951a828025d662b8d18d5d8c5e408c", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(new Object[]{memberNearbyBasePoiVO}, memberNearbyViewHolder, MemberNearbyViewHolder.patchRedirect, false, "84951a828025d662b8d18d5d8c5e408c");
                } else if (memberNearbyBasePoiVO != null) {
                    memberNearbyViewHolder.locationContainer.setOnClickListener(new NearbyPoiClickListener(memberNearbyViewHolder, memberNearbyBasePoiVO));
                    memberNearbyViewHolder.locationText.setText(memberNearbyBasePoiVO.poiName);
                    memberNearbyViewHolder.distanceText.setText(memberNearbyBasePoiVO.distance);
                }
                // Every side of the padding is set: the bottom gets 2dp when hasMore is set and
                // 4dp otherwise, and the other three sides get 0.
                memberNearbyViewHolder.rootContainer.setPadding(0, 0, 0, memberNearbyInfo.hasMore ? DensityUtil.dp2px(memberNearbyViewHolder.rootContainer.getContext(), 2.0f) : DensityUtil.dp2px(memberNearbyViewHolder.rootContainer.getContext(), 4.0f));
            }
        } else if (holder instanceof MemberSameCityListViewHolder) {
            MemberSameCityListViewHolder memberSameCityListViewHolder = (MemberSameCityListViewHolder) holder;
            MemberHomeModel.MemberSameCityInfo memberSameCityInfo = model.sameCityInfo;
            if (PatchProxy.isSupport(new Object[]{memberSameCityInfo}, memberSameCityListViewHolder, MemberSameCityListViewHolder.patchRedirect, false, "387d85523f23fb6817dbe3431cb83480", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{memberSameCityInfo}, memberSameCityListViewHolder, MemberSameCityListViewHolder.patchRedirect, false, "387d85523f23fb6817dbe3431cb83480");
                return;
            }
            // showTopSpacing is true only when the info exists and hasMore is set.
            memberSameCityListViewHolder.showTopSpacing = (memberSameCityInfo == null || !memberSameCityInfo.hasMore) ? false : true;
            SameCityAdapter sameCityAdapter = memberSameCityListViewHolder.adapter;
            // A missing info still passes a null list down instead of skipping, so the nested list
            // is replaced on every bind and does not keep a previous row's brands.
            List<SameCityBrandVo> list = memberSameCityInfo != null ? memberSameCityInfo.brands : null;
            // This inlines the nested SameCityAdapter's list setter behind its own patch key; when
            // the patch takes over, the return also skips notifyDataChanged.
            if (PatchProxy.isSupport(new Object[]{list}, sameCityAdapter, SameCityAdapter.quickRedirect, false, "86470a71fddb055053bb3a26313c569b", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{list}, sameCityAdapter, SameCityAdapter.quickRedirect, false, "86470a71fddb055053bb3a26313c569b");
                return;
            }
            // The list is swapped before notifyDataChanged so that the refresh reads the new
            // brands.
            sameCityAdapter.brands = list;
            sameCityAdapter.notifyDataChanged();
        }
    }
}
