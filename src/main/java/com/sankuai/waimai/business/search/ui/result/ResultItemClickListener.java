/*
 * Click listener base that holds the tapped product, its position, the poi it belongs to and a
 * column index, all set in the constructor for subclasses' onClick to use.
 */
package com.sankuai.waimai.business.search.ui.result;

import android.view.View;

import com.sankuai.waimai.business.search.model.PoiBaseInfo;
import com.sankuai.waimai.business.search.model.SearchProduct;

public abstract class ResultItemClickListener implements View.OnClickListener {
    public int columnIndex;
    public PoiBaseInfo model;
    public int position;
    public SearchProduct item;

    public ResultItemClickListener(SearchProduct searchProduct, int position, PoiBaseInfo poiBaseInfo, int columnIndex) {
        this.item = searchProduct;
        this.position = position;
        this.model = poiBaseInfo;
        this.columnIndex = columnIndex;
    }
}
