/*
 * Builds a vertical stack of channel modules inside one LinearLayout from a
 * PoiVerticalityDataResponse: filter, carousel banner, cross-store banner, category tile,
 * last-bought, hot-sale and title sections. It also answers TokenBuilder name lookups from a
 * shared SelectedIdCache. bindData drives every refresh: the previous sections go back to
 * ItemFactory's pool, a new ordered section list is built (from the server's moduleConfig or a
 * fixed default order), all sections are bound to one shared provider and their views attached,
 * then the nearby and white views get their visibility and the banner and activity ids are
 * recorded in the cache. The titles SparseArray maps a section's index to its title text, and
 * sections read it back through the provider's getKey. Most methods first ask PatchProxy whether a
 * patch handles them and, if one does, return its result instead of running the body.
 */
package com.sankuai.waimai.store.poi.list.newp.block;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.meituan.android.cube.annotation.Cube;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.shangou.stone.util.CollectionUtils;
import com.sankuai.shangou.stone.util.StringUtils2;
import com.sankuai.shangou.stone.util.ViewVisibilityUtil;
import com.sankuai.waimai.store.BaseBlock;
import com.sankuai.waimai.store.base.ItemPool;
import com.sankuai.waimai.store.config.LayoutConfig;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.newp.sg.AcrossBannerSection;
import com.sankuai.waimai.store.poi.list.newp.sg.BannerSection;
import com.sankuai.waimai.store.poi.list.newp.sg.HomeRecGoodsSection;
import com.sankuai.waimai.store.poi.list.newp.sg.HomeTileHolder;
import com.sankuai.waimai.store.poi.list.newp.sg.KingKongSection;
import com.sankuai.waimai.store.poi.list.newp.sg.LastBoughtSection;
import com.sankuai.waimai.store.poi.list.newp.sg.Section;
import com.sankuai.waimai.store.poi.list.newp.sg.TitleHolder;
import com.sankuai.waimai.store.poi.list.newp.sg.idata.Collapsible;
import com.sankuai.waimai.store.poi.list.newp.sg.idata.ItemProvider;
import com.sankuai.waimai.store.repository.model.ActivityInfoFirst;
import com.sankuai.waimai.store.repository.model.ActivityInfoSecond;
import com.sankuai.waimai.store.repository.model.ConfigInfo;
import com.sankuai.waimai.store.repository.model.LastBoughtPoi;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.repository.model.VerticalityAcrossBanner;
import com.sankuai.waimai.store.repository.model.VerticalityBanner;
import com.sankuai.waimai.store.repository.model.VerticalityHeaderResponse;
import com.sankuai.waimai.store.supermarket.SelectedIdCache;
import com.sankuai.waimai.store.supermarket.TokenBuilder;
import com.sankuai.waimai.store.util.ColorUtils2;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@Cube
public class PoiVerticalityChannelExtBlock extends BaseBlock implements TokenBuilder {

    /**
     * Checked by PatchProxy.isSupport at the start of the block's methods; when it reports
     * support, accessDispatch runs in place of the method body.
     */
    public static ChangeQuickRedirect redirect;
    /**
     * Each view-type value keys both the switch in ItemFactory.createItem and the slot a section
     * is recycled into. The on-screen order comes from the order of the add calls in fillView, not
     * from these numbers.
     */
    private static final int VIEW_TYPE_TILE = 1;

    private static final int VIEW_TYPE_HOT_SALE = 0;
    private static final int VIEW_TYPE_LAST_BOUGHT = 2;
    private static final int VIEW_TYPE_FILTER = 3;
    private static final int VIEW_TYPE_BANNERS = 4;
    private static final int VIEW_TYPE_TITLE = 5;
    private static final int VIEW_TYPE_ACROSS_BANNERS = 6;

    /**
     * Sections in display order, where each section's index equals its position in this list (set
     * in addItem) and is also its key in titles. The list is cleared and refilled on every
     * bindData.
     */
    @NonNull
    private List<Section<ItemProvider<PoiVerticalityDataResponse, String>>> items;

