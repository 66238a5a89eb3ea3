package com.sankuai.waimai.store.poi.list.newp.sg;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.sankuai.waimai.store.param.PoiListParam;
import com.sankuai.waimai.store.poi.list.newp.sg.idata.ItemProvider;
import com.sankuai.waimai.store.repository.model.PoiVerticalityDataResponse;

/**
 * A header part bound to the provider's item and key at its own position, laid out with the
 * margins of the page's config.
 */
public abstract class BaseHolder extends Section<ItemProvider<PoiVerticalityDataResponse, String>> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The margins a part gets, in dp; -1 keeps the layout's own.
     */
    public static class MarginProvider {
        public int topMargin = -1;
        public int bottomMargin = -1;

        public int getTopMargin(Context context) {
            return topMargin;
        }

        public int getBottomMargin(Context context) {
            return bottomMargin;
        }
    }

    public final PoiListParam param;
    public final Context host;
    public MarginProvider marginProvider = new MarginProvider();

    public BaseHolder(@NonNull ViewGroup container, @NonNull PoiListParam param) {
        super(container, param);
        this.param = param;
        this.host = container.getContext();
    }

    public void bindData(@NonNull Object data) {
    }

    public void updateMargin(@NonNull MarginProvider dynamicProvider) {
    }

    @Override
    protected void bindItem(ItemProvider<PoiVerticalityDataResponse, String> provider) {
        bindData(provider);
    }

    @Override
    protected void applyLayout(@NonNull SectionConfig config) {
        marginProvider = config;
        updateMargin(config);
    }
}
