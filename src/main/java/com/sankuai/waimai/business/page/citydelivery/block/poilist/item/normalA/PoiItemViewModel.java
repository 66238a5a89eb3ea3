package com.sankuai.waimai.business.page.citydelivery.block.poilist.item.normalA;

import com.sankuai.waimai.platform.domain.core.poi.Poi;
import com.sankuai.waimai.platform.modular.blockimpl.recycler.item.RecyclerItemViewModel;

/** A shop row's data on the city-delivery list: the shop (a CityDeliveryPoi). */
public class PoiItemViewModel extends RecyclerItemViewModel<Poi> {

    public Poi getData() {
        return getValue();
    }
}
