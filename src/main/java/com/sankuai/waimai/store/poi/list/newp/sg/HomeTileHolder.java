/*
 * Fills a home-page tile section inside a list holder by passing bound banner data to a
 * HeaderTileLoader, which fills the tile container and reports back through onSuccess or onError.
 * initViews must run before bindData. It creates the loader and gives it the container, page
 * fields, margins and this holder as its callback. It also registers an exposure entry whose
 * putExtras asks the loader to refresh. bindData copies each tile's infoId and h5Url into the
 * loader's schemeUrls, sets the title and margins, and loads the response JSON. The two callbacks
 * then size the root view: it wraps its content on success and collapses to zero height on error.
 */
package com.sankuai.waimai.store.poi.list.newp.sg;

import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.sankuai.meituan.flashbuy.R;
import com.sankuai.waimai.store.dynamiclayout.BaseDynamicLayoutLoader;
import com.sankuai.waimai.store.dynamiclayout.loader.HeaderTileLoader;
import com.sankuai.waimai.store.expose.v2.ExposeManager;
import com.sankuai.waimai.store.expose.v2.ExposeTarget;
import com.sankuai.waimai.store.expose.v2.entity.ExposeBidEntity;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.newp.sg.idata.ItemProvider;
import com.sankuai.waimai.store.repository.model.ActivityInfoFirst;
import com.sankuai.waimai.store.repository.model.ActivityInfoSecond;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;
import com.sankuai.waimai.store.repository.model.VerticalityHeaderResponse;
import com.sankuai.waimai.store.supermarket.TokenBuilder;
import com.sankuai.waimai.store.util.ColorUtils2;

import java.util.Map;

import org.json.JSONObject;

public final class HomeTileHolder extends BaseHolder implements BaseDynamicLayoutLoader.LoadCallback {
    /**
     * Each method below first passes its arguments to PatchProxy.isSupport with this redirect.
     * When that check reports support, accessDispatch handles the call instead of the body that
     * follows.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 动态化加载类
     */
    HeaderTileLoader tileLoader;

    /**
     * 曝光实体
     */
    private ExposeBidEntity exposeEntry;

    /**
     * Token received by the constructor and passed to the loader's setParams in both initViews and
     * bindData.
     */
    private TokenBuilder supermarket;

