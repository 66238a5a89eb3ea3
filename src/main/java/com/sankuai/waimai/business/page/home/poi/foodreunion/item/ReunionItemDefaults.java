package com.sankuai.waimai.business.page.home.poi.foodreunion.item;

import com.sankuai.waimai.business.page.home.poi.foodreunion.model.PoiFoodReunion;
import com.sankuai.waimai.business.page.home.poi.foodreunion.model.ProductFoodReunion;

/**
 * The empty product and shop a feed card binds when its entry lacks one, so that the card's
 * fields read blank.
 */
final class ReunionItemDefaults {
    static final ProductFoodReunion EMPTY_PRODUCT = new ProductFoodReunion();
    static final PoiFoodReunion EMPTY_POI = new PoiFoodReunion();

    private ReunionItemDefaults() {
    }
}
