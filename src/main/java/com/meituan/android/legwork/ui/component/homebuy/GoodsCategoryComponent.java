/*
 * Cell contract for a goods category area: callers push category data with its request and
 * tracking parameters, and register a listener for category selection and clicks.
 */
package com.meituan.android.legwork.ui.component.homebuy;

import com.meituan.android.legwork.bean.homebuy.GoodsCategory;
import com.meituan.android.legwork.ui.abbase.Cell;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public interface GoodsCategoryComponent extends Cell {

    void setCategories(List<GoodsCategory> categoryData, HashMap categoryParams, ArrayList<HashMap<String, String>> trackParams);

    void setOnGoodListener(ComponentGoodCategory.GoodListener listener);
}