    /**
     * The super call always runs, but the token is stored only when no PatchProxy dispatch takes
     * over the constructor.
     */
    public HomeTileHolder(@NonNull ViewGroup container, @NonNull PoiListParam poiListParam, @NonNull TokenBuilder token) {
        super(container, poiListParam);
        Object[] params = {container, poiListParam, token};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "a05add2ba321d95a259028bab55264f5", 6917529027641081856L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "a05add2ba321d95a259028bab55264f5");
            return;
        }
        this.supermarket = token;
    }

    @Override
    public final void initViews() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "db53e47613e4fc92436e22f14dce6ccf", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "db53e47613e4fc92436e22f14dce6ccf");
            return;
        }
        super.initViews();
        // This one container is shared by the loader, which draws the tiles into it, and by the
        // exposure entry, which watches it.
        ViewGroup container = (ViewGroup) findView(R.id.fl_tile_container);
        this.tileLoader = new HeaderTileLoader(this.host);
        this.tileLoader.pageSource = this.param.pageSource;
        this.tileLoader.pageName = "sc_flexbox_home_tiles";
        this.tileLoader.container = container;
        BaseHolder.MarginProvider dynamicProvider = this.marginProvider;
        // The first margins come from the context-based getters. bindData later resets them from
        // the provider's topMargin and bottomMargin fields.
        this.tileLoader.setParams(this.param.categoryType, this.supermarket, dynamicProvider.getTopMargin(getContext()), dynamicProvider.getBottomMargin(getContext()));
        // Registering this holder as the callback is what lets onSuccess and onError resize the
        // root view after each load.
        this.tileLoader.callback = this;
        // When the exposure framework calls putExtras, the loader is refreshed; the map argument
        // itself is left untouched.
        this.exposeEntry = new ExposeBidEntity(container) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public final void putExtras(@NonNull Map<String, Object> map) {
                Object[] extrasParams = {map};
                ChangeQuickRedirect extrasRedirect = changeQuickRedirect;
                if (PatchProxy.isSupport(extrasParams, this, extrasRedirect, false, "b2e716caef6ea9eb63b342929ae60ce2", 4611686018427387904L)) {
                    PatchProxy.accessDispatch(extrasParams, this, extrasRedirect, false, "b2e716caef6ea9eb63b342929ae60ce2");
                    return;
                }
                HomeTileHolder.this.tileLoader.refresh();
            }
        };
        // The host must implement ExposeTarget, because this cast throws ClassCastException
        // otherwise.
        ExposeManager.getInstance().register((ExposeTarget) this.host, this.exposeEntry);
    }

    @Override
    public final void bindData(@NonNull Object data) {
        // data must be an ItemProvider. The item at this holder's position must be a
        // PoiVerticalityDataResponse, and the key at that position must be a String, or the casts
        // below throw.
        Object[] params = {(ItemProvider) data};
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "68625553c45c66d6fba810ef0c0ff31c", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "68625553c45c66d6fba810ef0c0ff31c");
            return;
        }
        super.bindData(data);
        PoiVerticalityDataResponse poiVerticalityDataResponse = (PoiVerticalityDataResponse) ((ItemProvider) data).getItem(position);
        VerticalityHeaderResponse verticalityHeaderResponse = poiVerticalityDataResponse.banner;
        // Without a banner, the loader receives null JSON, and the title, margins and scheme URLs
        // from the previous bind stay as they were.
        if (verticalityHeaderResponse != null) {
            HeaderTileLoader headerTileLoader = this.tileLoader;
            Object[] loaderParams = {verticalityHeaderResponse};
            // The scheme-URL collection below runs under HeaderTileLoader's own redirect, so a
            // dispatch there replaces only that collection step. Title, margins and loading still
            // follow.
            ChangeQuickRedirect loaderRedirect = HeaderTileLoader.changeQuickRedirect;
            if (PatchProxy.isSupport(loaderParams, headerTileLoader, loaderRedirect, false, "bf776fc78bf4c0b9fed1567563371cf2", 4611686018427387904L)) {
                PatchProxy.accessDispatch(loaderParams, headerTileLoader, loaderRedirect, false, "bf776fc78bf4c0b9fed1567563371cf2");
            } else {
                // Both lists write into the same map keyed by infoId, and null lists and null
                // entries are skipped. Because the map is not cleared, a repeated infoId keeps the
                // last URL: blockA id 7 with url1, then blockB id 7 with url2, leaves 7 mapped to
                // url2. Keys from earlier binds also remain.
                if (verticalityHeaderResponse.blockAList != null) {
                    for (int i = 0; i < verticalityHeaderResponse.blockAList.size(); i++) {
                        ActivityInfoFirst activityInfoFirst = verticalityHeaderResponse.blockAList.get(i);
                        if (activityInfoFirst != null) {
                            headerTileLoader.schemeUrls.put(activityInfoFirst.infoId, activityInfoFirst.h5Url);
                        }
                    }
                }
                if (verticalityHeaderResponse.blockBList != null) {
                    for (int j = 0; j < verticalityHeaderResponse.blockBList.size(); j++) {
                        ActivityInfoSecond activityInfoSecond = verticalityHeaderResponse.blockBList.get(j);
                        if (activityInfoSecond != null) {
                            headerTileLoader.schemeUrls.put(activityInfoSecond.infoId, activityInfoSecond.h5Url);
                        }
                    }
                }
            }
            this.tileLoader.title = (String) ((ItemProvider) data).getKey(position);
            BaseHolder.MarginProvider dynamicProvider = this.marginProvider;
            // Margins are reapplied on every bind from the provider's fields rather than from the
            // context-based getters used in initViews.
            this.tileLoader.setParams(this.param.categoryType, this.supermarket, dynamicProvider.topMargin, dynamicProvider.bottomMargin);
            // When ColorUtils2 reports the context as invalid, nothing is loaded from here, so
            // neither callback is triggered by this bind and the root view keeps its current
            // height.
            if (!ColorUtils2.isContextInvalid(getContext())) {
                this.tileLoader.loadData(verticalityHeaderResponse.originRespData);
                return;
            }
            return;
        }
        // The cast picks the JSONObject overload of loadData for the null argument.
        this.tileLoader.loadData((JSONObject) null);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.wm_sc_home_tile;
    }

    /**
     * Margins reach the loader through setParams, so nothing is done here.
     */
    @Override
    public final void updateMargin(@NonNull BaseHolder.MarginProvider dynamicProvider) {
    }

    @Override
    public final void onSuccess() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "43e8bdeb1f4a7465dac0c514967698d5", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "43e8bdeb1f4a7465dac0c514967698d5");
            return;
        }
        // On success the tile takes the height of its content.
        ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();
        // Layout params can be null, for example before the view is attached to a parent; in that
        // case the height is left unchanged.
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.rootView.setLayoutParams(layoutParams);
        }
    }

    /**
     * Collapses the tile to zero height when the load fails. A later onSuccess restores
     * WRAP_CONTENT, so the tile can reappear.
     */
    @Override
    public final void onError() {
        Object[] params = new Object[0];
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.isSupport(params, this, redirect, false, "e64c1e3e9ad9957c0c75dfad547ee075", 4611686018427387904L)) {
            PatchProxy.accessDispatch(params, this, redirect, false, "e64c1e3e9ad9957c0c75dfad547ee075");
            return;
        }
        ViewGroup.LayoutParams layoutParams = this.rootView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = 0;
            this.rootView.setLayoutParams(layoutParams);
        }
    }
}