    /**
     * Source of sections for addItem. resetItemsHolder hands old sections back to it by view type,
     * and its createItem builds the concrete section for a type.
     */
    @NonNull
    private ItemFactory itemFactory;
    /**
     * Section index to title text, written for title and tile sections and read lazily by the
     * provider's getKey.
     */
    @NonNull
    private SparseArray<String> titles;
    @NonNull
    private PoiListParam poiParam;
    /**
     * Shared with build: trackBanners refills its selected ids on each bind and then asks it to
     * load names, which build later reads from nameById.
     */
    @NonNull
    private SelectedIdCache helper;
    /**
     * Looked up in bindViews and shown or hidden only through updateVisibilityWithoutLayout.
     */
    private View nearbyView, whiteView;
    private LinearLayout moduleContainer;

    /**
     * Derived in updateViewStatus and read only by updateVisibilityWithoutLayout, so they always
     * describe the most recent bindData.
     */
    private boolean hasBannerContent;
    private boolean nearbyVisible, blocksSparse;

    /**
     * Creates the empty collections and keeps the list params. bindData must come after bindViews,
     * because moduleContainer, nearbyView and whiteView are only assigned there and bindData uses
     * them without null checks.
     */
    public PoiVerticalityChannelExtBlock(@NonNull PoiListParam mPoiListParam) {
        if (PatchProxy.isSupport(new Object[]{mPoiListParam}, this, redirect, false, "01465ae011481db9d17287c0d2d27882", 6917529027641081856L)) {
            PatchProxy.accessDispatch(new Object[]{mPoiListParam}, this, redirect, false, "01465ae011481db9d17287c0d2d27882");
            return;
        }
        items = new ArrayList<>();
        itemFactory = new ItemFactory();
        titles = new SparseArray<>();
        helper = new SelectedIdCache();
        poiParam = mPoiListParam;
    }

    @Override
    public final void bindViews(@NonNull View target) {
        if (PatchProxy.isSupport(new Object[]{target}, this, redirect, false, "e5314365875c06e83c69e962dbe6b09b", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{target}, this, redirect, false, "e5314365875c06e83c69e962dbe6b09b");
            return;
        }
        super.bindViews(target);
        nearbyView = target.findViewById(R.id.nearby_container);
        whiteView = target.findViewById(R.id.white_view);
        // The module container is resolved through the inherited findView, while the other two
        // views come straight from target.
        moduleContainer = (LinearLayout) findView(R.id.ll_module_container);
    }

