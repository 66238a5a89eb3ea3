package com.meituan.android.legwork.ui.component.homesend;

import com.meituan.android.legwork.ui.abbase.Cell;

//物品描述接口
public interface GoodsPreview extends Cell {
    /**
     * 物品描述
     */
    void setGoodText(String content);

    /**
     * 物品描述是否有效，决定提示文字颜色
     */
    void setGoodsValid(boolean isValid);

}
