package com.sankuai.waimai.store.poi.list.newp.sg;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.newp.sg.idata.ItemProvider;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;

/**
 * A header part that shows the page's answer (the provider's item at DATA_KEY_POI_VERTICALITY)
 * and takes its padding from the page's config.
 */
public abstract class BaseSection extends Section<ItemProvider<PoiVerticalityDataResponse, String>> {
    public static final int DATA_KEY_POI_VERTICALITY = 0;

    /**
     * The padding a part gets; -1 keeps the layout's own.
     */
    public interface ActionBarMenuListener {
        int getTopPadding(Context context);

        int getBottomPadding(Context context);
    }

    public BaseSection(@NonNull ViewGroup parent, @NonNull PoiListParam param) {
        super(parent, param);
    }

    public void bind(@NonNull Object data) {
    }

    public void adjustPadding(@NonNull ActionBarMenuListener listener) {
    }

    @Override
    protected void bindItem(ItemProvider<PoiVerticalityDataResponse, String> provider) {
        bind(provider);
    }

    @Override
    protected void applyLayout(@NonNull SectionConfig config) {
        adjustPadding(config);
    }
}