    /**
     * Resolves a display name for an id by reading the cache's nameById map directly. For example,
     * nameType 1 with nameById holding "Fruit" for id 7 returns "Fruit", while nameType 2, or a
     * missing or empty cached name, returns oldName unchanged.
     */
    @Override
    public final String build(long id, String oldName, int nameType) {
        if (PatchProxy.isSupport(new Object[]{new Long(id), oldName, nameType}, this, redirect, false, "aef96b56e53ffc9c80a5b9eacf1c11bd", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(id), oldName, nameType}, this, redirect, false, "aef96b56e53ffc9c80a5b9eacf1c11bd");
        }
        // Local alias so that the patch check and the inlined lookup below both use the same cache
        // instance.
        SelectedIdCache cache = helper;
        // If a patch is registered on SelectedIdCache.patchRedirect, it answers the lookup in place of
        // the cache.
        if (PatchProxy.isSupport(new Object[]{new Long(id), oldName, nameType}, cache, SelectedIdCache.patchRedirect, false, "0adae69576514e22cc3bd200f243c2d0", 4611686018427387904L)) {
            return (String) PatchProxy.accessDispatch(new Object[]{new Long(id), oldName, nameType}, cache, SelectedIdCache.patchRedirect, false, "0adae69576514e22cc3bd200f243c2d0");
        }
        // nameType为1且有缓存的名称时使用缓存的名称
        if (nameType == 1 && !StringUtils2.isEmpty(cache.nameById.get(id))) {
            return cache.nameById.get(id);
        }
        return oldName;
    }

    /**
     * The order of steps matters. resetItemsHolder must run while items still holds the old
     * sections, because buildSubItems clears the list; sections get their provider before
     * attachItems calls initView; visibility flags are computed only after the views are attached.
     */
    public final void bindData(@NonNull PoiVerticalityDataResponse data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, redirect, false, "4e6a3e886bc2940e0db67d064c743eb7", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, redirect, false, "4e6a3e886bc2940e0db67d064c743eb7");
            return;
        }

        // Empties the container up front; attachItems empties it again right before adding the new
        // section views.
        moduleContainer.removeAllViews();
        // 回收旧的模块
        resetItemsHolder();

        // 构建数据，排好位置
        buildSubItems(data);

        // 绑定数据
        bindItems(data);
        attachItems();

        // 更新UI
        updateViewStatus(data);
        trackViewModel(data.banner);
    }

    private void trackViewModel(VerticalityHeaderResponse bannerInfo) {
        if (PatchProxy.isSupport(new Object[]{bannerInfo}, this, redirect, false, "59b1e176a9b52138f538f6d83326cbac", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bannerInfo}, this, redirect, false, "59b1e176a9b52138f538f6d83326cbac");
            return;
        }
        // With no banner data the method returns before trackBanners, so the cache keeps whatever
        // ids the previous bind selected.
        if (bannerInfo == null) {
            return;
        }

        trackBanners(bannerInfo.mVerticalityBannerList, bannerInfo.mVerticalityAcrossBannerList, bannerInfo.blockAList, bannerInfo.blockBList);
    }

    /**
     * Clears the selection, then registers activityId and targetType for every non-null carousel
     * banner, only the first cross-store banner, and every non-null block A and block B activity.
     * Null or empty lists are skipped. For example, two banners, three cross-store banners and one
     * A activity register four ids.
     */
    private void trackBanners(List<VerticalityBanner> bannerList, List<VerticalityAcrossBanner> acrossBannerList, List<ActivityInfoFirst> activitiesA, List<ActivityInfoSecond> activitiesB) {
        if (PatchProxy.isSupport(new Object[]{bannerList, acrossBannerList, activitiesA, activitiesB}, this, redirect, false, "812af133b5aa922fec5436e392a2ac1c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{bannerList, acrossBannerList, activitiesA, activitiesB}, this, redirect, false, "812af133b5aa922fec5436e392a2ac1c");
            return;
        }

        helper.clearSelected();
        if (!CollectionUtils.isEmpty(bannerList)) {
            for (VerticalityBanner banner : bannerList) {
                if (banner == null) {
                    continue;
                }
                helper.setSelected(banner.activityId, banner.targetType);
            }
        }

        // Only index 0 of the cross-store list is registered; the null check covers an empty or
        // missing list entry.
        VerticalityAcrossBanner item0 = CollectionUtils.getAt(acrossBannerList, 0);
        if (item0 != null) {
            helper.setSelected(item0.activityId, item0.targetType);
        }

        if (!CollectionUtils.isEmpty(activitiesA)) {
            for (ActivityInfoFirst item : activitiesA) {
                if (item == null) {
                    continue;
                }
                helper.setSelected(item.activityId, item.targetType);
            }
        }

        if (!CollectionUtils.isEmpty(activitiesB)) {
            for (ActivityInfoSecond item : activitiesB) {
                if (item == null) {
                    continue;
                }
                helper.setSelected(item.activityId, item.targetType);
            }
        }

        // Names are requested only after every id is registered, under this block's request tag.
        helper.loadNames(getRequestTag());
    }

    private void buildSubItems(@NonNull PoiVerticalityDataResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, redirect, false, "8e2403f3682f3d1185ac0138a88545dc", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, redirect, false, "8e2403f3682f3d1185ac0138a88545dc");
            return;
        }
        // Clearing first makes addItem's indexes restart at 0 for the new layout.
        items.clear();
        fillView(response);
    }

    private void fillView(@NonNull PoiVerticalityDataResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, redirect, false, "2bd9e048af52d24a0d4c2e5ea0a5ac4c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, redirect, false, "2bd9e048af52d24a0d4c2e5ea0a5ac4c");
            return;
        }
        // Without moduleConfig, the fixed order is filter, banner, cross-store banner, last
        // bought, category tile, then hot sale, with titles from string resources and null section
        // configs. With moduleConfig, sections follow the config list's order, and a module name
        // that appears twice is added twice. For example, [hotsale, banner with hide 1, kingkong]
        // yields a hot-sale title plus hot-sale section, then the filter section if its own
        // conditions hold.
        if (CollectionUtils.isEmpty(response.moduleConfig)) {
            addFilterItem(response, null);
            addBannerItem(response, null);
            addAcrossBannerItem(response, null);
            addLastBoughtItem(response, ColorUtils2.getString(R.string.wm_sg_last_bought), null);
            addBlockItem(response, ColorUtils2.getString(R.string.wm_sg_preference_products), null);
            String hotSaleTitle = ColorUtils2.getString(R.string.wm_sc_rec_title);
            addHotSaleItem(response, hotSaleTitle, null);
            //运营后台老版本依然没有配置过模块配置，则用原来固定顺序显示
        } else {
            //新的模块配置
            for (ConfigInfo configInfo : response.moduleConfig) {
                // Only entries whose hide field is zero get a section. A null entry or a nonzero
                // hide is skipped, and unknown module names fall through all branches and add
                // nothing.
                if (configInfo == null || configInfo.hide != 0) {
                    continue;
                }
                String name = configInfo.moduleName;
                // Module names are compared exactly, so any difference in case or spelling matches
                // no branch.
                if ("kingkong".equals(name)) {
                    addFilterItem(response, buildModuleData(configInfo));
                } else if ("banner".equals(name)) {
                    addBannerItem(response, buildModuleData(configInfo));
                } else if ("block".equals(name)) {
                    addBlockItem(response, configInfo.title, buildModuleData(configInfo));
                } else if ("oftenbuy".equals(name)) {
                    addLastBoughtItem(response, configInfo.title, buildModuleData(configInfo));
                } else if ("hotsale".equals(name)) {
                    addHotSaleItem(response, configInfo.title, buildModuleData(configInfo));
                } else if ("across_banner".equals(name)) {
                    addAcrossBannerItem(response, buildModuleData(configInfo));
                }
            }
        }
    }

    /**
     * Turns one whole ConfigInfo entry (despite the parameter's name) into the SectionConfig
     * passed to applyConfig.
     */
    private Section.SectionConfig buildModuleData(ConfigInfo title) {
        if (PatchProxy.isSupport(new Object[]{
                title}, this, redirect, false, "c3645b6b42766b5f4a921132fbc18b12", 4611686018427387904L)) {
            return (Section.SectionConfig) PatchProxy.accessDispatch(new Object[]{
                    title}, this, redirect, false, "c3645b6b42766b5f4a921132fbc18b12");
        }
        return Section.SectionConfig.from(title);
    }

    /**
     * Takes a section for the view type from the factory and stamps its index with the current
     * list size before appending it, so the third section added gets index 2. The section is
     * returned so the caller can apply its config and register a title under that index.
     */
    @NonNull
    private Section addItem(@MyViewType int viewType) {
        if (PatchProxy.isSupport(new Object[]{viewType}, this, redirect, false, "e4e61b8391843733809c2723fa976f42", 4611686018427387904L)) {
            return (Section) PatchProxy.accessDispatch(new Object[]{viewType}, this, redirect, false, "e4e61b8391843733809c2723fa976f42");
        }
        // The cast is needed because the pool's createItem is typed to return Collapsible.
        final Section item = (Section) itemFactory.obtain(viewType);
        item.index = items.size();
        items.add(item);
        return item;
    }

    /**
     * 轮播banner
     */
    private void addBannerItem(@NonNull PoiVerticalityDataResponse response, Section.SectionConfig data) {
        if (PatchProxy.isSupport(new Object[]{response, data}, this, redirect, false, "217b2807d6ba0770c9404a4e3018aa0d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, data}, this, redirect, false, "217b2807d6ba0770c9404a4e3018aa0d");
            return;
        }
        // Adds nothing unless the carousel list has at least one entry; data is null on the
        // default, unconfigured path.
        if (response.banner == null
                || CollectionUtils.isEmpty(response.banner.mVerticalityBannerList)) {
            return;
        }

        addItem(VIEW_TYPE_BANNERS).applyConfig(data);
    }

    /**
     * 跨店铺的轮播banner
     */
    private void addAcrossBannerItem(@NonNull PoiVerticalityDataResponse response, Section.SectionConfig data) {
        if (PatchProxy.isSupport(new Object[]{response, data}, this, redirect, false, "cc570b23be261299b78ef549db28dd94", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, data}, this, redirect, false, "cc570b23be261299b78ef549db28dd94");
            return;
        }
        // Depends only on the cross-store list being non-empty. trackBanners separately registers
        // just its first entry.
        if (response.banner == null
                || CollectionUtils.isEmpty(response.banner.mVerticalityAcrossBannerList)) {
            return;
        }

        addItem(VIEW_TYPE_ACROSS_BANNERS).applyConfig(data);
    }

    /**
     * 筛选
     */
    private void addFilterItem(@NonNull PoiVerticalityDataResponse response, Section.SectionConfig data) {
        if (PatchProxy.isSupport(new Object[]{response, data}, this, redirect, false, "c7e45eabba286ecbfccc153f90ea1c95", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, data}, this, redirect, false, "c7e45eabba286ecbfccc153f90ea1c95");
            return;
        }
        // Requires more than one primary filter condition and nearbyHidden set on the params. For
        // example, two conditions with nearbyHidden false add no filter section.
        if (CollectionUtils.size(response.primaryFilterCondList) > 1
                && poiParam.nearbyHidden) {
            addItem(VIEW_TYPE_FILTER).applyConfig(data);
        }
    }

    private void addHotSaleItem(@NonNull PoiVerticalityDataResponse response, String hotSaleTitle, Section.SectionConfig hotSaleConfig) {
        if (PatchProxy.isSupport(new Object[]{response, hotSaleTitle, hotSaleConfig}, this, redirect, false, "48127a8af9f13c33f63fbcd8a38c1df2", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, hotSaleTitle, hotSaleConfig}, this, redirect, false, "48127a8af9f13c33f63fbcd8a38c1df2");
            return;
        }
        // A title section goes in first and the hot-sale section right after it, both with the
        // same config. If the title lands at index n, the goods section is n+1. An empty product
        // list adds neither.
        if (response.hotSaleInfo == null
                || CollectionUtils.isEmpty(response.hotSaleInfo.productList)) {
            return;
        }
        addTitledItem(hotSaleTitle, hotSaleConfig);
        addItem(VIEW_TYPE_HOT_SALE).applyConfig(hotSaleConfig);
    }

    /**
     * 分类
     */
    private void addBlockItem(@NonNull PoiVerticalityDataResponse response, @Nullable String title, Section.SectionConfig blockConfig) {
        if (PatchProxy.isSupport(new Object[]{response, title, blockConfig}, this, redirect, false, "07ffbfc5b5bba4e29ef0236e43cbf3e8", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, title, blockConfig}, this, redirect, false, "07ffbfc5b5bba4e29ef0236e43cbf3e8");
            return;
        }
        // The tile needs originRespData plus both layout switches enabled. Unlike hot sale and
        // last bought, no separate title section is added; the possibly-null title is stored under
        // the tile's own index.
        if (response.banner == null
                || response.banner.originRespData == null) {
            return;
        }

        boolean enabled = LayoutConfig.isLayoutEnabled() && LayoutConfig.isCategoryTileEnabled();
        if (enabled) {
            Section item = addItem(VIEW_TYPE_TILE);
            item.applyConfig(blockConfig);
            titles.put(item.index, title);
        }
    }

    /**
     * 常购区
     */
    private void addLastBoughtItem(@NonNull PoiVerticalityDataResponse response, String title, Section.SectionConfig memberConfig) {
        if (PatchProxy.isSupport(new Object[]{response, title, memberConfig}, this, redirect, false, "a4dd8c6d033ba1cce04b5b3e988f837a", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response, title, memberConfig}, this, redirect, false, "a4dd8c6d033ba1cce04b5b3e988f837a");
            return;
        }
        // Pruning has to happen before the emptiness check so that a list left with only
        // unqualified shops adds nothing. It removes entries from response.lastBoughtPoi itself.
        filterLastBought(response.lastBoughtPoi);
        if (CollectionUtils.isEmpty(response.lastBoughtPoi)) {
            return;
        }

        addTitledItem(title, memberConfig);
        addItem(VIEW_TYPE_LAST_BOUGHT).applyConfig(memberConfig);
    }

    private void addTitledItem(String title, Section.SectionConfig titleConfig) {
        if (PatchProxy.isSupport(new Object[]{title, titleConfig}, this, redirect, false, "6341ee5269c95e4575fafbf0169ca52c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{title, titleConfig}, this, redirect, false, "6341ee5269c95e4575fafbf0169ca52c");
            return;
        }
        // The title text is not passed to the section here. The section later reads it through the
        // provider's getKey(index).
        final Section item = addItem(VIEW_TYPE_TITLE);
        item.applyConfig(titleConfig);
        titles.put(item.index, title);
    }

    private void resetItemsHolder() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "dbac2e0648cef0dfd933813e043d7fc9", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "dbac2e0648cef0dfd933813e043d7fc9");
            return;
        }
        // Each previous section goes back to the factory under its recorded viewType. Null entries
        // and HomeTileHolder instances are skipped, so a tile section is never put back into the
        // pool. The list itself is cleared later, in buildSubItems.
        for (Section<ItemProvider<PoiVerticalityDataResponse, String>> section : items) {
            if (section == null) {
                continue;
            }

            if (section instanceof HomeTileHolder) {
                // HomeTileHolder不放回复用池
                continue;
            }

            itemFactory.recycle(section.viewType, section);
        }
    }

    private void bindItems(@NonNull PoiVerticalityDataResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, redirect, false, "4e326415d52a3f77f5fb5c4a068e9d9f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{response}, this, redirect, false, "4e326415d52a3f77f5fb5c4a068e9d9f");
            return;
        }
        // One provider instance is shared by all sections of this bind.
        ItemProvider<PoiVerticalityDataResponse, String> provider = createProvider(response);
        for (Section<ItemProvider<PoiVerticalityDataResponse, String>> section : items) {
            section.bindProvider(provider);
        }
    }

    private ItemProvider<PoiVerticalityDataResponse, String> createProvider(@NonNull final PoiVerticalityDataResponse response) {
        if (PatchProxy.isSupport(new Object[]{response}, this, redirect, false, "2938e86e6b3f2ab03fcda72d51477da8", 4611686018427387904L)) {
            return (ItemProvider<PoiVerticalityDataResponse, String>) PatchProxy.accessDispatch(new Object[]{response}, this, redirect, false, "2938e86e6b3f2ab03fcda72d51477da8");
        }
        // getItem ignores the position and always returns the whole response. getKey looks up
        // titles at call time, so a section with no title entry gets null.
        return new ItemProvider<PoiVerticalityDataResponse, String>() {
            @Override
            public PoiVerticalityDataResponse getItem(int position) {
                return response;
            }

            @Override
            public String getKey(int index) {
                return titles.get(index);
            }
        };
    }

    private void attachItems() {
        if (PatchProxy.isSupport(new Object[0], this, redirect, false, "47590f268fd54aad3a7b669685efe22d", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[0], this, redirect, false, "47590f268fd54aad3a7b669685efe22d");
            return;
        }
        moduleContainer.removeAllViews();
        for (Section<ItemProvider<PoiVerticalityDataResponse, String>> section : items) {
            if (PatchProxy.isSupport(new Object[]{null}, section, Section.redirect, false, "66b255708aac22922e2161811e29f4a5", 4611686018427387904L)) {
                PatchProxy.accessDispatch(new Object[]{null}, section, Section.redirect, false, "66b255708aac22922e2161811e29f4a5");
                continue;
            }
            // initView runs before rootView is read, so its view exists by the time it is moved
            // into the container.
            section.initView();
            // 先从旧的父布局移除，再加入模块容器
            if (section.rootView.getParent() != null) {
                ((ViewGroup) section.rootView.getParent()).removeView(section.rootView);
            }
            ViewGroup.LayoutParams layoutParams = section.rootView.getLayoutParams();
            // A view with no layout params falls back to wrap content in both directions.
            if (layoutParams == null) {
                layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            section.container.addView(section.rootView, layoutParams);
        }
    }

    private void updateViewStatus(@NonNull PoiVerticalityDataResponse holder) {
        if (PatchProxy.isSupport(new Object[]{holder}, this, redirect, false, "23c2f7cd3340649005997fa4639ccb7f", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{holder}, this, redirect, false, "23c2f7cd3340649005997fa4639ccb7f");
            return;
        }
        VerticalityHeaderResponse bannerInfo = holder.banner;

        // The nearby view is visible when there is at most one category and at least one POI. For
        // example, one category with three POIs gives VISIBLE, while two categories give GONE.
        // updateVisibilityWithoutLayout then decides the final state.
        int categoryNum = CollectionUtils.size(holder.categoryInfos);
        int poiNum = CollectionUtils.size(holder.poilist);
        if (categoryNum <= 1 && poiNum > 0) {
            nearbyView.setVisibility(View.VISIBLE);
        } else {
            nearbyView.setVisibility(View.GONE);
        }

        if (bannerInfo != null) {
            // Sparse means both block lists have fewer than two entries. For example, A with 1 and
            // B with 3 is not sparse. Banner content means any of the four lists is non-empty.
            blocksSparse = CollectionUtils.count(bannerInfo.blockAList) < 2 && CollectionUtils.count(bannerInfo.blockBList) < 2;
            hasBannerContent = !CollectionUtils.isEmpty(bannerInfo.mVerticalityBannerList)
                    || !CollectionUtils.isEmpty(bannerInfo.blockAList)
                    || !CollectionUtils.isEmpty(bannerInfo.blockBList)
                    || !CollectionUtils.isEmpty(bannerInfo.mVerticalityAcrossBannerList);
        } else {
            // With no banner data, the flags are set so that the nearby view cannot be shown
            // afterwards.
            blocksSparse = true;
            hasBannerContent = false;
        }

        nearbyVisible = categoryNum <= 1 && poiNum > 0;

        // Only the presence of backgroundConfig matters here, not its contents.
        boolean hasBackgroundColor = holder.backgroundConfig != null;
        updateVisibilityWithoutLayout(hasBackgroundColor);
    }

    private void updateVisibilityWithoutLayout(boolean hasBg) {
        if (PatchProxy.isSupport(new Object[]{Byte.valueOf((byte) (hasBg ? 1 : 0))}, this, redirect, false, "70a45bbf92a83bc7445c8da692ac0b8e", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{Byte.valueOf((byte) (hasBg ? 1 : 0))}, this, redirect, false, "70a45bbf92a83bc7445c8da692ac0b8e");
            return;
        }
        // Both views start hidden, so the early return for layoutLocked leaves them hidden.
        ViewVisibilityUtil.hide(whiteView);
        ViewVisibilityUtil.hide(nearbyView);

        if (poiParam.layoutLocked) {
            return;
        }

        // For example, banner content present, nearby true and block A with 2 entries shows the
        // nearby view, unless nearbyHidden hides it again below.
        if (hasBannerContent && nearbyVisible && !blocksSparse) {
            ViewVisibilityUtil.show(nearbyView);
        }

        // The white view appears only when there is a background config but no banner, block or
        // cross-store content.
        if (!hasBannerContent && hasBg) {
            ViewVisibilityUtil.show(whiteView);
        }

        // When nearbyHidden is set, nearbyView is hidden regardless of the checks above.
        if (poiParam.nearbyHidden) {
            ViewVisibilityUtil.hide(nearbyView);
        }
    }

    private void filterLastBought(List<LastBoughtPoi> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, redirect, false, "7bb327c06863347329125319f74b83e4", 4611686018427387904L)) {
            PatchProxy.accessDispatch(new Object[]{list}, this, redirect, false, "7bb327c06863347329125319f74b83e4");
            return;
        }
        // Removes null shops and shops with fewer than two last-bought products, working in place
        // through the iterator. For example, [A with 3, null, B with 1] becomes [A]. The list must
        // support Iterator.remove.
        if (CollectionUtils.isNotEmpty(list)) {
            for (Iterator<LastBoughtPoi> it = list.iterator(); it != null && it.hasNext(); ) {
                LastBoughtPoi poi = it.next();
                if (poi == null) {
                    it.remove();
                } else {
                    int num = CollectionUtils.size(poi.getLastBoughtProduct());
                    if (num < 2) {
                        it.remove();
                    }
                }
            }
        }
    }

    /**
     * Source-only marker on addItem's parameter. It lists no allowed values, so it restricts
     * nothing at compile time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface MyViewType {
    }


    /**
     * Inner class, so createItem can read the block's moduleContainer and poiParam at the moment a
     * section is built. This means it must only run after bindViews.
     */
    public final class ItemFactory extends ItemPool {
        public static ChangeQuickRedirect redirect;

        private ItemFactory() {
            if (PatchProxy.isSupport(new Object[]{PoiVerticalityChannelExtBlock.this}, this, redirect, false, "a14f74d11d03dd2e46ce6884a7bf8995", 6917529027641081856L)) {
                PatchProxy.accessDispatch(new Object[]{PoiVerticalityChannelExtBlock.this}, this, redirect, false, "a14f74d11d03dd2e46ce6884a7bf8995");
            }
        }

        @NonNull
        @Override
        public final Collapsible createItem(int viewType) {
            if (PatchProxy.isSupport(new Object[]{viewType}, this, redirect, false, "8c827629740679979bf0f072f32f35ae", 4611686018427387904L)) {
                return (Section) PatchProxy.accessDispatch(new Object[]{viewType}, this, redirect, false, "8c827629740679979bf0f072f32f35ae");
            }
            Section item = null;
            // Banner, cross-store banner and tile sections also receive the block itself as the
            // TokenBuilder. VIEW_TYPE_TITLE and any unlisted type both produce a TitleHolder.
            switch (viewType) {
                case VIEW_TYPE_BANNERS:
                    item = new BannerSection(
                            moduleContainer,
                            poiParam,
                            PoiVerticalityChannelExtBlock.this);
                    break;
                case VIEW_TYPE_FILTER:
                    item = new KingKongSection(
                            moduleContainer,
                            poiParam);
                    break;
                case VIEW_TYPE_HOT_SALE:
                    item = new HomeRecGoodsSection(
                            moduleContainer,
                            poiParam);
                    break;
                case VIEW_TYPE_LAST_BOUGHT:
                    item = new LastBoughtSection(
                            moduleContainer,
                            poiParam);
                    break;
                case VIEW_TYPE_TITLE:
                default:
                    item = new TitleHolder(
                            moduleContainer,
                            poiParam);
                    break;
                case VIEW_TYPE_ACROSS_BANNERS:
                    item = new AcrossBannerSection(
                            moduleContainer,
                            poiParam,
                            PoiVerticalityChannelExtBlock.this);
                    break;
                case VIEW_TYPE_TILE:
                    item = new HomeTileHolder(
                            moduleContainer,
                            poiParam,
                            PoiVerticalityChannelExtBlock.this);
                    break;
            }
            // Recording the type on the section lets resetItemsHolder return it to the matching
            // pool slot later.
            item.viewType = viewType;
            return item;
        }
    }

}
