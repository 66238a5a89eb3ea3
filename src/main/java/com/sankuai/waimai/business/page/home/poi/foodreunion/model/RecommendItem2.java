/*
 * A serializable type with no fields, so the recommend_item JSON mapped onto it keeps nothing.
 */
package com.sankuai.waimai.business.page.home.poi.foodreunion.model;

import java.io.Serializable;

public final class RecommendItem2 implements Serializable {
    public RecommendItem2() {

    }
}
