package com.sankuai.waimai.store.goods.detail.components.root;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.sankuai.shangou.stone.util.CollectionUtils2;
import com.sankuai.waimai.foundation.utils.NumberUtils2;
import com.sankuai.waimai.store.base.net.ApiCallback;
import com.sankuai.waimai.store.base.net.sg.SGApiClient;
import com.sankuai.waimai.store.goods.detail.components.root.dataloader.GoodsDetailItemLoader;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSku;
import com.sankuai.waimai.store.platform.domain.core.goods.GoodsSpu;
import com.sankuai.waimai.store.platform.domain.core.poi.Poi;
import com.sankuai.waimai.store.platform.domain.manager.poi.PoiManager;
import com.sankuai.waimai.store.repository.model.GoodDetailResponse;
import com.sankuai.waimai.store.repository.net.SCApiException;
import com.sankuai.waimai.store.router.GoodsRouter;

/**
 * The goods detail page's logic: reads the goods and store from the link (and its extras), asks
 * for the goods' detail and hands the page its items, module by module.
 */
public final class GoodsDetailPresenterImpl extends GoodsDetailContract.GoodsDetailPresenter {
    /** Page states of showStatus. */
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_DONE = 2;
    public static final int STATUS_ERROR = 3;

    private static final String KEY_POI_ID = "poi_id";
    private static final String KEY_SPU_ID = "spu_id";

    private final PoiManager poiManager = new PoiManager();
    private GoodsSpu spu;
    private long spuId = -1;
    private GoodDetailResponse response;

    public GoodsDetailPresenterImpl(GoodsDetailContract.GoodsDetailView view) {
        super(view);
    }

    @Override
    public void handleIntentWithSource(@NonNull Intent intent, String dataSource) {
        handleIntent(intent);
    }

    @Override
    public void handleIntent(@NonNull Intent intent) {
        Object poi = intent.getSerializableExtra(GoodsRouter.EXTRA_POI);
        if (poi instanceof Poi) {
            poiManager.setPoi((Poi) poi, 0);
        }
        Object extraSpu = intent.getSerializableExtra(GoodsRouter.EXTRA_SPU);
        if (extraSpu instanceof GoodsSpu) {
            spu = (GoodsSpu) extraSpu;
            spuId = spu.getId();
        }
        Uri data = intent.getData();
        handleUri(data == null ? null : data.toString());
    }

    @Override
    public void onNewIntent(@NonNull Intent intent) {
        response = null;
        spu = null;
        spuId = -1;
        handleIntent(intent);
    }

    @Override
    public void handleUri(String uri) {
        if (!TextUtils.isEmpty(uri)) {
            Uri data = Uri.parse(uri);
            long poiId = NumberUtils2.parseLong(data.getQueryParameter(KEY_POI_ID), -1);
            if (poiId > 0 && poiManager.getPoiId() != poiId) {
                poiManager.setPoiId(poiId);
            }
            long linkSpuId = NumberUtils2.parseLong(data.getQueryParameter(KEY_SPU_ID), -1);
            if (linkSpuId > 0) {
                spuId = linkSpuId;
            }
        }
        load();
    }

    @Override
    public void handleNewUri(String uri) {
        response = null;
        handleUri(uri);
    }

    @Override
    public void saveState(Bundle outState) {
        outState.putLong(KEY_POI_ID, poiManager.getPoiId());
        outState.putLong(KEY_SPU_ID, spuId);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            poiManager.setPoiId(savedInstanceState.getLong(KEY_POI_ID, -1));
            spuId = savedInstanceState.getLong(KEY_SPU_ID, -1);
        }
    }

    @Override
    public void onStart() {
        view.onPoiChanged(poiManager);
    }

    @Override
    public void onStop() {
    }

    @Override
    public GoodsSpu getSpu() {
        return spu;
    }

    @Override
    public boolean isReady() {
        return response != null;
    }

    @NonNull
    @Override
    public PoiManager getPoiManager() {
        return poiManager;
    }

    private void load() {
        if (spuId <= 0) {
            view.showStatus(STATUS_ERROR, null);
            return;
        }
        view.updatePoi(poiManager);
        view.showStatus(STATUS_LOADING, null);
        SGApiClient.getInstance(view.getActivity()).requestGoodsDetail(poiManager.getPoiId(), spuId, new ApiCallback<GoodDetailResponse>() {
            @Override
            public void onSuccess(GoodDetailResponse data) {
                if (view.getActivity() == null || view.getActivity().isFinishing()) {
                    return;
                }
                if (data == null) {
                    view.showStatus(STATUS_ERROR, null);
                    return;
                }
                if (data.mFoodSpu == null) {
                    data.mFoodSpu = spu;
                }
                if (data.mFoodSpu == null) {
                    view.showStatus(STATUS_ERROR, null);
                    return;
                }
                response = data;
                spu = data.mFoodSpu;
                GoodsSku sku = CollectionUtils2.get(spu.getSkuList(), 0);
                view.updateSpuSku(spu, sku);
                GoodsDetailItemLoader loader = new GoodsDetailItemLoader(CollectionUtils2.isEmpty(data.drugInstructions)
                        ? GoodsDetailItemLoader.getBasicModuleTypes() : GoodsDetailItemLoader.getFullModuleTypes(), true);
                view.showItems(loader.buildItems(data, sku), data.userAddressCode, data);
                view.showStatus(STATUS_DONE, null);
            }

            @Override
            public void onError(SCApiException exception) {
                view.showStatus(STATUS_ERROR, exception == null ? null : exception.getMessage());
            }
        });
    }
}
